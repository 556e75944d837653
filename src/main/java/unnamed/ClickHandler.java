/*
 * One click listener shared by many screens. The action, fixed at construction, picks the branch,
 * and target is cast to the screen or widget that branch expects, so a mismatched pair fails with
 * ClassCastException on click. Branches navigate, go back, open a card picker, dial a number,
 * append a PIN digit, toggle password masking, add a favourite or cycle a map filter.
 * Late-initialised view fields read here throw an uninitialised-property error naming the field
 * when they are still null.
 */
package unnamed;

import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.talleza.app.R;
import com.talleza.app.main.MainActivity;
import com.talleza.app.main.ScreenNavigator;

import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;

public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int action;

    public ClickHandler(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // The NEXT type is stored before the card check, so it is recorded even when no card
            // is loaded; the dialog receives the type name lowercased under the default locale.
            case 0:
                BuyTravelCardFragment buyFragment = (BuyTravelCardFragment) this.target;
                TravelCardType cardType = TravelCardType.NEXT;
                buyFragment.selectedCardType = cardType;
                CardModel2 card = buyFragment.card;
                if (card != null) {
                    String name = cardType.name();
                    Locale locale = Locale.getDefault();
                    String lowerCase = name.toLowerCase(locale);
                    buyFragment.showPaymentTypeDialog(card, lowerCase);
                    return;
                }
                return;
            case 1:
                CardInfoFragment infoFragment = (CardInfoFragment) this.target;
                // Without a virtual card, the virtual card screen opens. With one, the scanner
                // opens only when physical cards are still short. When both checks pass, the click
                // does nothing.
                if (!infoFragment.getStateHolder().hasVirtualCard()) {
                    FragmentNavigator.INSTANCE.openFragment(infoFragment.requireActivity(), new VirtualCardFragment(), "VIRTUAL_CARD_MAIN", SlideDirection.SLIDE);
                } else if (!infoFragment.getStateHolder().hasEnoughPhysicalCards()) {
                    // 0 is PackageManager.PERMISSION_GRANTED; without it, the camera permission is
                    // requested with request code 1001, which is delivered back to the fragment's
                    // permission result.
                    if (androidx.core.content.ContextCompat.checkSelfPermission(infoFragment.requireContext(), "android.permission.CAMERA") == 0) {
                        ScreenNavigator.INSTANCE.startScanner((MainActivity) infoFragment.requireActivity(), CardModel.ADD_CARD_MENU, null, "QR_SCANNER");
                    } else {
                        infoFragment.requestPermissions(new String[]{"android.permission.CAMERA"}, 1001);
                    }
                }
                return;
            case 2:
                ContactFragment contactFragment = (ContactFragment) this.target;
                TextView textView = contactFragment.tvPhone1;
                // tvPhone1 is late-initialised, so a click before the view is bound throws instead
                // of dialling.
                if (textView != null) {
                    contactFragment.dialPhone(textView.getText().toString());
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tvPhone1");
                    throw null;
                }
            case 3:
                ((MainActivity) ((CreatePasswordFragment) this.target).X()).onBackPressed();
                return;
            case 4:
                ScreenNavigator.INSTANCE.navigateTo((MainActivity) ((LoginFragment) this.target).X(), MenuTarget.FORGOT_PASSWORD, SlideDirection.SLIDE, 200L, null, null, 1);
                return;
            case 5:
                BusStopMapFragment mapFragment = (BusStopMapFragment) this.target;
                // Clears the selected marker, then cycles the filter ALL to MAIN to REVERSE and
                // back to ALL, and posts the new value to the route view model's state.
                mapFragment.selectedMarker = null;
                Direction direction = mapFragment.mapType;
                Direction nextDirection;
                switch (direction) {
                    case ALL:
                        nextDirection = Direction.MAIN;
                        break;
                    case MAIN:
                        nextDirection = Direction.REVERSE;
                        break;
                    case REVERSE:
                        nextDirection = Direction.ALL;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                mapFragment.mapType = nextDirection;
                ((RouteViewModel) mapFragment.routeStateLazy.getValue()).mapTypeState.postValue(mapFragment.mapType);
                return;
            case 6:
                com.google.android.material.datepicker.MaterialDatePicker<?> picker = (com.google.android.material.datepicker.MaterialDatePicker<?>) this.target;
                // The picker's own header toggle flips between calendar and text input.
                picker.requireView().findViewById(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick();
                return;
            case 7:
                com.google.android.material.textfield.TextInputLayout toggleHandler = (com.google.android.material.textfield.TextInputLayout) this.target;
                TextView editText = toggleHandler.getEditText();
                if (editText != null) {
                    // The caret position is read before the transformation is swapped and restored
                    // afterwards; a negative value means no selection, so nothing is restored.
                    int selectionEnd = editText.getSelectionEnd();
                    TextView currentText = toggleHandler.getEditText();
                    // Unmasked text becomes masked, and masked text becomes visible.
                    if (currentText != null && currentText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        toggleHandler.getEditText().setTransformationMethod(null);
                    } else {
                        toggleHandler.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        toggleHandler.getEditText().setSelection(selectionEnd);
                    }
                    // Refreshes the end icon so its drawable state reflects the new masking.
                    toggleHandler.refreshEndIconDrawableState();
                    return;
                }
                return;
            case 8:
                PinCodeFragment pinFragment = (PinCodeFragment) this.target;
                TextView pinText = pinFragment.pinEditText;
                if (pinText != null) {
                    // Appends the digit string resource to the PIN field; as in the phone branch,
                    // an unbound field throws.
                    pinText.append(pinFragment.getString(R.string.number_five));
                    return;
                } else {
                    NullChecks.throwUninitialized("pinEditText");
                    throw null;
                }
            case 9:
                ((MainActivity) ((RemoveAccountFragment) this.target).requireActivity()).onBackPressed();
                return;
            case 10:
                PaymentDetailStateFragment detailFragment = (PaymentDetailStateFragment) this.target;
                CardModel2 selectedCard = detailFragment.selectedCard;
                if (selectedCard != null) {
                    // The card list dialog gets the current card and select_second_card set to
                    // false; nothing opens when no card is selected.
                    CardListDialogFragment detailDialog = new CardListDialogFragment();
                    Bundle detailBundle = new Bundle();
                    detailBundle.putParcelable("card", selectedCard);
                    detailBundle.putBoolean("select_second_card", false);
                    detailDialog.setArguments(detailBundle);
                    detailDialog.show(detailFragment.getChildFragmentManager(), "");
                    return;
                }
                return;
            case 11:
                ((MainActivity) ((RideDetailFragment) this.target).X()).onBackPressed();
                return;
            case 12:
                TransferFragment transferFragment = (TransferFragment) this.target;
                CardModel2 transferCard = transferFragment.transferParams;
                // Same dialog setup as the payment detail branch, fed with the transfer card
                // instead.
                if (transferCard != null) {
                    CardListDialogFragment transferDialog = new CardListDialogFragment();
                    Bundle transferBundle = new Bundle();
                    transferBundle.putParcelable("card", transferCard);
                    transferBundle.putBoolean("select_second_card", false);
                    transferDialog.setArguments(transferBundle);
                    transferDialog.show(transferFragment.getChildFragmentManager(), "");
                    return;
                }
                return;
            case 13:
                TransferResultFragment resultFragment = (TransferResultFragment) this.target;
                TransferViewModel transferViewModel = resultFragment.getCardViewModel();
                String cardNumber = resultFragment.cardNumber;
                // The number is added to favourites only when one is known.
                if (cardNumber != null) {
                    transferViewModel.addToFavorite(cardNumber);
                    return;
                }
                return;
            default:
                // Every action outside 0 to 13 lands here and returns to the main menu with a
                // reverse slide.
                ScreenNavigator.INSTANCE.navigateTo((MainActivity) ((VirtualCardSuccessFragment) this.target).requireActivity(), MenuTarget.MENU, SlideDirection.SLIDE_REVERSE, 200L, null, null, 1);
                return;
        }
    }
}
