/*
 * Thread that calls go() over and over until it returns true, named with a short tag derived from
 * its class name. The isRun flag, guarded by the monitor, makes a second run() on the same object
 * return at once while a loop is active.
 */
package bee.tool.task;

import bee.tool.Tool;

/**可重复运行的线程，适用于后台程序，轮询机制
 * */
public abstract class Repeat extends Thread {
	/**循环处理过程强制开始和结束的逻辑
	 * @return true 强制退出循环
	 * */
	public abstract boolean go();
	
	private final String name;
	private volatile boolean isRun = false;
	
	/**
	 * serial pre-increments, so new Counter(5).serial() returns 6 and serial(3) after that returns
	 * 9.
	 */
	public static class Counter {
		private int count = 0;
		public Counter(int start) {
			count = start;
		}
		public Counter() {
			count = 0;
		}
		public int serial() {
			return ++count;
		}
		public int serial(int step) {
			return (count += step);
		}
	}
	
	/**
	 * For bee.tool.task.MyJob the parts become b, t, t and MJ. They are then joined with commas
	 * and whitespace stripped.
	 */
	public Repeat() {
		String[] arr = getClass().getName().split("\\.");
		for(int i = 0; i < arr.length-1; i++) {
			arr[i] = arr[i].substring(0, 1);
		}
		arr[arr.length-1] = arr[arr.length-1].replaceAll("[a-z]", "");
		name = Tool.Format.arrToStr(arr).replace(",", "").replaceAll("\\s", "");
	}
	
	@Override
	public void run() {
		synchronized (this) {
			if(isRun) return;
			isRun = true;
			Thread.currentThread().setName(name);
			while(true) {
				if(go()) break;
			}
			isRun = false;
			this.interrupt();
		}
	}
	
	public boolean isRun() {
		return isRun;
	}
	
}
