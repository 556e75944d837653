package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class InAppUpdateManager implements ObserverSource {

    public static InAppUpdateManager instance;

    public final HostActivity activity;
    public final UpdateManager appUpdateManager;
    public Snackbar snackbar;
    public String updateMessage = "An update has just been downloaded.";
    public String actionText = "RESTART";
    public UpdateType updateType = UpdateType.FLEXIBLE;
    public final ErrorReporter listeners = new ErrorReporter(15);

    public final InstallStateListener installListener = new InstallStateListener() {
        @Override
        public final void onStateUpdate(InstallProgress state) {
            InAppUpdateManager manager = InAppUpdateManager.this;
            ErrorReporter reporter = manager.listeners;
            if (state.status() == 11) {
                if (manager.snackbar != null && manager.snackbar.c()) {
                    manager.snackbar.b(3);
                }

                manager.snackbar.i();
            }

        }
    };

    @LifecycleCallback(ComponentLifecycle.Event.ON_RESUME)
    public void onResume() {
        appUpdateManager.getUpdateInfo().addSuccessListener(new ResumeUpdateCheck(this));
    }

    public InAppUpdateManager(HostActivity activity) {
        this.activity = activity;
        // Runs before appUpdateManager is assigned. The click listener reads that field only when
        // the action is clicked.
        this.showSnackbar();
        UpdateComponent component;
        // The update component is created once and shared.
        synchronized (ErrorReporter.class) {
            if (ErrorReporter.sharedComponent == null) {
                Context applicationContext = activity.getApplicationContext();
                // The shared static component gets the application context so it does not keep
                // this activity. It falls back to the activity when that context is null.
                Context context = applicationContext == null ? activity : applicationContext;
                ContextModule module = new ContextModule();
                module.context = context;
                ErrorReporter.sharedComponent = new UpdateComponent(module);
            }
            component = ErrorReporter.sharedComponent;
        }
        this.appUpdateManager = (UpdateManager) component.managerProvider.get();
        activity.lifecycleRegistry.addObserver(this);
        // updateType starts as FLEXIBLE, so the listener is always registered here. onDestroy
        // unregisters it.
        if (this.updateType == UpdateType.FLEXIBLE) {
            this.appUpdateManager.registerListener(installListener);
        }

        // Checks for an update at construction. onResume checks again through ResumeUpdateCheck.
        this.appUpdateManager.getUpdateInfo().addSuccessListener(new UpdateCheckListener(this, false));
    }

    @LifecycleCallback(ComponentLifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (this.appUpdateManager != null) {
            this.appUpdateManager.unregisterListener(this.installListener);
        }

    }

    public final void showSnackbar() {
        // -2 is Snackbar.LENGTH_INDEFINITE, so the bar stays until it is dismissed.
        Snackbar bar = Snackbar.make(activity.getWindow().getDecorView().findViewById(android.R.id.content), updateMessage, -2);
        snackbar = bar;
        String action = actionText;
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                appUpdateManager.completeUpdate();
            }
        };
        ViewGroup barView = bar.i;
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) barView.getChildAt(0);
        final Button actionButton = contentLayout.getActionView();
        // A null or empty action text hides the button and clears its listener.
        if (!TextUtils.isEmpty(action)) {
            bar.B = true;
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(action);
            actionButton.setOnClickListener(new DispatchingClickListener(1, bar, clickListener));
        } else {
            actionButton.setVisibility(View.GONE);
            actionButton.setOnClickListener((View.OnClickListener) null);
            bar.B = false;
        }
    }

}
