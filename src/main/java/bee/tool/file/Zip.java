/*
 * Writes entries into a caller-supplied ZipOutputStream obtained through from; the no-arg
 * constructor leaves the stream null. Each add opens an entry, copies bytes through a 1 KB buffer
 * and closes the entry, wrapping IOException in BeeException. The stream itself is never finished
 * or closed here.
 */
package bee.tool.file;

import bee.tool.err.BeeException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Zip {

  private ZipOutputStream zos;

  public Zip() {
  }

  public static Zip from(ZipOutputStream zos) {
    Zip zip=new Zip();
    zip.zos = zos;
    return zip;
  }

  /**
   * The input stream is read to its end but left open for the caller.
   */
  public void add(String pathname, InputStream inputStream) {
    try {
      zos.putNextEntry(new ZipEntry(pathname));
      int length;
      byte[] buffer = new byte[1024];
      while ((length = inputStream.read(buffer)) > 0) {
        zos.write(buffer, 0, length);
      }
      zos.closeEntry();
    } catch (IOException e) {
      throw new BeeException(e);
    }
  }

  public void add(String pathname, File file) {
    // zip条目名以/分隔，与系统分隔符无关
    if (!pathname.endsWith("/")) {
      pathname += "/";
    }
    if (file.isFile()) {
      addFile(pathname, file);
    } else {
      // A directory recurses with its own name appended. For example, add("a", folder d holding
      // x.txt) gives "a/", then "a/d", then the entry "a/d/x.txt". Empty folders produce no entry.
      if (file.isDirectory()) {
        pathname += file.getName();
        for (File f : file.listFiles()) {
          add(pathname, f);
        }
      }
    }
  }

  private void addFile(String pathname, File file) {
    String entryName = pathname + file.getName();
    try {
      try (InputStream is = new FileInputStream(file)) {
        zos.putNextEntry(new ZipEntry(entryName));
        int length;
        byte[] buffer = new byte[1024];
        while ((length = is.read(buffer)) > 0) {
          zos.write(buffer, 0, length);
        }
        zos.closeEntry();
      }
    } catch (IOException e) {
      throw new BeeException(e);
    }
  }

  public void add(String pathname, String content) {
    // The bytes come from the platform default charset.
    add(pathname, content.getBytes());
  }
  
  public void add(String pathname, byte[] content) {
    try (InputStream is = new ByteArrayInputStream(content)){
      zos.putNextEntry(new ZipEntry(pathname));
      int length;
      byte[] buffer = new byte[1024];
      while ((length = is.read(buffer)) > 0) {
        zos.write(buffer, 0, length);
      }
      zos.closeEntry();
    } catch (IOException e) {
      throw new BeeException(e);
    }
  }

  public static void main(String[] args) throws IOException {
  }

}
