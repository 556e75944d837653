package unnamed;

import com.google.zxing.NotFoundException;

/**
 * Decodes the information bits of an expanded barcode into AI-prefixed text.
 */
public abstract class FieldDecoderBase {
    public final BitRow information;

    public FieldDecoderBase(BitRow information) {
        this.information = information;
    }

    public abstract String decodeInformation() throws NotFoundException;

    /**
     * Appends the AI that fits the raw weight value.
     */
    public abstract void appendPrefix(int weight, StringBuilder sb);

    /**
     * The weight without the part that chose the AI.
     */
    public abstract int stripOffset(int weight);

    /**
     * Reads bits bits from pos as an unsigned number, most significant bit first.
     */
    public final int extractNumericValue(int pos, int bits) {
        int value = 0;
        for (int i = 0; i < bits; ++i) {
            if (information.get(pos + i)) {
                value |= 1 << (bits - i - 1);
            }
        }
        return value;
    }

    /**
     * Appends "(01)" and the 14-digit GTIN: a leading 9, four 3-digit blocks of 10 bits each, and
     * the check digit.
     */
    public final void appendGtin(int currentPos, StringBuilder sb) {
        sb.append("(01)");
        int initialPosition = sb.length();
        sb.append('9');
        for (int i = 0; i < 4; ++i) {
            int block = extractNumericValue(currentPos + 10 * i, 10);
            if (block / 100 == 0) {
                sb.append('0');
            }
            if (block / 10 == 0) {
                sb.append('0');
            }
            sb.append(block);
        }
        int checkDigit = 0;
        for (int i = 0; i < 13; i++) {
            int digit = sb.charAt(i + initialPosition) - '0';
            checkDigit += (i & 0x01) == 0 ? 3 * digit : digit;
        }
        checkDigit = 10 - (checkDigit % 10);
        if (checkDigit == 10) {
            checkDigit = 0;
        }
        sb.append(checkDigit);
    }

    /**
     * Appends the AI for the weight and the weight as six digits.
     */
    public final void appendWeight(StringBuilder sb, int currentPos, int weightSize) {
        int originalWeight = extractNumericValue(currentPos, weightSize);
        appendPrefix(originalWeight, sb);
        int weight = stripOffset(originalWeight);
        int divisor = 100000;
        for (int i = 0; i < 5; ++i) {
            if (weight / divisor == 0) {
                sb.append('0');
            }
            divisor /= 10;
        }
        sb.append(weight);
    }
}
