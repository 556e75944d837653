/*
 * Logs every uncaught exception together with the name of the thread it escaped.
 */
package unnamed;

public final class LoggingExceptionHandler implements Thread.UncaughtExceptionHandler {

    @Override
    public void uncaughtException(Thread t, Throwable throwable) {
        Logger.DEFAULT.v("An exception has been raised by {}", t.getName(), throwable);
    }

}
