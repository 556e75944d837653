/*
 * Disposes the map, first checking the leading array entry and then the first overflow entry when
 * not yet disposed, and finally delegating to the superclass dispose.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class DisposableMultimap extends SortedEntryMap {

    @Override
    public final void dispose() {
        if (!this.isDisposed) {
            if (this.arrayEntryCount > 0) {
                ((Rankable) getArrayEntry(0).key).isValid();
                throw null;
            }
            Iterator it = getOverflowEntries().iterator();
            if (it.hasNext()) {
                ((Rankable) ((Map.Entry) it.next()).getKey()).isValid();
                throw null;
            }
        }
        super.dispose();
    }
}
