/*
 * Appends one digit string to the PIN fragment's text field when its key is clicked, choosing the
 * string resource by keyIndex. If the fragment's pinEditText is still null, it calls
 * NullChecks.throwUninitialized with the field name and then throws.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.talleza.app.R;

public final class DigitKeyClickListener implements View.OnClickListener {
    // Selects which digit this key appends.
    public final int keyIndex;
    public final PinCodeFragment fragment;

    public DigitKeyClickListener(PinCodeFragment pinCodeFragment, int i) {
        this.keyIndex = i;
        this.fragment = pinCodeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Index 0 appends number_seven, index 1 appends number_zero, and any other value,
        // negatives included, falls to number_one; for example, index 5 appends number_one's text.
        switch (this.keyIndex) {
            case 0:
                PinCodeFragment owner = this.fragment;
                TextView textView = owner.pinEditText;
                if (textView != null) {
                    textView.append(owner.stringFor(R.string.number_seven));
                    return;
                } else {
                    // The throw null after this call raises a NullPointerException if
                    // throwUninitialized returns, and it also stops the case from falling through.
                    NullChecks.throwUninitialized("pinEditText");
                    throw null;
                }
            case 1:
                PinCodeFragment owner2 = this.fragment;
                TextView textView2 = owner2.pinEditText;
                if (textView2 != null) {
                    textView2.append(owner2.stringFor(R.string.number_zero));
                    return;
                } else {
                    NullChecks.throwUninitialized("pinEditText");
                    throw null;
                }
            default:
                PinCodeFragment owner3 = this.fragment;
                TextView textView3 = owner3.pinEditText;
                if (textView3 != null) {
                    textView3.append(owner3.stringFor(R.string.number_one));
                    return;
                } else {
                    NullChecks.throwUninitialized("pinEditText");
                    throw null;
                }
        }
    }
}
