/*
 * Picks a prefix and an offset by value. Below 10000 it appends (3202) and keeps the value; from
 * 10000 up it appends (3203) and subtracts 10000, e.g. 12345 gives 2345.
 */
package unnamed;

public final class PrefixedUnitFormatter extends BarcodeRowReader {
    @Override // unnamed.BarcodeRowReader
    public final void appendPrefix(int i, StringBuilder sb) {
        if (i < 10000) {
            sb.append("(3202)");
        } else {
            sb.append("(3203)");
        }
    }

    @Override // unnamed.BarcodeRowReader
    public final int stripOffset(int i) {
        if (i < 10000) {
            return i;
        }
        return i - 10000;
    }

    public PrefixedUnitFormatter(BitRow bitRow) {
        super(bitRow);
    }
}
