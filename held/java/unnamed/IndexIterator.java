/*
 * Walks a byte sequence by position, capturing its size once at construction so that hasNext
 * compares the index against that fixed count.
 */
package unnamed;

public final class IndexIterator extends ByteSequence.ByteIteratorBase {
    public final ByteSequence list;
    public int index;
    public final int size;

    public IndexIterator(ByteSequence byteSequence) {
        this.list = byteSequence;
        this.size = byteSequence.size();
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }
}
