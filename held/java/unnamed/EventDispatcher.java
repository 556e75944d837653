/*
 * Forwards load results to a callback on the thread of a given Handler, picking a success or
 * failure runnable from the result's status code.
 */
package unnamed;

import android.os.Handler;

public final class EventDispatcher {
    public final LoadRequest.Callback listener;
    public final Handler handler;

    public EventDispatcher(LoadRequest.Callback listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    public final void dispatchEvent(LoadWorker.Result result) {
        int i = result.status;
        Handler handler = this.handler;
        LoadRequest.Callback callback = this.listener;
        // A status of 0 is success and posts the result's value; any other status posts only the
        // code itself, so the failure path never sees a value.
        if (i == 0) {
            handler.post(new TaskRunnable(0, callback, result.value));
        } else {
            handler.post(new FailureRunnable(callback, i));
        }
    }
}
