/*
 * Typeface callback that applies a retrieved typeface to the paint through the style spec and then
 * forwards to the wrapped callback; failures are forwarded unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class TypefaceCallbackWrapper extends TypefaceCallback {
    public final TextStyleSpec helper;
    public final Context context;
    public final TextPaint paint;
    public final TypefaceCallback delegate;

    public TypefaceCallbackWrapper(TextStyleSpec styleSpec, Context context, TextPaint textPaint,
                            TypefaceCallback callback) {
        super(0);
        this.helper = styleSpec;
        this.context = context;
        this.paint = textPaint;
        this.delegate = callback;
    }

    @Override
    public final void onFailed(int reason) {
        this.delegate.onFailed(reason);
    }

    @Override
    public final void onRetrieved(Typeface typeface, boolean z) {
        // Applied first, so the delegate already sees the updated paint.
        this.helper.applyTypeface(this.context, this.paint, typeface);
        this.delegate.onRetrieved(typeface, z);
    }
}
