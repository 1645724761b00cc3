/*
 * Commons IO listener that logs each file, directory and observer event with the absolute path or
 * observed directory, tagged in Chinese as create, modify, delete, start or stop.
 */
package bee.tool.file;

import bee.tool.Tool;

import java.io.File;

import org.apache.commons.io.monitor.FileAlterationListener;
import org.apache.commons.io.monitor.FileAlterationObserver;

public class FileListener implements FileAlterationListener {

  @Override
  public void onFileCreate(File file) {
    Tool.Log.info("[新建]:" + file.getAbsolutePath());
  }

  @Override
  public void onFileChange(File file) {
    Tool.Log.info("[修改]:" + file.getAbsolutePath());
  }

  @Override
  public void onFileDelete(File file) {
    Tool.Log.info("[删除]:" + file.getAbsolutePath());
  }

  @Override
  public void onDirectoryCreate(File directory) {
    // Directory events reuse the same tags as file events, so a log line does not show whether a
    // file or a directory changed.
    Tool.Log.info("[新建]:" + directory.getAbsolutePath());
  }

  @Override
  public void onDirectoryChange(File directory) {
    Tool.Log.info("[修改]:" + directory.getAbsolutePath());
  }

  @Override
  public void onDirectoryDelete(File directory) {
    Tool.Log.info("[删除]:" + directory.getAbsolutePath());
  }

  @Override
  public void onStart(FileAlterationObserver observer) {
    Tool.Log.info("[开始]:" + observer.getDirectory());
  }

  @Override
  public void onStop(FileAlterationObserver observer) {
    Tool.Log.info("[停止]:" + observer.getDirectory());
  }

}
