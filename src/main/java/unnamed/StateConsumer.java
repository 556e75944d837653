/*
 * Turns values emitted to a Kotlin function callback into UI updates on the screen object held in
 * target. Its branches handle loading, finished and error events, bus stop lists and map markers,
 * direction changes, a travel card purchase, card detail events, registration SMS navigation, card
 * display on the payment and transfer screens, and the transfer result favorite state. The
 * constructor fixes kind and target, so one instance always serves one branch. Many branches read
 * view fields that may be unset and throw through Kotlin's uninitialized-property check instead of
 * skipping the update.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.talleza.app.R;
import com.talleza.app.feature.bus_stop.list.BusStopListAdapter;
import com.talleza.app.main.MainActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class for many screens: kind selects the branch, and each branch casts target to a
 * different fragment or dialog type. A kind paired with the wrong target type throws
 * ClassCastException. Every branch returns kotlin.Unit.INSTANCE.
 */
public final class StateConsumer implements kotlin.jvm.functions.Function1<Object, Object> {
    /**
     * Branch selector read by invoke. Values 0 to 15 have their own cases, and any other value
     * falls through to the transfer result branch.
     */
    public final int kind;
    /**
     * The screen object that each branch casts to its concrete type. It is declared only as a
     * context menu listener, so every branch must cast it before use.
     */
    public final View.OnCreateContextMenuListener target;

    public StateConsumer(View.OnCreateContextMenuListener onCreateContextMenuListener, int kind) {
        this.kind = kind;
        this.target = onCreateContextMenuListener;
    }

