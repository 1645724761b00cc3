/*
 * Tests Tool.Html compression of HTML strings, of an .shtml file together with the file it
 * includes, and of JavaScript and CSS streams. File compression rewrites each file in place and
 * leaves a backup beside it, named with a 14-digit suffix. The backup helper finds that copy.
 */
package bee.tool.string;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import bee.tool.Tool;
import bee.tool.file.FileOperate;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HtmlCompressTest {

	private static final String PAGE = "<html>\n  <body>\n    <p>a  b</p>\n    <!--#include file=\"inc.html\"-->\n  </body>\n</html>";

	/**
	 * The backup is matched as the file name plus "." and 14 digits, with dots escaped for the
	 * regex. The helper returns null unless exactly one file matches, which makes the later reads
	 * fail.
	 */
	private static File backup(File file) {
		File[] found = file.getParentFile().listFiles((d, name) -> name.matches(file.getName().replace(".", "\\.") + "\\.\\d{14}"));
		return found.length == 1 ? found[0] : null;
	}

	@Test
	void compressString() {
		Tool.Html html = new Tool.Html();
		// Without the flag, the include comment is stripped with the other comments. Passing true
		// keeps it.
		assertEquals("<html><body><p>a b</p></body></html>", html.compressor(PAGE));
		assertEquals("<html><body><p>a b</p><!--#include file=\"inc.html\"--></body></html>", html.compressor(PAGE, true));
	}

	@Test
	void compressShtmlFileAndItsInclude(@TempDir Path dir) throws Exception {
		File inc = dir.resolve("inc.html").toFile();
		FileOperate.write(inc, "<div>\n   <span>inc</span>\n</div>");
		File page = dir.resolve("a.shtml").toFile();
		FileOperate.write(page, PAGE);

		String out = new Tool.Html().compressor(page);
		// In the file form the include survives with a space on each side, unlike the string form.
		assertEquals("<html><body><p>a b</p> <!--#include file=\"inc.html\"--> </body></html>", out);
		assertEquals(out, FileOperate.readFile(page).toString());
		// The backup holds the original text unchanged.
		assertEquals(PAGE, FileOperate.readFile(backup(page)).toString());
		// The included file is compressed as well and gets its own backup.
		assertEquals("<div><span>inc</span></div>", FileOperate.readFile(inc).toString());
		assertNotNull(backup(inc));
	}

	@Test
	void compressJsAndCss() throws Exception {
		StringWriter js = new StringWriter();
		new Tool.Html().compressJS(new StringReader("function add(first, second) {\n  return first + second;\n}\n"), js);
		// Parameters are renamed to short names, and a ";" follows the function.
		assertEquals("function add(b,a){return b+a};", js.toString());
		StringWriter css = new StringWriter();
		new Tool.Html().compressCSS(new StringReader("body {\n  color : #ffffff ;\n  margin: 0px;\n}\n"), css);
		// #ffffff is shortened to #fff and 0px to 0.
		assertEquals("body{color:#fff;margin:0}", css.toString());
	}
}
