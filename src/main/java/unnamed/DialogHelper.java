/*
 * Gathers static helpers for coroutine continuations, instant-app detection, single-choice list
 * dialogs, string interleaving, byte encoding of nullable Booleans and mapping ContextInfoData
 * into a VersionInfoResult. The only static state is the cached application Context and
 * instant-app flag, read and written under the class lock in isInstantApp2. Instances carry a type
 * code that get() alone reads; the other interface methods do nothing or pass their input through.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.data.model.ContextInfoData;
import com.data.model.ExperimentsData;
import com.data.model.NewFeatureData;
import com.data.model.SignificantNotificationData;
import com.data.model.VersionInfoData;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.TypeIntrinsics;

/**
 * Implements several unrelated interfaces. Only get() depends on the type chosen at
 * construction, while process() and onRestore() ignore it.
 */
public class DialogHelper implements Processor, StateRestorer, CodecRegistrar, ValueSupplier {
    /**
     * Shared instance built with type 3, so its get() takes the default branch and reads
     * ValueStateHolder.
     */
    public static final DialogHelper INSTANCE = new DialogHelper(3);
    /**
     * Application context that cachedInstantApp was computed for; any other context forces a
     * recomputation.
     */
    public static Context cachedAppContext;
    /**
     * Result of the last instant-app check. It is null before the first check and is reset to null
     * while a new one runs.
     */
    public static Boolean cachedInstantApp;
    /**
     * Picks the holder that get() reads: 14 to 20 map to specific values, and every other code
     * reads ValueStateHolder.
     */
    public final int type;

    public DialogHelper(int type) {
        this.type = type;
    }

