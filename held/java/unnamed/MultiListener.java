package unnamed;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.core.widget.PinEditText;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.protobuf.GeneratedMessageV3;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.NoWhenBranchMatchedException;

/**
 * One class serves many callbacks. What re_target must be depends on the method and on type, and a
 * wrong pairing fails with ClassCastException.
 */
public final class MultiListener implements
        SwipeRefreshLayout.OnRefreshListener, ActionButton.OnActionListener, TaskContinuation, PinEditText.OnPinEnteredListener, ValueListener, CompletionListener, DeferredHandler {

    public final int type;
    public final Object re_target;

    public MultiListener(Object target, int type) {
        this.type = type;
        this.re_target = target;
    }

    @Override
    public void onRefresh() {
        CardListFragment fragment = (CardListFragment) re_target;
        fragment.getCardListScreen().getRemoteCards();
        SwipeRefreshLayout refreshLayout = fragment.swipeRefreshLayout;
        // The indicator is cleared as soon as getRemoteCards returns.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick() {
        switch (this.type) {
            case 4:
                ParentControlFragment parentControlFragment = (ParentControlFragment) re_target;
                // With 5 or more items, the limit dialog is shown and no new binding starts.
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

            // Any type other than 4 is treated as a PaymentHistoryFragment target.
            default:
                PaymentHistoryFragment paymentHistoryFragment = (PaymentHistoryFragment) re_target;
                HistoryType historyType = paymentHistoryFragment.historyType;
                HistoryFilterDialog filterDialog = new HistoryFilterDialog();
                Bundle bundle = new Bundle();
                // A missing history type is stored as a null string, not left out.
                bundle.putString("history_type", historyType != null ? historyType.name() : null);
                filterDialog.setArguments(bundle);
                filterDialog.setTargetFragment(paymentHistoryFragment, 1002);
                filterDialog.show(paymentHistoryFragment.getParentFragmentManager(), "");
                break;
        }
    }

    @Override
    public void onPinEntered(CharSequence charSequence) {
        // Only input of exactly 4 characters is acted on. Other lengths are ignored.
        if (charSequence.length() == 4) {
            PinCodeFragment pinCodeFragment = (PinCodeFragment) re_target;
            PinCodeIntent pinCodeIntent = pinCodeFragment.mode;
            // A null mode throws NullPointerException at the switch.
            switch (pinCodeIntent) {
                case LOGIN:
                case CREATE: {
                    PinCodeViewModel pinCodeViewModel = pinCodeFragment.getViewModel();
                    String pinCode = charSequence.toString();
                    CoroutineLauncher.launch(ViewModelScopes.of(pinCodeViewModel), new CoroutineErrorHandler4(pinCodeViewModel), null, new SubmitPinBlock(pinCodeViewModel, pinCode, null), 2);
                    break;
                }
                case ENTER: {
                    PinCodeViewModel pinCodeViewModel = pinCodeFragment.getViewModel();
                    String pinCode = charSequence.toString();
                    CoroutineLauncher.launch(ViewModelScopes.of(pinCodeViewModel), new CoroutineErrorHandler4(pinCodeViewModel), null, new EnterPinBlock(pinCodeViewModel, pinCode, null), 2);
                    break;
                }
                case CHANGE: {
                    PinCodeViewModel pinCodeViewModel = pinCodeFragment.getViewModel();
                    String pinCode = charSequence.toString();
                    CoroutineLauncher.launch(ViewModelScopes.of(pinCodeViewModel), new CoroutineErrorHandler4(pinCodeViewModel), null, new ChangePinBlock(pinCodeViewModel, pinCode, null), 2);
                    break;
                }
                default:
                    // Thrown for any mode without a branch, such as a constant added later.
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    @Override
    public void onValue(Object param) {
        Object target = re_target;
        // Type 2 expects a FirebaseMessaging target. Every other type expects a MapResultCallback.
        switch (this.type) {
            case 2:
                IntentHolder intentHolder = (IntentHolder) param;
                com.google.firebase.messaging.a messagingState = FirebaseMessaging.l;
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
                // A null value is ignored.
                if (intentHolder != null) {
                    NotificationAnalytics.logReceived(intentHolder.intent);
                    firebaseMessaging.e();
                }
                return;
            default:
                LatLng latLng = BusStopMapFragment.defaultLocation;
                ((MapResultCallback) target).invoke(param);
                return;
        }
    }

    @Override
    public void handleProvider(DeferredProvider provider) {
        StorageHolder holder = (StorageHolder) re_target;
        StorageBridge bridge = (StorageBridge) provider.get();
        holder.delegate.set(bridge);
    }

    @Override
    public Object handleResponse(Observable observable) {
        boolean successful = observable.isSuccessful();
        ResultSink sink = (ResultSink) this.re_target;
        if (successful) {
            sink.setResult(observable.getResult());
            return null;
        }
        // A failure without an error leaves the sink untouched. Every path returns null.
        if (observable.getError() == null) {
            return null;
        }
        sink.setError(observable.getError());
        return null;
    }

    @Override
    public void onError(Observable observable) {
        ((TaskWatcher.Entry) re_target).result.setResult(null);
    }

    @Override
    public Object sendSocketMessage(Object o) {
        SocketClient client = (ManagedSocketClient) o;
        AppLogger.Default logger = AppLogger.DEFAULT;
        logger.tag("socket_service");
        GeneratedMessageV3 message = (GeneratedMessageV3) re_target;
        logger.debug("sendMessageType: ".concat(message.getClass().getSimpleName()));

        TaskRequest request = client.channel.session().protocol.encoder.encode(message);

        // The request joins the current batch before the swap below, so it is flushed with that
        // batch.
        AtomicReference batchRef = client.currentBatch;
        MessageBatch batch = (MessageBatch) batchRef.get();
        batch.members.add(request);
        batch.pendingCount.incrementAndGet();
        request.attachTo(batch);

        // Captured before the flush and handed to both completion handlers.
        long timeMillis = System.currentTimeMillis();
        SocketEvent<SocketEvent.Payload> event = SocketEvent.FLUSH;
        client.eventSink.emit(event);

        // Mevcut grup yenisiyle değiştirilip gönderilir
        ChannelContext channel = client.channel;
        // getAndSet swaps atomically, so later requests go to the new batch while the old one's
        // completion is chained below.
        MessageBatch previous = (MessageBatch) batchRef.getAndSet(new MessageBatch(channel.newPromise()));
        channel.flush();

        Completion completion = previous.completion;
        SendTimeRecorder recorder = new SendTimeRecorder(client, timeMillis);
        CallbackAdapter adapter = new CallbackAdapter(recorder);
        // The recorder step is chained before the result handler, so it runs first.
        Completion recorded = completion.then(new StepAdapter<>(adapter));
        SendResultHandler resultHandler = new SendResultHandler(client, timeMillis);
        FunctionAdapter handler = new FunctionAdapter(resultHandler, 7);

        return recorded.then(new StepAdapter<>(handler));
    }
}
