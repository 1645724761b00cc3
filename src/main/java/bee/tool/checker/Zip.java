/*
 * Matches an eight-character prefix, which Office's second prefix also begins with.
 */
package bee.tool.checker;

public class Zip extends Checker {

	@Override
	public boolean check(String content) {
		return "504B0304".equals(content.substring(0, 8));
	}

}
