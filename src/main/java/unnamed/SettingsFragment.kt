/*
 * Builds the settings screen. It binds the rows and switches from the layout and forwards each tap
 * or toggle to the view model. It also reacts to the view model's streams by navigating, running
 * callbacks, finishing the activity's affinity group, or updating the fingerprint switch. The
 * language label is chosen from an injected language code.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import com.talleza.app.R

class SettingsFragment : BaseLoadingFragment(R.layout.fragment_settings) {

    private val viewModel: SettingsViewModel by viewModel()
    /**
     * The injected language code that observeState compares with "kk" to pick the label.
     */
    private val currentLanguage: String by inject(named(DiModule.LANGUAGE))

    lateinit var toolbar: Toolbar
    private lateinit var tvDropPinCode: TextView
    lateinit var switchFingerprint: SwitchCompat
    private lateinit var tvChangePhone: TextView
    private lateinit var tvChangePassword: TextView
    private lateinit var llLanguage: LinearLayout
    lateinit var switchSilentMode: SwitchCompat
    lateinit var switchPaymentConfirmation: SwitchCompat
    private lateinit var tvInfo: TextView
    private lateinit var tvContacts: TextView
    private lateinit var tvSupport: TextView
    private lateinit var tvExit: TextView
    lateinit var tvLanguage: TextView
    private lateinit var tvRemoveAccount: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentInjector.inject(this)
    }

    /**
     * Views are looked up from each newly created view. Reading a lateinit field before this runs
     * throws UninitializedPropertyAccessException.
     */
    override fun initViews(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        tvDropPinCode = view.findViewById(R.id.tvDropPinCode)
        switchFingerprint = view.findViewById(R.id.switchTouchId)
        tvChangePhone = view.findViewById(R.id.tvChangePhone)
        tvChangePassword = view.findViewById(R.id.tvChangePassword)
        llLanguage = view.findViewById(R.id.llLanguage)
        switchSilentMode = view.findViewById(R.id.switchSilentMode)
        switchPaymentConfirmation = view.findViewById(R.id.switchPaymentConfirmation)
        tvInfo = view.findViewById(R.id.tvInfo)
        tvContacts = view.findViewById(R.id.tvContacts)
        tvSupport = view.findViewById(R.id.tvSupport)
        tvExit = view.findViewById(R.id.tvExit)
        tvLanguage = view.findViewById(R.id.tvLanguage)
        tvRemoveAccount = view.findViewById(R.id.tvRemoveAccount)

        // A null theme resolves the framework white color without theme attributes.
        toolbar.setTitleTextColor(view.resources.getColor(android.R.color.white, null))

        tvDropPinCode.setOnClickListener { viewModel.onDropPinCodeClicked() }
        // Programmatic changes to isChecked in observeState also fire this listener when the state
        // actually changes.
        switchFingerprint.setOnCheckedChangeListener { _, isChecked -> viewModel.onTouchIdEnableChanged(isChecked) }
        switchSilentMode.setOnCheckedChangeListener { _, isChecked -> viewModel.onSilentModeEnableChanged() }
        switchPaymentConfirmation.setOnCheckedChangeListener { _, isChecked -> viewModel.onPaymentConfirmationEnableChanged(isChecked) }
        llLanguage.setOnClickListener { viewModel.onLanguageClicked() }
        tvChangePhone.setOnClickListener { viewModel.onChangePhoneClicked() }
        tvChangePassword.setOnClickListener { viewModel.onChangePasswordClicked() }
        tvInfo.setOnClickListener { viewModel.onInfoClicked() }
        tvContacts.setOnClickListener { viewModel.onContactClicked() }
        tvSupport.setOnClickListener { viewModel.onSupportClicked() }
        tvRemoveAccount.setOnClickListener { viewModel.onDeleteAccountClicked() }
        tvExit.setOnClickListener { viewModel.onLogoutClicked() }
    }

    override fun observeState() {
        viewModel.clickNavigation.observe(viewLifecycleOwner, ::clickNavigateCommand)
        viewModel.navigation.observe(viewLifecycleOwner, ::navigateCommand)
        // Only CardDetailEvent values are routed; other events are ignored here.
        viewModel.events.observe(viewLifecycleOwner) { if (it is CardDetailEvent) ClickRouter(this, 20).invoke(it) }
        // Settings and silent-mode events are handled by the same FragmentCallback construction.
        viewModel.settingsEvent.observe(viewLifecycleOwner) { FragmentCallback(6, this).invoke(it) }
        viewModel.silentModeEvent.observe(viewLifecycleOwner) { FragmentCallback(6, this).invoke(it) }
        viewModel.finishEvent.observe(viewLifecycleOwner) {
            // Closes this activity and those below it in the task that share its affinity.
            requireActivity().finishAffinity()
        }
        // Settings loading starts before the state observer below is attached.
        viewModel.loadSettings()
        viewModel.settingsState.observe(viewLifecycleOwner) { uiState ->
            when (uiState) {
                // The switch stays disabled until the stored value arrives, so it can't be toggled
                // early.
                UiState.Loading -> {
                    switchFingerprint.isEnabled = false
                }

                is UiState.Loaded -> {
                    switchFingerprint.isEnabled = true
                    // If the loaded value differs from the current state, the listener from
                    // initViews passes it to onTouchIdEnableChanged.
                    switchFingerprint.isChecked = uiState.data.isTouchIdEnabled
                }
            }
        }
        // Any code other than "kk" shows the Russian label; for example, "en" shows
        // R.string.russian.
        tvLanguage.setText(
            if (currentLanguage == "kk") {
                R.string.kazakh
            } else {
                R.string.russian
            }
        )

    }
}
