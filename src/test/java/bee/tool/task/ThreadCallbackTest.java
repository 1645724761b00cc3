package bee.tool.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bee.tool.err.ErrMonitor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

class ThreadCallbackTest {

	private static void waitFor(List<?> list) throws InterruptedException {
		for (int i = 0; i < 250 && list.isEmpty(); i++) {
			Thread.sleep(20);
		}
	}

	@Test
	void threadDoneReportsOnceWhenThreadEnds() throws InterruptedException {
		List<Long> done = new CopyOnWriteArrayList<>();
		Thread worker = new Thread(() -> {
			ThreadDone.listener(done::add);
			ThreadDone.listener(done::add);
		});
		worker.start();
		worker.join(5000);
		waitFor(done);
		Thread.sleep(100);
		assertEquals(1, done.size());
		assertEquals(worker.getId(), done.get(0).longValue());
	}

	static class Job extends ErrMonitor {
		void fail() {
			monitor();
		}
	}

	@Test
	void threadMonitorReportsDoneAndError() throws InterruptedException {
		List<Thread> done = new CopyOnWriteArrayList<>();
		List<Thread> errors = new CopyOnWriteArrayList<>();
		ThreadMonitor.Listener listener = new ThreadMonitor.Listener() {
			public void done(Thread thread) {
				done.add(thread);
			}

			public void error(Thread thread) {
				errors.add(thread);
			}
		};
		Thread ends = new Thread(() -> ThreadMonitor.monitor(listener));
		ends.start();
		ends.join(5000);
		waitFor(done);
		assertTrue(done.contains(ends), done.toString());

		Thread fails = new Thread(() -> {
			ThreadMonitor.monitor(listener);
			new Job().fail();
		});
		fails.start();
		fails.join(5000);
		waitFor(errors);
		assertEquals(fails, errors.get(0));
	}
}
