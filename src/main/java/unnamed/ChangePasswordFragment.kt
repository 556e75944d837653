/*
 * Shows a screen where a new password is typed twice, and keeps the Next button enabled only while
 * both fields hold at least six characters. Text listeners and focus listeners clear or set the
 * layout errors as the user types and leaves each field. Next checks that the two entries match
 * before it asks the shared view model to set the password. observeState then turns the view
 * model's result into a toast, and goes back on success, and turns its in-progress flag into the
 * loading overlay.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import com.talleza.app.R

class ChangePasswordFragment :
    BaseLoadingFragment(R.layout.fragment_change_password) {

    /**
     * The view model is scoped to the activity, so other fragments of the same activity that ask
     * this factory for PasswordViewModel get the same instance. The first access needs an attached
     * activity.
     */
    private val viewModel: PasswordViewModel by lazy {
        ViewModelProvider(requireActivity(), appViewModelFactory())[PasswordViewModel::class.java]
    }
    private lateinit var etPassword: EditText
    private lateinit var etRepeatPassword: EditText
    lateinit var tilPassword: TextInputLayout
    private lateinit var tilRepeatPassword: TextInputLayout
    lateinit var buttonNext: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after the base onCreate, so injected members are ready before initViews
        // or observeState run.
        FragmentInjector.inject(this)
    }

    override fun initViews(view: View) {
        view.findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationIcon(R.drawable.ic_arrow_back_white)
            setTitle(R.string.change_password)
            setTitleTextColor(ResourcesCompat.getColor(resources, android.R.color.white, null))
            setNavigationOnClickListener {
                FragmentNavigator.popBackStack(requireActivity())
            }
        }
        etPassword = view.findViewById(R.id.etPassword)
        etRepeatPassword = view.findViewById(R.id.etRepeatPassword)
        tilPassword = view.findViewById(R.id.tilPassword)
        tilRepeatPassword = view.findViewById(R.id.tilRepeatPassword)
        buttonNext = view.findViewById(R.id.buttonNext)
        // setupListener reads buttonNext, so every view field must be assigned before this call.
        setupListener()
        buttonNext.apply {
            // The starting state comes from whatever text the fields hold at this point, so it is
            // disabled for empty fields.
            isEnabled = isPasswordValid()
            setOnClickListener {
                // On a mismatch only the error is shown and no request is sent; Next stays enabled
                // because both lengths already passed.
                if (etPassword.text.toString() != etRepeatPassword.text.toString()) {
                    tilRepeatPassword.error = getString(R.string.passwords_does_not_match)
                    return@setOnClickListener
                }
                viewModel.setNewPassword(
                    oldPassword = "",
                    newPassword = etPassword.text.toString()
                )
            }
        }
    }

    /**
     * Checks only lengths, not equality: "abcdef" and "abcdeg" give true, while "abcdef" and "abc"
     * give false.
     */
    fun isPasswordValid(): Boolean {
        val password = etPassword.text.toString()
        val repeatPassword = etRepeatPassword.text.toString()
        return password.length >= 6 && repeatPassword.length >= 6
    }

    private fun setupListener() {
        etPassword.addTextChangedListener {
            tilPassword.error = null
            buttonNext.isEnabled = isPasswordValid()
        }
        etPassword.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                // Runs only when the field loses focus. Empty text gets the required message,
                // "abc" gets the length message and "abcdef" clears the error.
                tilPassword.error = when {
                    etPassword.text.toString().isEmpty() ->
                        getString(R.string.error_this_field_is_required)

                    etPassword.text.toString().length < 6 ->
                        getString(R.string.error_password_length_must_be_6_symbols_or_more)

                    else -> null
                }
            }
        }
        etRepeatPassword.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) tilRepeatPassword.error = null
        }
        etRepeatPassword.addTextChangedListener { buttonNext.isEnabled = isPasswordValid() }
        // Clears the error on gaining focus. On losing focus it reports an empty field first, then
        // a mismatch with the password field, so "secret1" against "secret2" shows the mismatch
        // message.
        etRepeatPassword.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) tilRepeatPassword.error = null
            if (!hasFocus) {
                tilRepeatPassword.error = when {
                    etRepeatPassword.text.toString().isEmpty() ->
                        getString(R.string.error_this_field_is_required)

                    etPassword.text.toString() != etRepeatPassword.text.toString() ->
                        getString(R.string.passwords_does_not_match)

                    else -> null
                }
            }
        }
    }

    override fun observeState() {
        // A success carries a message resource that is shown as a success toast before going back;
        // a failure shows the exception's localized message.
        viewModel.passwordResultLive.observe(viewLifecycleOwner) { operationResult ->
            operationResult.fold(
                onSuccess = { message ->
                    requireActivity().showToast(error_res = message, success = true)
                    FragmentNavigator.popBackStack(requireActivity())
                },
                onFailure = {
                    requireActivity().showToast(error = it.localizedMessage)
                },
            )
        }
        viewModel.isPasswordChangingLive.observe(viewLifecycleOwner) { isChanging ->
            if (isChanging) {
                showLoading()
            } else {
                dismissLoading()
            }
        }
    }
}
