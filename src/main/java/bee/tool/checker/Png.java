/*
 * Matches a twelve-character prefix; shorter content throws an index exception.
 */
package bee.tool.checker;

public class Png extends Checker {

	@Override
	public boolean check(String content) {
		return "89504E470D0A".equals(content.substring(0, 12));
	}

}
