/*
 * Serves one focus listener across four fragment screens. classId picks the fragment type and its
 * text input layout, and the layout and focus flag are passed to TabLayoutHelper.setFocusedState.
 * 0 maps to ChangePasswordFragment, 1 to LoginFragment, 2 to PaymentDetailStateFragment, and any
 * other value to TransferFragment.
 */
package unnamed;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputFocusListener implements View.OnFocusChangeListener
{
    // Selects which fragment type the listener belongs to
    public final int classId;
    /**
     * Must be an instance of the type that classId selects, or the cast in onFocusChange throws
     * ClassCastException.
     */
    public final BaseLoadingFragment fragment;

    public TextInputFocusListener(BaseLoadingFragment paymentPostResultFragment, int i)
    {
        this.classId = i;
        this.fragment = paymentPostResultFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean z)
    {
        TextInputLayout textInputLayout = null;
        switch (classId) {
            case 0:
                ChangePasswordFragment changePasswordFragment = (ChangePasswordFragment) this.fragment;
                TextInputLayout textInputLayout2 = changePasswordFragment.tilPassword;
                // The layouts are Kotlin lateinit properties. If focus changes before one is
                // assigned, an UninitializedPropertyAccessException is thrown, and the throw null
                // after it is never reached.
                if (textInputLayout2 != null) {
                    textInputLayout = textInputLayout2;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tilPassword");
                    throw null;
                }
                TabLayoutHelper.setFocusedState(textInputLayout, z);
                return;
            case 1:
                LoginFragment loginFragment = (LoginFragment) this.fragment;
                TextInputLayout textInputLayout3 = loginFragment.passwordInputLayout;
                if (textInputLayout3 != null) {
                    textInputLayout = textInputLayout3;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tilPassword");
                    throw null;
                }
                TabLayoutHelper.setFocusedState(textInputLayout, z);
                return;
            case 2:
                // Both payment screens read a field named amountLayout, each from its own class.
                TextInputLayout textInputLayout4 = ((PaymentDetailStateFragment) this.fragment).amountLayout;
                if (textInputLayout4 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tilAmount");
                    throw null;
                } else {
                    textInputLayout = textInputLayout4;
                }
                TabLayoutHelper.setFocusedState(textInputLayout, z);
                return;
            // This case catches every value other than 0, 1 and 2, not only 3.
            default:
                TextInputLayout textInputLayout5 = ((TransferFragment) this.fragment).amountLayout;
                if (textInputLayout5 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tilAmount");
                    throw null;
                } else {
                    textInputLayout = textInputLayout5;
                }
                TabLayoutHelper.setFocusedState(textInputLayout, z);
                return;
        }
    }
}
