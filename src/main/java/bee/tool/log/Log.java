/*
 * Static wrappers that send all output to the single log4j logger named bee.tool.
 */
package bee.tool.log;

import org.apache.log4j.Logger;

/**
 * 日志输出
 */
public class Log {
	private static final Logger logger = Logger.getLogger("bee.tool");

	public static void info(String message) {
		logger.info(message);
	}

	/**
	 * {}为参数占位符
	 */
	public static void info(String message, Object... params) {
		// Each {} becomes %s, so ("a {} b {}", 1, 2) logs "a 1 b 2"; String.format also reads any
		// literal % in the message as a directive.
		logger.info(String.format(message.replace("{}", "%s"), params));
	}

	public static void debug(String message) {
		logger.debug(message);
	}

	public static void error(String message) {
		logger.error(message);
	}

	public static void error(Throwable e) {
		logger.error(e.getMessage(), e);
	}
}
