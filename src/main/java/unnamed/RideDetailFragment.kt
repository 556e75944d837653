/*
 * Shows one ride ticket's details and payment status. initViews binds the views and hides the
 * payment card when the arguments hold no model. observeState wires the view model's loading,
 * error, toast, event and ride streams, and onResume asks the view model to refresh the ticket.
 * bindTicket fills the fields and picks the status: an active ticket with time left starts a
 * countdown, an active one with no time left shows a success label, and any other ticket shows an
 * expired label.
 */
package unnamed

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import com.talleza.app.R
import android.os.Bundle

/**
 * Shows one ride's details. rideModel and rideUuid come from the arguments; either may be
 * missing.
 */
class RideDetailFragment : BaseLoadingFragment(R.layout.fragment_ride_detail) {

    private val viewModel: RideDetailViewModel by viewModel()
    private lateinit var toolbar: Toolbar
    private lateinit var tvAutopark: TextView
    private lateinit var tvPaymentDate: TextView
    private lateinit var tvPaymentTime: TextView
    private lateinit var tvBusNumber: TextView
    private lateinit var tvRouteNumber: TextView
    private lateinit var tvPaymentAmount: TextView
    private lateinit var tvTicketCode: TextView
    lateinit var paymentStatus: TextView
    private lateinit var tvBusCode: TextView
    lateinit var cvPaymentDetail: CardView
    private var rideUuid: String? = null
    var rideModel: RideModel? = null
    private var countDownTimer: RideCountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentInjector.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume, not only on first creation, passing whichever of model and
        // uuid are known; either may be null.
        viewModel.refreshTicketDetail(rideModel, rideUuid)
    }

    override fun readArguments(bundle: Bundle?) {
        super.readArguments(bundle)
        // Reads the keys "ride_model" and "uuid"; a null bundle or a missing key leaves the field
        // null.
        rideModel = bundle?.getParcelable("ride_model")
        rideUuid = bundle?.getString("uuid")
        logValue("ticketModel: $rideModel --- uuid: $rideUuid", "ride_info")
    }


    override fun initViews(rootView: View) {
        toolbar = rootView.findViewById(R.id.toolbar)
        toolbar.run {
            setNavigationIcon(R.drawable.ic_arrow_back_white)
            setTitle(R.string.my_ticket)
            setTitleTextColor(ResourcesCompat.getColor(resources, android.R.color.white, null))
            setNavigationOnClickListener { requireActivity().finish() }
        }

        cvPaymentDetail = rootView.findViewById(R.id.cvPaymentDetail)
        tvAutopark = rootView.findViewById(R.id.tvAutopark)
        tvPaymentDate = rootView.findViewById(R.id.tvPaymentDate)
        tvPaymentTime = rootView.findViewById(R.id.tvPaymentTime)
        tvBusNumber = rootView.findViewById(R.id.tvBusNumber)
        tvRouteNumber = rootView.findViewById(R.id.tvRouteNumber)
        tvPaymentAmount = rootView.findViewById(R.id.tvPaymentAmount)
        tvTicketCode = rootView.findViewById(R.id.tvTicketCode)
        paymentStatus = rootView.findViewById(R.id.paymentStatus)
        tvBusCode = rootView.findViewById(R.id.tvBusCode)

        // Without a model from the arguments, the payment card is hidden here, and nothing in this
        // class shows it again.
        if (rideModel == null) {
            cvPaymentDetail.hide()
        }

    }

    override fun observeState() {
        viewModel.run {
            uiState.observe(viewLifecycleOwner) {
                // Loading and Idle toggle the loading indicator; an Error state goes to
                // ErrorReporter together with this fragment.
                when (it) {
                    UiState.Loading -> showLoading()
                    UiState.Idle -> dismissLoading()
                    is UiState.Error -> {
                        ErrorReporter.report(this@RideDetailFragment, it.throwable)
                    }
                }
            }

            routeEvents.observe(viewLifecycleOwner) {
                when (it) {
                    is RouteEvent.ShowSnackbar -> {
                        requireActivity().showToast(it.message)
                    }
                }
            }
            // Events and ride updates go to ClickRouter and UiStateHandler, each created anew for
            // every emission with this fragment and a fixed integer.
            events.observe(viewLifecycleOwner) { ClickRouter(this@RideDetailFragment, 17).invoke(it) }
            ride.observe(viewLifecycleOwner) { UiStateHandler(11, this@RideDetailFragment).invoke(it) }
        }

        rideModel?.let(::bindTicket)
    }

    fun bindTicket(rideModel: RideModel) {
        // Stores the model so that later refreshes on resume pass the most recent one, not only
        // the model from the arguments.
        this.rideModel = rideModel
        // Cancelling the old timer and clearing the blink first keeps a rebind from leaving the
        // previous ticket's countdown or animation running.
        countDownTimer?.cancel()
        paymentStatus.clearAnimation()
        tvAutopark.text = rideModel.transporter
        tvPaymentDate.text = DateUtils.formatTimestamp(rideModel.timestamp, null, "dd.MM.yyyy")
        tvPaymentTime.text = DateUtils.formatTimestamp(rideModel.timestamp, null, "HH:mm:ss")
        tvBusNumber.text = rideModel.transport
        tvRouteNumber.text = rideModel.route
        // The price is truncated to an Int before formatting, e.g. 45.9 becomes 45.
        tvPaymentAmount.text = String.format(resources.getString(R.string.price), rideModel.price.toInt())
        tvTicketCode.text = rideModel.uuid
        tvBusCode.text = rideModel.transportCode.orEmpty()

        when {
            rideModel.isActive -> {
                when {
                    // A time of zero still starts a timer; a negative value, e.g. -1, shows the
                    // success label instead.
                    rideModel.getTimeUntilExpiry() >= 0 -> {
                        countDownTimer = RideCountDownTimer(
                            rideModel.getTimeUntilExpiry(),
                            this@RideDetailFragment
                        ).also {
                            it.start()
                        }
                    }
                    else -> {
                        paymentStatus.setText(R.string.payment_success_label)
                    }
                }
                // Only active tickets get the success colour and blink, so an expired ticket stays
                // still after the earlier clearAnimation.
                paymentStatus.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.colorSuccess, null))
                paymentStatus.startAnimation(
                    AnimationUtils.loadAnimation(
                        paymentStatus.context,
                        R.anim.blink
                    )
                )
            }
            else -> {
                paymentStatus.setText(R.string.payment_ticket_expired)
                paymentStatus.setBackgroundColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.colorGrayDark,
                        null
                    )
                )
            }
        }

    }

}
