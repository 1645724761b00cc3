/*
 * Subclasses return true only for headers of their own file type.
 */
package bee.tool.checker;

/**
 * 文件类型检查，content为文件头字节的大写十六进制
 */
public abstract class Checker {

	public abstract boolean check(String content);

}
