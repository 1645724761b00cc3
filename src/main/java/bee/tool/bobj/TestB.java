/*
 * Serializable value with one private name, set only by the constructor.
 */
package bee.tool.bobj;

import java.io.Serializable;

public class TestB implements Serializable {

	private String name;

	public TestB(String name) {
		this.name = name;
	}
}
