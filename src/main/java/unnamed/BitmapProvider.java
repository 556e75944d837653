/*
 * Declares a single source of a Bitmap and an empty nested Callback interface.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapProvider {
  Bitmap getBitmap();
  interface Callback {
  }
}
