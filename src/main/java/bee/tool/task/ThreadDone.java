/*
 * Registers at most one death callback per live calling thread: a watcher thread joins the caller,
 * then drops its ID from the shared set and hands the ID to the listener.
 */
package bee.tool.task;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ThreadDone {
    /** 已注册监听的线程ID */
    private final static Set<Long> tids = ConcurrentHashMap.newKeySet();

    private ThreadDone(){}

    /**
     * 每个线程单例
     * @param listener 线程死亡监听器
     */
    public final static void listener(final Listener listener){
        Thread cur = Thread.currentThread();
        long tid = cur.getId();
        if(tids.contains(tid)) return;
        tids.add(tid);

        // 等待当前线程结束后回调
        Thread thread = new Thread(){
            @Override
            public void run() {
                try { cur.join(); }catch (InterruptedException e){}
                // The ID is removed before the callback, so a later thread with the same ID can
                // register again.
                tids.remove(cur.getId());
                listener.done(cur.getId());
            }
        };
        thread.start();
    }

    public interface Listener{
        void done(long tid);
    }
}
