/*
 * Starts stubs/area/AreaServer.java as a separate java process, passing the data folder and a .p12
 * keystore path, and waits until port 443 accepts connections. It then runs GetArea.main and
 * compares two written JSON files with the served data files. The server is stopped and the output
 * tree deleted even when an assertion fails.
 */
package bee.tool;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.IOException;
import java.net.Socket;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;

/**
 * Runs against stubs/area/AreaServer.java; the JVM settings that point the DataV host at it are in
 * the pom's surefire argLine.
 */
class GetAreaTest {

	private static final File ROOT = new File("e:\\area");

	private static void waitForPort(int port) throws InterruptedException {
		// Tries for about 30 seconds at most, then returns without signalling any failure.
		for (int i = 0; i < 300; i++) {
			try (Socket socket = new Socket("127.0.0.1", port)) {
				return;
			} catch (IOException e) {
				Thread.sleep(100);
			}
		}
	}

	private static void assertSameJson(String served, File written) {
		// Comparing parsed trees ignores whitespace and differences in key order.
		assertEquals(Tool.Json.readTree(Tool.FileOperate.readFile("stubs/area/data/" + served).toString()),
				Tool.Json.readTree(Tool.FileOperate.readFile(written).toString()));
	}

	@Test
	void downloadsAreasFromStandIn() throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process server = new ProcessBuilder(java, "stubs/area/AreaServer.java", "stubs/area/data", "target/area/area.p12")
				.inheritIO().start();
		try {
			waitForPort(443);
			GetArea.main(new String[0]);
			assertSameJson("110000_full.json", new File(ROOT, "110000/full/110000.json"));
			assertSameJson("110101.json", new File(ROOT, "110000/110101.json"));
		} finally {
			server.destroy();
			FileUtils.deleteDirectory(ROOT);
		}
	}
}
