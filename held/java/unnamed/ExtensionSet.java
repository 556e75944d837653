/*
 * Holds a sorted multimap of extension fields keyed by rankable descriptors, along with a flag for
 * immutability and a flag for lazily held values. makeImmutable freezes the message values found
 * among the index-addressed entries, then freezes the map itself, and isImmutable turns any later
 * call into a no-op. iterator2 hands out the map's entry iterator, wrapped when a lazy field is
 * present. Equality and hashing defer entirely to the field map.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class ExtensionSet<T extends Rankable<T>> {

    /**
     * Shared instance built through the one-argument constructor, so it starts out frozen; the
     * argument itself is ignored.
     */
    public static final ExtensionSet<?> DEFAULT_INSTANCE = new ExtensionSet<>(null);

    /**
     * Backing store: entries at indices below count are read through entryAt, and the rest through
     * overflowEntries.
     */
    public final DisposableMultimap fields = new DisposableMultimap();

    public boolean isImmutable;
    public boolean hasLazyField;

    public ExtensionSet() {
    }

    /**
     * makeImmutable runs twice here; the second call returns at once because the first one set
     * isImmutable.
     */
    public ExtensionSet(Object obj) {
        makeImmutable();
        makeImmutable();
    }

    public static int checkEntry(Map.Entry entry) {
        Rankable rankable = (Rankable) entry.getKey();
        entry.getValue();
        rankable.getKind();
        throw null;
    }

    public static int checkValue(Rankable<?> rankable, Object obj) {
        rankable.getFieldType();
        throw null;
    }

    public static <T extends Rankable<T>> boolean hasMessageValue(Map.Entry<T, Object> entry) {
        entry.getKey().getKind();
        throw null;
    }

    public final void verifyEntry(Map.Entry<T, Object> entry) {
        T key = entry.getKey();
        Object value = entry.getValue();
        boolean z = value instanceof LazyFieldValue;
        key.isValid();
        throw null;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        ExtensionSet<T> extensionSet = new ExtensionSet<>();
        DisposableMultimap map = this.fields;
        if (map.count > 0) {
            SortedEntry first = map.entryAt(0);
            Rankable key = (Rankable) first.key;
            Object value = first.value;
            key.isValid();
            throw null;
        }
        Iterator iterator = map.overflowEntries().iterator();
        if (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Rankable key2 = (Rankable) entry.getKey();
            entry.getValue();
            key2.isValid();
            throw null;
        }
        extensionSet.hasLazyField = this.hasLazyField;
        return extensionSet;
    }

    public final Iterator<Map.Entry<T, Object>> iterator2() {
        DisposableMultimap map = this.fields;
        // An empty map yields the shared empty iterator without building an entry set view.
        if (map.isEmpty()) {
            return Collections.emptyIterator();
        }
        // With a lazy field present, entries pass through a wrapper that is created bare and then
        // given the map's own iterator as its delegate.
        if (this.hasLazyField) {
            Iterator iterator = ((EntrySetView) map.entrySet()).iterator();
            LazyIteratorWrapper wrapper = new LazyIteratorWrapper<>();
            wrapper.delegate = iterator;
            return wrapper;
        }
        return ((EntrySetView) map.entrySet()).iterator();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two sets are equal when their field maps are equal; the flags are not compared, which
        // matches hashCode using only the map.
        if (obj instanceof ExtensionSet) {
            return this.fields.equals(((ExtensionSet) obj).fields);
        }
        return false;
    }

    public final void makeImmutable() {
        if (this.isImmutable) {
            return;
        }
        // Only entries reachable by index below count are visited here; the map is frozen after
        // its nested message values.
        for (int i = 0; i < this.fields.count; i++) {
            Object obj = this.fields.entryAt(i).value;
            if (obj instanceof MessageValue) {
                ((MessageValue) obj).makeImmutable();
            }
        }
        this.fields.makeImmutable();
        // Set last, so a repeated call returns at the first check.
        this.isImmutable = true;
    }

    public final boolean isInitialized() {
        DisposableMultimap map = this.fields;
        if (map.count > 0) {
            hasMessageValue(map.entryAt(0));
            throw null;
        }
        Iterator iterator = map.overflowEntries().iterator();
        if (iterator.hasNext()) {
            hasMessageValue((Map.Entry) iterator.next());
            throw null;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.fields.hashCode();
    }
}
