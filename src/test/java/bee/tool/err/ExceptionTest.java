/*
 * Tests how BeeException and related classes build messages. It covers BeeCode templates filled
 * with parameters, {} placeholders, and an SQLException state used as a numeric code. It also
 * checks the fallback for unknown codes, BeeWarn taking its cause's code, and ACException printing
 * its message.
 */
package bee.tool.err;

import static org.junit.jupiter.api.Assertions.assertEquals;

import bee.tool.ac.ACException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.SQLException;

import org.junit.jupiter.api.Test;

class ExceptionTest {

	@Test
	void messageFromCodeWithParameter() {
		BeeException e = new BeeException(404, "/a.html");
		assertEquals("资源[/a.html]不存在", e.getMessage());
		assertEquals(404, e.getCode());
		// The status follows the code, 404 in both.
		assertEquals(404, e.getStatus());
	}

	@Test
	void messageWithParameters() {
		assertEquals("用户bee第3次登录", new BeeException("用户{}第{}次登录", "bee", 3).getMessage());
	}

	@Test
	void sqlStateBecomesCode() {
		BeeException e = new BeeException(new SQLException("duplicate key", "23000"));
		// SQLState "23000" is parsed into code 23000 and also kept as text in state.
		assertEquals(23000, e.getCode());
		assertEquals("23000", e.getState());
		assertEquals("duplicate key", e.getMessage());
	}

	@Test
	void unknownCode() {
		assertEquals("代码[9999]不存在！", new BeeException(9999).getMessage());
		// Extra parameters for an unknown code are appended after the fallback message, joined
		// with commas.
		assertEquals("代码[9999]不存在！a,1", BeeCode.getMessage(9999, "a", 1));
	}

	@Test
	void beeCodeFillsParameters() {
		assertEquals("参数name无效", BeeCode.getMessage(501, "name"));
		assertEquals("未授权", BeeCode.getMessage(401));
	}

	@Test
	void warnCarriesCauseCodeAndAcPrintsMessage() {
		BeeWarn warn = new BeeWarn(new BeeException(400, "id"));
		assertEquals(400, warn.getCode());
		assertEquals("请求错误：id", warn.getMessage());
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf));
		try {
			// printStackTrace output is captured from System.out and must show only the formatted
			// message.
			new ACException("无权访问{}", "/admin").printStackTrace();
		} finally {
			System.setOut(out);
		}
		assertEquals("无权访问/admin", buf.toString().trim());
	}
}
