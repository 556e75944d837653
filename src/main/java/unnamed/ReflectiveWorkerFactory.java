/*
 * Creates WorkManager workers by class name through reflection, calling the constructor declared
 * with (Context, WorkerParameters). A missing class, a class that is not a ListenableWorker, or a
 * failing constructor all yield null rather than an exception.
 */
package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public final class ReflectiveWorkerFactory
{
    public static final int NO_FLAGS;

    static
    {
        NO_FLAGS = 0;
        androidx.work.Logger.tagWithPrefix("WorkerFactory");
    }

    public final ListenableWorker createWorker2(Context context, String className, WorkerParameters workerParameters)
    {
        Class<? extends ListenableWorker> castedClazz;

        try {
            // asSubclass throws ClassCastException for a class that is not a worker, and that is
            // caught below in the same way as a missing class.
            castedClazz = Class.forName(className).asSubclass(ListenableWorker.class);
        } catch (Throwable ignored) {
            androidx.work.Logger.get();
            castedClazz = null;
        }

        ListenableWorker result;

        if (castedClazz != null) {
            try {
                Class[] streamClasses = new Class[]{Context.class, WorkerParameters.class};
                Object[] streamArgs = new Object[]{context, workerParameters};
                result = castedClazz.getDeclaredConstructor(streamClasses).newInstance(streamArgs);
            } catch (Throwable ignored) {
                androidx.work.Logger.get();
                result = null;
            }
        } else {
            result = null;
        }

        // A worker already marked as used is rejected, because each call must hand back a fresh
        // instance.
        if (result != null && result.isUsed()) {
            throw new IllegalStateException(
                    "WorkerFactory (" + getClass().getName() + ") returned an instance of a ListenableWorker ("
                            + className + ") which has already been invoked. "
                            + "createWorker() must always return a new instance of a ListenableWorker."
            );
        }
        return result;
    }
}
