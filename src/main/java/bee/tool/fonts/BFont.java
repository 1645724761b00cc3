/*
 * Keeps a static font list filled once when the class loads. It takes .ttf files from a font
 * folder under the meta path, then .ttf files beside this class, either inside its jar or in its
 * class folder. The system's fonts are added only if both give none. randomFont picks from the
 * list, while getDefaultFont ignores it.
 */
package bee.tool.fonts;

import bee.tool.Tool;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class BFont {

  private static List<Font> fonts=new ArrayList<>();

  static {
    init();
  }
  
  private static void init() {
    // The meta path is joined to "font" with no separator added.
    File fontFolder=new File(Tool.Path.getMetaPath()+"font");
    if(fontFolder.exists()) initFolder(fontFolder);
    
    URL url=BFont.class.getResource("");
    // A class URL inside a jar contains "jar!", as in file:/x/app.jar!/bee/tool/fonts/, and is
    // then read through the jar's entries.
    if (url.getFile().indexOf("jar!") > 0) {
      try {
        initJar(url);
      } catch (IOException e) {
      }
    } else {
      initFolder(url);
    }

    // bee:如果字体库为空则加载系统本地字体
    if(fonts.size()==0)
      initFontSys();
  }
  
  private static void initFontSys(){
    GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
    Font[] fs = ge.getAllFonts();
    if(fs==null) return;
    for (Font font:fs) {
      fonts.add(font);
    }
  }

  private static void initJar(URL url) throws IOException {
    String dirPath = BFont.class.getPackage().getName().replace(".", "/");
    JarURLConnection connection = (JarURLConnection) url.openConnection();
    JarFile jarFile = connection.getJarFile();
    Enumeration<JarEntry> jarEntrys = jarFile.entries();
    while (jarEntrys.hasMoreElements()) {
      JarEntry entry = jarEntrys.nextElement();
      String name = entry.getName();
      // Each jar entry under this package path ending in .ttf, in any letter case, is loaded; a
      // font that fails to load is skipped.
      if (name.startsWith(dirPath)&&name.toLowerCase().endsWith(".ttf")) {
        try (InputStream is = BFont.class.getClassLoader().getResourceAsStream(name)) {
          fonts.add(Font.createFont(Font.TRUETYPE_FONT, is));
        } catch (Exception e) {
        }
      }
    }
  }

  private static void initFolder(URL url) {
    String os = System.getProperty("os.name").toLowerCase();
    String path = url.getFile();
    try {
      // 路径中的空格与中文在URL里是%编码的，还原后才能列出文件（+号原样保留）
      path = URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
    } catch (UnsupportedEncodingException e) {
    }
    // A Windows file URL path looks like /C:/fonts/, so the leading slash is dropped.
    if (os.startsWith("windows")) {
      path = path.substring(1);
    }
    File folder = new File(path);
    initFolder(folder);
  }

  private static boolean initFolder(File folder) {
    FileFilter ff = new FileFilter() {
      @Override
      public boolean accept(File pathname) {
        String s = pathname.getName().toLowerCase();
        if (s.endsWith(".ttf")) {
          return true;
        } else {
          return false;
        }
      }
    };
    File[] tfiles = folder.listFiles(ff);
    if (tfiles.length == 0) {
      return false;
    }
    for (File f : tfiles) {
      try {
        fonts.add(Font.createFont(Font.TRUETYPE_FONT, f));
      } catch (Exception e) {
      }
    }
    return true;
  }

  public static Font randomFont(int style, int size) {
    if(fonts.size()==0) fonts.add(new Font("Default",Font.ITALIC,24));
    // Math.random() is below 1, so with 3 fonts the index is 0, 1 or 2; an empty list first
    // receives one placeholder font.
    int l = (int) (Math.random() * fonts.size());
    return fonts.get(l).deriveFont(style, size);
  }
  
  public static Font getDefaultFont(int style, int size){
    // Builds a new font on each call, and Java maps an unknown family name to Dialog.
    return new Font("Default",style,size);
  }

}
