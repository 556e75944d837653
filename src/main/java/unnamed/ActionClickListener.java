/*
 * One click handler shared by many screens. actionId picks a branch, and target is cast to the
 * type that branch expects, so a mismatched pair fails with ClassCastException at click time. The
 * branches cover back navigation, flipping a route direction, opening card and transfer dialogs,
 * composing an email, submitting registration, payment and transfer requests, opening the about
 * page and starting a QR scanner. When a view field a branch needs is still null, the branch
 * throws the uninitialized-property exception naming that field instead of going on.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.talleza.app.R;
import com.talleza.app.feature.parent_control.CardHistoryAdapter;
import com.talleza.app.main.MainActivity;
import com.talleza.app.main.ScreenNavigator;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    // Selects which click action this listener performs on the target.
    public final int actionId;
    public final Object target;

    public ActionClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // The empty string serves as the email subject, body and chooser title, and as the
        // fallback text for the input masks.
        String str = "";
        Object target = this.target;
        // Every case either returns or throws, so no branch falls through into the next.
        switch (this.actionId) {
            // Cases 0, 1, 3 and 7 behave the same way: the target is a Fragment whose host
            // activity must be MainActivity, and the click calls its onBackPressed.
            case 0:
                ((MainActivity) ((androidx.fragment.app.Fragment) target).requireActivity()).onBackPressed();
                return;
            case 1:
                ((MainActivity) ((androidx.fragment.app.Fragment) target).requireActivity()).onBackPressed();
                return;
            case 2:
                BusStopListFragment busStopListFragment = (BusStopListFragment) target;
                // ALL and MAIN both switch to REVERSE, REVERSE switches back to MAIN, and the
                // button icon follows. If fabRoute is missing, the exception is thrown after the
                // field has changed but before the new direction is published.
                switch (busStopListFragment.direction) {
                    case ALL:
                    case MAIN: {
                        busStopListFragment.direction = Direction.REVERSE;
                        CircleImageView circleImageView = busStopListFragment.fabRoute;
                        if (circleImageView != null) {
                            circleImageView.setImageResource(R.drawable.ic_direction_reverse);
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fabRoute");
                            throw null;
                        }
                        break;
                    }
                    case REVERSE: {
                        busStopListFragment.direction = Direction.MAIN;
                        CircleImageView circleImageView2 = busStopListFragment.fabRoute;
                        if (circleImageView2 != null) {
                            circleImageView2.setImageResource(R.drawable.ic_direction_main);
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fabRoute");
                            throw null;
                        }
                        break;
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // The live data is set only after the icon update, so observers receive the
                // direction the button now shows.
                busStopListFragment.getRouteViewModel().getDirectionLiveData().setValue(busStopListFragment.direction);
                return;
            case 3:
                ((MainActivity) ((androidx.fragment.app.Fragment) target).requireActivity()).onBackPressed();
                return;
            case 4:
                BuyTravelCardFragment buyTravelCardFragment = (BuyTravelCardFragment) target;
                CardModel2 travelCard = buyTravelCardFragment.card;
                // With no card loaded the click does nothing. Otherwise the card list dialog opens
                // for that card with second-card selection turned off.
                if (travelCard != null) {
                    CardListDialogFragment cardListDialogFragment = new CardListDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("card", travelCard);
                    bundle.putBoolean("select_second_card", false);
                    cardListDialogFragment.setArguments(bundle);
                    // The dialog is shown through the child fragment manager, so it is tied to
                    // this fragment.
                    cardListDialogFragment.show(buyTravelCardFragment.getChildFragmentManager(), "");
                    return;
                }
                return;
            case 5:
                CardDetailFragment cardDetailFragment = (CardDetailFragment) target;
                CardParam cardParam = cardDetailFragment.detailParam;
                if (cardParam != null) {
                    // An Info param opens the transfer screen with its card and the card's index.
                    // A ParentControl param dismisses any earlier transfer dialog and opens a new
                    // one, keeping it in extraHelper so the next click can dismiss it. Any other
                    // param type throws NoWhenBranchMatchedException.
                    if (!(cardParam instanceof CardParam.Info)) {
                        if (cardParam instanceof CardParam.ParentControl) {
                            TransferDialog sheetFragment = cardDetailFragment.extraHelper;
                            if (sheetFragment != null) {
                                sheetFragment.dismiss();
                            }
                            // The recipient is the card model held in thirdPartyCardModel. If it
                            // is null, requireNonNull fails before any dialog is built.
                            CardModel2 recipientCard = ((CardParam.ParentControl) cardParam).getThirdPartyCardModel().getCardModel();
                            java.util.Objects.requireNonNull(recipientCard, "recipientCardModel");
                            TransferDialog transferDialog = new TransferDialog();
                            Bundle bundle2 = new Bundle();
                            bundle2.putParcelable("card", recipientCard);
                            transferDialog.setArguments(bundle2);
                            cardDetailFragment.extraHelper = transferDialog;
                            transferDialog.show(cardDetailFragment.getChildFragmentManager(), "transfer");
                            return;
                        }
                        throw new NoWhenBranchMatchedException();
                    }
                    MainActivity mainActivity = (MainActivity) cardDetailFragment.requireActivity();
                    CardModel2 cardModel = ((CardParam.Info) cardParam).getCardModel();
                    // The Info card model must be present; a null model throws
                    // IllegalArgumentException before any navigation.
                    if (cardModel == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    int cardIndex = cardDetailFragment.getCardIndex();
                    TransferArgs.TransferArgsWithCards transferArgsWithCards = new TransferArgs.TransferArgsWithCards(cardModel, cardIndex);
                    TransferContainerFragment transferContainerFragment = new TransferContainerFragment();
                    Bundle bundle3 = new Bundle();
                    bundle3.putParcelable("transfer_balance_param", transferArgsWithCards);
                    transferContainerFragment.setArguments(bundle3);
                    // The transfer container is opened under the tag PAYMENT_TRANSFER_CONTAINER
                    // with a slide transition.
                    FragmentNavigator.INSTANCE.openFragment(mainActivity, transferContainerFragment, "PAYMENT_TRANSFER_CONTAINER", SlideDirection.SLIDE);
                    return;
                }
                return;
            case 6:
                CardHistoryAdapter cardHistoryAdapter = (CardHistoryAdapter) target;
                // Passes the adapter's current item to its click callback.
                cardHistoryAdapter.getOnItemClick().invoke(cardHistoryAdapter.getItem());
                return;
            case 7:
                ((MainActivity) ((androidx.fragment.app.Fragment) target).requireActivity()).onBackPressed();
                return;
            case 8:
                ContactFragment contactFragment = (ContactFragment) target;
                TextView textView = contactFragment.tvMail;
                if (textView != null) {
                    // Builds a mailto address from the text shown in the mail field and offers it
                    // through a chooser.
                    Uri fromParts = Uri.fromParts("mailto", textView.getText().toString(), null);
                    Intent intent = new Intent("android.intent.action.SENDTO", fromParts);
                    intent.putExtra("android.intent.extra.SUBJECT", str);
                    intent.putExtra("android.intent.extra.TEXT", str);
                    contactFragment.startActivity(Intent.createChooser(intent, str));
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tvMail");
                throw null;
            case 9:
                LatLng defaultPosition = BusStopMapFragment.defaultLocation;
                BusStopMapFragment busStopMapFragment = (BusStopMapFragment) target;
                // Clears the selected marker first, then hides the sliding panel.
                busStopMapFragment.resetSelectedMarker();
                busStopMapFragment.hideSlidingPanel();
                return;
            case 10:
                ((Dialog) target).dismiss();
                return;
            case 11:
                ((QrCodeScannerFragment) target).closeScanner();
                return;
            case 12:
                RegistrationFragment registrationFragment = (RegistrationFragment) target;
                EditText editText = registrationFragment.etPhone;
                if (editText != null) {
                    String phoneText = editText.getText().toString();
                    // The phone text is formatted with the phone input mask, with the caret placed
                    // at the end of the text, and the formatted string is what the code request
                    // receives.
                    com.redmadrobot.inputmask.helper.Mask cardMaskFormatter = new com.redmadrobot.inputmask.helper.Mask("+[000000000000]", java.util.Collections.emptyList());
                    if (phoneText == null) {
                        phoneText = str;
                    }
                    int length = phoneText.length();
                    if (phoneText == null) {
                        length = 0;
                    }
                    com.redmadrobot.inputmask.helper.Mask.Text formatted = cardMaskFormatter.apply(new CaretString(phoneText, length, new CaretString.CaretGravity.FORWARD(false))).getFormattedText();
                    // The view model comes from a ViewModelProvider on the fragment with the app
                    // factory, so repeated clicks reuse the fragment's existing instance.
                    RegisterViewModel registrationViewModel = new androidx.lifecycle.ViewModelProvider(registrationFragment, ViewModelsKt.appViewModelFactory(registrationFragment)).get(RegisterViewModel.class);
                    String str2 = formatted.getString();
                    Intrinsics.checkNotNullParameter(str2, "phone");
                    // Registration runs in the view model's scope.
                    registrationViewModel.requestCode(str2);
                    return;
                }
                NullChecks.throwUninitialized("etPhone");
                throw null;
            case 13:
                PaymentDetailStateFragment paymentDetailStateFragment = (PaymentDetailStateFragment) target;
                EditText amountEditText = paymentDetailStateFragment.amountInput;
                if (amountEditText != null) {
                    // AmountParser turns the amount text into an int. Payment is requested only
                    // when a card is selected; otherwise the click is ignored.
                    int parseAmount = AmountParser.parse(amountEditText.getText().toString());
                    CardModel2 selectedCard = paymentDetailStateFragment.selectedCard;
                    if (selectedCard != null) {
                        PaymentDetailStateViewModel paymentDetailStateViewModel = paymentDetailStateFragment.getBalanceViewModel();
                        paymentDetailStateViewModel.pay(selectedCard, parseAmount);
                        return;
                    }
                    return;
                }
                NullChecks.throwUninitialized("etAmount");
                throw null;
            case 14:
                ((RouteListFragment) target).showRouteList(true, null);
                return;
            case 15:
                SettingsFragment settingsFragment = (SettingsFragment) target;
                // Navigates from the settings screen to the about page with a slide transition.
                ScreenNavigator.INSTANCE.navigateTo((MainActivity) settingsFragment.requireActivity(), MenuTarget.ABOUT, SlideDirection.SLIDE, 200L, null, null, 1);
                return;
            case 16:
                ((MainActivity) ((AboutFragment) target).requireActivity()).onBackPressed();
                return;
            case 17:
                TransferDialog transferDialog2 = (TransferDialog) target;
                CardModel2 currentCard = transferDialog2.currentCard;
                // The source is the dialog's current card number, or null when no card is set. The
                // recipient number is the card field formatted with the card number mask.
                String str3 = currentCard != null ? currentCard.getNumber() : null;
                EditText editText4 = transferDialog2.etCardNumber;
                if (editText4 != null) {
                    String cardNumberText = editText4.getText().toString();
                    com.redmadrobot.inputmask.helper.Mask cardMaskFormatter2 = new com.redmadrobot.inputmask.helper.Mask("[00000000000000]", java.util.Collections.emptyList());
                    if (cardNumberText == null) {
                        cardNumberText = str;
                    }
                    int length2 = cardNumberText.length();
                    if (cardNumberText == null) {
                        length2 = 0;
                    }
                    com.redmadrobot.inputmask.helper.Mask.Text formatted2 = cardMaskFormatter2.apply(new CaretString(cardNumberText, length2, new CaretString.CaretGravity.FORWARD(false))).getFormattedText();
                    EditText editText5 = transferDialog2.etAmount;
                    if (editText5 != null) {
                        // An empty amount field sends 0. Otherwise Integer.parseInt must succeed:
                        // "150" gives 150, while "1.5" or anything above 2147483647 makes the
                        // click send nothing.
                        Integer num = 0;
                        if (editText5.getText().toString().length() != 0) {
                            EditText editText6 = transferDialog2.etAmount;
                            if (editText6 != null) {
                                try {
                                    num = Integer.valueOf(Integer.parseInt(editText6.getText().toString()));
                                } catch (NumberFormatException e) {
                                    return;
                                }
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("etAmount");
                                throw null;
                            }
                        }
                        TransferViewModel transferViewModel = transferDialog2.getPaymentViewModel();
                        // The transfer request receives the source number, the formatted recipient
                        // number and the amount.
                        transferViewModel.transferBalance(str3, formatted2.getString(), num);
                        return;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("etAmount");
                    throw null;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("etCardNumber");
                throw null;
            case 18:
                TransferFragment transferFragment = (TransferFragment) target;
                // With camera permission granted the scanner opens at once. Otherwise permission
                // is requested with request code 1001, and this click does not start the scanner.
                if (androidx.core.content.ContextCompat.checkSelfPermission(transferFragment.requireContext(), "android.permission.CAMERA") == 0) {
                    ScreenNavigator.startScanner((MainActivity) transferFragment.requireActivity(), CardModel.SCAN, null, "QR_SCANNER");
                    return;
                } else {
                    transferFragment.requestPermissions(new String[]{"android.permission.CAMERA"}, 1001);
                    return;
                }
            default:
                // Any other action id treats target as a VirtualCardFragment and sends an event to
                // the view model from its lazy holder.
                VirtualCardViewModel virtualCardViewModel = (VirtualCardViewModel) ((VirtualCardFragment) target).getCardLazy().getValue();
                virtualCardViewModel.obtainEvent();
                return;
        }
    }
}
