/*
 * Matches a ten-character prefix; shorter content throws an index exception.
 */
package bee.tool.checker;

public class Rtf extends Checker {

	@Override
	public boolean check(String content) {
		return "7B5C727466".equals(content.substring(0, 10));
	}

}
