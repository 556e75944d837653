package unnamed;

import com.google.zxing.common.GlobalHistogramBinarizer;

/**
 * The binarizer BarcodeDecoder builds over its source.
 */
public class xj extends GlobalHistogramBinarizer {
    public xj(uj source) {
        super(source);
    }
}
