/*
 * Focus listener for a transfer dialog: kind 0 mirrors the focus state onto the amount layout, and
 * any other kind onto the card number layout, through a shared helper. Each layout is a
 * late-initialised field, so a focus change before the dialog binds its views throws an
 * uninitialised-property error naming that field.
 */
package unnamed;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

public final class FocusChangeHandler implements View.OnFocusChangeListener {

    public final int kind;
    public final TransferDialog owner;

    public FocusChangeHandler(TransferDialog transferDialog, int i) {
        this.kind = i;
        this.owner = transferDialog;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        switch (this.kind) {
            case 0:
                TextInputLayout amountLayout = this.owner.amountLayout;
                if (amountLayout != null) {
                    TabLayoutHelper.setFocusedState(amountLayout, z);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tilAmount");
                    throw null;
                }
            default:
                TextInputLayout cardNumberLayout = this.owner.cardNumberLayout;
                if (cardNumberLayout != null) {
                    TabLayoutHelper.setFocusedState(cardNumberLayout, z);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tilCardNumber");
                    throw null;
                }
        }
    }
}
