package unnamed;

import java.util.Collection;

/** Sizes for preallocating a list built from an Iterable. */
public final class CollectionSizes {
    private CollectionSizes() {
    }

    /** The collection's size, or 10 for an Iterable that does not know its size. */
    public static int size(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
