/*
 * Runs two one-off checks and prints their results.
 */
package bee.tool;

/**
 * 测试类
 */
public class Test {
	public static void main(String[] args) {
		// The text has no letter from A to Z, so this prints false.
		System.out.println("入组专家集选及建议汇总".matches(".*?[A-Z].*?"));
		Long decryptLong = Tool.Security.decryptLong("72082E44A11659EB0BE11CCE34F7864O5A2416B06CB84C31E");
		System.out.println(decryptLong);
	}
}
