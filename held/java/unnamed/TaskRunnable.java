/*
 * Runs one of several unrelated deferred jobs chosen by taskType: a font callback, work
 * enqueueing, coroutine resumption, future completion, sign-in result handling, an
 * install-referrer request, conditional-property updates, app-name tracking and service
 * disconnects. The untyped slots primary and secondary carry each job's inputs. The constructors
 * fill them in different orders, so which slot holds what depends on both the constructor used and
 * the case. run() reads the slots only when it executes, and they are public and non-final, so
 * they can be set or changed between construction and execution. Cases 5, 8 and the default case
 * first assert they are on a worker thread.
 */
package unnamed;

import android.content.ComponentName;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import java.util.Set;

public final class TaskRunnable implements Runnable
{
    // Selects which task run() performs.
    public final int taskType;
    /**
     * Untyped input that each case of run() casts to the type it expects; a value of the wrong
     * type fails with ClassCastException only when run() executes.
     */
    public Object primary;
    /**
     * Second untyped input; check the constructor used to see which argument lands here, since the
     * constructors do not agree on the order.
     */
    public Object secondary;

    /**
     * Selects case 7 without filling either slot; before run(), primary must hold the
     * ConditionalPropertyHolder and secondary the new name string.
     */
    public TaskRunnable() {
        this.taskType = 7;
    }

    /**
     * Fixes case 5: the request goes in secondary and the service in primary, matching the casts
     * in that case.
     */
    public TaskRunnable(InstallReferrerRequest request, BundleService service, InstallReferrerRequest ignored) {
        this.taskType = 5;
        this.secondary = request;
        this.primary = service;
    }

    /**
     * General form: sender goes to primary and item to secondary.
     */
    public TaskRunnable(int type, Object sender, Object item) {
        this.taskType = type;
        this.primary = sender;
        this.secondary = item;
    }

    /**
     * Stores the listener in secondary and the value in primary, the reverse of the three-argument
     * form.
     */
    public TaskRunnable(int type, Object listener, Object value, boolean isAnotherClickAllowed) {
        this.taskType = type;
        this.secondary = listener;
        this.primary = value;
    }

