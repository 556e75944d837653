/*
 * Self-typed comparable item exposing a value, a kind and a validity check.
 */
package unnamed;

public interface Rankable<T extends Rankable<T>> extends Comparable<T> {
   RankValue getValue();

   RankKind getKind();

   boolean isValid();
}
