package unnamed;

/**
 * A row of bits, such as one scanned line of a barcode; a set bit is a dark module.
 */
public final class BitRow {
    public final int size;
    private final boolean[] bits;

    public BitRow(int size) {
        this.size = size;
        this.bits = new boolean[size];
    }

    public boolean get(int i) {
        return bits[i];
    }

    public void set(int i) {
        bits[i] = true;
    }

    /**
     * The index of the first set bit at or after from, or size when there is none.
     */
    public int getNextSet(int from) {
        int i = from;
        while (i < size && !bits[i]) {
            i++;
        }
        return Math.min(i, size);
    }

    /**
     * The index of the first unset bit at or after from, or size when there is none.
     */
    public int getNextUnset(int from) {
        int i = from;
        while (i < size && bits[i]) {
            i++;
        }
        return Math.min(i, size);
    }
}
