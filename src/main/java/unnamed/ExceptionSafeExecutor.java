package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Executor which will not crash the program in case of an uncaught Exception from the delegate
 * Runnable.
 */
public final class ExceptionSafeExecutor implements Executor {
  public final ExecutorService delegate;

  public ExceptionSafeExecutor(ExecutorService delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void execute(Runnable command) {
    // Every command is wrapped, so an Exception is logged instead of escaping into the delegate's
    // worker thread. Errors still propagate.
    command = new LoggingRunnable(command);
    delegate.execute(command);
  }

  /**
   * A wrapper to handle exceptions.
   */
  public static final class LoggingRunnable implements Runnable {
    public final Runnable task;

    public LoggingRunnable(Runnable task) {
      this.task = task;
    }

    @Override
    public final void run() {
      try {
        task.run();
      } catch (Exception e) {
        // Only the tag is logged, and the exception itself is discarded.
        ErrorLog.log("Executor");
      }
    }
  }
}
