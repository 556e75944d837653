/*
 * Runs one of two jobs chosen by kind. Kind 0, on API 33 and above, moves stored app locales to
 * the platform locale service. It does this once, while the metadata holder component is not yet
 * enabled, and then enables that component. Kind 0 on any API level sets
 * AppDelegate.isAutoStorageSynced. Any other kind hands a ContextTask to a fresh single-thread
 * executor.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class LocaleUpdater implements Runnable
{
  public final int kind;
  public final Context context;

  public LocaleUpdater(Context context, int kind)
  {
    this.kind = kind;
    this.context = context;
  }

  @Override
  public final void run()
  {
    // Any kind other than 0 goes to the default branch.
    switch (this.kind) {
      case 0:
        if (Build.VERSION.SDK_INT >= 33) {
          Context context = this.context;
          ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
          PackageManager pm = context.getPackageManager();
          // 1 is PackageManager's enabled state, so the sync runs only while the component is in
          // another state (default or disabled).
          if (pm.getComponentEnabledSetting(componentName) != 1) {
            LocaleListCompat requestedAppLocales;
            if (Build.VERSION.SDK_INT >= 33) {
              // the locale service of the first live delegate that still has a context
              Object localeManager = null;
              // Delegates are weakly held, so cleared references and delegates without a context
              // are passed over.
              Iterator<WeakReference<AppDelegate>> it = AppDelegate.activeDelegates.iterator();
              while (it.hasNext()) {
                AppDelegate delegate = (AppDelegate)((WeakReference<?>)it.next()).get();
                if (delegate != null) {
                  Context delegateContext = delegate.getContext();
                  if (delegateContext != null) {
                    localeManager = delegateContext.getSystemService("locale");
                    break;
                  }
                }
              }
              if (localeManager != null) {
                LocaleList localeList = AppDelegate.Api33Impl.getApplicationLocales(localeManager);
                requestedAppLocales = new LocaleListCompat((new PlatformLocaleList(localeList)));
              } else {
                // With no locale service found, the app is treated as having no requested locales,
                // so the stored ones are applied below.
                requestedAppLocales = LocaleListCompat.EMPTY;
              }
            } else {
              LocaleListCompat requestedLocales = AppDelegate.requestedLocales;
              requestedAppLocales = requestedLocales == null ? LocaleListCompat.EMPTY : requestedLocales;
            }
            // Stored locales are written only when the app has none set, so locales already on the
            // platform are not overwritten.
            if (requestedAppLocales.impl.isEmpty()) {
              Object systemService;
              String storedLocales = LocaleStorage.readStoredLocales(context);
              systemService = context.getSystemService("locale");
              if (systemService != null) {
                AppDelegate.Api33Impl.setApplicationLocales(systemService, AppDelegate.Api24Impl.forLanguageTags(storedLocales));
              }
            }
            // Enabled state 1 with flag 1 (DONT_KILL_APP); once enabled, the check above skips
            // this whole sync on later runs.
            pm.setComponentEnabledSetting(componentName, 1, 1);
          }
        }
        // Set on every kind-0 run, including below API 33 and when the component was already
        // enabled.
        AppDelegate.isAutoStorageSynced = true;
        return;
      default:
        // Zero core threads and a zero keep-alive let the one worker thread exit once the queue is
        // empty; the unbounded queue accepts every task.
        Executor executor = new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
        executor.execute(new ContextTask(this.context, 9));
        return;
    }
  }
}
