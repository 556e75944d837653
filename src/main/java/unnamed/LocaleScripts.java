package unnamed;

import android.icu.util.ULocale;
import java.util.Locale;

public final class LocaleScripts {
    private LocaleScripts() {
    }

    /** The script of {@code locale}, with likely subtags added, e.g. "Latn" for "en". */
    public static String scriptOf(Locale locale) {
        return ULocale.addLikelySubtags(ULocale.forLocale(locale)).getScript();
    }
}
