/*
 * Builds archives with Zip over a ZipOutputStream and with Compressor to a file path, then reads
 * them back entry by entry. The second test also merges another archive's entries and unzips the
 * result into a folder.
 */
package bee.tool.file;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.IOUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZipTest {

	/**
	 * Maps each entry name to its UTF-8 content. IOUtils.toString stops at the end of the current
	 * entry, and the TreeMap sorts the names.
	 */
	private static Map<String, String> entries(InputStream in) throws IOException {
		Map<String, String> map = new TreeMap<>();
		try (ZipInputStream zis = new ZipInputStream(in)) {
			ZipEntry entry;
			while ((entry = zis.getNextEntry()) != null) {
				map.put(entry.getName(), IOUtils.toString(zis, StandardCharsets.UTF_8));
			}
		}
		return map;
	}

	@Test
	void zipStreamHoldsStringsBytesAndFolders(@TempDir Path dir) throws IOException {
		File folder = dir.resolve("docs").toFile();
		folder.mkdirs();
		Files.write(folder.toPath().resolve("a.txt"), "A".getBytes(StandardCharsets.UTF_8));
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// Closing the stream writes the archive's central directory, so bos is read only after the
		// try block.
		try (ZipOutputStream zos = new ZipOutputStream(bos)) {
			Zip zip = Zip.from(zos);
			zip.add("s.txt", "文本");
			zip.add("b.bin", new byte[] { 'b' });
			// A folder keeps its own name under the given prefix, joined with File.separator, as
			// the expected key shows.
			zip.add("root", folder);
			zip.add("in.txt", new ByteArrayInputStream("in".getBytes(StandardCharsets.UTF_8)));
		}
		Map<String, String> map = entries(new ByteArrayInputStream(bos.toByteArray()));
		assertEquals("文本", map.get("s.txt"));
		assertEquals("b", map.get("b.bin"));
		assertEquals("A", map.get("root" + File.separator + "docs" + File.separator + "a.txt"));
		assertEquals("in", map.get("in.txt"));
	}

	@Test
	void compressorZipsAddsZipFileAndUnzips(@TempDir Path dir) throws IOException {
		File other = dir.resolve("other.zip").toFile();
		try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(other))) {
			Zip.from(zos).add("inner/x.txt", "X");
		}
		File file = dir.resolve("f.txt").toFile();
		FileOperate.write(file, "F");
		// The out/sub parents do not exist yet, so the later read works only if the archive's
		// folders are created.
		File archive = dir.resolve("out/sub/a.zip").toFile();
		Compressor com = new Compressor(archive.getPath());
		com.add(file);
		// A string becomes an entry ending in .json whose name is not fixed, so the check below
		// matches by suffix and content.
		com.add("content");
		// Entries of another archive are copied under their own names, such as inner/x.txt.
		com.addZipFile(other);
		com.zip();

		Map<String, String> map = entries(Files.newInputStream(archive.toPath()));
		assertEquals(true, map.entrySet().stream().anyMatch(e -> e.getKey().endsWith(".json") && "content".equals(e.getValue())));
		assertEquals("F", map.get("f.txt"));
		assertEquals("X", map.get("inner/x.txt"));

		File dest = dir.resolve("dest").toFile();
		// Unzipping rebuilds nested folders such as inner under dest.
		Compressor.unZip(archive, dest);
		assertEquals("X", FileOperate.readFile(new File(dest, "inner/x.txt")).toString());
		assertEquals("F", FileOperate.readFile(new File(dest, "f.txt")).toString());
	}
}
