/*
 * A PIN pad screen whose behaviour depends on mode, read from the "from" argument: LOGIN and
 * CREATE save the typed code through setPin, ENTER fetches the stored PIN to compare, and CHANGE
 * checks the current PIN before turning into CREATE for the new one. Digit buttons feed a
 * PinEditText, and when it reports a complete code its listener picks the view-model call by mode.
 * The observers set up in observeState then either open the menu or shake and vibrate. A biometric
 * prompt offers login without typing when fingerprint is enabled.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import com.core.widget.PinEditText
import com.talleza.app.R
import com.talleza.app.main.MainActivity
import com.talleza.app.main.navigateTo

class PinCodeFragment : BaseLoadingFragment(R.layout.fragment_pin_code) {

    val viewModel by viewModel<PinCodeViewModel>()

    private lateinit var toolbar: Toolbar
    lateinit var tvPinTitle: TextView
    lateinit var pinEditText: PinEditText
    private lateinit var button1: Button
    private lateinit var button2: Button
    private lateinit var button3: Button
    private lateinit var button4: Button
    private lateinit var button5: Button
    private lateinit var button6: Button
    private lateinit var button7: Button
    private lateinit var button8: Button
    private lateinit var button9: Button
    private lateinit var button0: Button
    private lateinit var buttonClear: View
    private lateinit var buttonFingerprint: View


    /**
     * Starts as LOGIN, may be replaced by readArguments, and is switched from CHANGE to CREATE
     * once the current PIN matches; the pad listener and the observers always read its current
     * value.
     */
    var mode = PinCodeIntent.LOGIN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentNavigator.attach(requireActivity())
        FragmentInjector.inject(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Request 1001 leads to the menu whether the permission was granted, denied or came back
        // with empty results; other request codes are ignored.
        when (requestCode) {
            1001 -> {
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    navigateToMenu()
                } else navigateToMenu()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shown here in every mode when fingerprint is enabled, although the fingerprint button
        // itself appears only in ENTER.
        if (viewModel.isFingerprintEnabledUseCase.repository.isFingerprintEnabled()) {
            showBiometricPrompt()
        }
    }

    override fun readArguments(bundle: Bundle?) {
        super.readArguments(bundle)
        if (bundle != null) {
            // A missing "from" value defaults to LOGIN, while a string that names no PinCodeIntent
            // makes valueOf throw IllegalArgumentException; a null bundle keeps the current mode.
            mode = PinCodeIntent.valueOf(bundle.getString("from") ?: "LOGIN")
        }
    }

    override fun initViews(view: View) {

        toolbar = view.findViewById(R.id.toolbar)
        tvPinTitle = view.findViewById(R.id.tvPinTitle)
        pinEditText = view.findViewById(R.id.pinEditText)

        button1 = view.findViewById(R.id.button1)
        button2 = view.findViewById(R.id.button2)
        button3 = view.findViewById(R.id.button3)
        button4 = view.findViewById(R.id.button4)
        button5 = view.findViewById(R.id.button5)
        button6 = view.findViewById(R.id.button6)
        button7 = view.findViewById(R.id.button7)
        button8 = view.findViewById(R.id.button8)
        button9 = view.findViewById(R.id.button9)
        button0 = view.findViewById(R.id.button0)
        buttonClear = view.findViewById(R.id.buttonClear)
        buttonFingerprint = view.findViewById(R.id.buttonFingerprint)

        // Sets the titles for each mode; only ENTER adds the exit menu and only CHANGE shows a
        // back arrow.
        when (mode) {
            PinCodeIntent.LOGIN -> {
                toolbar.setTitle(R.string.code_password);
                tvPinTitle.setText(R.string.concoct_code_password)
            }
            PinCodeIntent.ENTER -> {
                toolbar.setTitle(R.string.code_password)
                tvPinTitle.setText(R.string.enter_code_password)
                toolbar.inflateMenu(R.menu.menu_exit)
                // Any item of the exit menu signs out, since the tapped item is not checked.
                toolbar.setOnMenuItemClickListener { item: MenuItem ->
                    viewModel.signOutUseCase.signOut()
                    true
                }
            }
            PinCodeIntent.CHANGE -> {
                toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
                toolbar.setTitle(R.string.change_code_password)
                tvPinTitle.setText(R.string.enter_current_code_password)
            }
            PinCodeIntent.CREATE -> {
                toolbar.setTitle(R.string.change_code_password)
                tvPinTitle.setText(R.string.enter_code_password)
            }
        }

        toolbar.setTitleTextColor(ResourcesCompat.getColor(toolbar.resources, android.R.color.white, null))

        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        // Each key appends its digit to the field, and buttonClear removes the last one.
        button1.setOnClickListener { pinEditText.add(1) }
        button2.setOnClickListener { pinEditText.add(2) }
        button3.setOnClickListener { pinEditText.add(3) }
        button4.setOnClickListener { pinEditText.add(4) }
        button5.setOnClickListener { pinEditText.add(5) }
        button6.setOnClickListener { pinEditText.add(6) }
        button7.setOnClickListener { pinEditText.add(7) }
        button8.setOnClickListener { pinEditText.add(8) }
        button9.setOnClickListener { pinEditText.add(9) }
        button0.setOnClickListener { pinEditText.add(0) }
        buttonClear.setOnClickListener { pinEditText.removeLast() }
        buttonFingerprint.setOnClickListener { showBiometricPrompt() }

        when (mode) {
            // The fingerprint button shows only in ENTER with fingerprint enabled; every other
            // mode hides it.
            PinCodeIntent.ENTER -> buttonFingerprint.visibility = if (viewModel.isFingerprintEnabledUseCase.repository.isFingerprintEnabled()) View.VISIBLE else View.GONE
            else -> buttonFingerprint.hide()
        }

        // Sends a complete code on by mode: LOGIN and CREATE store it, while ENTER and CHANGE ask
        // for the stored PIN, whose reply arrives in getPinChannel.
        pinEditText.setOnPinEnteredListener { code ->
            when (mode) {
                PinCodeIntent.CREATE -> {
                    viewModel.setPin(code)
                }
                PinCodeIntent.CHANGE -> {
                    // In CHANGE, if the last eventChannel value is Failure or Loading, the entry
                    // is rejected with a shake and a reset and the stored PIN is not fetched.
                    if (viewModel.eventChannel.value is PinCodeEvent.Failure
                        || viewModel.eventChannel.value is PinCodeEvent.Loading
                    ) {
                        tvPinTitle.setText(R.string.concoct_code_password)
                        shakeAndVibrate()
                        pinEditText.reset()
                    } else {
                        // A matching PIN switches the mode to CREATE (getPinChannel).
                        viewModel.getPin()
                    }
                }
                PinCodeIntent.LOGIN -> {
                    viewModel.setPin(code)
                }
                PinCodeIntent.ENTER -> {
                    viewModel.getPin()
                }
            }
        }

    }

    override fun observeState() {

        // Acts only on Success. A stored PIN equal to the typed one opens the menu in ENTER or
        // moves CHANGE to CREATE. A mismatch shakes instead, and so does a Success that arrives in
        // LOGIN or CREATE. For example, with 1234 stored and 1235 typed in ENTER, the screen
        // shakes and the field is cleared.
        viewModel.getPinChannel.observe(viewLifecycleOwner, Observer { result ->
            if (result is Result4.Success) {
                if (result.data == pinEditText.pinCode && (mode == PinCodeIntent.ENTER || mode == PinCodeIntent.CHANGE)) {

                    when (mode) {
                        PinCodeIntent.ENTER -> navigateToMenu()
                        PinCodeIntent.CHANGE -> {

                            tvPinTitle.setText(R.string.enter_code_password)
                            // From now on the pad listener takes the CREATE branch, so the next
                            // complete code is saved with setPin.
                            mode = PinCodeIntent.CREATE
                        }
                        else -> Unit
                    }
                } else {
                    shakeAndVibrate()
                }
                // Cleared after every Success, matched or not, so the next entry starts empty.
                pinEditText.reset()
            }

        })

        // A fingerprint accepted while a PIN is stored enters like the right PIN.
        viewModel.loginState.observe(viewLifecycleOwner) { navigateToMenu() }

        // Success opens the menu and Failure shakes; Loading and any other event are ignored.
        viewModel.eventChannel.observe(viewLifecycleOwner, Observer { event ->
            when (event) {
                is PinCodeEvent.Success -> navigateToMenu()
                is PinCodeEvent.Failure -> shakeAndVibrate()
                else -> Unit
            }
        })
    }

    /**
     * The cast throws ClassCastException if any activity other than MainActivity hosts the
     * fragment.
     */
    fun navigateToMenu() {
        (requireActivity() as MainActivity).navigateTo(
            MenuTarget.MENU, SlideDirection.NONE)
    }

    /**
     * Only success is overridden. Errors, failed attempts and the cancel button fall through to
     * the base callback's empty handlers, which leaves the PIN pad on screen.
     */
    private fun showBiometricPrompt() {
        val appName = getString(R.string.app_name)
        val message = resources.getString(R.string.use_touch_id)
        val negativeText = getString(R.string.cancel)

        val info = BiometricPrompt.PromptInfo.Builder()
            .setTitle(appName)
            .setSubtitle(message)
            .setNegativeButtonText(negativeText)
            .build()

        val promptCallback = object: BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                viewModel.loginWithFingerprint()
            }
        }

        val localBiometricPrompt: BiometricPrompt
        // The main-thread executor delivers the callbacks on the UI thread, so the view model is
        // called from there.
        val executor = ContextCompat.getMainExecutor(requireContext())
        val callback = promptCallback

        localBiometricPrompt = BiometricPrompt(this, executor, callback)
        localBiometricPrompt.authenticate(info)
    }

    fun shakeAndVibrate() {
        val shakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)
        pinEditText.startAnimation(shakeAnimation)
        val context = requireContext()
        // From Android O the vibration comes from VibrationEffects.shake(); older versions use a
        // fixed 150 ms buzz through vibrate(long).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val v = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            v.vibrate(VibrationEffects.shake())
        } else {
            val v = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            v.vibrate(150)
        }
    }

    /**
     * Needs the fragment to be attached to a context, as getString does.
     */
    fun stringFor(@StringRes id: Int): String = getString(id)
}
