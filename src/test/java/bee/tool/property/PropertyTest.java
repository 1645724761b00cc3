/*
 * Checks that Property.parse turns a properties file into one Properties per id prefix, with the
 * prefix stripped from each key. Values wrapped in asterisks come back decrypted with
 * Tool.Security, keyed by Property's class name. It also checks that a bare file name is looked up
 * under Tool.Path.getMetaPath().
 */
package bee.tool.property;

import static org.junit.jupiter.api.Assertions.assertEquals;

import bee.tool.Tool;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PropertyTest {

	/**
	 * This is the starred form the parser recognises: the encrypted text between two asterisks,
	 * keyed by Property's class name.
	 */
	private static final String PASSWORD = "*" + Tool.Security.encrypt("secret123", Property.class.getName()) + "*";

	@Test
	void parseGroupsByIdAndDecryptsStarredValues(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("task.properties");
		// The file is written as UTF-8 with non-ASCII values, so the reader must decode UTF-8
		// rather than the ISO-8859-1 that Properties.load(InputStream) assumes.
		Files.write(file, ("a.name=甲\na.cron=5\nb.name=乙\nb.password=" + PASSWORD + "\n").getBytes(StandardCharsets.UTF_8));
		Map<String, Properties> tasks = Property.parse(file.toString());
		assertEquals(2, tasks.size());
		assertEquals("甲", tasks.get("a").getProperty("name"));
		assertEquals("5", tasks.get("a").getProperty("cron"));
		assertEquals("乙", tasks.get("b").getProperty("name"));
		assertEquals("secret123", tasks.get("b").getProperty("password"));
		// parseString keeps the full dotted key "b.password" but still decrypts the starred value.
		assertEquals("secret123", Property.parseString(file.toFile()).getProperty("b.password"));
	}

	@Test
	void parseFindsFileUnderMetaPath() throws Exception {
		// The file goes into the real meta folder, so the finally block deletes it even when the
		// assertion fails.
		File file = new File(Tool.Path.getMetaPath(), "property-test.properties");
		try {
			Files.write(file.toPath(), "t1.name=meta\n".getBytes(StandardCharsets.UTF_8));
			assertEquals("meta", Property.parse("property-test.properties").get("t1").getProperty("name"));
		} finally {
			file.delete();
		}
	}
}
