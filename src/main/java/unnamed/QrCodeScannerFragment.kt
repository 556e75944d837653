/*
 * Shows a camera scanner that reads a QR code and passes its text, with the scan source, the card
 * and the payment-confirmation flag, to a scan view model shared through the activity. The source
 * comes from the arguments and sets the title, the description, whether manual entry is offered
 * and where closing leads. A 25-second countdown restarts on each resume and closes the scanner if
 * nothing is read; a decode, a pause or opening manual entry cancels it. Manual entry opens a
 * dialog whose text takes the same path as a scan, and cancelling that dialog resumes the camera
 * and the countdown. Results and events come back through the observers set in observeState.
 */
package unnamed

import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.ToggleButton
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.camera.CameraSettings
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.ViewfinderView
import com.talleza.app.R
import com.talleza.app.main.MainActivity
import com.talleza.app.main.navigateTo

class QrCodeScannerFragment : BaseLoadingFragment(R.layout.fragment_qr_code_scanner) {

    lateinit var qrCodeView: DecoratedBarcodeView
    private lateinit var ibClose: ImageButton
    private lateinit var tbFlash: ToggleButton
    private lateinit var ibSwipeCamera: ToggleButton
    private lateinit var tvEnterManually: TextView
    private lateinit var tvScannerTitle: TextView
    private lateinit var tvScannerDescription: TextView
    @JvmField
    var scanSource = CardModel.PAYMENT
    @JvmField
    var card: CardModel2? = null
    /**
     * Both view models are scoped to the activity, so their state outlives this fragment and is
     * shared with other screens.
     */
    val scanViewModel by lazy { ViewModelProvider(requireActivity(), appViewModelFactory())[QrCodeScannerViewModel::class.java] }
    val cardViewModel by lazy { ViewModelProvider(requireActivity(), appViewModelFactory())[ActionViewModel::class.java] }
    val dialogViewModel by lazy { ContextHolder(requireContext()) }
    var mediaPlayer: MediaPlayer? = null

    // Closes the scanner when nothing has been scanned for 25 seconds
    private val scannerTimer = object : CountDownTimer(25000L, 1000L) {
        // Only the finish matters; the one-second tick does nothing.
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            dismissLoading()
            closeScanner()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentInjector.inject(this)
        // The view model is shared with the screens that wait for a scanned number, so a new
        // scanner starts without the previous scanner's last state.
        scanViewModel.events.value = CardDetailEvent.Idle
    }

