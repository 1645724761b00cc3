/*
 * Serializable value with one private name, set only by the constructor.
 */
package bee.tool.bobj;

import java.io.Serializable;

public class TestC implements Serializable {

	private String name;

	public TestC(String name) {
		this.name = name;
	}
}
