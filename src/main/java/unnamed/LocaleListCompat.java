/*
 * Wraps a list of locales behind one API. On API 24 and above it is backed by the framework
 * LocaleList, and below that by a plain array. Comma-separated language tags are parsed into
 * locales through the helper, and equality, hashing and text all delegate to the backing list. A
 * nested helper decides whether two locales are equivalent using language, pseudo-locale, script
 * and country checks.
 */
package unnamed;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
    public final LocaleListImpl impl;
    public static final LocaleListCompat EMPTY;

    static {
        // EMPTY is built from zero locales during static initialization and is shared by every
        // empty parse.
        EMPTY = forLocales();
    }

    public LocaleListCompat(final LocaleListImpl impl) {
        this.impl = impl;
    }

    public static LocaleListCompat forLocales(final Locale... array) {
        // Picks the backing by SDK level at call time, so two lists built on the same device
        // always share a backing type.
        if (Build.VERSION.SDK_INT >= 24) {
            return new LocaleListCompat(new FrameworkLocaleList(LocaleListApi24.newLocaleList(array)));
        }
        return new LocaleListCompat(new ArrayLocaleList(array));
    }

    public static LocaleListCompat forLanguageTags(final String s) {
        // Null and empty input both return the shared EMPTY instance rather than a new list.
        if (s == null || s.isEmpty()) {
            return LocaleListCompat.EMPTY;
        }
        // A limit of -1 keeps trailing empty entries, so "en,fr," yields three elements, not two.
        final String[] split = s.split(",", -1);
        final int length = split.length;
        final Locale[] array = new Locale[length];
        for (int i = 0; i < length; ++i) {
            array[i] = LocaleHelper.parseLanguageTag(split[i]);
        }
        return forLocales(array);
    }

    @Override
    public final boolean equals(final Object o) {
        // Equal only when the other object is also a LocaleListCompat and the backing lists are
        // equal.
        return o instanceof LocaleListCompat && this.impl.equals(((LocaleListCompat)o).impl);
    }

    @Override
    public final int hashCode() {
        return this.impl.hashCode();
    }

    @Override
    public final String toString() {
        return this.impl.toString();
    }

    public static final class LocaleListApi24 {
        public static LocaleList newLocaleList(final Locale... locales) {
            return new LocaleList(locales);
        }

        public static LocaleList getAdjustedDefaultLocales() {
            return LocaleList.getAdjustedDefault();
        }

        public static LocaleList getDefaultLocales() {
            return LocaleList.getDefault();
        }
    }

    public static final class LocaleHelper {
        public static final Locale[] PSEUDO_LOCALES;

        static {
            // These are the Android pseudo-locales en-XA and ar-XB. Either one is never equivalent
            // to a different locale of the same language.
            PSEUDO_LOCALES = new Locale[] { new Locale("en", "XA"), new Locale("ar", "XB") };
        }

        public static Locale parseLanguageTag(final String s) {
            return Locale.forLanguageTag(s);
        }

        /**
         * Checks run in order: exact match gives true, then a language mismatch gives false, then
         * a pseudo-locale on either side gives false. After that, scripts decide when the first
         * locale has one, and otherwise countries decide.
         */
        public static boolean isEquivalentLocale(final Locale locale, final Locale locale2) {
            if (locale.equals(locale2)) {
                return true;
            }
            if (!locale.getLanguage().equals(locale2.getLanguage())) {
                return false;
            }
            for (final Locale locale3 : PSEUDO_LOCALES) {
                if (locale3.equals(locale)) {
                    return false;
                }
            }
            for (final Locale locale4 : PSEUDO_LOCALES) {
                if (locale4.equals(locale2)) {
                    return false;
                }
            }
            final String script = LocaleScripts.scriptOf(locale);
            // With no script on the first locale, an empty country accepts any country. So if
            // scriptOf yields empty for a bare "en", that locale matches "en-GB".
            if (script.isEmpty()) {
                final String country = locale.getCountry();
                return country.isEmpty() || country.equals(locale2.getCountry());
            }
            return script.equals(LocaleScripts.scriptOf(locale2));
        }
    }
}
