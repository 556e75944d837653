/*
 * Read-only iterator over an indexed source that steps index from 0 up to the count taken at
 * construction.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexedIterator
implements Iterator {
    public final IndexedSource iterable;
    public int index = 0;
    public final int size;

    public IndexedIterator(IndexedSource source) {
        this.iterable = source;
        // The count is fixed here, so elements added to the source later are never visited, and
        // removed ones may still be requested by index.
        this.size = this.iterable.count();
    }

    @Override
    public final boolean hasNext() {
        if (this.index >= this.size) return false;
        return true;
    }

    @Override
    public final Object next() {
        int current = this.index;
        int size = this.size;
        if (current >= size) {
            throw new NoSuchElementException();
        }
        this.index = current + 1;
        return this.iterable.elementAt(current);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
