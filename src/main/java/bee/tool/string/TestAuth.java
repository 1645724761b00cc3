/*
 * Creates one anonymous subclass of Auth, which runs Auth's constructor.
 */
package bee.tool.string;

import bee.tool.ac.Auth;

public class TestAuth{

	public static void main(String[] args) {
		new Auth() {};
	}
	

}
