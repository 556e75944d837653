/*
 * Builds a decoded string from the bit row: information whose size is not exactly 60 fails with
 * NotFoundException; otherwise appendGtin and then appendWeight, called with fixed positions,
 * append their text in that order.
 */
package unnamed;

import com.google.zxing.NotFoundException;

public abstract class BarcodeRowReader extends FieldDecoderBase {
    public BarcodeRowReader(BitRow bitRow) {
        super(bitRow);
    }

    @Override
    public final String decodeInformation() throws NotFoundException {
        if (this.information.size != 60) {
            throw NotFoundException.getNotFoundInstance();
        }
        StringBuilder sb = new StringBuilder();
        appendGtin(5, sb);
        appendWeight(sb, 45, 15);
        return sb.toString();
    }
}
