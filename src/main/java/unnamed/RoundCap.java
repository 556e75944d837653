/*
 * LineCap subclass that passes its type, icon and Float value straight to the parent constructor,
 * and whose toString always returns "[RoundCap]".
 */
package unnamed;

public final class RoundCap extends LineCap {

  @Override
  public final String toString() {
    return "[RoundCap]";
  }

  public RoundCap(final int type, final BitmapIcon bitmapIcon, final Float bitmapRef) {
    super(type, bitmapIcon, bitmapRef);
  }
}
