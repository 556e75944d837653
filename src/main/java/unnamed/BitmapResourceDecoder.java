/*
 * Wraps an already decoded Bitmap as a DecodedResource and does no decoding of its own. The
 * resource's size comes from BitmapSizes.byteSize, and it reports Bitmap as its class.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;

public final class BitmapResourceDecoder implements Decoder {

    public static final class BitmapResource implements DecodedResource {
        public final Bitmap bitmap;

        public BitmapResource(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public final Object get() {
            return this.bitmap;
        }

        @Override
        public final Class<Bitmap> getResourceClass() {
            return Bitmap.class;
        }

        @Override
        public final int getSize() {
            return BitmapSizes.byteSize(this.bitmap);
        }

        /**
         * Leaves the bitmap untouched, so releasing the resource does not free its pixels.
         */
        @Override
        public final void recycle() {
        }
    }

    @Override
    public final boolean handles(Object obj, DecodeOptions options) throws IOException {
        // The cast is the only check, so input that is not a Bitmap throws ClassCastException
        // rather than returning false.
        Bitmap bitmap = (Bitmap) obj;
        return true;
    }

    @Override
    public final DecodedResource decode(Object obj, int i, int i2, DecodeOptions options) throws IOException {
        // The requested width and height are ignored, and the bitmap keeps its own dimensions.
        Bitmap bitmap = (Bitmap) obj;
        return new BitmapResource(bitmap);
    }
}
