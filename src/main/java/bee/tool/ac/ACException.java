/*
 * Access-control exception that passes each constructor form straight to BeeException, so codes
 * and {}-style messages resolve the same way. It overrides printStackTrace to write only its
 * message to standard output.
 */
package bee.tool.ac;

import bee.tool.err.BeeException;

public class ACException extends BeeException {

	private static final long serialVersionUID = 6711756697537243605L;

	public ACException(Throwable cause) {
		super(cause);
	}

	public ACException(String message) {
		super(message);
	}

	public ACException(int code) {
		super(code);
	}

	public ACException(String message, Object... params) {
		super(message, params);
	}

	public ACException(int code, Object... params) {
		super(code, params);
	}

	/**
	 * 不打印堆栈 仅将异常信息输出到SYSTEM.OUT
	 */
	@Override
	public void printStackTrace() {
		System.out.println(getMessage());
	}
}
