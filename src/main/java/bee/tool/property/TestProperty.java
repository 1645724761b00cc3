/*
 * Interactive loop that encrypts or decrypts each typed token with Tool.Security, passing
 * Property's class name as the second argument, until quit is entered.
 */
package bee.tool.property;

import bee.tool.Tool;

import java.util.Scanner;

public class TestProperty {
	public static void main(String[] args) {
		String nulls = "null";

		String nstr = "sdfsdfsdfAAA".replace("AAA", nulls);
		System.out.println(nstr);

		Scanner input = new Scanner(System.in);
		String value = null;
		while (true) {
			System.out.println("请输入密码：");
			value = input.next();
			if (value.equals("quit")) {
				System.out.println("你输入了\"quit\"，程序已经退出！");
				break;
			} else {
				// Only tokens over 8 characters wrapped in asterisks are decrypted; *abc* is 5
				// long, so it is encrypted instead.
				if (value.length() > 8 && value.startsWith("*") && value.endsWith("*")) {
					value = value.substring(1, value.length() - 1);
					value = Tool.Security.decrypt(value, Property.class.getName());
					System.out.println("请输入密码转码后：" + value);
				} else {
					value = Tool.Security.encrypt(value, Property.class.getName());
					System.out.println("请输入密码转码后：*" + value + "*");
				}
			}
		}
		input.close();
	}
}
