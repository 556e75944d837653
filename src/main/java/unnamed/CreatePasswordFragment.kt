/*
 * Password-creation step of registration: after injection, the fragment wires the toolbar, the
 * password field and the Next button to small listener objects, and observes two LiveData streams
 * of a lazily created PasswordViewModel. The view fields are lateinit and assigned in initViews,
 * so reading them before it runs throws UninitializedPropertyAccessException.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputLayout
import com.talleza.app.R

class CreatePasswordFragment : BaseLoadingFragment(R.layout.fragment_create_password) {
    lateinit var passwordLayout: TextInputLayout
    lateinit var etPassword: EditText
    lateinit var buttonNext: Button
    /**
     * Built on the first read of value, which here happens in observeState.
     */
    val viewModelDelegate: Lazy<PasswordViewModel> = lazy(
        ScreenProvider(
            this,
            5
        ) as () -> PasswordViewModel
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentInjector.inject(this)
    }

    override fun initViews(view: View) {
        view.findViewById<Toolbar>(R.id.toolbar)
            .also { toolbar ->
                toolbar.setTitle(R.string.registration)
                toolbar.setTitleTextColor(
                    ResourcesCompat.getColor(
                        toolbar.resources,
                        android.R.color.white,
                        null
                    )
                )
                toolbar.setNavigationOnClickListener(smsresponders(this, 3))
            }

        passwordLayout = view.findViewById(R.id.tilPassword)
        etPassword = view.findViewById(R.id.etPassword)

        etPassword.onFocusChangeListener =
            FileCopierImpl(
                this,
                1
            )

        etPassword.requestFocus()
        etPassword.addTextChangedListener(FragmentExecutor(this, 0))

        buttonNext = view.findViewById(R.id.buttonNext)

        // Sets only the starting state: an empty field has length 0, below 6, so Next starts
        // disabled.
        buttonNext.isEnabled = etPassword.text?.length!! >= 6

        buttonNext.setOnClickListener(DescriptionBuilder(this, 6))
    }

    override fun observeState() {
        // Both observers are bound to viewLifecycleOwner, so they stop with the fragment's view
        // rather than with the fragment itself.
        viewModelDelegate.value.passwordStateLive.observe(
            viewLifecycleOwner,
            ObserverAdapter(1, EventDispatcher2(this, 6))
        )

        viewModelDelegate.value.stateLive.observe(
            viewLifecycleOwner,
            ObserverAdapter(1, ClickRouter(this, 5))
        )
    }
}
