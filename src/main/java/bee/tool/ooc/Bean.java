/*
 * Abstract factory that returns an instance of a requested type, with one shared static slot.
 */
package bee.tool.ooc;

public abstract class Bean {
	
	public static Bean bean=null;
	
	public abstract <T> T getBean(Class<T> type,Object ... arg);
}
