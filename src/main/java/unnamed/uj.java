package unnamed;

import com.google.zxing.LuminanceSource;

/**
 * A luminance source decoded by BarcodeDecoder.
 */
public abstract class uj extends LuminanceSource {
    protected uj(int width, int height) {
        super(width, height);
    }
}
