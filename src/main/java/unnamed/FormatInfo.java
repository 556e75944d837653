package unnamed;

/**
 * The format information of a QR code: error correction level and data mask.
 */
public final class FormatInfo {
    private static final int FORMAT_INFO_MASK = 0x5412;
    private static final int[] CODEWORDS = new int[32];

    static {
        // Each 5-bit value is followed by its 10-bit BCH remainder (generator 0x537) and masked.
        for (int data = 0; data < 32; data++) {
            int value = data << 10;
            for (int bit = 14; bit >= 10; bit--) {
                if ((value & (1 << bit)) != 0) {
                    value ^= 0x537 << (bit - 10);
                }
            }
            CODEWORDS[data] = ((data << 10) | value) ^ FORMAT_INFO_MASK;
        }
    }

    public final int errorCorrectionLevel;
    public final int dataMask;

    public FormatInfo(int data) {
        this.errorCorrectionLevel = (data >> 3) & 0x03;
        this.dataMask = data & 0x07;
    }

    /**
     * Decodes the two read copies of the format bits; returns null when neither is within three
     * bits of a valid codeword.
     */
    public static FormatInfo decode(int first, int second) {
        int best = Integer.MAX_VALUE;
        int bestData = 0;
        for (int data = 0; data < 32; data++) {
            int codeword = CODEWORDS[data];
            if (codeword == first || codeword == second) {
                return new FormatInfo(data);
            }
            int distance = Integer.bitCount(first ^ codeword);
            if (distance < best) {
                best = distance;
                bestData = data;
            }
            if (first != second) {
                distance = Integer.bitCount(second ^ codeword);
                if (distance < best) {
                    best = distance;
                    bestData = data;
                }
            }
        }
        return best <= 3 ? new FormatInfo(bestData) : null;
    }
}
