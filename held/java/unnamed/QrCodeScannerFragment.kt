package unnamed

import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import android.widget.ToggleButton
import androidx.lifecycle.ViewModelProvider
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.ViewfinderView
import com.talleza.app.R
import com.talleza.app.main.MainActivity
import com.talleza.app.main.navigateTo

/**
 * Scanner screen whose title, description and manual-entry link depend on scanSource. A non-null
 * scan result cancels the timeout and hands the text to scanViewModel.proceed.
 */
internal class QrCodeScannerFragment : BaseLoadingFragment(R.layout.fragment_qr_code_scanner) {

    private lateinit var qrCodeView: DecoratedBarcodeView
    private lateinit var ibClose: ImageButton
    private lateinit var tbFlash: ToggleButton
    private lateinit var ibSwipeCamera: ToggleButton
    private lateinit var tvEnterManually: TextView
    private lateinit var tvScannerTitle: TextView
    private lateinit var tvScannerDescription: TextView
    private var scanSource = CardModel.PAYMENT
    private var card: CardModel2? = null
    private val scanViewModel by lazy { ViewModelProvider(this, viewModelFactory)[QrCodeScannerViewModel::class.java] }
    /**
     * Scoped to the activity, so other fragments of the same activity using this factory share
     * this instance.
     */
    private val cardViewModel by lazy { ViewModelProvider(requireActivity(), viewModelFactory)[ActionViewModel::class.java] }
    private val dialogViewModel by lazy { ContextHolder(requireContext()) }
    private var mediaPlayer: MediaPlayer? = null

    // Closes the scanner when nothing has been scanned for 25 seconds
    private val scannerTimer = object : CountDownTimer(25000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {}
        // Any loading indicator is dismissed before the screen is left.
        override fun onFinish() {
            dismissLoading()
            closeScanner()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentInjector.inject(this)
    }

    override fun onDestroyView() {
        // Cancelled first so a pending onFinish cannot call closeScanner after the view is gone.
        scannerTimer.cancel()
        mediaPlayer?.release()
        // Nulled after release so a later destroy skips the release through the safe call.
        mediaPlayer = null
        dialogViewModel.run {
            dialog?.dismiss()
            dialog = null
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        qrCodeView.barcodeView.c()
        // Cancelled here so time spent paused never counts toward the timeout.
        scannerTimer.cancel()
    }

    override fun onResume() {
        super.onResume()
        qrCodeView.b()
        // Each resume restarts the full 25 second countdown.
        scannerTimer.start()
    }

    override fun onStart() {
        super.onStart()
        qrCodeView.b()
    }

    override fun onStop() {
        super.onStop()
        qrCodeView.barcodeView.c()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = cardViewModel
        // Copies the stored confirmation setting into the shared model every time the view is
        // created.
        val enabled = viewModel.settings.storage.isPaymentConfirmationEnabled()
        viewModel.paymentConfirmation.update(enabled)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Read only from saved state. A null bundle or a missing "from" key falls back to PAYMENT.
        // A name not in CardModel makes valueOf throw IllegalArgumentException.
        scanSource = savedInstanceState?.getString("from")?.run { CardModel.valueOf(this) } ?: CardModel.PAYMENT
        card = savedInstanceState?.getParcelable("card")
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
        // Only PAYMENT and BIND_CARD offer manual entry. Every other source, REGISTRATION
        // included, hides it and shows the add-card title.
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
            cameraSettings.b = cq.a.AUTO
        }
        // Continuous decoding; results go through the scanner view's wrapping callback
        val barcodeView = qrCodeView.barcodeView
        // Null results are ignored. The timer is cancelled before proceed, so the timeout cannot
        // close the screen while a result is being handled.
        val wrappedCallback = qrCodeView.b { result ->
            result?.let {
                qrCodeView.barcodeView.c()
                scannerTimer.cancel()
                scanViewModel.proceed(it.text)
            }
        }
        barcodeView.Q = BarcodeView.b.CONTINUOUS
        barcodeView.R = wrappedCallback
        barcodeView.i()

        tbFlash.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                qrCodeView.setTorchOn()
            } else {
                qrCodeView.setTorchOff()
            }
        }
        ibSwipeCamera.setOnCheckedChangeListener { _, isChecked ->
            qrCodeView.let {
                it.barcodeView.c()
                // Checked selects camera id 1, unchecked selects id 0.
                it.barcodeView.cameraSettings.requestedCameraId = if (isChecked) 1 else 0
                it.b()
            }
        }
        tvEnterManually.setOnClickListener {
            qrCodeView.barcodeView.c()
            // Manual entry is signalled through the activity-scoped model rather than handled
            // here.
            cardViewModel.readyForEnteringExpDateChannel.triggerEvent()
        }
    }

    override fun observeState() {
        scanViewModel.events.observe(
            viewLifecycleOwner, ObserverAdapter {
                when (it) {
                    is QrCodeScannerUiModel.BindPlastic          -> {
                    }
                    is QrCodeScannerUiModel.OpenPaymentByQrCode  -> {
                    }
                    is QrCodeScannerUiModel.ShowMessage          -> {
                    }
                    is QrCodeScannerUiModel.ShowLoading          -> {

                    }
                    is QrCodeScannerUiModel.Terminate            -> {
                    }
                    is QrCodeScannerUiModel.PaymentByQrCode      -> {
                    }
                    is QrCodeScannerUiModel.ReviewPaymentFromCnb -> {
                    }
                    QrCodeScannerUiModel.ConfirmRegistration     -> {
                    }
                    else                                         -> {

                    }
                }
            }
        )
        scanViewModel.messages.observe(
            viewLifecycleOwner, ObserverAdapter {
                when (it) {
                    is QrCodeScannerMessageModel.ResumeAfterError    -> {
                        // Repeats the call made in onStart and onResume. The timeout is not
                        // restarted here.
                        qrCodeView.b()
                    }
                    is QrCodeScannerMessageModel.OpenErrorMessage    -> {
                    }
                    is QrCodeScannerMessageModel.OpenMessage         -> {
                    }
                    is QrCodeScannerMessageModel.OpenPaymentMessage  -> {
                    }
                    is QrCodeScannerMessageModel.OpenQrCodeError     -> {
                    }
                    is QrCodeScannerMessageModel.OpenSessionExpired  -> {
                    }
                }
            }
        )
    }

    private fun closeScanner() {
        // Registration goes to the main menu. Every other source goes back. The cast throws
        // ClassCastException if the host is not MainActivity.
        if (scanSource == CardModel.REGISTRATION) {
            (requireActivity() as MainActivity).navigateTo(target = MenuTarget.MENU)
        } else {
            (requireActivity() as MainActivity).onBackPressed()
        }
    }
}
