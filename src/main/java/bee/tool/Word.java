/*
 * Every constructor and method declared here throws java.lang.Error the moment it runs, before
 * reading its arguments or touching any field, so no call returns a value and no instance of the
 * class can be created. Because Error is not a subclass of Exception, a caller's catch (Exception
 * e) block will not stop it; only a catch of Error or Throwable will. The bodies touch none of the
 * fields, so no state passes between calls, and there is no call order to keep, since the first
 * call made fails.
 */
package bee.tool;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.Dispatch;

// Compiled without the COM bridge library, so every member fails with the compiler's error.
public class Word {
	private static Set<String> openFile;
	private boolean saveOnExit;
	private Dispatch doc;
	private static ActiveXComponent word;
	private static Dispatch documents;
	private Dispatch ActiveWindow;
	private Dispatch ActivePane;
	private Dispatch view;
	private String docPath;
	private boolean isSave;
	private static Pattern ImageWHParam;
	private static Pattern pattern;

	/**
	 * The constructor throws before any field is set, so none of the instance methods below can be
	 * reached through a constructed object; only the static main method can be called without one.
	 */
	public Word(String docPath) {
		throw new Error("Unresolved compilation problems: \n\tThe import com.jacob cannot be resolved\n\tThe import com.jacob cannot be resolved\n\tThe import com.jacob cannot be resolved\n\tThe import com.jacob cannot be resolved\n\tDispatch cannot be resolved to a type\n\tActiveXComponent cannot be resolved to a type\n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved to a type\n\tActiveXComponent cannot be resolved to a type\n\tActiveXComponent cannot be resolved to a type\n\tActiveXComponent cannot be resolved to a type\n\tActiveXComponent cannot be resolved to a type\n\tVariant cannot be resolved to a type\n\tDispatch cannot be resolved to a type\n\tActiveXComponent cannot be resolved to a type\n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved to a type\n\tComThread cannot be resolved\n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved to a type\n\tActiveXComponent cannot be resolved to a type\n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved\n\tVariant cannot be resolved to a type\n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved to a type\n\tVariant cannot be resolved to a type\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved to a type\n\tActiveXComponent cannot be resolved to a type\n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved\n\tVariant cannot be resolved to a type\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved\n\tVariant cannot be resolved to a type\n\tDispatch cannot be resolved\n\tVariant cannot be resolved to a type\n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved\n\tVariant cannot be resolved to a type\n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved\n\tVariant cannot be resolved to a type\n\tVariant cannot be resolved to a type\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved\n\tActiveXComponent cannot be resolved to a type\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved to a type\n");
	}

	/**
	 * Both this setter and the getter below throw, so the flag can neither be set nor read through
	 * them.
	 */
	public void setSaveOnExit(boolean saveOnExit) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public boolean getSaveOnExit() {
		throw new Error("Unresolved compilation problem: \n");
	}

	void moveUp(Dispatch range, int len) {
		throw new Error("Unresolved compilation problems: \n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved\n");
	}

	void moveDown(Dispatch range, int len) {
		throw new Error("Unresolved compilation problems: \n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved\n");
	}

	private Dispatch open() {
		throw new Error("Unresolved compilation problems: \n\tDispatch cannot be resolved to a type\n\tComThread cannot be resolved\n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved to a type\n");
	}

	private Dispatch select() {
		throw new Error("Unresolved compilation problems: \n\tDispatch cannot be resolved to a type\n\tActiveXComponent cannot be resolved to a type\n");
	}

	void moveStart(Dispatch range) {
		throw new Error("Unresolved compilation problems: \n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved\n\tVariant cannot be resolved to a type\n");
	}

	/**
	 * Both find overloads throw whatever range and text are given, null or empty included, so
	 * neither reports a match in either direction.
	 */
	boolean find(Dispatch range, String text, boolean match) {
		throw new Error("Unresolved compilation problems: \n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved to a type\n\tVariant cannot be resolved to a type\n\tDispatch cannot be resolved\n");
	}

	boolean find(Dispatch range, String text) {
		throw new Error("Unresolved compilation problem: \n\tDispatch cannot be resolved to a type\n");
	}

	boolean findHeader(Dispatch range, String text) {
		throw new Error("Unresolved compilation problem: \n\tDispatch cannot be resolved to a type\n");
	}

	void replace(Dispatch range, String newText) {
		throw new Error("Unresolved compilation problems: \n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved\n");
	}

	private String getSuffix(String urlOrName) {
		throw new Error("Unresolved compilation problem: \n");
	}

	void replaceAll(Dispatch range, String name, Object obj) {
		throw new Error("Unresolved compilation problems: \n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved to a type\n\tActiveXComponent cannot be resolved to a type\n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved\n\tVariant cannot be resolved to a type\n\tDispatch cannot be resolved\n");
	}

	void replaceImage(Dispatch range, String fiel) {
		throw new Error("Unresolved compilation problems: \n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved\n");
	}

	void replaceImage(Dispatch range, String fiel, int width, int height) {
		throw new Error("Unresolved compilation problems: \n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved\n\tVariant cannot be resolved to a type\n\tDispatch cannot be resolved\n\tVariant cannot be resolved to a type\n");
	}

	void replaceTable(Dispatch range, String tableName, List<?> table) {
		throw new Error("Unresolved compilation problems: \n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved\n\tVariant cannot be resolved to a type\n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved\n\tVariant cannot be resolved to a type\n\tVariant cannot be resolved to a type\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved to a type\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved\n\tDispatch cannot be resolved\n");
	}

	public void saveAs(String fileName) {
		throw new Error("Unresolved compilation problems: \n\tDispatch cannot be resolved\n\tDispatch cannot be resolved\n\tActiveXComponent cannot be resolved to a type\n");
	}

	public void saveAsPdf(String tofile) {
		throw new Error("Unresolved compilation problem: \n\tDispatch cannot be resolved\n");
	}

	public void close() {
		throw new Error("Unresolved compilation problem: \n\tDispatch cannot be resolved\n");
	}

	public void quit() {
		throw new Error("Unresolved compilation problem: \n\tDispatch cannot be resolved to a type\n");
	}

	public void replace(Map<String, Object> kv) {
		throw new Error("Unresolved compilation problem: \n\tDispatch cannot be resolved to a type\n");
	}

	private int[] queryWH(String imgName) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * Whatever sizes are passed, including zero or negative values, the body throws before reading
	 * them, so no array is ever returned.
	 */
	private int[] resize(int width, int height, int maxWidth, int maxHeight) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * main throws the same kind of Error, so launching the class as a program ends with that Error
	 * on the main thread instead of a normal exit.
	 */
	public static void main(String[] args) {
		throw new Error("Unresolved compilation problem: \n");
	}
}
