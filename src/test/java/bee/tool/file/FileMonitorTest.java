/*
 * Registers a listener with FileMonitor, then writes, rewrites and deletes a file, polling until
 * each event name appears. The second test watches a single file instead of a directory and
 * records only changes.
 */
package bee.tool.file;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileMonitorTest {

	private static boolean waitFor(List<String> events, String event) throws InterruptedException {
		// Polls at most 500 times, 20 ms apart (about 10 seconds), and stops as soon as the event
		// is seen.
		for (int i = 0; i < 500 && !events.contains(event); i++) {
			Thread.sleep(20);
		}
		return events.contains(event);
	}

	@Test
	void createChangeDeleteReachListener(@TempDir Path dir) throws Exception {
		// A copy-on-write list, because callbacks add events while the test thread reads the list.
		List<String> events = new CopyOnWriteArrayList<>();
		FileMonitor.monitor(dir.toFile(), new FileMonitor.Listener() {
			public void onCreate(File file) {
				events.add("create " + file.getName());
			}

			public void onChange(File file) {
				events.add("change " + file.getName());
			}

			public void onDelete(File file) {
				events.add("delete " + file.getName());
			}
		});
		File file = dir.resolve("a.txt").toFile();
		FileOperate.write(file, "1");
		assertTrue(waitFor(events, "create a.txt"), events.toString());
		// Rewriting the existing file with other content must arrive as a change, not a create.
		FileOperate.write(file, "changed");
		assertTrue(waitFor(events, "change a.txt"), events.toString());
		file.delete();
		assertTrue(waitFor(events, "delete a.txt"), events.toString());
	}

	@Test
	void singleFileChangeReachesListener(@TempDir Path dir) throws Exception {
		List<String> events = new CopyOnWriteArrayList<>();
		File file = dir.resolve("b.txt").toFile();
		FileOperate.write(file, "1");
		FileMonitor.monitor(file, new FileMonitor.Listener() {
			public void onCreate(File created) {
			}

			public void onChange(File changed) {
				events.add("change " + changed.getName());
			}

			public void onDelete(File deleted) {
			}
		});
		// Waits briefly so the change is made after monitoring has begun.
		Thread.sleep(100);
		FileOperate.write(file, "changed");
		assertTrue(waitFor(events, "change b.txt"), events.toString());
	}
}
