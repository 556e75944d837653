/*
 * Drives Play Core in-app updates for one activity: it builds an update manager on the application
 * context, observes the activity's lifecycle, and requests update info at construction and on each
 * resume. When an update is already downloaded, an indefinite snackbar is shown whose action
 * completes the update and restarts. In flexible mode an install-state listener shows that
 * snackbar as soon as a download finishes, and it is unregistered on destroy. The snackbar is
 * built first in the constructor, so it exists before any listener or info callback can show it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

public final class InAppUpdateManager implements LifecycleObserver {

    public static final int REQUEST_CODE = 1002;

    public static InAppUpdateManager instance;

    public final BaseActivity activity;
    public final AppUpdateManager appUpdateManager;
    public Snackbar snackbar;
    public String updateMessage = "An update has just been downloaded.";
    public String actionText = "RESTART";
    public UpdateType updateType = UpdateType.FLEXIBLE;
    public final ErrorReporter listeners = new ErrorReporter(15);

    public final InstallStateUpdatedListener installListener = new InstallStateUpdatedListener() {
        @Override
        public final void onStateUpdate(InstallState state) {
            InAppUpdateManager manager = InAppUpdateManager.this;
            ErrorReporter reporter = manager.listeners;
            // Only the DOWNLOADED status acts; other install states are ignored by this listener.
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                if (manager.snackbar != null && manager.snackbar.isShown()) {
                    manager.snackbar.dismiss();
                }

                manager.snackbar.show();
            }

        }
    };

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> onUpdateInfoReceived(info, false));
    }

    public InAppUpdateManager(BaseActivity activity) {
        this.activity = activity;
        // The click handler reads appUpdateManager only when clicked, so building the snackbar
        // before that field is assigned does not matter.
        this.showSnackbar();
        // The update manager gets the application context so it does not keep this activity.
        Context applicationContext = activity.getApplicationContext();
        Context context = applicationContext == null ? activity : applicationContext;
        this.appUpdateManager = AppUpdateManagerFactory.create(context);
        activity.getLifecycle().addObserver(this);
        // updateType still holds its FLEXIBLE initializer here, so the install listener is
        // registered during construction.
        if (this.updateType == UpdateType.FLEXIBLE) {
            this.appUpdateManager.registerListener(installListener);
        }

        // Checks for an update at construction. onResume checks again.
        this.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> onUpdateInfoReceived(info, false));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // The listener registered in the constructor is removed when the activity is destroyed.
        if (this.appUpdateManager != null) {
            this.appUpdateManager.unregisterListener(this.installListener);
        }

    }

    public final void showSnackbar() {
        // The bar is anchored to the content view, and -2 is Snackbar.LENGTH_INDEFINITE, so it
        // stays until dismissed or its action is pressed.
        Snackbar bar = Snackbar.make(activity.getWindow().getDecorView().findViewById(android.R.id.content), updateMessage, -2);
        snackbar = bar;
        String action = actionText;
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                appUpdateManager.completeUpdate();
            }
        };
        ViewGroup barView = (ViewGroup) bar.getView();
        // The snackbar's root view is expected to hold its SnackbarContentLayout as child 0, and
        // that cast gives access to the action button.
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) barView.getChildAt(0);
        final Button actionButton = contentLayout.getActionView();
        // A null or empty actionText hides the button and clears its listener, so the bar then
        // offers no restart.
        if (!TextUtils.isEmpty(action)) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(action);
            // A press completes the update and then dismisses the bar.
            actionButton.setOnClickListener(v -> {
                clickListener.onClick(v);
                bar.dismiss();
            });
        } else {
            actionButton.setVisibility(View.GONE);
            actionButton.setOnClickListener((View.OnClickListener) null);
        }
    }


    /**
     * With a flexible update available it starts the download (when startUpdate is set); once the
     * download is done the snackbar offers the restart.
     */
    public void onUpdateInfoReceived(AppUpdateInfo info, boolean startUpdate) {
        // A downloaded update shows the bar whatever startUpdate is. A download is started only
        // when all four conditions hold.
        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            snackbar.show();
        } else if (startUpdate && updateType == UpdateType.FLEXIBLE
                && info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            try {
                // REQUEST_CODE is the code the activity's result callback receives for this flow.
                appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, REQUEST_CODE);
            } catch (android.content.IntentSender.SendIntentException e) {
                // A failure to launch the flow is logged at verbose level and not retried here.
                Logger.DEFAULT.v("update flow not started", e);
            }
        }
    }
}
