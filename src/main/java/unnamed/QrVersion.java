package unnamed;

/**
 * A QR code version, 1 to 40; version n has 17 + 4n modules a side.
 */
public final class QrVersion {
    public final int number;

    private QrVersion(int number) {
        this.number = number;
    }

    public static QrVersion forNumber(int number) {
        if (number < 1 || number > 40) {
            throw new IllegalArgumentException();
        }
        return new QrVersion(number);
    }

    /**
     * Decodes 18 version bits (versions 7 to 40 carry them); returns null when they are more than
     * three bits from every valid pattern.
     */
    public static QrVersion decodeInfo(int bits) {
        int best = Integer.MAX_VALUE;
        int bestVersion = 0;
        for (int version = 7; version <= 40; version++) {
            int value = version << 12;
            for (int bit = 17; bit >= 12; bit--) {
                if ((value & (1 << bit)) != 0) {
                    value ^= 0x1F25 << (bit - 12);
                }
            }
            int pattern = (version << 12) | value;
            if (pattern == bits) {
                return new QrVersion(version);
            }
            int distance = Integer.bitCount(bits ^ pattern);
            if (distance < best) {
                best = distance;
                bestVersion = version;
            }
        }
        return best <= 3 ? new QrVersion(bestVersion) : null;
    }
}
