/*
 * Serializable holder whose constructor builds a TestB, and a one-element list of TestC, from the
 * same name given to the object itself.
 */
package bee.tool.bobj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TestA implements Serializable{

	private String name;
	private TestB testb;
	private List<TestC> testcs;

	public TestA(String name) {
		this.name = name;
		this.testb = new TestB(name);
		// The list is mutable, and getTestcs returns this same list, so callers can add to it
		// directly.
		this.testcs = new ArrayList<>();
		testcs.add(new TestC(name));
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public TestB getTestb() {
		return testb;
	}

	public void setTestb(TestB testb) {
		this.testb = testb;
	}

	public List<TestC> getTestcs() {
		return testcs;
	}

	public void setTestcs(List<TestC> testcs) {
		this.testcs = testcs;
	}
}