    override fun onDestroyView() {
        // Cancelling here keeps onFinish from navigating after the view is gone.
        scannerTimer.cancel()
        mediaPlayer?.release()
        mediaPlayer = null
        dialogViewModel.run {
            helper?.dismiss()
            helper = null
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        qrCodeView.barcodeView.pause()
        scannerTimer.cancel()
    }

    override fun onResume() {
        super.onResume()
        qrCodeView.resume()
        // The countdown starts again from the full 25 seconds each time the fragment resumes,
        // including on return from another screen.
        scannerTimer.start()
    }

    override fun onStart() {
        super.onStart()
        qrCodeView.resume()
    }

    override fun onStop() {
        super.onStop()
        qrCodeView.barcodeView.pause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = cardViewModel
        // Copies the stored setting into the live flag that every scan and manual entry passes on
        // to proceed.
        val enabled = viewModel.settings.storage.isPaymentConfirmationEnabled()
        viewModel.paymentConfirmation.update(enabled)
    }

    override fun readArguments(bundle: Bundle?) {
        super.readArguments(bundle)
        // A missing "from" key falls back to PAYMENT.
        // A name not in CardModel makes valueOf throw IllegalArgumentException.
        scanSource = bundle?.getString("from")?.run { CardModel.valueOf(this) } ?: CardModel.PAYMENT
        // The card stays null when the bundle or its "card" key is absent.
        card = bundle?.getParcelable("card")
    }

    override fun initViews(view: View) {
        view.run {
            qrCodeView = findViewById(R.id.zxing_barcode_scanner)
            val viewfinderView = findViewById<ViewfinderView>(R.id.zxing_viewfinder_view)
            ibClose = findViewById(R.id.ibClose)
            tbFlash = findViewById(R.id.tbFlash)
            ibSwipeCamera = findViewById(R.id.ibSwipeCamera)
            tvEnterManually = findViewById(R.id.tvEnterManually)
            tvScannerTitle = findViewById(R.id.tvScannerTitle)
            tvScannerDescription = findViewById(R.id.tvScannerDescription)
        }

        ibClose.setOnClickListener {
            closeScanner()
        }
        when (scanSource) {
            CardModel.PAYMENT       -> {
                tvEnterManually.show()
                tvScannerTitle.setText(R.string.pay_for_travel)
                tvScannerDescription.setText(R.string.scan_qr_code_for_payment)
            }
            CardModel.BIND_CARD     -> {
                tvEnterManually.show()
                tvScannerTitle.setText(R.string.bind_card)
                tvScannerDescription.setText(R.string.scan_qr_code_on_card)
            }
            else                    -> {
                tvEnterManually.hide()
                tvScannerTitle.setText(R.string.add_card)
                tvScannerDescription.setText(R.string.scan_qr_code_on_card)
            }
        }

        qrCodeView.barcodeView.run {
            isFocusable = true
            cameraSettings.focusMode = CameraSettings.FocusMode.AUTO
        }
        // Continuous decoding; results go through the scanner view's wrapping callback
        val barcodeView = qrCodeView.barcodeView
        val wrappedCallback = BarcodeCallback { result ->
            result?.let {
                // Pausing on the first result keeps continuous decoding from calling proceed again
                // for the same code. Cancelling the countdown keeps it from closing the scanner
                // while the result is handled.
                qrCodeView.barcodeView.pause()
                scannerTimer.cancel()
                scanViewModel.proceed(it.text, scanSource, card, cardViewModel.paymentConfirmation.value == true)
            }
        }
        barcodeView.decodeContinuous(wrappedCallback)

        tbFlash.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                qrCodeView.setTorchOn()
            } else {
                qrCodeView.setTorchOff()
            }
        }
        ibSwipeCamera.setOnCheckedChangeListener { _, isChecked ->
            qrCodeView.let {
                it.barcodeView.pause()
                // Checked selects camera id 1 and unchecked selects 0. The view is paused before
                // the id changes and resumed after it, so the new camera is opened.
                it.barcodeView.cameraSettings.requestedCameraId = if (isChecked) 1 else 0
                it.resume()
            }
        }
        tvEnterManually.setOnClickListener {
            qrCodeView.barcodeView.pause()
            // Manual entry is reached through the channel observed in observeState, not by a
            // direct call.
            cardViewModel.readyForEnteringExpDateChannel.triggerEvent()
        }
    }

    override fun observeState() {
        scanViewModel.state.observe(viewLifecycleOwner) { CardBindingCallback(this, 1).invoke(it) }
        scanViewModel.events.observe(viewLifecycleOwner) { StateConsumer(this, 9).invoke(it) }
        cardViewModel.readyForEnteringExpDateChannel.observe(viewLifecycleOwner) { _: kotlin.Unit? -> showManualEntry() }
    }

    /**
     * Asks for what the camera would read: the bus's code when paying, the card's number when
     * binding. The code goes on as a read one does; the card number is sent as typed, not decoded.
     * Closing the dialog goes back to scanning.
     */
    fun showManualEntry() {
        scannerTimer.cancel()
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_enter_manually, null, false)
        val etCode = view.findViewById<EditText>(R.id.etCode)
        val buttonNext = view.findViewById<Button>(R.id.buttonNext)
        etCode.setHint(if (scanSource == CardModel.BIND_CARD) R.string.card_number else R.string.bus_code)
        val dialog = AlertDialogBuilder(requireContext())
        dialog.setContentView(view)
        AlertDialogBuilder.applyDefaults(dialog)
        // Next starts disabled and is enabled only while the text is not blank, so an empty code
        // is never submitted.
        buttonNext.isEnabled = false
        etCode.doAfterTextChanged { buttonNext.isEnabled = !it.isNullOrBlank() }
        buttonNext.setOnClickListener {
            dialog.dismiss()
            val text = etCode.text.toString()
            // A card number is bound as typed, and every other source goes through proceed as a
            // decoded code would.
            if (scanSource == CardModel.BIND_CARD) scanViewModel.addThirdPartyCard(text, true)
            else scanViewModel.proceed(text, scanSource, card, cardViewModel.paymentConfirmation.value == true)
        }
        dialog.setOnCancelListener {
            qrCodeView.resume()
            scannerTimer.start()
        }
        // Close cancels the dialog rather than dismissing it, so the cancel listener resumes the
        // camera and restarts the countdown.
        view.findViewById<ImageButton>(R.id.ibClose).setOnClickListener { dialog.cancel() }
        dialog.show()
        // Kept so that onDestroyView can dismiss a dialog that is still open when the view goes
        // away.
        dialogViewModel.helper = dialog
    }

    fun closeScanner() {
        // A registration scan leaves for the menu, and every other source goes back to the
        // previous screen.
        if (scanSource == CardModel.REGISTRATION) {
            (requireActivity() as MainActivity).navigateTo(target = MenuTarget.MENU)
        } else {
            (requireActivity() as MainActivity).onBackPressed()
        }
    }
}
