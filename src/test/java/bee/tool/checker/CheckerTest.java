package bee.tool.checker;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class CheckerTest {

	private static String header(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : Arrays.copyOf(bytes, 16)) {
			sb.append(String.format("%02X", b));
		}
		return sb.toString();
	}

	private static byte[] image(String format) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), format, bos);
		return bos.toByteArray();
	}

	private static byte[] zip() throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try (ZipOutputStream zos = new ZipOutputStream(bos)) {
			zos.putNextEntry(new ZipEntry("a.txt"));
			zos.write('a');
		}
		return bos.toByteArray();
	}

	private static byte[] magic(String start) {
		return (start + "                ").getBytes(StandardCharsets.ISO_8859_1);
	}

	@Test
	void eachCheckerAcceptsOnlyItsOwnType() throws IOException {
		Map<Checker, byte[]> files = new LinkedHashMap<>();
		files.put(new Png(), image("png"));
		files.put(new Jpg(), image("jpg"));
		files.put(new Bmp(), image("bmp"));
		files.put(new Gif(), image("gif"));
		files.put(new Zip(), zip());
		files.put(new Pdf(), magic("%PDF-1.4"));
		files.put(new Rar(), magic("Rar!\u001a\u0007\u0000"));
		files.put(new Rtf(), magic("{\\rtf1\\ansi"));
		files.put(new Swf(), magic("FWS\n"));
		files.put(new Office(), magic("\u00d0\u00cf\u0011\u00e0\u00a1\u00b1\u001a\u00e1"));
		for (Map.Entry<Checker, byte[]> checker : files.entrySet()) {
			for (Map.Entry<Checker, byte[]> file : files.entrySet()) {
				assertEquals(checker == file, checker.getKey().check(header(file.getValue())),
						checker.getKey().getClass().getSimpleName() + " on " + file.getKey().getClass().getSimpleName());
			}
		}
	}
}
