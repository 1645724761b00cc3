/*
 * Reads whole files as UTF-8 into a StringBuffer and returns null, instead of throwing, when the
 * file is missing, is a directory or cannot be read. Writing and copying pass IOException on to
 * the caller.
 */
package bee.tool.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.apache.commons.io.IOUtils;

/**
 * 文件读写
 */
public class FileOperate {

	public static StringBuffer readFile(String path) {
		return readFile(new File(path));
	}

	/**
	 * 文件不存在返回null
	 */
	public static StringBuffer readFile(File file) {
		if (!file.isFile()) {
			return null;
		}
		// This overload closes the stream it opened; the InputStream overload leaves closing to
		// its caller.
		try (InputStream is = new FileInputStream(file)) {
			return readFile(is);
		} catch (IOException e) {
			return null;
		}
	}

	public static StringBuffer readFile(InputStream is) {
		if (is == null) {
			return null;
		}
		try {
			return new StringBuffer(IOUtils.toString(is, StandardCharsets.UTF_8));
		} catch (IOException e) {
			return null;
		}
	}

	public static void write(String path, String content) throws IOException {
		write(new File(path), content);
	}

	public static void write(File file, String content) throws IOException {
		write(file, content.getBytes(StandardCharsets.UTF_8));
	}

	public static void write(File file, byte[] content) throws IOException {
		// Files.write creates or truncates the file; a missing parent directory makes it throw
		// NoSuchFileException.
		Files.write(file.toPath(), content);
	}

	public static void copy(String from, String to) throws IOException {
		Files.copy(Paths.get(from), Paths.get(to), StandardCopyOption.REPLACE_EXISTING);
	}
}
