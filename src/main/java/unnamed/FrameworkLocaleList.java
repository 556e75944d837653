/*
 * Adapts a platform LocaleList to LocaleListImpl by forwarding emptiness, hashing and text to the
 * wrapped list.
 */
package unnamed;

import android.os.LocaleList;

/**
 * Locales held in a platform {@link LocaleList} (API 24 and up).
 */
public final class FrameworkLocaleList implements LocaleListImpl {
    public final LocaleList localeList;

    public FrameworkLocaleList(LocaleList localeList) {
        this.localeList = localeList;
    }

    @Override
    public boolean isEmpty() {
        return localeList.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        // Equal only to another FrameworkLocaleList whose wrapped list is equal; hashCode forwards
        // too, so equal wrappers hash alike.
        return o instanceof FrameworkLocaleList && localeList.equals(((FrameworkLocaleList) o).localeList);
    }

    @Override
    public int hashCode() {
        return localeList.hashCode();
    }

    @Override
    public String toString() {
        return localeList.toString();
    }
}
