/*
 * Keeps one shared thread pool plus a monitor that reports its queue length and its active,
 * completed and total task counts; the monitor never returns, so it needs a thread of its own.
 */
package bee.tool.task;

import bee.tool.Tool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadExecutorService {
	
	/**
	 * Threads above the four core ones end after a minute idle; with 100000 tasks queued and six
	 * threads busy, further submissions throw RejectedExecutionException.
	 */
	private static ExecutorService executor = new ThreadPoolExecutor(4, 6, 1L, TimeUnit.MINUTES, 
			new LinkedBlockingQueue<Runnable>(100000), Executors.defaultThreadFactory(),
			new ThreadPoolExecutor.AbortPolicy());

	private static boolean isInit = false;

	// Prints the pool statistics every 3 seconds, forever
	protected static void init() {
		if(isInit) return;
		isInit = true;
		// The statistics getters are on ThreadPoolExecutor, not on the ExecutorService interface,
		// so the cast is needed.
		ThreadPoolExecutor tpe=((ThreadPoolExecutor)executor); 
		while (true) {
			System.out.println();
			int queueSize = tpe.getQueue().size(); 
			System.out.println("当前排队线程数："+queueSize); 
			int activeCount = tpe.getActiveCount(); 
			System.out.println("当前活动线程数："+activeCount); 
			long completedTaskCount = tpe.getCompletedTaskCount(); 
			System.out.println("执行完成线程数："+completedTaskCount); 
			long taskCount = tpe.getTaskCount(); 
			System.out.println(""+taskCount);
			Tool.sleep(3000);
		}
	}



	
}
