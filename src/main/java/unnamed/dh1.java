/*
 * Carries one drawable as a decoded resource, kept in a final field.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A drawable resource.
 */
public final class dh1 implements a12 {
    public final Drawable drawable;

    public dh1(Drawable drawable) {
        this.drawable = drawable;
    }
}