    /**
     * Casts obj to the type its branch expects, applies it to the target and returns Unit. An obj
     * of another type throws ClassCastException before any UI change, because every branch casts
     * first.
     */
    @Override
    public final Object invoke(Object obj) {
        // Stays null unless case 5 receives a third-party card with a non-null model.
        CardModel2 cardInfo = null;
        View.OnCreateContextMenuListener onCreateContextMenuListener = this.target;
        switch (this.kind) {
            case 0:
                CardDetailEvent event = (CardDetailEvent) obj;
                // Loading and Finished are matched by equality with their singleton instances,
                // while the other branches test with instanceof. Success and any other event leave
                // the spinner unchanged.
                if (java.util.Objects.equals(event, CardDetailEvent.Loading.INSTANCE)) {
                    // Loading turns the refresh spinner on and Finished turns it off. If the view
                    // reference is unset, the branch calls
                    // Intrinsics.throwUninitializedPropertyAccessException with the view name and
                    // then throws.
                    SwipeRefreshLayout swipeRefreshLayout = ((BindAccountListFragment) onCreateContextMenuListener).swipeRefresh;
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(true);
                    } else {
                      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("srlBindAccounts");
                      // The preceding helper always throws, so throw null is never reached and
                      // only marks the branch as ending.
                      throw null;
                    }
                } else if (java.util.Objects.equals(event, CardDetailEvent.Finished.INSTANCE)) {
                    SwipeRefreshLayout swipeRefreshLayout2 = ((BindAccountListFragment) onCreateContextMenuListener).swipeRefresh;
                    if (swipeRefreshLayout2 != null) {
                        swipeRefreshLayout2.setRefreshing(false);
                    } else {
                      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("srlBindAccounts");
                      throw null;
                    }
                } else if (event instanceof CardDetailEvent.Success) {
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                List list = (List) obj;
                // The list is checked for null and copied before it replaces the adapter contents.
                BaseQuickAdapter baseQuickAdapter = (BusStopListAdapter) ((BusStopFragment) onCreateContextMenuListener).getAdapter();
                java.util.Objects.requireNonNull(list);
                // A fresh ArrayList is handed over, so later changes to the emitted list do not
                // alter the adapter's data.
                baseQuickAdapter.setNewInstance(new java.util.ArrayList<>(list));
                return kotlin.Unit.INSTANCE;
            case 2:
                Direction direction = (Direction) obj;
                BusStopListFragment busStopListFragment = (BusStopListFragment) onCreateContextMenuListener;
                // The direction is stored on the fragment before the icon is redrawn from the same
                // value.
                busStopListFragment.direction = direction;
                busStopListFragment.updateDirectionIcon(direction);
                return kotlin.Unit.INSTANCE;
            case 3:
                ((BusStopContainerFragment) onCreateContextMenuListener).direction = (Direction) obj;
                return kotlin.Unit.INSTANCE;
            case 4:
                CardModel2 payCard = (CardModel2) obj;
                // The emitted card pays for a travel card on the fragment's current card. Nothing
                // happens when the fragment has no current card or that card has no number.
                BuyTravelCardFragment buyTravelCardFragment = (BuyTravelCardFragment) onCreateContextMenuListener;
                CardModel2 currentCard = buyTravelCardFragment.card;
                String cardNumber;
                // The number read here is not passed on; it only decides whether the purchase
                // runs.
                if (currentCard != null && (cardNumber = currentCard.getNumber()) != null) {
                    TravelCardReplenishViewModel travelCardReplenishViewModel = buyTravelCardFragment.getTravelViewModel();
                    String cardNumberForPay = payCard.getNumber();
                    String cardType = buyTravelCardFragment.selectedCardType.name();
                    Locale locale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                    // The selected type's enum name is lowercased with the default locale, so a
                    // name like FULL_PRICE becomes full_price.
                    String lowerType = cardType.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowerType, "toLowerCase(...)");
                    // The getClass call throws NullPointerException if the view model is null,
                    // before any event is posted.
                    travelCardReplenishViewModel.getClass();
                    Intrinsics.checkNotNullParameter(cardNumberForPay, "cardNumberForPay");
                    // Loading is posted before the purchase starts, so observers see it first.
                    travelCardReplenishViewModel.getEvents().setValue(CardDetailEvent.Loading.INSTANCE);
                    // Pays with the NFC pay type id and the lowercased type, passing both the
                    // fragment's own card and the emitted paying card.
                    TravelCardPurchaseKt.buyTravelCard(travelCardReplenishViewModel, currentCard, payCard, KartKiraPayType.PayTypeNFC.getId(), lowerType);
                }
                return kotlin.Unit.INSTANCE;
            case 5:
                CardListEvent event2 = (CardListEvent) obj;
                CardDetailFragment cardDetailFragment = (CardDetailFragment) onCreateContextMenuListener;
                // The loading flag is set to true for every event, before the event type is
                // examined.
                cardDetailFragment.getDetailViewModel().getMutableLoading().setValue(true);
                if (event2 instanceof CardListEvent.CardLoaded) {
                    CardModel2 loadedCard = ((CardListEvent.CardLoaded) event2).card;
                    // cardInfo and the bound views both come from the same loaded card.
                    cardDetailFragment.cardInfo = loadedCard;
                    cardDetailFragment.bindCardInfo(loadedCard);
                } else if (event2 instanceof CardListEvent.ThirdPartyCardLoaded) {
                    CardListEvent.ThirdPartyCardLoaded thirdPartyLoaded = (CardListEvent.ThirdPartyCardLoaded) event2;
                    ThirdPartyCardModel thirdPartyCardModel = thirdPartyLoaded.model;
                    // The fragment's third-party card is replaced by the model carried in the
                    // event.
                    cardDetailFragment.card = thirdPartyCardModel;
                    if (thirdPartyCardModel != null) {
                        cardInfo = thirdPartyCardModel.getCardModel();
                    }
                    cardDetailFragment.cardInfo = cardInfo;
                    cardDetailFragment.bindCardInfo(thirdPartyCardModel.getCardModel());
                    ActionViewModel actionViewModel = cardDetailFragment.getDetailViewModel();
                    ThirdPartyCardModel model = thirdPartyLoaded.model;
                    actionViewModel.getClass();
                    Intrinsics.checkNotNullParameter(model, "model");
                    // The detail view model then publishes an ItemUpdated state carrying the same
                    // third-party model.
                    actionViewModel.getMutableState().setValue(new ParentControlEvent.ItemUpdated(model));
                } else if (event2 instanceof CardListEvent.Close) {
                    ((MainActivity) cardDetailFragment.requireActivity()).onBackPressed();
                } else if (event2 instanceof CardListEvent.CardRemoved) {
                    // A Removed state is published only when a third-party card is set, and the
                    // screen goes back in both cases.
                    ThirdPartyCardModel currentThirdPartyCard = cardDetailFragment.card;
                    if (currentThirdPartyCard != null) {
                        ActionViewModel actionViewModel2 = cardDetailFragment.getDetailViewModel();
                        actionViewModel2.getClass();
                        actionViewModel2.getMutableState().setValue(new ParentControlEvent.Removed(currentThirdPartyCard));
                    }
                    ((MainActivity) cardDetailFragment.requireActivity()).onBackPressed();
                }
                return kotlin.Unit.INSTANCE;
            case 6:
                CardDetailEvent event3 = (CardDetailEvent) obj;
                // A generic loading screen. Loading shows the indicator, Finished hides it, Error
                // goes to ErrorReporter, and other events are ignored.
                BaseLoadingFragment loadingFragment = (BaseLoadingFragment) onCreateContextMenuListener;
                if (event3 instanceof CardDetailEvent.Loading) {
                    loadingFragment.showLoading();
                } else if (event3 instanceof CardDetailEvent.Finished) {
                    loadingFragment.dismissLoading();
                } else if (event3 instanceof CardDetailEvent.Error) {
                    ErrorReporter.showError(loadingFragment, ((CardDetailEvent.Error) event3).getError());
                }
                return kotlin.Unit.INSTANCE;
            case 7:
                BusModel busModel = (BusModel) obj;
                BusStopMapFragment busStopMapFragment = (BusStopMapFragment) onCreateContextMenuListener;
                // The bus id is narrowed to int for the cache key, so a long id of 4294967297
                // becomes key 1. Buses with no cached renderer are skipped entirely.
                MarkerRenderer markerRenderer = busStopMapFragment.markerCache.get((int) busModel.getId());
                LatLng latLng = new LatLng(busModel.getLatitude(), busModel.getLongitude());
                if (markerRenderer != null) {
                    com.google.android.gms.maps.model.Marker busMarker = markerRenderer.busMarker;
                    if (busMarker != null) {
                        // The bus course becomes the marker rotation.
                        float bearing = (float) busModel.getCourse();
                        // Rotation and position are set only on a marker that exists, and the
                        // label marker is handled the same way below.
                        busMarker.setRotation(bearing);
                    }
                    if (busMarker != null) {
                        MarkerRenderer.setPosition(busMarker, latLng);
                    }
                    BusModel rendererBus = markerRenderer.bus;
                    // Whether the bus is active comes from the bus stored in the renderer, not
                    // from the emitted bus.
                    boolean isActive = rendererBus.isActive();
                    if (busMarker != null) {
                        // Active buses are drawn fully opaque and inactive ones at half opacity,
                        // for example 0.5 when isActive is false.
                        float alpha = isActive ? 1.0f : 0.5f;
                        busMarker.setAlpha(alpha);
                    }
                    com.google.android.gms.maps.model.Marker labelMarker = markerRenderer.labelMarker;
                    if (labelMarker != null) {
                        MarkerRenderer.setPosition(labelMarker, latLng);
                    }
                    if (labelMarker != null) {
                        float labelAlpha = isActive ? 1.0f : 0.5f;
                        labelMarker.setAlpha(labelAlpha);
                    }
                    // The same renderer is put back under the same key and then redrawn for the
                    // fragment's current map type and zoom level.
                    busStopMapFragment.markerCache.put((int) busModel.getId(), markerRenderer);
                    markerRenderer.update(busStopMapFragment.mapType, busStopMapFragment.zoomLevel);
                }
                return kotlin.Unit.INSTANCE;
            case 8:
                // The emitted value must be a non-null AlertDialogBuilder, or the cast or the null
                // check throws; otherwise it is not read, and the target dialog is dismissed.
                Intrinsics.checkNotNullParameter((AlertDialogBuilder) obj, "it");
                ((AlertDialogBuilder) onCreateContextMenuListener).dismiss();
                return kotlin.Unit.INSTANCE;
            case 9:
                CardDetailEvent event4 = (CardDetailEvent) obj;
                QrCodeScannerFragment qrCodeScannerFragment = (QrCodeScannerFragment) onCreateContextMenuListener;
                if (event4 instanceof CardDetailEvent.Loading) {
                    // On Error the error is shown and then scanning resumes.
                    qrCodeScannerFragment.showLoading();
                } else if (event4 instanceof CardDetailEvent.Finished) {
                    // Loading and Finished only toggle the scanner screen's loading indicator.
                    qrCodeScannerFragment.dismissLoading();
                } else if (event4 instanceof CardDetailEvent.Error) {
                    ErrorReporter.showError(qrCodeScannerFragment, ((CardDetailEvent.Error) event4).getError());
                    DecoratedBarcodeView decoratedBarcodeView = qrCodeScannerFragment.qrCodeView;
                    if (decoratedBarcodeView == null) {
                        // When qrCodeView is unset, the error has already been shown by the time
                        // this exception is thrown.
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("qrCodeView");
                        throw null;
                    }
                    decoratedBarcodeView.resume();
                }
                return kotlin.Unit.INSTANCE;
            case 10:
                PinEvent event5 = (PinEvent) obj;
                // Only SmsCodeRequested is handled. It opens the SMS code screen for registration
                // with a slide transition, and other PIN events are ignored.
                if (event5 instanceof PinEvent.SmsCodeRequested) {
                    MainActivity mainActivity = (MainActivity) ((RegistrationFragment) onCreateContextMenuListener).X();
                    PinEvent.SmsCodeRequested codeRequested = (PinEvent.SmsCodeRequested) event5;
                    String phone = codeRequested.getPhone();
                    SmsCodeIntent smsCodeIntent = SmsCodeIntent.REGISTER;
                    // phone and activation must be non-null, or the checks throw before the SMS
                    // code fragment is built.
                    Intrinsics.checkNotNullParameter(phone, "phone");
                    String activation = codeRequested.getActivation();
                    Intrinsics.checkNotNullParameter(activation, "activation");
                    Intrinsics.checkNotNullParameter(smsCodeIntent, "smsCodeIntent");
                    SmsCodeFragment smsCodeFragment = new SmsCodeFragment();
                    // The arguments are phone, activation, resend_delay and from, and from carries
                    // the REGISTER constant name.
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", phone);
                    bundle.putString("activation", activation);
                    bundle.putInt("resend_delay", codeRequested.getResendDelay());
                    bundle.putString("from", smsCodeIntent.name());
                    smsCodeFragment.c0(bundle);
                    FragmentNavigator.INSTANCE.openFragment(mainActivity, smsCodeFragment, "SMS_CODE", SlideDirection.SLIDE);
                }
                return kotlin.Unit.INSTANCE;
            case 11:
                CardModel2 selectedCard = (CardModel2) obj;
                PaymentDetailStateFragment paymentDetailStateFragment = (PaymentDetailStateFragment) onCreateContextMenuListener;
                // selectedCard is stored before any view check, so it is updated even when a view
                // is unset and the branch then throws.
                paymentDetailStateFragment.selectedCard = selectedCard;
                TextView amountView = paymentDetailStateFragment.firstCardAmountView;
                if (amountView == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tvFirstAmount");
                    throw null;
                }
                // The card balance is the argument of the price string resource, and the result is
                // passed through String.format again with an empty argument array.
                String price = paymentDetailStateFragment.getResources().getString(R.string.price, Integer.valueOf(selectedCard.getBalance()));
                Intrinsics.checkNotNullExpressionValue(price, "getString(...)");
                amountView.setText(String.format(price, Arrays.copyOf(new Object[0], 0)));
                TextView nameView = paymentDetailStateFragment.firstCardNameView;
                if (nameView == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tvFirstCardName");
                    throw null;
                }
                String cardName = selectedCard.getName();
                // A card without a name falls back to the my_card string.
                if (cardName == null) {
                    cardName = paymentDetailStateFragment.getResources().getString(R.string.my_card);
                    Intrinsics.checkNotNullExpressionValue(cardName, "getString(...)");
                }
                nameView.setText(cardName);
                TextView numberView = paymentDetailStateFragment.firstCardNumberView;
                // The number view is checked last, so when it is unset the amount and name are
                // already shown before the exception.
                if (numberView != null) {
                    numberView.setText(selectedCard.getMaskedSuffix());
                    return kotlin.Unit.INSTANCE;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tvFirstCardNumber");
                throw null;
            case 12:
                CardDetailEvent event6 = (CardDetailEvent) obj;
                // The ride list reacts only to errors; Loading and Finished have no effect here.
                if (event6 instanceof CardDetailEvent.Error) {
                    ErrorReporter.showError((RideListFragment) onCreateContextMenuListener, ((CardDetailEvent.Error) event6).getError());
                }
                return kotlin.Unit.INSTANCE;
            case 13:
                CardDetailEvent event7 = (CardDetailEvent) obj;
                SmsCodeFragment smsCodeFragment = (SmsCodeFragment) onCreateContextMenuListener;
                // Same handling as case 6, applied to the SMS code screen.
                if (event7 instanceof CardDetailEvent.Loading) {
                    smsCodeFragment.showLoading();
                } else if (event7 instanceof CardDetailEvent.Finished) {
                    smsCodeFragment.dismissLoading();
                } else if (event7 instanceof CardDetailEvent.Error) {
                    ErrorReporter.showError(smsCodeFragment, ((CardDetailEvent.Error) event7).getError());
                }
                return kotlin.Unit.INSTANCE;
            case 14:
                CardDetailEvent event8 = (CardDetailEvent) obj;
                TransferDialog transferDialog = (TransferDialog) onCreateContextMenuListener;
                if (event8 instanceof CardDetailEvent.Loading) {
                    // Loading and Finished act on the loading dialog of the parent fragment, which
                    // must be a BaseLoadingFragment. Errors are reported on the transfer dialog
                    // itself.
                    BaseLoadingFragment parent = (BaseLoadingFragment) transferDialog.getParentFragment();
                    LoadingDialog.show(parent.getLoadingDialog());
                } else if (event8 instanceof CardDetailEvent.Finished) {
                    BaseLoadingFragment parent = (BaseLoadingFragment) transferDialog.getParentFragment();
                    parent.getLoadingDialog().dialog.dismiss();
                } else if (event8 instanceof CardDetailEvent.Error) {
                    ErrorReporter.showError(transferDialog, ((CardDetailEvent.Error) event8).getError());
                }
                return kotlin.Unit.INSTANCE;
            case 15:
                CardModel2 fromCard = (CardModel2) obj;
                TransferFragment transferFragment = (TransferFragment) onCreateContextMenuListener;
                // This mirrors case 11. A virtual card shows the virtual label and icon; otherwise
                // the card name (or my_card) and the plain card icon are shown.
                transferFragment.transferParams = fromCard;
                TextView transferAmountView = transferFragment.firstAmount;
                if (transferAmountView == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tvFirstAmount");
                    throw null;
                }
                String transferPrice = transferFragment.getResources().getString(R.string.price, Integer.valueOf(fromCard.getBalance()));
                Intrinsics.checkNotNullExpressionValue(transferPrice, "getString(...)");
                transferAmountView.setText(String.format(transferPrice, Arrays.copyOf(new Object[0], 0)));
                TextView transferNumberView = transferFragment.firstCardNumber;
                if (transferNumberView == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tvFirstCardNumber");
                    throw null;
                }
                transferNumberView.setText(fromCard.getMaskedSuffix());
                CardModel2 lastCard = fromCard;
                // A non-virtual card shows its name or my_card with the plain card icon, and a
                // virtual card shows the fixed virtual label and icon.
                if (lastCard == null || !lastCard.isVirtual()) {
                    TextView transferNameView = transferFragment.firstCardName;
                    if (transferNameView == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tvFirstCardName");
                        throw null;
                    }
                    String transferCardName = fromCard.getName();
                    if (transferCardName == null) {
                        transferCardName = transferFragment.getResources().getString(R.string.my_card);
                        Intrinsics.checkNotNullExpressionValue(transferCardName, "getString(...)");
                    }
                    transferNameView.setText(transferCardName);
                    ImageView cardFromView = transferFragment.cardFromImage;
                    if (cardFromView == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("ivCardFrom");
                        throw null;
                    }
                    cardFromView.setImageResource(R.drawable.ic_card);
                } else {
                    TextView transferNameView = transferFragment.firstCardName;
                    if (transferNameView == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tvFirstCardName");
                        throw null;
                    }
                    transferNameView.setText(R.string.virtual);
                    ImageView cardFromView = transferFragment.cardFromImage;
                    if (cardFromView == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("ivCardFrom");
                        throw null;
                    }
                    cardFromView.setImageResource(R.drawable.ic_virtual_card_transfer);
                }
                return kotlin.Unit.INSTANCE;
            default:
                // Reached by any kind outside 0 to 15. The Boolean is cast, but its value does not
                // change the outcome: progress shows the add-to-favorite message and the favorite
                // action is disabled.
                Boolean added = (Boolean) obj;
                TransferResultFragment transferResultFragment = (TransferResultFragment) onCreateContextMenuListener;
                transferResultFragment.showProgress(R.string.trasnfer_add_to_favorite, true);
                transferResultFragment.disableFavorite();
                return kotlin.Unit.INSTANCE;
        }
    }
}
