/*
 * Reads the format and version information of a QR code symbol from its module grid, and can then
 * undo the data mask over that grid. parseFormatInfo and parseVersion cache their results in
 * formatInfo and parsedVersion, and unmaskBitMatrix does nothing until parseFormatInfo has
 * succeeded. When mirror is set every read swaps its two coordinates. The second constructor
 * instead stores a Uri and two strings in the same fields, and the new*Call methods bind this
 * object into typed flag calls.
 */
package unnamed;

import android.net.Uri;

import com.google.zxing.FormatException;

public final class QrMatrixParser {
    public final Object bitMatrix;
    public Object formatInfo;
    public Object parsedVersion;
    public boolean mirror;


    public QrMatrixParser(BitGrid bitMatrix) throws FormatException {
        int dimension = bitMatrix.size;
        // Accepted sizes are 21, 25, 29 and so on: (dimension & 3) == 1 means the size leaves
        // remainder 1 when divided by 4, so 25 passes while 24 or 27 are rejected.
        if (dimension < 21 || (dimension & 3) != 1) {
            throw FormatException.getFormatInstance();
        }
        this.bitMatrix = bitMatrix;
    }

    public QrMatrixParser(Uri source, String firstValue, String secondValue, boolean mirror, boolean ignored) {
        this.bitMatrix = source;
        this.parsedVersion = firstValue;
        this.formatInfo = secondValue;
        this.mirror = mirror;
    }

    /**
     * Appends one module as the new lowest bit of the accumulator: with bits = 0b101 a set module
     * gives 0b1011 and an unset one 0b1010.
     */
    public int readBit(int i, int j, int bits) {
        boolean bit;
        if (this.mirror) {
            bit = ((BitGrid)this.bitMatrix).get(j, i);
        } else {
            bit = ((BitGrid)this.bitMatrix).get(i, j);
        }
        return bit ? bits << 1 | 1 : bits << 1;
    }

    public FormatInfo parseFormatInfo() throws FormatException {
        FormatInfo cached = (FormatInfo) this.formatInfo;
        if (cached != null) {
            return cached;
        }
        // First copy, 15 bits: positions (0,8) to (5,8), then (7,8), (8,8), (8,7), then (8,5) down
        // to (8,0).
        int i = 0;
        for (int b = 0; b < 6; b++) {
            i = readBit(b, 8, i);
        }
        i = readBit(8, 7, readBit(8, 8, readBit(7, 8, i)));
        for (int b = 5; b >= 0; b--) {
            i = readBit(8, b, i);
        }
        // Second copy, also 15 bits: (8,size-1) down to (8,size-7), then (size-8,8) up to
        // (size-1,8); for size 21 that is (8,20)..(8,14) then (13,8)..(20,8).
        int j = 0;
        int max = ((BitGrid)this.bitMatrix).size - 7;
        for (int b = ((BitGrid)this.bitMatrix).size - 1; b >= max; b--) {
            j = readBit(8, b, j);
        }
        for (int b = ((BitGrid)this.bitMatrix).size - 8; b < ((BitGrid)this.bitMatrix).size; b++) {
            j = readBit(b, 8, j);
        }
        // Both words go to decode together; if that yields null, decode is retried with each word
        // XORed by the same constant, and only when both attempts fail is the symbol rejected.
        FormatInfo decoded = FormatInfo.decode(i, j);
        if (decoded != null) {
            this.formatInfo = decoded;
            return decoded;
        }
        FormatInfo decodedMasked = FormatInfo.decode(i ^ 21522, j ^ 21522);
        if (decodedMasked != null) {
            this.formatInfo = decodedMasked;
            return decodedMasked;
        }
        throw FormatException.getFormatInstance();
    }

    public QrVersion parseVersion() throws FormatException {
        QrVersion cached = (QrVersion) this.parsedVersion;
        if (cached != null) {
            return cached;
        }
        int dimension = ((BitGrid)this.bitMatrix).size;
        // The version follows from the size as (size - 17) / 4, so 21 gives 1 and 45 gives 7;
        // versions up to 6 come from the size alone and are not cached.
        int versionNumber = (dimension - 17) / 4;
        if (versionNumber <= 6) {
            return QrVersion.forNumber(versionNumber);
        }
        // Otherwise an 18-bit word is read from positions (size-9 down to size-11, 5 down to 0),
        // three bits for each of six steps; for size 45 the first coordinate runs 36, 35, 34.
        int bits = 0;
        int max = ((BitGrid)this.bitMatrix).size - 11;
        for (int boo = 5; boo >= 0; boo--) {
            for (int boo2 = ((BitGrid)this.bitMatrix).size - 9; boo2 >= max; boo2--) {
                bits = readBit(boo2, boo, bits);
            }
        }
        QrVersion version = QrVersion.decodeInfo(bits);
        if (version != null) {
            // A decoded version is kept only if its size 4n + 17 matches the grid; otherwise the
            // second copy, read with swapped coordinates, is tried, and if that also fails the
            // symbol is rejected.
            if (version.number * 4 + 17 == dimension) {
                this.parsedVersion = version;
                return version;
            }
        }
        int bits2 = 0;
        for (int boo = 5; boo >= 0; boo--) {
            for (int boo2 = ((BitGrid)this.bitMatrix).size - 9; boo2 >= max; boo2--) {
                bits2 = readBit(boo, boo2, bits2);
            }
        }
        version = QrVersion.decodeInfo(bits2);
        if (version != null) {
            if (version.number * 4 + 17 == dimension) {
                this.parsedVersion = version;
                return version;
            }
        }
        throw FormatException.getFormatInstance();
    }

    public void unmaskBitMatrix() {
        if (this.formatInfo == null) {
            return;
        }
        // The mask is chosen by indexing MaskPattern.values() with the decoded dataMask, so the
        // enum's declaration order must match those indices.
        MaskPattern mask = MaskPattern.values()[((FormatInfo)formatInfo).dataMask];
        int r = ((BitGrid)this.bitMatrix).size;
        mask.getClass();
        // The grid is changed in place for every position isMasked selects.
        for(int row = 0; row < r; ++row) {
            for(int col = 0; col < r; ++col) {
                if(mask.isMasked(row, col)) {
                    ((BitGrid) this.bitMatrix).flip(col, row);
                }
            }
        }
    }

    /**
     * Each factory binds this object, the stats label and the default response into a new call of
     * the matching type.
     */
    public BooleanCall newBooleanCall(String statsLabel, boolean defaultResponse) {
        Object state = FlagStore.state;
        return new BooleanCall(this, statsLabel, defaultResponse);
    }

    public LongCall newLongCall(long defaultResponse, String statsLabel) {
        Object state = FlagStore.state;
        return new LongCall(this, statsLabel, defaultResponse);
    }

    public StringCall newStringCall(String statsLabel, String defaultResponse) {
        Object state = FlagStore.state;
        return new StringCall(this, statsLabel, defaultResponse);
    }
}
