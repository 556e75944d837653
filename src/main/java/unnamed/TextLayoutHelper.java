/*
 * Caches the width and ascent of a string measured with its own paint, while stateDirty marks when
 * those cached values need recomputing. A new text appearance applies measure and draw state to
 * the paint, marks the cache dirty, and notifies the owner through a weakly held callback. Font
 * results arriving later through fontCallback also mark the cache dirty and invalidate the owner.
 * updateTextMetrics recomputes both values and clears the flag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public final class TextLayoutHelper {
    /**
     * Held weakly so this helper does not keep its owner alive; every use checks the referent for
     * null.
     */
    public WeakReference<StateCallback> callback;
    public float textWidth;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public final TextPaint paint = new TextPaint(1);
    public final FontCallback fontCallback = new FontCallback(0) {
        @Override
        public void onFontLoaded(Typeface typeface, boolean z) {
            // When the boolean is true, the cache stays as it is and the owner is not invalidated.
            if (z) {
                return;
            }
            TextLayoutHelper.this.stateDirty = true;
            StateCallback stateCallback = TextLayoutHelper.this.callback.get();
            if (stateCallback != null) {
                stateCallback.invalidate();
            }
        }

        @Override
        public void onFontFailed(int i) {
            TextLayoutHelper.this.stateDirty = true;
            StateCallback stateCallback = TextLayoutHelper.this.callback.get();
            if (stateCallback != null) {
                stateCallback.invalidate();
            }
        }
    };
    public boolean stateDirty = true;
    public float textAscent;
    public TextStyleSpec textStyle;

    public interface StateCallback {
        int[] getState();

        void invalidate();

        boolean onStateChange(int[] iArr);
    }

    public TextLayoutHelper(StateCallback stateCallback) {
        this.callback = new WeakReference<>(null);
        this.callback = new WeakReference<>(stateCallback);
    }

    public void updateTextMetrics(String str) {
        // A null string gives zero width and zero ascent; font metrics report ascent as a negative
        // number, so its absolute value is stored.
        this.textWidth = str != null ? this.paint.measureText(str, 0, str.length()) : 0.0f;
        this.textAscent = str == null ? 0.0f : Math.abs(this.paint.getFontMetrics().ascent);
        this.stateDirty = false;
    }

    public void setTextAppearance(TextStyleSpec textStyleSpec, Context context) {
        // Compared by reference, so passing the same instance again does nothing.
        if (this.textStyle != textStyleSpec) {
            this.textStyle = textStyleSpec;
            if (textStyleSpec != null) {
                textStyleSpec.applyMeasureState(context, this.paint, this.fontCallback);
                StateCallback stateCallback = this.callback.get();
                if (stateCallback != null) {
                    // The owner's drawable state is copied onto the paint between the measure step
                    // and the draw step, so the draw step sees the current state.
                    this.paint.drawableState = stateCallback.getState();
                }
                textStyleSpec.applyDrawState(context, this.paint, this.fontCallback);
                this.stateDirty = true;
            }
            // The owner is invalidated and its state is re-applied even when the new appearance is
            // null.
            StateCallback stateCallback2 = this.callback.get();
            if (stateCallback2 != null) {
                stateCallback2.invalidate();
                stateCallback2.onStateChange(stateCallback2.getState());
            }
        }
    }
}
