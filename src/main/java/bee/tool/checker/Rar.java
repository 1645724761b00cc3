/*
 * Matches an eight-character prefix; shorter content throws an index exception.
 */
package bee.tool.checker;

public class Rar extends Checker {

	@Override
	public boolean check(String content) {
		return "52617221".equals(content.substring(0, 8));
	}

}
