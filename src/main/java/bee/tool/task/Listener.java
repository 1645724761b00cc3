/*
 * Single-method callback that receives one untyped data object.
 */
package bee.tool.task;

public interface Listener {
	void go(Object data);
}
