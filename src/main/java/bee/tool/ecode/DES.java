/*
 * An empty class: it declares no fields or methods.
 */
package bee.tool.ecode;

public class DES {

}
