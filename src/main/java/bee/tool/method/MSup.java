/*
 * Empty class that implements the CObj marker and adds nothing.
 */
package bee.tool.method;

public class MSup implements CObj {
}
