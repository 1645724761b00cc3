/*
 * Passes sample strings through Tool.Security and prints each step: two encrypt-then-decrypt round
 * trips, then secret applied twice.
 */
package bee.tool.string;

import bee.tool.Tool;

public class TestTuomin{ 
    
    public static void main(String[] args) { 
    	String s = "";
		String encrypt = Tool.Security.encrypt(s);
		System.out.println(encrypt);
		String decrypt = Tool.Security.decrypt(encrypt);
		System.out.println(decrypt);
		
		s = "";
		encrypt = Tool.Security.encrypt(s);
		System.out.println(encrypt);
		decrypt = Tool.Security.decrypt(encrypt);
		System.out.println(decrypt);
		
		s = "";
		// The second secret call takes the first call's output, so the printed pair shows whether
		// applying it twice gives back the input.
		encrypt = Tool.Security.secret(s);
		System.out.println(encrypt);
		decrypt = Tool.Security.secret(encrypt);
		System.out.println(decrypt);
    }
    
}
