/*
 * Passes a Drawable through as a dh1 result with no decoding step.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.io.IOException;

public final class DrawableResourceDecoder implements f12 {
    @Override
    public final a12 b(Object drawable, int width, int height, DecodeOptions decodeOptions) throws IOException {
        Drawable drawable2 = (Drawable) drawable;
        if (drawable2 != null) {
            return new dh1(drawable2);
        }
        // Only a null Drawable yields null.
        return null;
    }

    @Override
    public final boolean a(Object drawable, DecodeOptions decodeOptions) throws IOException {
        Drawable drawable2 = (Drawable) drawable;
        // Accepts any input, null included; a non-Drawable still fails the cast above with
        // ClassCastException.
        return true;
    }
}
