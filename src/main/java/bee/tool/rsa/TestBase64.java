/*
 * Encodes six sample strings with the hutool Base64 codec and decodes them back, printing both
 * forms.
 */
package bee.tool.rsa;

import cn.hutool.core.codec.Base64;

public class TestBase64 {

	public static void main(String[] args) {
		String s = "13800001111";
		
		// Base64 maps each 3 bytes to 4 characters: these 11 ASCII digits give 16 characters
		// ending in one = pad.
		String es = Base64.encode(s);
		System.out.println(es);
		
		String ds = Base64.decodeStr(es);
		System.out.println(ds);
		
		s = "13800001112";
		
		es = Base64.encode(s);
		System.out.println(es);
		
		ds = Base64.decodeStr(es);
		System.out.println(ds);
		
		s = "张三";
		
		es = Base64.encode(s);
		System.out.println(es);
		
		ds = Base64.decodeStr(es);
		System.out.println(ds);
		
		s = "440103202209182819";
		
		es = Base64.encode(s);
		System.out.println(es);
		
		ds = Base64.decodeStr(es);
		System.out.println(ds);

		// Four bytes encode to 8 characters ending in ==.
		s = "1111";
		
		es = Base64.encode(s);
		System.out.println(es);
		
		ds = Base64.decodeStr(es);
		System.out.println(ds);
		
		s = "2221";
		
		es = Base64.encode(s);
		System.out.println(es);
		
		ds = Base64.decodeStr(es);
		System.out.println(ds);

	}

}
