/*
 * A callback for a scanner fragment whose fkKind picks one of two behaviours on each invoke. Kind
 * 0 takes a card number string and passes it to the scan view model's processCardNumber with true.
 * Any other kind takes a PaymentEvent and reacts to it in one of four ways: leaving the scanner,
 * opening an SMS code screen to bind a card, launching the successful-payment flow, or showing a
 * payment confirmation dialog whose pay and close buttons run prepared actions. Every call returns
 * Unit.INSTANCE, and event types that match none of these branches are ignored.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talleza.app.R;
import com.talleza.app.main.MainActivity;
import com.talleza.app.main.ScreenNavigator;

import java.util.Arrays;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class CardBindingCallback implements Transformer2 {

    /**
     * 0 selects card-number handling; every other value selects payment-event handling.
     */
    public final int fkKind;
    public final QrCodeScannerFragment fragment;

    /**
     * Both fields are final, so the fragment and the kind stay fixed for the callback's life.
     */
    public CardBindingCallback(QrCodeScannerFragment qrCodeScannerFragment, int i) {
        this.fkKind = i;
        this.fragment = qrCodeScannerFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (fkKind) {
            case 0:
                // A non-string fails the cast with ClassCastException, and a null number fails the
                // not-null check.
                String cardNumberIndicator = (String) obj;
                Intrinsics.checkNotNullParameter(cardNumberIndicator, "cardNumber");
                this.fragment.getScanViewModel().processCardNumber(cardNumberIndicator, true);
                return Unit.INSTANCE;
            default:
                PaymentEvent paymentEvent = (PaymentEvent) obj;
                // Empty event: leave the scanner. Opened from the add-card menu or to read a
                // number, it goes back; from anywhere else it navigates to the main menu.
                if (java.util.Objects.equals(paymentEvent, PaymentEvent.EmptyEvent.INSTANCE)) {
                    // The card view model's loading state is raised on both exit paths, going back
                    // or going to the menu.
                    this.fragment.getCardViewModel().getMutableLoading().setValue(true);
                    if (this.fragment.scanSource == CardModel.ADD_CARD_MENU || this.fragment.scanSource == CardModel.SCAN) {
                        ((MainActivity) this.fragment.requireActivity()).onBackPressed();
                    } else {
                        ScreenNavigator.INSTANCE.navigateTo((MainActivity) this.fragment.requireActivity(), MenuTarget.MENU, SlideDirection.SLIDE, 200L, null, null, 1);
                    }
                } else if (paymentEvent instanceof PaymentEvent.ThirdPartyCardAdd) {
                    QrCodeScannerFragment qrCodeScannerFragment = this.fragment;
                    // The hosting activity must be a MainActivity, or the cast throws.
                    MainActivity mainActivity = (MainActivity) qrCodeScannerFragment.requireActivity();
                    Activation activationModel = ((PaymentEvent.ThirdPartyCardAdd) paymentEvent).getActivationModel();
                    String phoneNumber = activationModel.getPhone();
                    SmsCodeIntent destination = SmsCodeIntent.BIND_CARD;
                    Intrinsics.checkNotNullParameter(phoneNumber, "phone");
                    String activationToken = activationModel.getActivation();
                    Intrinsics.checkNotNullParameter(activationToken, "activation");
                    Intrinsics.checkNotNullParameter(destination, "smsCodeIntent");
                    SmsCodeFragment destination2 = new SmsCodeFragment();
                    Bundle argumentsBundle = new Bundle();
                    argumentsBundle.putString("phone", phoneNumber);
                    argumentsBundle.putString("activation", activationToken);
                    // A missing resend delay is stored as 0.
                    argumentsBundle.putInt("resend_delay", activationModel.getResendDelay() != null ? activationModel.getResendDelay() : 0);
                    // The intent is passed by its enum name, here BIND_CARD.
                    argumentsBundle.putString("from", destination.name());
                    destination2.setArguments(argumentsBundle);
                    // The SMS code screen is added under the tag SMS_CODE with a slide transition.
                    FragmentNavigator.INSTANCE.addFragment(mainActivity, destination2, "SMS_CODE", SlideDirection.SLIDE);
                } else if (paymentEvent instanceof PaymentEvent.QrCodePaymentSuccess) {
                    PaymentEvent.QrCodePaymentSuccess qrCodePaymentSuccess = (PaymentEvent.QrCodePaymentSuccess) paymentEvent;
                    TicketModel ticketModel = qrCodePaymentSuccess.getTicketModel();
                    QrCodeScannerFragment qrCodeScannerFragment2 = this.fragment;
                    qrCodeScannerFragment2.getClass();
                    // The ticket and the payment uuid from the event go to the success coroutine
                    // launched for this fragment.
                    SuccessfulPaymentCoroutine.launch(qrCodeScannerFragment2, ticketModel, qrCodePaymentSuccess.getUuid());
                } else if (paymentEvent instanceof PaymentEvent.QrCodePaymentInfo) {
                    ContextHolder contextHolder = this.fragment.getDialogViewModel();
                    PaymentInfoModel paymentInfoModel = ((PaymentEvent.QrCodePaymentInfo) paymentEvent).getPaymentInfoModel();
                    CardModel2 cardModel2 = this.fragment.card;
                    // A payment info event needs a selected card; without one the dialog is never
                    // built and IllegalArgumentException is thrown.
                    if (cardModel2 == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    // The pay and close handlers are created before the view exists and are bound
                    // to the buttons once the builder is ready.
                    FragmentEventAction payAction = new FragmentEventAction(this.fragment, paymentEvent, 1);
                    LazyProvider lazyProvider = new LazyProvider(this.fragment, 10);
                    contextHolder.getClass();
                    Intrinsics.checkNotNullParameter(paymentInfoModel, "paymentInfoModel");
                    Context context = contextHolder.getContext();
                    // The dialog layout is inflated without a parent and later set as the
                    // builder's content view.
                    View paymentInfoDialog = LayoutInflater.from(context).inflate(R.layout.dialog_qr_payment_info, null, false);
                    TextView textInfo = (TextView) paymentInfoDialog.findViewById(R.id.tvDialogPaymentInfo);
                    TextView textCaution = (TextView) paymentInfoDialog.findViewById(R.id.tvCautionInfo);
                    String amount = paymentInfoModel.getPrice();
                    textCaution.setText(context.getString(R.string.payment_confirmation_caution_info, amount));
                    ImageButton imageButton = (ImageButton) paymentInfoDialog.findViewById(R.id.ibClose);
                    Button button = (Button) paymentInfoDialog.findViewById(R.id.buttonPay);
                    Resources resources = context.getResources();
                    String string2;
                    // Route category picks the localized label; an unexpected value throws
                    // NoWhenBranchMatchedException.
                    switch (paymentInfoModel.getRouteCategory()) {
                        case City:
                            string2 = context.getString(R.string.city);
                            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                            break;
                        case Suburb:
                            string2 = context.getString(R.string.suburb);
                            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                            break;
                        case District:
                            string2 = context.getString(R.string.district);
                            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    // Transport number, route number, price and category label fill the info text
                    // in that order.
                    String string3 = resources.getString(R.string.payment_confirmation_info, paymentInfoModel.getTransportNumber(), paymentInfoModel.getRouteNumber(), amount, string2);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    Object[] objArr = new Object[0];
                    // A second format pass with an empty argument array leaves text that has no
                    // format specifiers unchanged.
                    String format = String.format(string3, Arrays.copyOf(objArr, objArr.length));
                    textInfo.setText(format);
                    // The caution text, which embeds the price, is visible only when the card's
                    // type is not DEFAULT.
                    if (cardModel2.getCardType() != PassengerType.DEFAULT) {
                        ViewExtensionsKt.show(textCaution);
                    } else {
                        ViewExtensionsKt.hide(textCaution);
                    }
                    String string4 = context.getResources().getString(R.string.payment_confirmation_button, amount);
                    Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                    Object[] objArr2 = new Object[0];
                    String format2 = String.format(string4, Arrays.copyOf(objArr2, objArr2.length));
                    button.setText(format2);
                    // The button label keeps its given case instead of being shown in capitals.
                    button.setAllCaps(false);
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context);
                    alertDialogBuilder.setContentView(paymentInfoDialog);
                    // The builder is prepared and given defaults before the listeners capture it
                    // and before it is shown.
                    alertDialogBuilder.prepare();
                    AlertDialogBuilder.applyDefaults(alertDialogBuilder);
                    // Each listener receives its action together with the builder.
                    button.setOnClickListener(new DialogActionListener(2, payAction, alertDialogBuilder));
                    imageButton.setOnClickListener(new ClickListener(3, lazyProvider, alertDialogBuilder));
                    alertDialogBuilder.show();
                    // The builder is handed to the dialog view model after it is shown.
                    contextHolder.setHelper(alertDialogBuilder);
                }
                // Reached for every payment event, including types no branch matches.
                return Unit.INSTANCE;
        }
    }
}
