/*
 * Matches a FFD8 prefix; content shorter than four characters throws.
 */
package bee.tool.checker;

public class Jpg extends Checker{

	@Override
	public boolean check(String content) {
		return "FFD8".equals(content.substring(0, 4));
	}

}
