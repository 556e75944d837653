package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * A text appearance: typeface, size and colour, applied to a paint.
 */
public class TextStyleSpec {
    public Typeface typeface;
    public float textSize;
    public int textColor;

    /**
     * Applies what changes the text's measurements: the typeface and the size.
     */
    public void applyMeasureState(Context context, TextPaint paint, FontCallback callback) {
        if (typeface != null) {
            applyTypeface(context, paint, typeface);
        }
        if (textSize > 0f) {
            paint.setTextSize(textSize);
        }
    }

    /**
     * Applies the measure state and then the colour.
     */
    public void applyDrawState(Context context, TextPaint paint, FontCallback callback) {
        applyMeasureState(context, paint, callback);
        paint.setColor(textColor);
    }

    public void applyTypeface(Context context, TextPaint paint, Typeface typeface) {
        paint.setTypeface(typeface);
    }
}
