/*
 * Collects several unrelated callbacks in one class. The stored target object is cast to whatever
 * type each callback needs, and the type code picks the branch inside onClick and onValue. The
 * other callbacks ignore the type code and assume a fixed target type. The creator must therefore
 * pair the target with the callback that will fire, and a mismatch ends in ClassCastException.
 */
package unnamed;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.core.widget.PinEditText;
import com.google.android.datatransport.TransportFactory;
import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.MessagingAnalytics;
import com.google.protobuf.GeneratedMessageV3;

import kotlin.NoWhenBranchMatchedException;

public final class MultiListener implements
        SwipeRefreshLayout.OnRefreshListener, ActionButton.OnActionListener, TaskContinuation, PinEditText.OnPinEnteredListener, ValueListener, CompletionListener, DeferredHandler {

    /**
     * Selects the branch: in onClick, 4 means parent control and anything else payment history; in
     * onValue, 2 means Firebase messaging and anything else a ValueFunction.
     */
    public final int type;
    public final Object re_target;

    public MultiListener(Object target, int type) {
        this.type = type;
        this.re_target = target;
    }

    @Override
    public void onRefresh() {
        // The spinner is hidden right after getRemoteCards() returns, not by a later completion
        // callback.
        CardListFragment fragment = (CardListFragment) re_target;
        fragment.getCardListScreen().getRemoteCards();
        SwipeRefreshLayout refreshLayout = fragment.swipeRefreshLayout;
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick() {
        switch (this.type) {
            case 4:
                ParentControlFragment parentControlFragment = (ParentControlFragment) re_target;
                // With five or more cards in the adapter the limit dialog is shown instead of
                // binding; with four, binding starts.
                if (parentControlFragment.getAdapter().getItemCount() >= 5) {
                    AlertDialogBuilder dialog = new AlertDialogBuilder(parentControlFragment.requireContext());
                    dialog.prepare();
                    AlertDialogBuilder.applyStyle(dialog);
                    AlertDialogBuilder.title(dialog, com.talleza.app.R.string.parent_control_limit_title);
                    AlertDialogBuilder.message(dialog, com.talleza.app.R.string.parent_control_limit_description);
                    AlertDialogBuilder.negativeButton(dialog, com.talleza.app.R.string.close, null);
                    FragmentInjector.getActionButton(dialog, DialogButtonType.NEGATIVE).setTextColor(parentControlFragment.getResources().getColor(com.talleza.app.R.color.colorPrimary, null));
                    dialog.show();
                } else {
                    parentControlFragment.startCardBinding(parentControlFragment, CardModel.BIND_CARD);
                }
                break;

            default:
                PaymentHistoryFragment paymentHistoryFragment = (PaymentHistoryFragment) re_target;
                HistoryType historyType = paymentHistoryFragment.historyType;
                HistoryFilterDialog filterDialog = new HistoryFilterDialog();
                Bundle bundle = new Bundle();
                // The filter dialog gets the current history type by its enum name, or a null
                // string when none is set.
                bundle.putString("history_type", historyType != null ? historyType.name() : null);
                filterDialog.setArguments(bundle);
                // Setting the history fragment as target with request code 1002 lets the dialog
                // address its result back to that fragment.
                filterDialog.setTargetFragment(paymentHistoryFragment, 1002);
                filterDialog.show(paymentHistoryFragment.getParentFragmentManager(), "");
                break;
        }
    }

    @Override
    public void onPinEntered(CharSequence charSequence) {
        // Only a complete 4-character PIN is handled; shorter or longer input is ignored.
        if (charSequence.length() == 4) {
            PinCodeFragment pinCodeFragment = (PinCodeFragment) re_target;
            PinCodeIntent pinCodeIntent = pinCodeFragment.getMode();
            // A null mode throws NullPointerException at the switch, and a mode not listed throws
            // NoWhenBranchMatchedException.
            switch (pinCodeIntent) {
                case LOGIN:
                // Login and create both store the entered PIN in the view model.
                case CREATE: {
                    PinCodeViewModel pinCodeViewModel = pinCodeFragment.getViewModel();
                    String pinCode = charSequence.toString();
                    pinCodeViewModel.setPin(pinCode);
                    break;
                }
                case ENTER: {
                    PinCodeViewModel pinCodeViewModel = pinCodeFragment.getViewModel();
                    String pinCode = charSequence.toString();
                    pinCodeViewModel.getPin();
                    break;
                }
                case CHANGE: {
                    PinCodeViewModel pinCodeViewModel = pinCodeFragment.getViewModel();
                    String pinCode = charSequence.toString();
                    pinCodeViewModel.getPin();
                    break;
                }
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    @Override
    public void onValue(Object param) {
        Object target = re_target;
        switch (this.type) {
            case 2:
                CloudMessage intentHolder = (CloudMessage) param;
                TransportFactory messagingState = FirebaseMessaging.getTransportFactory();
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
                // A null message is skipped; otherwise its intent is logged as a received
                // notification.
                if (intentHolder != null) {
                    MessagingAnalytics.logNotificationReceived(intentHolder.getIntent());
                    // FirebaseMessaging then handles the proxied notification in a private method,
                    // which has no public equivalent.
                    firebaseMessaging.getClass();
                }
                return;
            // Any other type forwards the value unchanged to the target, which must be a
            // ValueFunction.
            default:
                LatLng latLng = BusStopMapFragment.defaultLocation;
                ((ValueFunction) target).invoke(param);
                return;
        }
    }

    @Override
    public void handleProvider(DeferredProvider provider) {
        StorageHolder holder = (StorageHolder) re_target;
        // Resolves the deferred bridge and publishes it through the holder's delegate.
        StorageBridge bridge = (StorageBridge) provider.get();
        holder.delegate.set(bridge);
    }

    @Override
    public Object handleResponse(Task observable) {
        // Bridges the task into the sink: success passes on the result, a failure with an
        // exception passes on that exception, and a failure without one leaves the sink untouched.
        // The return value is null on every path.
        boolean successful = observable.isSuccessful();
        CompletionSource sink = (CompletionSource) this.re_target;
        if (successful) {
            sink.setResult(observable.getResult());
            return null;
        }
        if (observable.getException() == null) {
            return null;
        }
        sink.setException(observable.getException());
        return null;
    }

    /**
     * Completes the entry's result with null, whatever state the task is in.
     */
    @Override
    public void onError(Task observable) {
        ((TaskWatcher.Entry) re_target).result.setResult(null);
    }

    // Declared by no interface of this class; the bus socket sends through SendMessageFunction.
    public Object sendSocketMessage(Object o) {
        // o is the open connection (ResultFuture, see SendMessageFunction); it writes and flushes
        // the message itself, so no batch is kept here.
        ResultFuture<?, ?> client = (ResultFuture<?, ?>) o;
        Logger.Channel logger = Logger.channel;
        // The tag is set on the shared channel before logging, so the line below appears under
        // socket_service.
        logger.setTag("socket_service");
        GeneratedMessageV3 message = (GeneratedMessageV3) re_target;
        // Logs the protobuf class's simple name, so a message of class Foo logs sendMessageType:
        // Foo.
        logger.debug("sendMessageType: ".concat(message.getClass().getSimpleName()));
        return client.send(message);
    }
}
