/*
 * Shows an account-deletion screen that asks for a password and enables the delete button only for
 * passwords of at least six characters. A valid password goes to the view model's deleteAccount. A
 * SUCCESS result pops the back stack, a separate result stream goes to a callback object, and the
 * UI-state stream shows an error message, shows the loading indicator or dismisses it.
 */
package unnamed

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputLayout
import com.talleza.app.R

class RemoveAccountFragment : BaseLoadingFragment(R.layout.fragment_remove_account) {

    private lateinit var passwordLayout: TextInputLayout
    private lateinit var passwordEditText: EditText
    private lateinit var deleteButton: Button

    private lateinit var toolbar: Toolbar

    private val viewModel by viewModel<RemoveAccountViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentInjector.inject(this)
    }

    override fun initViews(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        with(toolbar) {
            setNavigationIcon(R.drawable.ic_arrow_back_white)
            setTitle(R.string.remove_account_title)
            setTitleTextColor(ResourcesCompat.getColor(resources, android.R.color.white, null))

            setNavigationOnClickListener { FragmentNavigator.popBackStack(requireActivity()) }
        }

        passwordEditText = view.findViewById(R.id.etPassword)
        passwordLayout = view.findViewById(R.id.tilPassword)
        deleteButton = view.findViewById(R.id.buttonDelete)

        // Every edit rechecks the length and clears any shown error, so typing removes an earlier
        // message at once.
        passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = kotlin.Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = kotlin.Unit

            override fun afterTextChanged(s: Editable?) {
                // Reads the field rather than the Editable argument. For example, five characters
                // leave the button off and the sixth turns it on.
                deleteButton.isEnabled =
                    passwordEditText.text.toString().length >= MIN_PASSWORD_LENGTH
                passwordLayout.error = null
            }
        })

        // Leaving the field with a password that is too short moves focus to the layout and shows
        // the short-password text inside the password_hint format.
        passwordEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && passwordEditText.text.toString().length < MIN_PASSWORD_LENGTH) {
                passwordLayout.requestFocus()

                val errorMessage = getString(R.string.auth_short_password)
                passwordLayout.error =
                    getString(R.string.password_hint, errorMessage)
            }
        }

        // Sets the starting state, because the watcher runs only on later edits.
        deleteButton.isEnabled =
            passwordEditText.text.toString().length >= MIN_PASSWORD_LENGTH

        deleteButton.setOnClickListener {
            // The click checks the length again and shows the same error as the focus listener
            // when there are fewer than six characters.
            if (passwordEditText.text.toString().length < MIN_PASSWORD_LENGTH) {
                passwordLayout.requestFocus()
                passwordLayout.error =
                    getString(R.string.password_hint, getString(R.string.auth_short_password))
            } else {
                val password = passwordEditText
                    .text
                    .toString()

                // Sends the password as read at click time. The outcome arrives through the
                // streams observed below.
                viewModel.deleteAccount(password = password)
            }
        }
    }

    override fun observeState() {
        // Null, Undefined, ERROR and WRONG_DATA all leave the screen as it is. Only SUCCESS
        // navigates back.
        viewModel.result.observe(viewLifecycleOwner, {
            when (it) {
                null -> Unit

                Either.Undefined -> Unit

                is Either.Right -> when (it.value) {
                    RemoveAccountViewModel.ResultState.SUCCESS -> FragmentNavigator.popBackStack(requireActivity())
                    RemoveAccountViewModel.ResultState.ERROR -> Unit
                    RemoveAccountViewModel.ResultState.WRONG_DATA -> Unit
                }
            }
        })

        // Builds a new callback object for each emitted value and invokes it with that value.
        viewModel.removeAccountResult.observe(viewLifecycleOwner) { FragmentCallback(5, this).invoke(it) }
        viewModel.uiState.observe(viewLifecycleOwner, { state ->
            when (state) {
                is UiState.Error -> {
                    // Places the throwable's localized message into the password_hint format and
                    // then moves focus to the password layout.
                    val error = state.throwable
                    passwordLayout.error =
                        getString(R.string.password_hint, error.localizedMessage)
                    passwordLayout.requestFocus()
                }

                is UiState.Loading -> showLoading()
                UiState.Idle -> dismissLoading()
            }
        })
    }

    companion object {
        /**
         * Used by the watcher, the focus listener, the initial state and the click handler alike.
         */
        private const val MIN_PASSWORD_LENGTH = 6
    }
}
