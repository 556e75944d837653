/*
 * Forwards lifecycle events to an InAppUpdateManager: ON_RESUME calls its onResume and ON_DESTROY
 * calls its onDestroy, while every other event is ignored.
 */
package com.lorravio;

import unnamed.InAppUpdateManager;
import androidx.lifecycle.Lifecycle;
import unnamed.ResultCallback2;
import unnamed.ResultPayload;

public class InAppUpdateManager_LifecycleAdapter implements ResultCallback2 {

    public final InAppUpdateManager updateManager;

    public InAppUpdateManager_LifecycleAdapter(InAppUpdateManager updateManager) {
        this.updateManager = updateManager;
    }

    @Override
    public final void onResult(Lifecycle.Event event, boolean onAnyCalled,
                               ResultPayload logger) {
        boolean hasLogger = logger != null;
        // When onAnyCalled is true nothing is forwarded; otherwise a non-null payload must approve
        // the method name before the call, and a null payload lets the call through.
        if (onAnyCalled) {
            return;
        }

        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume")) {
                updateManager.onResume();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy")) {
                updateManager.onDestroy();
            }
        }
    }
}
