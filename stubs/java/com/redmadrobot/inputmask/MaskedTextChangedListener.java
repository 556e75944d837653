// A small stand-in for the input-mask library's MaskedTextChangedListener, written from its
// callers in this app (TransferFragment: MaskedTextChangedListener(format, editText) as text
// watcher and focus listener; LoginFragment: ValueListener.onTextChanged).
package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.redmadrobot.inputmask.helper.Mask;

import java.lang.ref.WeakReference;
import java.util.Collections;

/**
 * Keeps an EditText formatted by a mask (see helper.Mask) while the user types, and reports the
 * extracted value and whether the mask is complete to an optional ValueListener. Deleting a
 * literal also deletes the slot character before it, so literals never block deletion.
 */
public class MaskedTextChangedListener implements TextWatcher, View.OnFocusChangeListener {

    /** Receives every change of the masked field. */
    public interface ValueListener {
        void onTextChanged(boolean maskFilled, String extractedValue, String formattedValue);
    }

    private final Mask mask;
    private final WeakReference<EditText> field;
    private final ValueListener valueListener;

    private boolean busy;
    private boolean deletion;
    private boolean literalsOnlyDeleted;
    private int caretPosition;

    public MaskedTextChangedListener(String format, EditText field) {
        this(format, field, null);
    }

    public MaskedTextChangedListener(String format, EditText field, ValueListener valueListener) {
        this.mask = new Mask(format, Collections.emptyList());
        this.field = new WeakReference<>(field);
        this.valueListener = valueListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (busy) return;
        literalsOnlyDeleted = count > 0 && after == 0;
        for (int i = start; literalsOnlyDeleted && i < start + count; i++) {
            if (Character.isLetterOrDigit(s.charAt(i))) literalsOnlyDeleted = false;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (busy) return;
        deletion = before > 0 && count == 0;
        caretPosition = deletion ? start : start + count;
    }

    @Override
    public void afterTextChanged(Editable edit) {
        if (busy) return;
        String text = edit.toString();
        int caret = Math.min(caretPosition, text.length());
        if (deletion && literalsOnlyDeleted) {
            int k = caret - 1;
            while (k >= 0 && !Character.isLetterOrDigit(text.charAt(k))) k--;
            if (k >= 0) {
                text = text.substring(0, k) + text.substring(k + 1);
                caret = k;
            }
        }
        Mask.Result result = mask.apply(text, caret, !deletion);
        show(edit, result);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        EditText editText = field.get();
        if (!hasFocus || editText == null || editText.getText().length() > 0) return;
        show(editText.getText(), mask.apply("", 0, true));
    }

    private void show(Editable edit, Mask.Result result) {
        String formatted = result.getFormattedText().getString();
        busy = true;
        try {
            if (!formatted.contentEquals(edit)) edit.replace(0, edit.length(), formatted);
        } finally {
            busy = false;
        }
        EditText editText = field.get();
        if (editText != null && editText.getText() == edit) {
            editText.setSelection(Math.max(0, Math.min(result.getFormattedText().getCaretPosition(), edit.length())));
        }
        if (valueListener != null) {
            valueListener.onTextChanged(result.getComplete(), result.getExtractedValue(), formatted);
        }
    }
}
