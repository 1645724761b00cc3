/*
 * Builds a zip with Ant's Zip task. The constructor prepares the target file and one task tied to
 * a shared Ant Project, and the add methods queue filesets or whole archives on that task. Nothing
 * is written until zip executes it. unZip separately expands an archive with Ant's Expand.
 */
package bee.tool.file;

import java.io.File;
import java.io.IOException;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.Expand;
import org.apache.tools.ant.types.FileSet;
import org.apache.tools.ant.types.ZipFileSet;

public class Compressor {
  private File zipFile;
  private org.apache.tools.ant.taskdefs.Zip zip;
  
  private static final Project DEFAULT_PROJECT = new Project();
  
  public Compressor(String zipFile){
    this.zipFile=new File(zipFile);
    init();
  }
  
  /**
   * Creates missing parent folders and an empty placeholder file; an IOException is printed and
   * rethrown unchecked, so construction fails.
   */
  private void init(){
    try { 
      File file=zipFile.getAbsoluteFile().getParentFile();
      if(!file.exists()) file.mkdirs();
      if(!zipFile.exists()) zipFile.createNewFile();
      zip = new org.apache.tools.ant.taskdefs.Zip();
      zip.setProject(DEFAULT_PROJECT);
      zip.setDestFile(zipFile);
    } catch (IOException e) {
      e.printStackTrace();
      throw new RuntimeException(e);
    }
  }
  
  public static void unZip(File zipFile,File dest){
    Expand etask = new Expand();
    etask.setProject(DEFAULT_PROJECT);
    etask.setSrc(zipFile);
    etask.setDest(dest);
    etask.execute();
  }
  
  public void add(File file){
    FileSet fs = new FileSet();
    fs.setProject(DEFAULT_PROJECT);
    // A regular file becomes a one-file fileset; anything else is taken as a directory tree.
    if(file.isFile()) {
      fs.setFile(file);
    }else {
      fs.setDir(file);
    }
    
    zip.addFileset(fs);
  }
  
  public void add(String content){
    try {
      String folder=zipFile.getAbsoluteFile().getParent();
      // The text goes to a temp file such as data123.json beside the archive and is then added
      // like any other file.
      File file=File.createTempFile("data",".json",new File(folder));
      FileOperate.write(file, content);
      add(file);
    } catch (IOException e) {
      e.printStackTrace();
      throw new RuntimeException(e);
    }
  }
  
  public void addZipFile(File file){
    ZipFileSet zfs = new ZipFileSet();
    zfs.setProject(DEFAULT_PROJECT);
    zfs.setSrc(file);
    zip.addZipfileset(zfs);
  }
  
  public void zip(){
    // Removes the placeholder created by init while it is still empty, before the task writes the
    // archive.
    if(zipFile.length()==0) zipFile.delete();
    zip.execute();
  }
  
  public static void main(String[] args) {
    Compressor com=new Compressor("d:\\comp\\temp.zip");
    for(int i=0;i<10;i++){
      com.add("content"+i);
    }
    com.zip();
  }

}
