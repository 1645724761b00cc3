/*
 * Resolves file-system locations for the program: the META-INF configuration folder, the web root
 * above WEB-INF, and the classpath root for a given class. getMetaPath and getRootPath() work out
 * their answer on the first call and keep it in static fields. After that first call, changes to
 * system properties or the working directory have no effect. The class-based variants recompute on
 * every call and drop the leading slash on Windows.
 */
package bee.tool;

import java.io.File;

public class Path {
	/**
	 * 指定META PATH的系统属性名
	 */
	public static final String META_PATH_KEY = "config.metapath";
	private static String rootPath = null;
	private static String metaPath = null;

	/**
	 * 从指定路径逐级向上查找包含指定文件夹的目录
	 *
	 * @param path       起始路径
	 * @param folderName 要查找的文件夹名称
	 * @return String 找到的文件夹路径(以分隔符结尾)，未找到返回null
	 */
	private static final String getPath(String path, String folderName) {
		File file = new File(path);
		if (!file.exists()) {
			return null;
		}
		// The search starts at the parent, so the starting directory itself is not searched. For
		// example, path /a/b/c checks /a/b/folderName, then /a/folderName, then /folderName.
		File parent = file.getParentFile();
		while (parent != null && parent.exists()) {
			file = new File(parent.getPath() + File.separator + folderName);
			if (file.exists()) {
				return file.getPath() + File.separator;
			}
			parent = parent.getParentFile();
		}
		return null;
	}

	/**
	 * 获取META-INF地址
	 *
	 * @return String 以分隔符结尾的META-INF路径
	 */
	public static final String getMetaPath() {
		if (metaPath != null) {
			return metaPath;
		}
		// The system property takes precedence; only when it is absent is META-INF under the
		// working directory used.
		metaPath = System.getProperty(META_PATH_KEY);
		if (metaPath == null) {
			metaPath = System.getProperty("user.dir");
			metaPath += (File.separator + "META-INF" + File.separator);
		}
		// A trailing separator is guaranteed so that callers can append a file name directly, as
		// BeeCode does with exceptions.properties.
		if (!metaPath.endsWith(File.separator)) {
			metaPath += File.separator;
		}
		Tool.Log.info("METAPATH:" + metaPath);
		return metaPath;
	}

	/**
	 * 获取项目的根路径
	 *
	 * @return String WEB-INF所在目录的路径
	 * @see Tool
	 */
	public static final String getRootPath() {
		if (rootPath != null) {
			return rootPath;
		}
		// The code-source location is URL-style, and only %20 is turned back into spaces.
		String str = Tool.class.getProtectionDomain().getCodeSource().getLocation().getPath();
		str = str.replaceAll("%20", " ");
		int num = str.indexOf("WEB-INF");
		// For a location such as /C:/app/WEB-INF/lib/x.jar, this drops the leading slash and the
		// slash before WEB-INF, giving C:/app. If WEB-INF is absent, num is -1 and substring
		// throws.
		str = str.substring(1, num - 1);
		String os = System.getProperty("os.name").toLowerCase();
		// Non-Windows systems get back the leading slash that substring(1, ...) removed.
		rootPath = (os.indexOf("windows") >= 0 ? "" : "/") + str;
		return rootPath;
	}

	public static final String getClassPath(Class<?> clazz) {
		String str = clazz.getResource("").getPath();
		// When the package-folder path starts with file:, the classpath root is used instead.
		if (str.startsWith("file:")) {
			str = clazz.getResource("/").getPath();
		}
		String os = System.getProperty("os.name").toLowerCase();
		// On Windows the path begins with a slash before the drive letter, which substring(1)
		// removes.
		return os.indexOf("windows") >= 0 ? str.substring(1) : str;
	}

	public static final String getRootPath(Class<?> clazz) {
		// Both this lookup and the file: branch read the classpath root.
		String str = clazz.getResource("/").getPath();
		if (str.startsWith("file:")) {
			str = clazz.getResource("/").getPath();
		}
		String os = System.getProperty("os.name").toLowerCase();
		return os.indexOf("windows") >= 0 ? str.substring(1) : str;
	}

}
