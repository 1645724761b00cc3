/*
 * Subclasses call monitor() to report an error under the current thread's id.
 */
package bee.tool.err;

import bee.tool.task.ThreadMonitor;

/**
 * 向线程监控报告当前线程发生的错误
 */

public abstract class ErrMonitor {

	protected void monitor() {
		ThreadMonitor.error(Thread.currentThread().getId());
	}

}
