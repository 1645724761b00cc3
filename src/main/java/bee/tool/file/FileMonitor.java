/*
 * Starts polling watches on a folder or a single file with Commons IO. monitor builds an observer
 * with a file filter, wraps the caller's Listener in Alteration, and returns the started
 * FileAlterationMonitor, whose stop ends the polling. Alteration forwards only file create, change
 * and delete events; its directory and start/stop callbacks do nothing.
 */
package bee.tool.file;

import java.io.File;

import org.apache.commons.io.filefilter.FileFilterUtils;
import org.apache.commons.io.filefilter.HiddenFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.monitor.FileAlterationListener;
import org.apache.commons.io.monitor.FileAlterationMonitor;
import org.apache.commons.io.monitor.FileAlterationObserver;

public final class FileMonitor {

  static class Alteration implements FileAlterationListener {
    private Listener listener;

    protected Alteration(Listener listener) {
      this.listener = listener;
    }

    @Override
    public void onStart(FileAlterationObserver observer) {
      // bee:函数入口
    }

    @Override
    public void onDirectoryCreate(File directory) {
      // bee:目录创建
    }

    @Override
    public void onDirectoryChange(File directory) {
      // bee:目录改变
    }

    @Override
    public void onDirectoryDelete(File directory) {
      // bee:目录删除
    }

    @Override
    public void onFileCreate(File file) {
      listener.onCreate(file);
    }

    @Override
    public void onFileChange(File file) {
      listener.onChange(file);
    }

    @Override
    public void onFileDelete(File file) {
      listener.onDelete(file);
    }

    @Override
    public void onStop(FileAlterationObserver observer) {
      // bee:函数出口
    }

  }

  public static interface Listener {
    
    void onCreate(File file);

    void onChange(File file);

    void onDelete(File file);

  }

  /**
   * A Filter whose ioFileFilter is null still supplies its interval, but the default selection is
   * used.
   */
  public static class Filter {
    // bee:时间间隔,默认为5ms
    public long interval=5;
    
    // bee:扫描的许可文件
    public IOFileFilter ioFileFilter=null;

  }

  public static FileAlterationMonitor monitor(File file, Listener listener) {
    return monitor(file, null, listener);
  }

  /** 返回监控，可调用其stop停止；单个文件时监控其所在目录中的这一个文件 */
  public static FileAlterationMonitor monitor(File file, Filter filter, Listener listener) {
    // A single file is watched through its parent directory, and the name filter below restricts
    // the observer to entries with exactly that name.
    File folder = file.isFile() ? file.getAbsoluteFile().getParentFile() : file;

    FileAlterationObserver observer = null;
    if (filter == null||filter.ioFileFilter==null) {
      // By default only visible directories are scanned, while files pass whether hidden or not.
      IOFileFilter directories = FileFilterUtils.and(FileFilterUtils.directoryFileFilter(),
          HiddenFileFilter.VISIBLE);
      IOFileFilter files = FileFilterUtils.and(FileFilterUtils.fileFileFilter());
      IOFileFilter ioFilter = FileFilterUtils.or(directories, files);
      observer = new FileAlterationObserver(folder, file.isFile()?FileFilterUtils.nameFileFilter(file.getName()):ioFilter);
      observer.addListener(new Alteration(listener));
    } else {
      observer = new FileAlterationObserver(folder, file.isFile()?FileFilterUtils.nameFileFilter(file.getName()):filter.ioFileFilter);
      observer.addListener(new Alteration(listener));
    }
    
    // Without a Filter the period is 5 ms. For example, a Filter with interval 1000 and no
    // ioFileFilter polls the default selection once a second.
    FileAlterationMonitor monitor = new FileAlterationMonitor(filter!=null?filter.interval:5, observer);
    try {
      monitor.start();
    } catch (Exception e) {
      // A failed start is only printed, and the monitor is still returned.
      e.printStackTrace();
    }
    return monitor;
  }

}
