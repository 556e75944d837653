package unnamed;

/**
 * A square grid of bits, size by size, read and flipped by column x and row y.
 */
public final class BitGrid {
    public final int size;
    private final boolean[] bits;

    public BitGrid(int size) {
        this.size = size;
        this.bits = new boolean[size * size];
    }

    public boolean get(int x, int y) {
        return bits[y * size + x];
    }

    public void set(int x, int y) {
        bits[y * size + x] = true;
    }

    public void flip(int x, int y) {
        bits[y * size + x] = !bits[y * size + x];
    }
}
