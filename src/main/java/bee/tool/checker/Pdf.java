/*
 * Matches an eight-character prefix; shorter content throws an index exception.
 */
package bee.tool.checker;

public class Pdf extends Checker {

	@Override
	public boolean check(String content) {
		return "25504446".equals(content.substring(0, 8));
	}

}
