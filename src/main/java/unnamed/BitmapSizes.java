package unnamed;

import android.graphics.Bitmap;

public final class BitmapSizes {

    /**
     * The number of bytes the bitmap's pixels take.
     */
    public static int byteSize(Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }
}
