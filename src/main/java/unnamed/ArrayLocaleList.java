/*
 * A fixed list of locales backed by an array that is copied at construction. It has value equality
 * and a bracketed, comma-separated toString.
 */
package unnamed;

import java.util.Arrays;
import java.util.Locale;

/**
 * Locales held in an array, for platforms without {@link android.os.LocaleList}.
 */
public final class ArrayLocaleList implements LocaleListImpl {
    public final Locale[] locales;

    public ArrayLocaleList(Locale... locales) {
        // clone keeps later changes to the caller's array from reaching this list.
        this.locales = locales.clone();
    }

    @Override
    public boolean isEmpty() {
        return locales.length == 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ArrayLocaleList && Arrays.equals(locales, ((ArrayLocaleList) o).locales);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(locales);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < locales.length; i++) {
            sb.append(locales[i]);
            // The comma goes only between entries, giving for example [en_US,fr_FR]. An empty list
            // prints [].
            if (i < locales.length - 1) {
                sb.append(',');
            }
        }
        return sb.append(']').toString();
    }
}
