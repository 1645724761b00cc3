/*
 * Tests ThreadDone and ThreadMonitor, which call a listener after a registered thread ends. The
 * callbacks arrive from another thread, so each test polls before asserting and then sleeps a
 * little longer to catch late duplicate reports. ThreadMonitor is expected to report an error
 * through ErrMonitor, to report each of 200 threads exactly once, and to keep watching while an
 * unrelated thread dies. Its watcher threads must be daemons.
 */
package bee.tool.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bee.tool.err.ErrMonitor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

class ThreadCallbackTest {

	/**
	 * The helper polls up to 250 times at 20 ms, about 5 seconds, and returns as soon as the list
	 * has an entry. It never fails by itself; the caller's assertions do.
	 */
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
			// A second registration from the same thread must not cause a second report.
			ThreadDone.listener(done::add);
		});
		worker.start();
		worker.join(5000);
		waitFor(done);
		// The extra wait gives a late duplicate report time to arrive and be counted.
		Thread.sleep(100);
		assertEquals(1, done.size());
		// The listener receives the id of the thread that registered.
		assertEquals(worker.getId(), done.get(0).longValue());
	}

	/**
	 * The subclass exists only to call ErrMonitor's monitor() from inside a watched thread.
	 */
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
			// The test expects this call, made in a watched thread, to reach the listener's error
			// callback.
			new Job().fail();
		});
		fails.start();
		fails.join(5000);
		waitFor(errors);
		assertEquals(fails, errors.get(0));
	}

	@Test
	void threadMonitorReportsEachThreadOnceAndOnlyWhenItEnds() throws InterruptedException {
		Map<Thread, Integer> done = new ConcurrentHashMap<>();
		ThreadMonitor.Listener listener = new ThreadMonitor.Listener() {
			public void done(Thread thread) {
				done.merge(thread, 1, Integer::sum);
			}

			public void error(Thread thread) {
			}
		};
		List<Thread> threads = new ArrayList<>();
		// Two hundred threads register at about the same time, so lost or doubled registrations
		// would change the counts.
		for (int i = 0; i < 200; i++) {
			Thread thread = new Thread(() -> ThreadMonitor.monitor(listener));
			threads.add(thread);
			thread.start();
		}
		for (Thread thread : threads) {
			thread.join(5000);
		}
		for (int i = 0; i < 250 && done.size() < threads.size(); i++) {
			Thread.sleep(20);
		}
		// The extra wait lets any stray second report arrive before the counts are checked.
		Thread.sleep(200);
		assertEquals(threads.size(), done.size());
		assertTrue(done.values().stream().allMatch(n -> n == 1), done.values().toString());

		// another thread that dies of an exception does not end the watch of a running one
		CountDownLatch release = new CountDownLatch(1);
		// This thread stays alive on the latch, for up to 5 seconds, while the other thread dies.
		Thread runs = new Thread(() -> {
			ThreadMonitor.monitor(listener);
			try {
				release.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
		});
		runs.start();
		Thread.sleep(100);
		Thread dies = new Thread(() -> {
			throw new IllegalStateException("expected by the test");
		});
		dies.start();
		dies.join();
		// The wait gives the watcher time to react to the dead thread; the running thread must
		// still not be reported.
		Thread.sleep(200);
		assertFalse(done.containsKey(runs));
		release.countDown();
		runs.join();
		for (int i = 0; i < 250 && !done.containsKey(runs); i++) {
			Thread.sleep(20);
		}
		assertEquals(1, done.get(runs));
		// Any thread named after ThreadMonitor's simple name must be a daemon.
		assertTrue(Thread.getAllStackTraces().keySet().stream()
				.filter(thread -> thread.getName().equals(ThreadMonitor.class.getSimpleName())).allMatch(Thread::isDaemon));
	}
}
