/*
 * Sets a primitive and a boxed field to null through Tool.setDeclaredField and prints both values.
 */
package bee.tool;

public class TestBean {
	private int ival;
	private Integer bval;
	
	public static void main(String[] args) {
		TestBean tb = new TestBean();
		
		Tool.setDeclaredField(tb, "ival", null);
		Tool.setDeclaredField(tb, "bval", null);
		
		System.out.print(tb.ival);
		System.out.print(tb.bval);
	}

}
