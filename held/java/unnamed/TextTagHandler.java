/*
 * Stores and reads a view's CharSequence tag through ViewAccessibility.ViewTags, and treats a
 * value as changed only when its text differs.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

public final class TextTagHandler extends ViewAccessibility.TagHandler {
    @Override
    public final Object getValue(View view) {
        return ViewAccessibility.ViewTags.get(view);
    }

    @Override
    public final void setValue(View view, Object value) {
        ViewAccessibility.ViewTags.set(view, (CharSequence) value);
    }

    @Override
    public final boolean valuesDiffer(Object oldValue, Object newValue) {
        // Compares contents, so two distinct objects with the same text, or two nulls, count as
        // equal.
        return !TextUtils.equals((CharSequence) oldValue, (CharSequence) newValue);
    }

    public TextTagHandler(int tagKey, Class valueType, int changeType, int minSdkVersion) {
        super(tagKey, valueType, changeType, minSdkVersion);
    }
}
