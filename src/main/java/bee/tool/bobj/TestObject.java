/*
 * Round-trips a TestA through serialized bytes and Base64, compares it with the original, then
 * prints a class looked up by name.
 */
package bee.tool.bobj;

import bee.tool.Tool;

public class TestObject {

	public static void main(String[] args) {
		TestA testa = new TestA("testa");

		String ostr = Tool.bytesToBase64(Tool.objectToBytes(testa));

		TestA testao = (TestA) Tool.bytesToObject(Tool.base64ToBytes(ostr));

		System.out.println(testa.equals(testao));

		Class<?> forClass = Tool.forClass("Packages$2");
		System.out.println(forClass);
	}
}
