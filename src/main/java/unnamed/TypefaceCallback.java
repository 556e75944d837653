package unnamed;

import android.graphics.Typeface;

/**
 * Told when a typeface has been retrieved or could not be.
 */
public abstract class TypefaceCallback {
    public final int kind;

    public TypefaceCallback(int kind) {
        this.kind = kind;
    }

    public abstract void onRetrieved(Typeface typeface, boolean fontResolvedSynchronously);

    public abstract void onFailed(int reason);
}
