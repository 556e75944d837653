/*
 * Rejects text with an unpaired surrogate, reporting its index and the length.
 */
package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {

  public UnpairedSurrogateException(int index, int length) {
    super(TextJoiner.join(index, length, "Unpaired surrogate at index ", " of "));
  }
}
