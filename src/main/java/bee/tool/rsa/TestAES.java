/*
 * Encrypts and decrypts six sample strings with AES from bee.tool.ecode, printing each cipher text
 * and its decrypted form.
 */
package bee.tool.rsa;

import bee.tool.ecode.AES;

public class TestAES {

	public static void main(String[] args) {
		String s = "13800001111";
		
		String es = AES.encrypt(s);
		System.out.println(es);
		
		String ds = AES.decrypt(es);
		System.out.println(ds);
		
		// This differs from the first value only in its last digit, so the two cipher texts can be
		// compared side by side.
		s = "13800001112";
		
		es = AES.encrypt(s);
		System.out.println(es);
		
		ds = AES.decrypt(es);
		System.out.println(ds);
		
		s = "张三李四王五";
		
		es = AES.encrypt(s);
		System.out.println(es);
		
		ds = AES.decrypt(es);
		System.out.println(ds);
		
		s = "440103202209182819";
		
		es = AES.encrypt(s);
		System.out.println(es);
		
		ds = AES.decrypt(es);
		System.out.println(ds);
		
		s = "1111";
		
		es = AES.encrypt(s);
		System.out.println(es);
		
		ds = AES.decrypt(es);
		System.out.println(ds);
		
		s = "2221";
		
		es = AES.encrypt(s);
		System.out.println(es);
		
		ds = AES.decrypt(es);
		System.out.println(ds);

	}

}
