/*
 * Adapts one stored target object to many callback and accessor interfaces, with each method
 * casting target to the type it needs. Which methods work therefore depends on the constructor
 * used: a ComponentRegistry target serves the getters and flush, a Transformer2 target serves
 * corruption handling, a Handler target serves posting and removal, and the int constructor builds
 * either a main-looper Handler or a composite info factory. Calling a method whose cast does not
 * match the target throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.datastore.core.CorruptionException;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.util.concurrent.Callable;

public class WrappedTarget implements InsetsListener, CorruptionCallback, LoaderFactory, TaskContinuation, CompletionObserver, AppComponents{

    /**
     * Placed second in the factory array built by the int constructor's default branch.
     */
    public static final MapUtils TOKEN = new MapUtils(23);
    public Object target;

    public EventWriter getWriter() {
        EventWriter writer = ((ComponentRegistry) target).writer;
        // The writer is passed through ComponentRegistry.requireReady before being handed back, as
        // the buffer is in getBuffer.
        ComponentRegistry.requireReady(writer);
        return writer;
    }

    public WrappedTarget(Object object) {
        target = object;
    }


    public WrappedTarget(ComponentRegistry registry) {
        Preconditions.checkNotNull(registry);
        target = registry;
    }

    public EventBuffer getBuffer() {
        EventBuffer buffer = ((ComponentRegistry) target).buffer;
        ComponentRegistry.requireReady(buffer);
        return buffer;
    }

    @Override
    public Object handleCorruption(CorruptionException exception) throws IOException {
        // The target was stored as a Lambda by the Transformer2 constructor, so it is cast back
        // through Lambda to call invoke.
        return ((Transformer2) (Lambda) target).invoke(exception);
    }

    public void flush() {
        AnalyticsWorker analytics = ((ComponentRegistry) target).analytics;
        ComponentRegistry.requireInitialized(analytics);
        // Returns nothing; it only runs the initialization check and then the analytics worker's
        // checkThread.
        analytics.checkThread();
    }

    /**
     * Results and errors are both ignored.
     */
    @Override
    public void onResult(Object value) {
    }

    @Override
    public void onError(Throwable ex) {
    }

    @Override
    public Object call2(TaskResult task) throws Exception {
        // The task argument is not used; the result comes solely from calling the stored Callable.
        return ((Callable) target).call();
    }

    @Override
    public Clock getClock() {
        return ((ComponentRegistry) target).clock;
    }

    @Override
    public Context getContext() {
        return ((ComponentRegistry) target).context;
    }

    @Override
    public ActivationMapper getActivationMapper() {
        return ((ComponentRegistry) target).activationMapper;
    }

    @Override
    public AppLogger getLogger() {
        AppLogger logger = ((ComponentRegistry) target).logger;
        ComponentRegistry.requireInitialized(logger);
        return logger;
    }

    @Override
    public AnalyticsWorker getAnalytics() {
        AnalyticsWorker analytics = ((ComponentRegistry) target).analytics;
        ComponentRegistry.requireInitialized(analytics);
        return analytics;
    }


    @Override
    public void runTask() {
        ((CallableAction) target).call();
    }

    // postDelay
    public void postDelayed2(Runnable runnable, long delayMillis) {

        ((Handler) target).postDelayed(runnable, delayMillis);
    }

    // removeCallback
    public void removeCallback(Runnable runnable) {

        ((Handler) target).removeCallbacks(runnable);
    }

    @Override
    public ResultFuture createAdapter(ChannelContext channelContext) {
        // Wraps the channel context together with the target, which must be a ConnectionPool.
        return new PooledConnection<>(channelContext, (ConnectionPool) target);
    }

    @Override
    public WindowInsetValues onApplyInsets(View original, WindowInsetValues wrappedInsets) {
        // Left, right and bottom insets are copied into fields m, n and o of the bar before g() is
        // called; the top inset is not copied, and the insets are returned unchanged.
        int leftInset = wrappedInsets.getLeftInset();
        BaseTransientBottomBar bar = (BaseTransientBottomBar) target;
        bar.m = leftInset;
        bar.n = wrappedInsets.getRightInset();
        bar.o = wrappedInsets.getBottomInset();
        bar.g();
        return wrappedInsets;
    }

    public WrappedTarget(Transformer2 produceNewData) {
        // Throws with the parameter name when produceNewData is null, before target is assigned.
        Intrinsics.checkNotNullParameter(produceNewData, "produceNewData");
        target = (Lambda) produceNewData;
    }

    public WrappedTarget(int i) {
        // Only 5 builds a Handler; every other value, including 0 or negative numbers, takes the
        // default branch.
        switch (i) {
            case 5:
                final Looper mainLooper = Looper.getMainLooper();
                Handler handler;
                // On API 28 and later the helper creates an asynchronous handler on the main
                // looper; on older releases the three-argument Handler constructor is looked up
                // reflectively with async set to true.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = HandlerFactory.createAsyncHandler(mainLooper);
                } else {
                    try {
                        final Constructor<Handler> constructor =
                            Handler.class.getDeclaredConstructor(
                                Looper.class, Handler.Callback.class, boolean.class);
                        handler = constructor.newInstance(mainLooper, null, true);
                    } catch (NoSuchMethodException | IllegalAccessException | InstantiationException e) {
                        Log.w("HandlerCompat","Unable to invoke Handler(Looper, Callback, boolean)"
                                + " constructor", e);
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        // Exceptions thrown inside the constructor are unwrapped: runtime
                        // exceptions and errors are rethrown as they are, and any other cause is
                        // wrapped in a RuntimeException.
                        final Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        throw new RuntimeException(cause);
                    }
                }

                target = handler;
                break;
            default:
                // DefaultInfoFactory comes first and TOKEN second in the composite factory's list.
                final InfoFactory[] array = {DefaultInfoFactory.INSTANCE, TOKEN};
                CompositeInfoFactory compositeFactory = new CompositeInfoFactory();
                compositeFactory.factories = array;
                Charset forName = TextEncoding.CHARSET;
                target = compositeFactory;
                break;
        }
    }

    /**
     * Leaves target null, so any method that uses target fails until it is assigned.
     */
    public WrappedTarget() {
    }
}