    /**
     * Throws for a null provider result, so a method required to return non-null never returns
     * null.
     */
    public static void checkNotNull(Object obj) {
        if (obj == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    /**
     * Builds a continuation that runs function with continuation, reporting to completion. A
     * function that can create itself does so. Otherwise completion is passed first to a
     * wrapper, and the wrapper depends on whether its context is EmptyRunContext.
     */
    public static Continuation createCoroutineUnintercepted(Continuation continuation, Continuation completion, Function2 function) {
        NullChecks.checkNotNullParameter(function, "<this>");
        if (function instanceof BaseContinuationImpl) {
            return ((BaseContinuationImpl) function).create(continuation, completion);
        }
        CoroutineContext context = completion.getContext();
        // Compared by identity, so only the shared EmptyCoroutineContext instance selects the
        // wrapper built without a context.
        if (context == EmptyCoroutineContext.INSTANCE) {
            return new CreateCoroutineContinuation(completion, continuation, function);
        }
        return new ContextCreateContinuation(completion, context, function, continuation);
    }

    /**
     * Converts each VersionInfoData into a VersionInfo in input order, with its feature items,
     * three flags, optional experiments and optional significant notification. The list is wrapped
     * in a Platform and paired with the last position. The platform and every list are
     * dereferenced, so none may be null.
     */
    public static VersionInfoResult mapContextInfo(ContextInfoData contextInfoData) {
        Platform platform;
        List<VersionInfoData> versionInfoList = contextInfoData.getPlatform().getVersionInfoDataList();
        // Both lists are presized from the source list's size, so no resizing happens while they
        // are filled.
        ArrayList versionInfos = new ArrayList(CollectionSizes.size(versionInfoList));
        for (VersionInfoData versionInfoData : versionInfoList) {
            Logger.channel.debug("version info: " + versionInfoData);
            List<NewFeatureData> newFeaturesData = versionInfoData.getNewFeaturesData();
            ArrayList newFeatureItems = new ArrayList(CollectionSizes.size(newFeaturesData));
            for (NewFeatureData newFeatureData : newFeaturesData) {
                String id = newFeatureData.getId();
                String imageUrl = newFeatureData.getImageUrl();
                String title = newFeatureData.getTitle();
                String imageUrlKk = newFeatureData.getImageUrlKk();
                String titleKk = newFeatureData.getTitleKk();
                newFeatureItems.add(new NewFeatureItem(id, imageUrl, title, imageUrlKk, titleKk));
            }
            String version = versionInfoData.getVersion();
            Boolean isActive = versionInfoData.isActive();
            // A missing flag counts as false. The two flags below follow the same rule.
            boolean activeFlag = isActive != null ? isActive.booleanValue() : false;
            Boolean needsForceUpdate = versionInfoData.getNeedsForceUpdate();
            boolean needsForceUpdateFlag = needsForceUpdate != null ? needsForceUpdate.booleanValue() : false;
            Boolean recommendToUpdate = versionInfoData.getRecommendToUpdate();
            boolean recommendToUpdateFlag = recommendToUpdate != null ? recommendToUpdate.booleanValue() : false;
            ExperimentsData experimentsData = versionInfoData.getExperimentsData();
            ExperimentsItem experimentsItem = null;
            if (experimentsData != null) {
                Logger.channel.debug("experiments: " + experimentsData);
                // When experiments are present, their async payment data is read without a null
                // check, so it must exist.
                boolean isEnabled = experimentsData.getAsyncPaymentData().isEnabled();
                // Scaled by 1000 and then cast to long, e.g. an interval of 3 becomes 3000.
                long pollingInterval = (long) (experimentsData.getAsyncPaymentData().getPollingInterval() * 1000);
                AsyncPayment asyncPayment = new AsyncPayment(pollingInterval, isEnabled);
                experimentsItem = new ExperimentsItem(asyncPayment);
            }
            SignificantNotificationData significantNotificationData = versionInfoData.getSignificantNotificationData();
            // A notification item is built only when the data carries one; otherwise the
            // VersionInfo gets null.
            versionInfos.add(new VersionInfo(newFeatureItems, version, activeFlag, needsForceUpdateFlag, recommendToUpdateFlag, experimentsItem, significantNotificationData != null ? new SignificantNotificationItem(significantNotificationData.getNumberOfShowsPerDay(), significantNotificationData.getId(), significantNotificationData.getTitle(), significantNotificationData.getTitleKk(), significantNotificationData.getImageUrl(), significantNotificationData.getImageUrlKk()) : null));
        }
        platform = new Platform(versionInfos);
        Integer lastPosition = contextInfoData.getLastPosition();
        // A missing last position becomes 0.
        return new VersionInfoResult(platform, lastPosition != null ? lastPosition.intValue() : 0);
    }

    /**
     * Unwraps to the intercepted continuation when the argument is a ContinuationImpl that offers
     * one. Any other continuation, and a null intercepted result, give back the argument
     * unchanged.
     */
    public static Continuation intercepted(Continuation continuation) {
        NullChecks.checkNotNullParameter(continuation, "<this>");
        ContinuationImpl interceptable = continuation instanceof ContinuationImpl ? (ContinuationImpl) continuation : null;
        if (interceptable != null) {
            Continuation<Object> interceptedContinuation = interceptable.intercepted();
            if (interceptedContinuation != null) {
                continuation = interceptedContinuation;
            }
        }
        return continuation;
    }

    /**
     * Recomputes only when there is no cached context or result, or when the application context
     * differs by identity from the cached one. Otherwise it returns the cached flag.
     */
    public static synchronized boolean isInstantApp2(Context context) {
        boolean instantApp;
        // The method is already static synchronized on this class, so this block takes the same
        // lock again reentrantly; both fields change only under it.
        synchronized (DialogHelper.class) {
            Context applicationContext = context.getApplicationContext();
            Context cachedContext = cachedAppContext;
            if (cachedContext == null || cachedInstantApp == null || cachedContext != applicationContext) {
                cachedInstantApp = null;
                // PackageManager.isInstantApp exists only from Android O onward. On older versions
                // the check is whether the instant apps runtime class loads through the caller's
                // class loader.
                if (!com.google.android.gms.common.util.PlatformVersion.isAtLeastO()) {
                    try {
                        context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                        cachedInstantApp = Boolean.TRUE;
                    } catch (ClassNotFoundException e) {
                        cachedInstantApp = Boolean.FALSE;
                    }
                } else {
                    cachedInstantApp = Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
                }
                // Stored after the flag is computed, so the cached pair always describes the same
                // context.
                cachedAppContext = applicationContext;
            }
            instantApp = cachedInstantApp.booleanValue();
        }
        return instantApp;
    }

    /**
     * Bit 1 of mask drops resId and bit 2 drops list. At least one must remain, and a literal list
     * takes precedence over the resource ID.
     */
    public static void showSingleChoiceList(AlertDialogBuilder alertDialogBuilder, Integer resId, List list, int initialSelection, ThreeArgFunction listener, int mask) {
        List literalList;
        List items;
        String[] stringArray;
        if ((mask & 1) != 0) {
            resId = null;
        }
        if ((mask & 2) != 0) {
            literalList = null;
        } else {
            literalList = list;
        }
        // Both sources were dropped by mask or passed as null.
        if (resId == null && literalList == null) {
            throw new IllegalArgumentException("listItemsSingleChoice".concat(": You must specify a resource ID or literal value"));
        }
        if (literalList != null) {
            items = literalList;
        } else {
            NullChecks.checkParameterIsNotNull(alertDialogBuilder.getContext(), "$this$getStringArray");
            if (resId != null) {
                // The resource's string array becomes a fixed-size List view.
                stringArray = alertDialogBuilder.getContext().getResources().getStringArray(resId.intValue());
                NullChecks.checkNotNullExpressionValue(stringArray, "resources.getStringArray(res)");
            } else {
                stringArray = new String[0];
            }
            items = java.util.Arrays.asList(stringArray);
        }
        // -1 means nothing is preselected. For example, with 3 items any value from -1 to 2
        // passes, and 3 or -2 throws.
        if (initialSelection < -1 || initialSelection >= items.size()) {
            throw new IllegalArgumentException(new StringBuilder("Initial selection ").append(initialSelection).append(" must be between -1 and the size of your items array ").append(items.size()).toString());
        }
        // A second call on a builder that already has an adapter turns into an update. Items and
        // listener are swapped into the existing SingleChoiceAdapter, and initialSelection is not
        // applied. Any other adapter type throws.
        if (DialogLists.getListAdapter(alertDialogBuilder) != null) {
            Log.w("MaterialDialogs", "Prefer calling updateListItemsSingleChoice(...) over listItemsSingleChoice(...) again.");
            if (!(resId == null && literalList == null)) {
                List newItems = literalList;
                if (newItems == null) {
                    NullChecks.checkParameterIsNotNull(alertDialogBuilder.getContext(), "$this$getStringArray");
                    if (resId != null) {
                        stringArray = alertDialogBuilder.getContext().getResources().getStringArray(resId.intValue());
                        NullChecks.checkNotNullExpressionValue(stringArray, "resources.getStringArray(res)");
                    } else {
                        stringArray = new String[0];
                    }
                    newItems = java.util.Arrays.asList(stringArray);
                }
                // The builder's current adapter is fetched again here so its type can be checked
                // before it is updated.
                RecyclerView.Adapter listAdapter = DialogLists.getListAdapter(alertDialogBuilder);
                if (listAdapter instanceof SingleChoiceAdapter) {
                    SingleChoiceAdapter singleChoiceAdapter = (SingleChoiceAdapter) listAdapter;
                    // The adapter's items and listener are replaced in place, and
                    // notifyDataSetChanged redraws the list.
                    singleChoiceAdapter.items = newItems;
                    singleChoiceAdapter.listener = listener;
                    singleChoiceAdapter.notifyDataSetChanged();
                    return;
                }
                throw new IllegalStateException("updateListItemsSingleChoice(...) can't be used before you've created a single choice list dialog.");
            }
            throw new IllegalArgumentException("updateListItemsSingleChoice".concat(": You must specify a resource ID or literal value"));
        }
        // The positive button is enabled at the start only when an item is preselected, e.g.
        // initialSelection 0 enables it and -1 leaves it disabled.
        boolean positiveEnabled = false;
        if (initialSelection > -1) {
            positiveEnabled = true;
        }
        DialogButtonType dialogButtonType = DialogButtonType.POSITIVE;
        NullChecks.checkParameterIsNotNull(dialogButtonType, "which");
        FragmentInjector.getButton(alertDialogBuilder, dialogButtonType).setEnabled(positiveEnabled);
        // The new SingleChoiceAdapter becomes the builder's list adapter, so a later call on the
        // same builder takes the update path above.
        DialogLists.setAdapter(alertDialogBuilder, new SingleChoiceAdapter(alertDialogBuilder, items, null, initialSelection, true, listener, -1, -1));
    }

    /**
     * Alternates characters starting with first. first must be as long as second or one longer,
     * e.g. "ace" and "bd" give "abcde".
     */
    public static String interleave(String first, String second) {
        // The length difference must be 0 or 1. For example, "ab" with "abc" gives -1 and throws.
        int length = first.length() - second.length();
        if (length < 0 || length > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder sb = new StringBuilder(second.length() + first.length());
        for (int i = 0; i < first.length(); i++) {
            sb.append(first.charAt(i));
            // Skips the last step when first is one longer, e.g. index 2 of "ace" against "bd".
            if (second.length() > i) {
                sb.append(second.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * Invokes function with obj and a continuation that wraps the given one. The wrapper depends
     * on whether the context is the shared empty context, and the function's result is returned
     * unchanged.
     */
    public static Object callUninterceptedOrReturn(Function2 function, Object obj, Continuation continuation) {
        NullChecks.checkNotNullParameter(function, "<this>");
        CoroutineContext context = continuation.getContext();
        BaseContinuationImpl immediateContinuation = context == EmptyCoroutineContext.INSTANCE ? new ImmediateContinuation(continuation) : new ContextualContinuation(continuation, context);
        // Fails unless function can be treated as a two-argument function.
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, 2);
        return function.invoke(obj, immediateContinuation);
    }

    // Encodes a nullable Boolean as 1 (true), 0 (false) or -1 (null).
    public static byte booleanToByte(Boolean bool) {
        if (bool != null) {
            if (bool.booleanValue()) {
                return (byte) 1;
            }
            return (byte) 0;
        }
        return (byte) -1;
    }

    /**
     * Reverses booleanToByte. 0 gives false, 1 gives true, and every other byte, not only -1,
     * gives null.
     */
    public static Boolean byteToBoolean(byte b) {
        if (b != 0) {
            if (b != 1) {
                return null;
            }
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    @Override // unnamed.Supplier
    public Object get() {
        switch (this.type) {
            case 14:
                return (int) ((SettingsSnapshot) SettingsHolder.current.get()).getStartDelay();
            case 15:
                return ((ReadinessState) ReadinessHolder.current.get()).isReady();
            case 16:
                return ((SettingsSnapshot) SettingsHolder.current.get()).getQuotaLimit();
            case 17:
                return ((SettingsSnapshot) SettingsHolder.current.get()).getEndpointUrl();
            case 18:
                return (int) ((CounterState) CounterHolder.current.get()).getCount();
            case 19:
                return ((NameState) NamedHolder.current.get()).getName();
            case 20:
                return ((SettingsSnapshot) SettingsHolder.current.get()).getBatchWindow();
            default:
                return ((ValueState) ValueStateHolder.current.get()).getValue();
        }
    }

    @Override // unnamed.CodecRegistrar
    public void registerCodecs(HandlerPipeline handlerPipeline) {
        // Registers Netty's HttpClientCodec, which encodes requests and decodes responses, under
        // the handler name http-client-codec.
        handlerPipeline.addCodec("http-client-codec", new io.netty.handler.codec.http.HttpClientCodec());
    }

    @Override // unnamed.Processor
    public Payload process(Payload payload, ProcessingOptions processingOptions) {
        return payload;
    }

    @Override // unnamed.StateRestorer
    public void onRestore(Bundle bundle) {
    }
}
