/*
 * Tests Configure's loading of a task properties file into one config map per task id. It also
 * checks that reload rereads the same file and replaces the earlier tasks. A missing file must
 * make startup throw.
 */
package bee.tool.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigureTest {

	/**
	 * Configure keeps static state, so closing after each test stops a later startup from seeing
	 * earlier tasks.
	 */
	@AfterEach
	void close() {
		Configure.close();
	}

	@Test
	void startupGroupsTasksAndReloads(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("task.properties");
		Files.write(file, "clean.cron=0 0 1\nclean.class=a.Clean\nsync.cron=5\n".getBytes(StandardCharsets.UTF_8));
		Configure.startup(file.toString());
		Map<?, ?> tasks = Configure.getTaskListConfig();
		assertEquals(2, tasks.size());
		Map<String, String> clean = Configure.getTaskConfig("clean");
		// Each task map gains an "ID" entry holding its key prefix, beside the prefix-stripped
		// keys.
		assertEquals("clean", clean.get("ID"));
		assertEquals("0 0 1", clean.get("cron"));
		assertEquals("a.Clean", clean.get("class"));
		assertEquals("sync", Configure.getTaskConfig("sync").get("ID"));

		// The new content drops "clean", so after reload only "sync" with its new cron may remain.
		Files.write(file, "sync.cron=10\n".getBytes(StandardCharsets.UTF_8));
		Configure.reload();
		assertEquals(1, Configure.getTaskListConfig().size());
		assertEquals("10", Configure.getTaskConfig("sync").get("cron"));
	}

	@Test
	void missingFileFailsStartup(@TempDir Path dir) {
		// A path to an absent file must raise IllegalArgumentException, not leave an empty
		// configuration.
		assertThrows(IllegalArgumentException.class, () -> Configure.startup(dir.resolve("none.properties").toString()));
	}
}
