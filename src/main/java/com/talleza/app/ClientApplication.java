package com.talleza.app;

import android.app.Application;

import unnamed.AppComponentImpl;

/**
 * The application: it builds the DI container once, on first use.
 */
public class ClientApplication extends Application {
    private AppComponentImpl appComponent;

    public synchronized AppComponentImpl getAppComponent() {
        if (appComponent == null) {
            appComponent = new AppComponentImpl(this);
        }
        return appComponent;
    }
}
