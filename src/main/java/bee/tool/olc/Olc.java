/*
 * Declares an empty public class with no fields or methods.
 */
package bee.tool.olc;

public class Olc {
	
	
}
