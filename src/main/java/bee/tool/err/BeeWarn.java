/*
 * Mirrors every BeeException constructor, so a warning resolves codes, parameters and messages
 * exactly as its parent does and differs only by type.
 */
package bee.tool.err;

/**
 * 警告类异常
 */

public class BeeWarn extends BeeException {

	public BeeWarn(Throwable cause) {
		super(cause);
	}

	public BeeWarn(Throwable cause, String message) {
		super(cause, message);
	}

	public BeeWarn(String message) {
		super(message);
	}

	public BeeWarn(int code) {
		super(code);
	}

	public BeeWarn(String message, Object... params) {
		super(message, params);
	}

	public BeeWarn(int code, Object... params) {
		super(code, params);
	}

}
