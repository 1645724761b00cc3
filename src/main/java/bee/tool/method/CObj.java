/*
 * Marker interface with no methods; MSup in this package implements it.
 */
package bee.tool.method;

public interface CObj {
}
