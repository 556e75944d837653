/*
 * Turns one value pushed to a fragment into changes to that fragment's views, with kind choosing
 * both the expected value type and the fragment class it is cast to. Several kinds react to
 * loading events by showing or hiding a progress indicator and reporting failures; others bind a
 * list adapter, show a masked phone number, pick a bottom navigation tab, start a QR payment, bind
 * a ride, update a load-more footer or open a transfer result screen. Every branch returns
 * VoidResult.INSTANCE, and a value or fragment of the wrong type for the kind makes a cast throw
 * ClassCastException.
 */
package unnamed;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talleza.app.main.MainActivity;

import java.util.List;
import java.util.Objects;

public final class UiStateHandler implements ValueFunction {
    /**
     * Values 0 to 13 each have their own branch in invoke; any other value, negative ones
     * included, falls through to the transfer branch.
     */
    public final int kind;
    public final Fragment fragment;

    public UiStateHandler(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object input) {
        // Passed to both phone masks as their custom notation list, so no notations are added to
        // the mask format.
        List<Object> emptyList = java.util.Collections.emptyList();
        Fragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                CardDetailEvent event = (CardDetailEvent) input;
                // The fragment is cast to CardDetailFragment but used only through
                // BaseLoadingFragment methods; an event that is neither Loading, Success nor
                // Failure changes nothing.
                BaseLoadingFragment target = (CardDetailFragment) fragment;
                if (event instanceof CardDetailEvent.Loading) {
                    target.showLoading();
                } else if (event instanceof CardDetailEvent.Success) {
                    target.dismissLoading();
                } else if (event instanceof CardDetailEvent.Failure) {
                    ErrorReporter.reportError(target, ((CardDetailEvent.Failure) event).getError());
                }
                return VoidResult.INSTANCE;
            }
            case 1: {
                List list = (List) input;
                CardListFragment listFragment = (CardListFragment) fragment;
                RecyclerView recyclerView = listFragment.recyclerView;
                // A new adapter is built for every list pushed, so the whole list is rebound each
                // time.
                recyclerView.setAdapter(new CardListAdapter(list, new CardPresenter(listFragment)));
                return VoidResult.INSTANCE;
            }
            case 2: {
                String phone = ((Client) input).getPhone();
                com.redmadrobot.inputmask.helper.Mask mask = new com.redmadrobot.inputmask.helper.Mask("+7 ([000]) [000]-[00]-[00]", emptyList);
                // A null phone becomes an empty string with the caret at 0; otherwise the caret
                // sits at the end of the text.
                String phoneText = phone == null ? "" : phone;
                int phoneLength = phone != null ? phone.length() : 0;
                CaretString.CaretGravity.FORWARD gravity = new CaretString.CaretGravity.FORWARD(false);
                com.redmadrobot.inputmask.helper.Mask.Text formatted = mask.apply(new CaretString(phoneText, phoneLength, gravity)).getFormattedText();
                ChangePhoneFragment numberFragment = (ChangePhoneFragment) fragment;
                TextView tvCurrentNumber = numberFragment.currentNumberView;
                SpannableStringBuilder builder = new SpannableStringBuilder();
                String string = numberFragment.getResources().getString(com.talleza.app.R.string.your_current_number);
                // The resource string is formatted with an empty argument, so only its label text
                // remains and the number is appended after it.
                SpannableStringBuilder label = builder.append(String.format(string, ""));
                StyleSpan boldSpan = new StyleSpan(1);
                // Both spans start where the label ends, so only the appended number is bold and
                // black; style 1 is bold and flag 17 is SPAN_INCLUSIVE_EXCLUSIVE.
                int boldStart = label.length();
                int color = numberFragment.getResources().getColor(android.R.color.black, null);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                int colorStart = label.length();
                label.append(formatted.getString());
                label.setSpan(colorSpan, colorStart, label.length(), 17);
                label.setSpan(boldSpan, boldStart, label.length(), 17);
                tvCurrentNumber.setText(label);
                return VoidResult.INSTANCE;
            }
            case 3: {
                CardDetailEvent event = (CardDetailEvent) input;
                CardListFragment target = (CardListFragment) fragment;
                if (event instanceof CardDetailEvent.Loading) {
                    // Same event handling as kind 0, except that loading drives the list's swipe
                    // refresh indicator instead of showLoading and dismissLoading.
                    SwipeRefreshLayout swipeRefreshLayout = target.swipeRefreshLayout;
                    swipeRefreshLayout.setRefreshing(true);
                } else if (event instanceof CardDetailEvent.Success) {
                    SwipeRefreshLayout swipeRefreshLayout = target.swipeRefreshLayout;
                    swipeRefreshLayout.setRefreshing(false);
                } else if (event instanceof CardDetailEvent.Failure) {
                    ErrorReporter.reportError(target, ((CardDetailEvent.Failure) event).getError());
                }
                return VoidResult.INSTANCE;
            }
            case 4: {
                CardDetailEvent event = (CardDetailEvent) input;
                // Same as kinds 0 and 10, but the cast is only to BaseLoadingFragment, so any
                // subclass fits.
                BaseLoadingFragment target = (BaseLoadingFragment) fragment;
                if (event instanceof CardDetailEvent.Loading) {
                    target.showLoading();
                } else if (event instanceof CardDetailEvent.Success) {
                    target.dismissLoading();
                } else if (event instanceof CardDetailEvent.Failure) {
                    ErrorReporter.reportError(target, ((CardDetailEvent.Failure) event).getError());
                }
                return VoidResult.INSTANCE;
            }
            case 5: {
                CardDetailEvent event = (CardDetailEvent) input;
                PaymentHistoryFragment target = (PaymentHistoryFragment) fragment;
                if (event instanceof CardDetailEvent.Loading) {
                    SwipeRefreshLayout swipeRefreshLayout = target.swipeRefreshLayout;
                    swipeRefreshLayout.setRefreshing(true);
                } else if (event instanceof CardDetailEvent.Success) {
                    SwipeRefreshLayout swipeRefreshLayout = target.swipeRefreshLayout;
                    // Keep the refresh indicator visible a bit longer before hiding it.
                    Looper mainLooper = Looper.getMainLooper();
                    // The reset is posted on the main looper 2500 ms later, so it runs on the UI
                    // thread; a Loading that arrives within that time is also switched off when
                    // the pending reset runs.
                    new Handler(mainLooper).postDelayed(() -> swipeRefreshLayout.setRefreshing(false), 2500L);
                } else if (event instanceof CardDetailEvent.Failure) {
                    ErrorReporter.reportError(target, ((CardDetailEvent.Failure) event).getError());
                }
                return VoidResult.INSTANCE;
            }
            case 6: {
                MenuFragment tabs = (MenuFragment) fragment;
                // Only the ticket list screen selects the ticket tab; every other screen,
                // including a null one, selects the main tab.
                if (tabs.getCurrentScreen() == MenuTarget.TICKET_LIST) {
                    BottomNavigationView bottomNavigationView = tabs.bottomNavigationView;
                    bottomNavigationView.setSelectedItemId(com.talleza.app.R.id.ticketPage);
                } else {
                    BottomNavigationView bottomNavigationView = tabs.bottomNavigationView;
                    bottomNavigationView.setSelectedItemId(com.talleza.app.R.id.mainPage);
                }
                return VoidResult.INSTANCE;
            }
            case 7: {
                CardDetailEvent event = (CardDetailEvent) input;
                // Unlike the loading kinds above, Idle also stops the indicator, and a failure is
                // not reported but passed to the adapter's load-more module, which is re-enabled
                // before the load is marked failed.
                ParentControlFragment target = (ParentControlFragment) fragment;
                if (event instanceof CardDetailEvent.Loading) {
                    // The indicator starts only in mode 1; in other modes loading runs without it,
                    // though Success or Idle still stop it.
                    if (target.getMode() == 1) {
                        SwipeRefreshLayout srlParentControl = target.srlParentControl;
                        srlParentControl.setRefreshing(true);
                    }
                } else if (event instanceof CardDetailEvent.Success || event instanceof CardDetailEvent.Idle) {
                    SwipeRefreshLayout srlParentControl = target.srlParentControl;
                    srlParentControl.setRefreshing(false);
                } else if (event instanceof CardDetailEvent.Failure) {
                    target.getAdapter().getLoadMoreModule().setEnableLoadMore(true);
                    target.getAdapter().getLoadMoreModule().loadMoreFail();
                }
                return VoidResult.INSTANCE;
            }
            case 8: {
                CardDetailEvent event = (CardDetailEvent) input;
                RefreshableFragment target = (RefreshableFragment) fragment;
                // Loading and Success are matched with Objects.equals against their shared
                // INSTANCE values, unlike the instanceof checks of the other kinds.
                if (Objects.equals(event, CardDetailEvent.Loading.INSTANCE)) {
                    // Only the first page shows the pull-to-refresh indicator.
                    if (target.page == 1) {
                        SwipeRefreshLayout swipeRefreshLayout = target.swipeRefreshLayout;
                        swipeRefreshLayout.setRefreshing(true);
                    }
                } else if (Objects.equals(event, CardDetailEvent.Success.INSTANCE)) {
                    SwipeRefreshLayout swipeRefreshLayout = target.swipeRefreshLayout;
                    swipeRefreshLayout.setRefreshing(false);
                } else if (event instanceof CardDetailEvent.Failure) {
                    // Same failure path as kind 7: load-more is re-enabled, then marked failed,
                    // and no error is reported.
                    target.getAdapter().getLoadMoreModule().setEnableLoadMore(true);
                    target.getAdapter().getLoadMoreModule().loadMoreFail();
                }
                return VoidResult.INSTANCE;
            }
            case 9: {
                String busNumber = (String) input;
                // The pushed string is taken as the bus number and sent on together with the
                // fragment's current card.
                QrCodeScannerFragment scan = (QrCodeScannerFragment) fragment;
                // A null paymentConfirmation counts as not asked for. When asked for, the ride is
                // checked first; otherwise it is paid straight away.
                scan.getScanViewModel().proceed(busNumber, CardModel.PAYMENT, scan.card, Objects.equals(scan.getCardViewModel().getPaymentConfirmation().getValue(), Boolean.TRUE));
                return VoidResult.INSTANCE;
            }
            case 10: {
                CardDetailEvent event = (CardDetailEvent) input;
                BaseLoadingFragment target = (BaseLoadingFragment) fragment;
                if (event instanceof CardDetailEvent.Loading) {
                    target.showLoading();
                } else if (event instanceof CardDetailEvent.Success) {
                    target.dismissLoading();
                } else if (event instanceof CardDetailEvent.Failure) {
                    ErrorReporter.reportError(target, ((CardDetailEvent.Failure) event).getError());
                }
                return VoidResult.INSTANCE;
            }
            case 11: {
                // The ride is bound directly to the detail fragment; this kind tracks no loading
                // state.
                RideModel result = (RideModel) input;
                ((RideDetailFragment) fragment).bindTicket(result);
                return VoidResult.INSTANCE;
            }
            case 12: {
                UiState loadMoreState = (UiState) input;
                RideListFragment history = (RideListFragment) fragment;
                TicketListAdapter adapter = history.getAdapter();
                // The previous state must be read before it is replaced, because the footer change
                // is found by comparing old and new states.
                UiState previous = adapter.getLoadMoreState();
                // The footer row is shown for every state except Idle.
                boolean hadFooter = previous != null && previous != UiState.Idle.INSTANCE;
                adapter.setLoadMoreState(loadMoreState);
                boolean hasFooter = loadMoreState != UiState.Idle.INSTANCE;
                // The footer position is items.size(), one past the last item; a null list counts
                // as empty.
                java.util.List<RideModel> items = adapter.getCurrentList() != null ? adapter.getCurrentList() : java.util.Collections.<RideModel>emptyList();
                // With 10 items, going from Idle to Loading inserts position 10, going back to
                // Idle removes position 10, and a change between two different non-Idle states
                // refreshes position 9.
                if (hadFooter != hasFooter) {
                    if (hadFooter) {
                        adapter.notifyItemRemoved(items.size());
                    } else {
                        adapter.notifyItemInserted(items.size());
                    }
                } else if (hasFooter && previous != loadMoreState) {
                    adapter.notifyItemChanged(items.size() - 1);
                }
                // After the footer update the state also drives the swipe indicator, error
                // reporting or the empty view; Idle and any other state only affect the footer.
                if (loadMoreState instanceof UiState.Loading) {
                    SwipeRefreshLayout swipeRefreshLayout = history.swipeRefreshLayout;
                    swipeRefreshLayout.setRefreshing(true);
                } else if (loadMoreState instanceof UiState.NotLoading) {
                    SwipeRefreshLayout swipeRefreshLayout = history.swipeRefreshLayout;
                    swipeRefreshLayout.setRefreshing(false);
                } else if (loadMoreState instanceof UiState.Fail) {
                    ErrorReporter.reportError(history, ((UiState.Fail) loadMoreState).error);
                } else if (loadMoreState instanceof UiState.EmptyResult) {
                    // isEmpty alone decides whether the empty placeholder is shown or hidden.
                    if (((UiState.EmptyResult) loadMoreState).isEmpty) {
                        View emptyView = history.emptyView;
                        ViewExtensionsKt.show(emptyView);
                    } else {
                        View emptyView = history.emptyView;
                        ViewExtensionsKt.hide(emptyView);
                    }
                }
                return VoidResult.INSTANCE;
            }
            case 13: {
                Client profile = (Client) input;
                String phone = profile.getPhone();
                // Unlike the kind 2 mask, this one takes the first digit from the number itself
                // and separates groups with spaces, and the result becomes the toolbar title.
                com.redmadrobot.inputmask.helper.Mask phoneMask = new com.redmadrobot.inputmask.helper.Mask("+[0] ([000]) [000] [00] [00]", emptyList);
                String newPhoneText = phone != null ? phone : "";
                int phoneLength = phone != null ? phone.length() : 0;
                CaretString.CaretGravity.FORWARD gravity = new CaretString.CaretGravity.FORWARD(false);
                com.redmadrobot.inputmask.helper.Mask.Text phoneResult = phoneMask.apply(new CaretString(newPhoneText, phoneLength, gravity)).getFormattedText();
                SettingsFragment settings = (SettingsFragment) fragment;
                Toolbar toolbar = settings.toolbar;
                toolbar.setTitle(phoneResult.getString());
                SwitchCompat switchSilentMode = settings.switchSilentMode;
                switchSilentMode.setChecked(profile.getSendPush());
                return VoidResult.INSTANCE;
            }
            default: {
                // Any kind outside 0 to 13 ends up here and expects a Pair of the target card
                // number and an amount.
                kotlin.Pair pair = (kotlin.Pair) input;
                MainActivity activity = (MainActivity) ((TransferFragment) fragment).requireActivity();
                String cardTo = (String) pair.getFirst();
                // The amount may arrive as any Number and is narrowed to int, so a Double of
                // 150.75 becomes 150.
                int amount = ((Number) pair.getSecond()).intValue();
                TransferResultFragment resultFragment = new TransferResultFragment();
                Bundle bundle = new Bundle();
                // The result screen receives the card number and amount only through these bundle
                // keys.
                bundle.putString("card_number", cardTo);
                bundle.putInt("amount", amount);
                resultFragment.setArguments(bundle);
                // The result fragment replaces the current screen through FragmentNavigator, under
                // the tag TRANSFER_RESULT and with a slide direction.
                FragmentNavigator.INSTANCE.replaceFragment(activity, resultFragment, "TRANSFER_RESULT", SlideDirection.SLIDE, 100L);
                return VoidResult.INSTANCE;
            }
        }
    }
}
