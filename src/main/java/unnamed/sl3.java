/*
 * An interface whose one method, g, takes an int and returns a boolean.
 */
package unnamed;

public interface sl3 {
    boolean g(int value);
}
