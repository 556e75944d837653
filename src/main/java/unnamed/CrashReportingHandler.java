/*
 * Wraps the previous uncaught-exception handler: reporting happens first, and the previous handler
 * runs afterwards in every case.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Records an uncaught exception, unless the filter blocks it, and then always hands it on to the
 * default handler.
 */
public final class CrashReportingHandler implements Thread.UncaughtExceptionHandler {

  public final CrashReporter reporter;
  public final SessionData sessionData;
  public final Thread.UncaughtExceptionHandler defaultHandler;
  public final AtomicBoolean handling;
  public final CrashFilter filter;

  public CrashReportingHandler(
      CrashReporter reporter,
      SessionData sessionData,
      Thread.UncaughtExceptionHandler defaultHandler,
      CrashFilter filter) {
    this.reporter = reporter;
    this.sessionData = sessionData;
    this.defaultHandler = defaultHandler;
    this.handling = new AtomicBoolean(false);
    this.filter = filter;
  }

  @Override
  public final void uncaughtException(Thread thread, Throwable ex) {
    // Stays true for the whole handling, including the delegated handler call, and is cleared in
    // finally.
    handling.set(true);
    try {
      // A null thread or exception skips reporting but is still forwarded to the default handler.
      if (thread != null && ex != null) {
        // Exceptions thrown by the filter or reporter are swallowed below so they cannot stop the
        // delegation in finally.
        if (!filter.isBlocked()) {
          reporter.report(sessionData, thread, ex);
        }
      }
    } catch (Exception e) {

    } finally {
      defaultHandler.uncaughtException(thread, ex);
      handling.set(false);
    }
  }
}