    @Override
    public final void run() {
        // Any taskType outside 0 through 8, negative values included, falls to the default
        // service-disconnect branch.
        switch (this.taskType) {
            case 0: {
                FontRequests.FontRequestHolder holder = (FontRequests.FontRequestHolder) this.primary;
                q12.e callback = holder.callback;
                // A null callback makes this case a no-op, and secondary is cast to Typeface only
                // when it is passed on.
                if (callback != null) {
                    callback.c((Typeface) this.secondary);
                }
                break;
            }
            case 1: {
                WorkConstraintsController controller = (WorkConstraintsController) this.primary;
                WorkerHolder holder = (WorkerHolder) this.secondary;
                Tracer tracer = Tracer.get();
                int taskCount = WorkerHolder.VERSION;
                tracer.getClass();
                // Only the controller is handed to the holder's executor; no other state changes
                // here.
                holder.executor.enqueue(controller);
                break;
            }
            case 2: {
                CancellableContinuation2 continuation = (CancellableContinuation2) this.primary;
                ResultValue result = (ResultValue) this.secondary;
                // Resumes the continuation with the result, passing kotlin.Unit as the second
                // argument.
                continuation.resume(result, kotlin.Unit.INSTANCE);
                break;
            }
            case 3: {
                DeferredSession outer = (DeferredSession) this.secondary;
                // If the completer already holds a Cancelled state nothing happens, so a cancelled
                // session is never overwritten with a result or an error.
                if (!(outer.completer.result instanceof FutureStates.Cancelled)) {
                    try {
                        PendingFuture future = (PendingFuture) this.primary;
                        // Anything get() throws skips the result and goes to setException in the
                        // catch below.
                        future.get();
                        Tracer tracer = Tracer.get();
                        int flags = DeferredSession.FLAGS;
                        DeferredSession session = (DeferredSession) this.secondary;
                        String tag = session.config.tag;
                        tracer.getClass();
                        DeferredSession session2 = (DeferredSession) this.secondary;
                        // The stored value is the timer's result, not the future's value; the
                        // future only decides whether and when it is stored.
                        session2.completer.setResult(session2.timer.getResult());
                    } catch (Throwable throwable) {
                        DeferredSession session = (DeferredSession) this.secondary;
                        session.completer.setException(throwable);
                    }
                }
                break;
            }
            case 4: {
                t13 response = (t13) this.primary;
                j10 result = response.r;
                SignInCallbacks callbacks1 = (SignInCallbacks) this.secondary;
                // A zero r on the outer result takes the success path; any other value goes to
                // apiManager.fail in the else branch.
                if (result.r == 0) {
                    k23 accountResponse = response.s;
                    as1.i(accountResponse);
                    j10 connectionResult = accountResponse.s;
                    // A nonzero r on the nested result fails the sign-in even though the outer
                    // result was zero.
                    if (connectionResult.r != 0) {
                        String description = String.valueOf(connectionResult);
                        Exception exception = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(description), exception);
                        callbacks1.apiManager.fail(connectionResult);
                        callbacks1.coordinator.finish();
                        // Returning here skips the finish() at the end of the case, which was just
                        // called above, so finish runs once on every path.
                        return;
                    }
                    ApiManager apiManager = callbacks1.apiManager;
                    IBinder accountAccessorBinder = accountResponse.r;
                    AccountAccessor accountAccessor2 = null;
                    if (accountAccessorBinder != null) {
                        int code = AccountAccessor.StubBase.CODE;
                        // queryLocalInterface yields the local object when the binder lives in
                        // this process; otherwise the binder is wrapped in an AccountAccessorStub
                        // under the same descriptor.
                        IInterface localAccountAccessor = accountAccessorBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (localAccountAccessor instanceof AccountAccessor) {
                            accountAccessor2 = (AccountAccessor) localAccountAccessor;
                        } else {
                            accountAccessor2 = new AccountAccessorStub(accountAccessorBinder, "com.google.android.gms.common.internal.IAccountAccessor", 1);
                        }
                    }
                    apiManager.getClass();
                    Set scopes;
                    // Both the accessor and the callback's scopes must be non-null; a null binder
                    // or null scopes takes the logging and fail branch instead.
                    if (accountAccessor2 != null && (scopes = callbacks1.scopes) != null) {
                        apiManager.accountAccessor = accountAccessor2;
                        apiManager.scopes = scopes;
                        // When not yet connected, the accessor and scopes are only stored on the
                        // manager; the request goes to the client now only if the manager is
                        // already connected.
                        if (apiManager.connected) {
                            apiManager.client.requestAccountAndScopes(accountAccessor2, scopes);
                        }
                    } else {
                        Exception exception = new Exception();
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", exception);
                        apiManager.fail(new j10(4));
                    }
                } else {
                    ApiManager apiManager2 = callbacks1.apiManager;
                    apiManager2.fail(result);
                }
                // Runs after both the success handling and the outer-failure handling.
                callbacks1.coordinator.finish();
                break;
            }
            case 5: {
                InstallReferrerRequest request = (InstallReferrerRequest) this.secondary;
                InstallReferrerChecker checker = request.checker;
                MeasurementApp app = checker.app;
                HelperComponent helperComponent = app.helperComponent;
                // The worker-thread check must pass before the service request below is made.
                MeasurementApp.checkComponent(helperComponent);
                helperComponent.checkOnWorkerThread();
                BundleService service = (BundleService) this.primary;
                LoggerComponent logger = app.logger;
                Bundle bundle = new Bundle();
                bundle.putString("package_name", request.packageName);
                try {
                    // A null reply is logged, not thrown; an exception from the request is caught
                    // and logged with its message.
                    if (service.request(bundle) == null) {
                        MeasurementApp.checkComponent(logger);
                        logger.errorLog.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception exception) {
                    MeasurementApp.checkComponent(logger);
                    String exceptionMessage = exception.getMessage();
                    logger.errorLog.logWithValue(exceptionMessage, "Exception occurred while retrieving the Install Referrer");
                }
                InstallReferrerChecker checker2 = request.checker;
                HelperComponent helperComponent2 = checker2.app.helperComponent;
                MeasurementApp.checkComponent(helperComponent2);
                helperComponent2.checkOnWorkerThread();
                // Whatever the request's outcome, this case ends by throwing
                // IllegalStateException, after one more worker-thread check.
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 6: {
                ConditionalPropertyRecord record = (ConditionalPropertyRecord) this.primary;
                ReferrerSession session3 = (ReferrerSession) this.secondary;
                ReferrerStore store = session3.store;
                // ensureReady runs before the supplier is read and before the store is queried.
                store.ensureReady();
                Object object = record.supplier.get();
                // Both branches look up the stored record by the same key, and a missing record
                // means neither handler runs; a null supplier value goes to onNull, anything else
                // to onValue.
                if (object == null) {
                    store.getClass();
                    String cardNo = record.key;
                    as1.i(cardNo);
                    ParcelableCardRecord draft = store.findRecord(cardNo);
                    if (draft != null) {
                        store.onNull(record, draft);
                    }
                } else {
                    store.getClass();
                    String cardNo2 = record.key;
                    as1.i(cardNo2);
                    ParcelableCardRecord draft2 = store.findRecord(cardNo2);
                    if (draft2 != null) {
                        store.onValue(record, draft2);
                    }
                }
                break;
            }
            case 7: {
                ConditionalPropertyHolder holder2 = (ConditionalPropertyHolder) this.primary;
                MeasurementApp app2 = (MeasurementApp) holder2.app;
                PrefsComponent prefs = app2.getPrefs();
                String appName = prefs.appName;
                String firstAppVersion = (String) this.secondary;
                // Reset happens only when a previous name existed and differs. A null previous
                // name, as on the first run, just stores the new one. Example: stored "1.0" and
                // new "1.1" gives changed true; stored null gives false.
                boolean changed = appName != null && !appName.equals(firstAppVersion);
                // The new name is written before any reset runs.
                prefs.appName = firstAppVersion;
                if (changed) {
                    PrefsComponent prefsComponent = app2.getPrefs();
                    prefsComponent.reset();
                }
                break;
            }
            case 8: {
                ConditionalPropertyHolder holder = (ConditionalPropertyHolder) this.secondary;
                // Both checks run before the bundle is read.
                holder.checkOnWorkerThread();
                holder.checkInitialized();
                Bundle bundle = (Bundle) this.primary;
                String name = bundle.getString("name");
                String origin = bundle.getString("origin");
                as1.e(name);
                as1.e(origin);
                as1.i(bundle.get("value"));
                MeasurementApp app2 = (MeasurementApp) holder.app;
                // When app measurement is disabled, the property is dropped with only a warning.
                if (!app2.isEnabled()) {
                    holder.getLogger().warnings.log("Conditional property not set since app measurement is disabled");
                    break;
                }
                // The event pairs the triggered timestamp and the raw value with the property name
                // and origin.
                ConditionalEvent event = new ConditionalEvent(bundle.getLong("triggered_timestamp"), bundle.get("value"), name, origin);
                EventParam param;
                EventParam eventParam2;
                EventParam eventParam3;
                try {
                    EventManager manager = holder.getEventManager();
                    bundle.getString("app_id");
                    String triggeredEventName = bundle.getString("triggered_event_name");
                    Bundle triggeredBundle = bundle.getBundle("triggered_event_params");
                    // Each buildEvent call reads its own name and params keys. All three pass the
                    // same origin, 0L and true.
                    param = manager.buildEvent(triggeredEventName, triggeredBundle, origin, 0L, true);
                    EventManager manager2 = holder.getEventManager();
                    bundle.getString("app_id");
                    String timedOutEventName = bundle.getString("timed_out_event_name");
                    Bundle timeoutBundle = bundle.getBundle("timed_out_event_params");
                    eventParam2 = manager2.buildEvent(timedOutEventName, timeoutBundle, origin, 0L, true);
                    EventManager manager3 = holder.getEventManager();
                    bundle.getString("app_id");
                    String triggeredEventName3 = bundle.getString("expired_event_name");
                    Bundle triggeredBundle3 = bundle.getBundle("expired_event_params");
                    eventParam3 = manager3.buildEvent(triggeredEventName3, triggeredBundle3, origin, 0L, true);
                } catch (IllegalArgumentException e) {
                    return;
                }
                // Argument order matters: the timed-out event follows trigger_event_name, the
                // triggered event follows trigger_timeout, and the expired event follows
                // time_to_live.
                ConditionalPropertyRecord conditionalPropertyRecord = new ConditionalPropertyRecord(bundle.getString("app_id"), origin, event, bundle.getLong("creation_timestamp"), false, bundle.getString("trigger_event_name"), eventParam2, bundle.getLong("trigger_timeout"), param, bundle.getLong("time_to_live"), eventParam3);
                app2.getPackageHandler().setConditionalProperty(conditionalPropertyRecord);
                break;
            }
            default: {
                // Reached for every taskType not matched above; secondary must be the connection
                // holder and primary the ComponentName.
                MeasurementService service = ((ServiceConnectionHolder) this.secondary).service;
                service.checkOnWorkerThread();
                // A null boundService means the disconnect was already handled, so repeated runs
                // log and call onDisconnected only once.
                if (service.boundService != null) {
                    service.boundService = null;
                    ComponentName componentName = (ComponentName) this.primary;
                    service.getLogger().warnings.logWithValue(componentName, "Disconnected from device MeasurementService");
                    service.checkOnWorkerThread();
                    service.onDisconnected();
                }
                break;
            }
        }
    }
}
