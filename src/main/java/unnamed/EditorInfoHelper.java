/*
 * Static helpers that attach surrounding text and its selection to an EditorInfo for input
 * methods.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.inputmethod.EditorInfo;

@SuppressLint("PrivateConstructorForUtilityClass")
public final class EditorInfoHelper {

    public static final String[] EMPTY_STRINGS = new String[0];

    public static void setSurroundingText(EditorInfo editorInfo, CharSequence surroundingText, int selectionHead, int selectionEnd) {
        // extras is created on demand so the three puts below never write into a null bundle.
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        // The text is copied into a SpannableStringBuilder, keeping its spans; null text is still
        // stored, as a null value under the key.
        SpannableStringBuilder spannableText = null;
        if (surroundingText != null) {
            spannableText = new SpannableStringBuilder(surroundingText);
        }
        editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", spannableText);
        // Head and end are stored as given, with no check against the text length or each other.
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd);
    }

    public static final class Api30Impl {

        public static void setInitialSurroundingSubText(EditorInfo editorInfo, CharSequence subText) {
            // Calls the platform method added in API level 30, passing 0 as the start offset of
            // subText within the full text.
            editorInfo.setInitialSurroundingSubText(subText, 0);
        }
    }
}
