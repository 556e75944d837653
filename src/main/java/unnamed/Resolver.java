/*
 * Looks up a ResolvedValue for a string key through its single method.
 */
package unnamed;

public interface Resolver {
   ResolvedValue resolve(String key);
}
