package unnamed

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.talleza.app.R
import com.talleza.app.main.MainActivity
import com.talleza.app.main.ScreenNavigator

/**
 * Shown after a QR payment was sent: waits until the server knows the ride of the payment's uuid
 * (an async payment is registered a little later, so it asks at the experiment's polling
 * interval), then opens the ticket list, which shows that ride.
 */
class QrPaymentStatusFragment : Fragment() {

    private val viewModel: RideDetailViewModel by viewModel()
    private val handler = Handler(Looper.getMainLooper())
    private var ticket: TicketModel? = null
    private var uuid: String? = null
    private var attempts = 0
    private var opened = false

    /** The async payment experiment's polling interval, from the context info saved last. */
    private val pollingInterval by lazy {
        ViewModelProvider(this, appViewModelFactory())[ContextInfoViewModel::class.java].getContextInfoUseCase
            .contextInfoRepository.loadContextInfo()?.platform?.versionInfoDataList?.firstOrNull()
            ?.experimentsData?.asyncPaymentData?.let { (it.pollingInterval * 1000).toLong() } ?: POLLING_INTERVAL
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentInjector.inject(this)
        ticket = arguments?.getParcelable("ticket")
        uuid = arguments?.getString("uuid") ?: ticket?.uuid
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(ProgressBar(context).apply { isIndeterminate = true })
            addView(TextView(context).apply {
                setText(R.string.payment_processing)
                gravity = Gravity.CENTER
            })
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.ride.observe(viewLifecycleOwner) { openTickets() }
        viewModel.uiState.observe(viewLifecycleOwner) {
            if (it is UiState.Error) {
                // Not registered yet: ask again after the polling interval, at most ten times.
                if (++attempts < MAX_ATTEMPTS) handler.postDelayed({ check() }, pollingInterval)
                else openTickets()
            }
        }
        check()
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    private fun check() {
        if (uuid == null) openTickets() else viewModel.refreshTicketDetail(null, uuid)
    }

    private fun openTickets() {
        val activity = activity as? MainActivity ?: return
        if (opened) return
        opened = true
        ScreenNavigator.navigateTo(activity, MenuTarget.TICKET_LIST, ticketModel = ticket, uuid = uuid)
    }

    companion object {
        private const val MAX_ATTEMPTS = 10
        private const val POLLING_INTERVAL = 2000L
    }
}
