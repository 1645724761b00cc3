/*
 * Checks that BFont.randomFont returns a font with the requested style and size. It also checks
 * that randomFont still works when BFont and its companion classes are loaded from a class folder
 * whose path contains a space. For that, the test copies the BFont class files into a temporary "a
 * b" folder, loads BFont there through a child-first class loader, and calls randomFont by
 * reflection.
 */
package bee.tool.fonts;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Font;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BFontTest {

	@Test
	void randomFontHasAskedStyleAndSize() {
		// Whichever face is picked, the style and size passed in must come back unchanged.
		Font font = BFont.randomFont(Font.BOLD, 20);
		assertEquals(Font.BOLD, font.getStyle());
		assertEquals(20, font.getSize());
	}

	@Test
	void loadsFromClassFolderWithSpaceInPath(@TempDir Path dir) throws Exception {
		Path classes = dir.resolve("a b");
		Path fonts = Files.createDirectories(classes.resolve("bee/tool/fonts"));
		// The loop copies each file whose name starts with BFont, so nested classes such as
		// BFont$... come along. It relies on BFont.class being a plain file, since toURI must
		// resolve to a directory entry.
		for (File file : new File(BFont.class.getResource("BFont.class").toURI()).getParentFile().listFiles()) {
			if (file.getName().startsWith("BFont")) {
				Files.copy(file.toPath(), fonts.resolve(file.getName()), StandardCopyOption.REPLACE_EXISTING);
			}
		}
		// BFont and its own resources come from the folder with the space, the rest as usual
		try (URLClassLoader loader = new URLClassLoader(new URL[] { classes.toUri().toURL() }, BFont.class.getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				// Names starting with BFont's name, including nested classes, are defined from the
				// spaced folder. Everything else goes to the parent, so java.awt.Font stays the
				// same class on both sides.
				return name.startsWith(BFont.class.getName()) ? findClass(name) : super.loadClass(name, resolve);
			}

			@Override
			public URL getResource(String name) {
				// Looking in the spaced folder first makes BFont find its resources through a URL
				// whose path contains the space.
				URL url = findResource(name);
				return url != null ? url : super.getResource(name);
			}
		}) {
			// Passing true runs BFont's static initializer here, under the spaced path.
			Class<?> bfont = Class.forName(BFont.class.getName(), true, loader);
			// Reflection is needed because this Class differs from the BFont compiled into the
			// test. The cast to Font works because Font comes from the shared parent loader.
			Font font = (Font) bfont.getMethod("randomFont", int.class, int.class).invoke(null, Font.PLAIN, 12);
			assertEquals(12, font.getSize());
		}
	}
}
