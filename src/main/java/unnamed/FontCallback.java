package unnamed;

import android.graphics.Typeface;

/**
 * Told when a font has loaded or failed to load.
 */
public abstract class FontCallback {
    public final int kind;

    public FontCallback(int kind) {
        this.kind = kind;
    }

    public abstract void onFontLoaded(Typeface typeface, boolean fontResolvedSynchronously);

    public abstract void onFontFailed(int reason);
}
