/*
 * Abstract base type that declares no members of its own.
 */
package bee.tool.ac;

public abstract class Auth {
}
