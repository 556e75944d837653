/*
 * Immutable ReviewInfo holding a non-null PendingIntent and an isNoOp flag, exposed through a()
 * and b(). equals compares with any ReviewInfo through those accessors, so other implementations
 * can be equal. hashCode and toString are built from the same two values.
 */
package unnamed;

import android.app.PendingIntent;

public final class ReviewInfoValue extends ReviewInfo {

  public final PendingIntent pendingIntent;
  public final boolean isNoOp;

  public ReviewInfoValue(final PendingIntent pendingIntent, final boolean isNoOp) {
    // Rejecting null here lets equals, hashCode and toString dereference pendingIntent without
    // checks.
    if (pendingIntent == null) {
      throw new NullPointerException("Null pendingIntent");
    }
    this.pendingIntent = pendingIntent;
    this.isNoOp = isNoOp;
  }

  @Override
  public final PendingIntent a() {
    return pendingIntent;
  }

  @Override
  public final boolean b() {
    return isNoOp;
  }

  @Override
  public final boolean equals(final Object o) {
    if (o != null) {
      if (o == this) {
        return true;
      }

      // Compares through a() and b() rather than fields, so any ReviewInfo with an equal intent
      // and the same flag matches.
      if (o instanceof ReviewInfo) {
        final ReviewInfo review = (ReviewInfo) o;
        final PendingIntent intent = review.a();
        if (this.pendingIntent.equals(intent) && this.isNoOp == review.b()) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Computes 1000003 times (1000003 XOR the intent's hash), then XORs 1231 when isNoOp is true
    // and 1237 when false; the multiplication wraps on overflow.
    return (((1000003 * (1000003 ^ pendingIntent.hashCode())) ^
        (true != isNoOp ? 1237 : 1231)));
  }

  @Override
  public final String toString() {
    boolean noOp = isNoOp;
    String value = pendingIntent.toString();
    // The capacity is only a starting size; StringBuilder grows if the text is longer.
    StringBuilder sb = new StringBuilder(String.valueOf(value).length() + 53);
    sb.append("ReviewInfo{pendingIntent=");
    sb.append(value);
    sb.append(", isNoOp=");
    sb.append(noOp);
    sb.append("}");
    return sb.toString();
  }
}
