/*
 * Fires a callback when a thread finishes or fails. monitor registers the calling thread and its
 * Listener by thread id and starts a watcher thread that joins it and then calls done. A daemon
 * checker, started at class load, also polls the registry and calls done for any registered thread
 * that is WAITING or TERMINATED. done and error are synchronized and remove both entries after
 * calling the listener, so each registration gets at most one callback. Uncaught exceptions in the
 * monitored thread route to error instead.
 */
package bee.tool.task;

import bee.tool.Tool;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**线程监听，可用于需要监听线程计算完成情况的场景，异步转同步
 * */
public class ThreadMonitor {
	private final static Map<Long, Thread> threads = new ConcurrentHashMap<>();
	private final static Map<Long, Listener> listeners = new ConcurrentHashMap<>();
	private final static String KEY;
	
	static {
		KEY = System.getProperty("app.name", "ThreadMonitor-{CID}");
		check();
	}
	private ThreadMonitor() {}
	
	/**
	 * Separate from bee.tool.task.Listener: it receives the monitored Thread, not a data object.
	 */
	public interface Listener {
		public void done(Thread thread);
		public void error(Thread thread);
	}
	
	public final static synchronized void error(long tid) {
		if(listeners.containsKey(tid)) {
			listeners.get(tid).error(threads.get(tid));
		}
		remove(tid);
	}
	
	public final static synchronized void done(long tid) {
		if(listeners.containsKey(tid)) {
			listeners.get(tid).done(threads.get(tid));
		}
		remove(tid);
	}
	
	private final static void remove(long tid) {
		threads.remove(tid);
		listeners.remove(tid);
	}
	
	private final static void check() {
		Thread checker = new Thread(ThreadMonitor.class.getSimpleName()) {
			@Override
			public void run() {
				while(true) {
					try {
						// Loops with no pause whether or not the map is empty; being a daemon, it
						// never holds the JVM open.
						if(threads.isEmpty()) {
							continue;
						}
						Iterator<Map.Entry<Long, Thread>> it = threads.entrySet().iterator();
						while(!threads.isEmpty() && it.hasNext()) {
							Map.Entry<Long, Thread> entry = it.next();
							long tid = entry.getKey();
							Thread thr = entry.getValue();
							// WAITING counts as finished, so a thread blocked in wait() or join()
							// without a timeout gets its done callback here.
							if(!Thread.State.WAITING.equals(thr.getState()) && !Thread.State.TERMINATED.equals(thr.getState())) {
								continue;
							}
							done(tid);
						}
					} catch (Exception e) {
					}
				}
			}
		};
		checker.setDaemon(true);
		checker.start();
	}
	
	public final static void monitor(Listener listener) {
		synchronized (ThreadMonitor.class) {
			Thread cur = Thread.currentThread();
			long tid = cur.getId();
			// A repeat call from a thread that is still registered is ignored, and the first
			// listener stays.
			if(threads.containsKey(tid)) return;
			listeners.put(tid, listener);
			threads.put(tid, cur);
			// With the default app.name, thread 42 yields ThreadMonitor-42. The watcher reads the
			// id back from the trailing digits, so an app.name with no {CID} at its end gives no
			// readable id.
			Thread thread = new Thread(KEY.replace("{CID}", tid+"")) {
				@Override
				public void run() {
					// 从线程名末尾取出被监听线程的 id
					long cid = Tool.Format.strToLong(this.getName().replaceAll(".*?(\\d+)$", "$1"));
					Thread thread = threads.get(cid);
					if(thread == null) {
						this.interrupt();
						return;
					}
					try {
						thread.join();
					} catch(InterruptedException e) {
					}
					done(cid);
				}
			};
			
			// Replaces the JVM-wide default handler on every monitor call. It interrupts the
			// watcher only when the failing thread is this registration's thread.
			Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler(){
				public void uncaughtException(Thread t, Throwable e){
					Tool.Log.info("线程异常：{}，{}", t.getName(), e.getMessage());
					error(t.getId());
					if(t == cur) thread.interrupt();
				}
			});
			
			// The per-thread handler takes precedence over the default one. After error has run,
			// the interrupted watcher's done call finds nothing registered and fires no second
			// callback.
			Thread.currentThread().setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
				public void uncaughtException(Thread t, Throwable e) {
					Tool.Log.info("线程异常：{}，{}", t.getName(), e.getMessage());
					error(t.getId());
					e.printStackTrace();
					thread.interrupt();
				}
			});
			
			thread.start();
		}
	}
}
