/*
 * Matches either of two sixteen-character prefixes, so content needs at least sixteen characters.
 */
package bee.tool.checker;

public class Office extends Checker{

	@Override
	public boolean check(String content) {
		if ("D0CF11E0A1B11AE1".equals(content.substring(0, 16))
				|| "504B030414000600".equals(content.substring(0, 16))) {
			return true;
		} else {
			return false;
		}
	}

}
