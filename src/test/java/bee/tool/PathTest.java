/*
 * Checks that getMetaPath is META-INF under the working directory with a trailing separator, that
 * getClassPath is the directory holding a class file, and that getRootPath is the classpath root
 * containing bee/tool.
 */
package bee.tool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bee.tool.ooc.Bean;

import java.io.File;

import org.junit.jupiter.api.Test;

class PathTest {

	@Test
	void metaClassAndRootPaths() {
		assertEquals(System.getProperty("user.dir") + File.separator + "META-INF" + File.separator, Tool.Path.getMetaPath());
		String classPath = Tool.Path.getClassPath(Bean.class);
		assertTrue(new File(classPath, "Bean.class").isFile(), classPath);
		String root = Tool.Path.getRootPath(Tool.class);
		assertTrue(new File(root, "bee/tool").isDirectory(), root);
	}
}
