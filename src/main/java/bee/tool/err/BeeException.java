/*
 * An unchecked exception carrying an integer code, a status, a SQL state, a message template with
 * parameters and an attached object. Code-based constructors take their template from BeeCode, and
 * codes below 1000 also become the status. Wrapping another BeeException copies its fields, so the
 * wrapper reports the same code and text. getMessage formats the template at read time, falling
 * back first to the Throwable message and then to the parameters.
 */
package bee.tool.err;

import bee.tool.Tool;
import bee.tool.string.Format;

import java.sql.SQLException;

/**
 * 顶级可控异常父类 SQL异常以SQLState作为代码
 */

public class BeeException extends RuntimeException {

	private static final long serialVersionUID = -8562356454347761903L;

	private int status;
	private int code;
	private String state;
	private String message;
	private Object[] params;
	private Object odata;
	private Throwable cause;

	public BeeException(Throwable cause) {
		super(cause);
		this.cause = cause;
		if (cause instanceof BeeException) {
			BeeException e = (BeeException) cause;
			this.code = e.getCode();
			this.state = e.getState();
			this.message = e.getMessage();
			this.params = e.params;
			this.status = e.status;
			// Keeping the inner cause rather than e makes getCause skip past the wrapped
			// BeeException.
			this.cause = e.cause;
		} else if (cause instanceof SQLException) {
			SQLException e = (SQLException) cause;
			this.state = e.getSQLState();
			this.message = e.getMessage();
			// message is set first, so setCode keeps the SQL text instead of a BeeCode template.
			this.setCode(Tool.Format.strToInt(this.state));
		} else {
			this.message = cause.getMessage();
		}
		// A NullPointerException cause also has its trace printed at once, besides being wrapped.
		if (cause instanceof NullPointerException) {
			cause.printStackTrace();
		}
	}

	@Override
	public Throwable getCause() {
		if (cause == null) {
			return null;
		}
		// Recursion unwraps chains of BeeException down to the first cause that is not one; a
		// BeeException with no cause gives null.
		if (cause instanceof BeeException) {
			return ((BeeException) cause).getCause();
		}
		return cause;
	}

	public BeeException setOther(Object odata) {
		this.odata = odata;
		return this;
	}

	public Object getOther() {
		return odata;
	}

	public String getState() {
		return state;
	}

	public BeeException setState(String state) {
		this.state = state;
		return this;
	}

	public BeeException(Throwable cause, String message) {
		super(cause);
		this.cause = cause;
		// Unlike the one-argument form, this constructor does not unwrap the nested cause. message
		// is used only for causes that are neither BeeException nor SQLException. For a
		// SQLException the message stays empty, so setCode fills it from BeeCode.
		if (cause instanceof BeeException) {
			BeeException e = (BeeException) cause;
			this.code = e.getCode();
			this.state = e.getState();
			this.message = e.getMessage();
			this.params = e.params;
			this.status = e.status;
		} else if (cause instanceof SQLException) {
			SQLException e = (SQLException) cause;
			this.state = e.getSQLState();
			this.setCode(Tool.Format.strToInt(this.state));
		} else {
			this.message = message;
		}
	}

	public BeeException(String message) {
		this.message = message;
	}

	public BeeException(int code) {
		this.setCode(code);
	}

	public BeeException(String message, Object... params) {
		// {} placeholders become %s, so new BeeException("id {} missing", 7) reads id 7 missing.
		this.message = message.replace("{}", "%s");
		this.params = params;
	}

	public BeeException(int code, Object... params) {
		this.setCode(code);
		this.params = params;
	}

	public BeeException setCode(int code) {
		this.code = code;
		// A message that is already set wins over the BeeCode template. setCode(404) sets status
		// 404, while setCode(1001) leaves status unchanged.
		if (Tool.Format.isEmpty(this.message)) {
			this.message = BeeCode.getMessage(code).replace("{}", "%s");
		}
		if (code < 1000) {
			this.setStatus(code);
		}
		return this;
	}

	public BeeException setParams(Object... params) {
		this.params = params;
		return this;
	}

	@Override
	public String getMessage() {
		try {
			if (Format.noEmpty(this.message)) {
				// Formatting runs on every call. A template that does not fit the parameters
				// throws here, and the catch reports the raw template with a format-error suffix.
				return String.format(this.message, this.params);
			}
			// With no template, the Throwable message is used; for the Throwable constructors that
			// is the cause's toString.
			String msg = super.getMessage();
			if (!Tool.Format.isEmpty(msg)) {
				return msg;
			} else {
				return Tool.Format.arrToStr(params);
			}
		} catch (Exception e) {
			return this.message + ":格式错误！";
		}
	}

	public String getErrorInfo() {
		StringBuffer sb = new StringBuffer();
		StackTraceElement[] stackTrace = this.getStackTrace();
		for (StackTraceElement ste : stackTrace) {
			String clsName = ste.getClassName();
			// Frames from bee. classes are shortened, so bee.tool.err.BeeException becomes
			// b.t.e.BE. Each frame ends with an HTML line break.
			if (clsName.startsWith("bee.")) {
				// 缩写包名：包取首字母，类名只保留大写字母和$
				String[] arr = ste.getClassName().split("\\.");
				String pkg = "";
				for (int j = 0; j < arr.length; j++) {
					String part = arr[j];
					pkg += "." + (j + 1 < arr.length ? part.substring(0, 1) : part.replaceAll("[^A-Z$]", ""));
				}
				clsName = pkg.substring(1);
			}
			sb.append(clsName).append(".").append(ste.getMethodName()).append("():").append(ste.getLineNumber())
					.append("<br>");
		}
		return sb.toString();
	}

	public int getCode() {
		return this.code;
	}

	public int getStatus() {
		return status;
	}

	public BeeException setStatus(int status) {
		this.status = status;
		return this;
	}

	/**
	 * 堆栈输出到SYSTEM.ERR
	 */
	@Override
	public void printStackTrace() {
		super.printStackTrace(System.err);
	}

}
