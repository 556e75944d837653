/*
 * A flag computed once at class load lets callers test the SDK level before using the nested
 * helper that renders a Picture into a Bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Picture;
import android.os.Build;

public final class PictureCompat {
    public static final boolean isPictureSupported = Build.VERSION.SDK_INT >= 28;

    // Bitmap.createBitmap(Picture) is only available from API 28.
    public static final class PictureBitmapApi {
        public static Bitmap toBitmap(Picture picture) {
            return Bitmap.createBitmap(picture);
        }
    }
}
