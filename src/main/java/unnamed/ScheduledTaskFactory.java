/*
 * Resolves a DelegatingFuture by running a command again and again on a scheduler. When given a
 * completer, it wraps the command and the completer in a CompleterRunnable. That runnable is
 * scheduled with fixed delay on the scheduler's delegate, and the resulting ScheduledFuture is
 * returned.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledTaskFactory implements DelegatingFuture.Resolver {
   public final TimeUnit unit;
   public final Runnable command;
   public final DelegatingScheduler scheduler;
   public final long initialDelay;
   public final long period;

   public ScheduledTaskFactory(DelegatingScheduler scheduler, Runnable command, long initialDelay, long period, TimeUnit unit) {
      this.scheduler = scheduler;
      this.command = command;
      this.initialDelay = initialDelay;
      this.period = period;
      this.unit = unit;
   }

   @Override
   public final ScheduledFuture addCompleter(DelegatingFuture.Completer completer) {
      DelegatingScheduler scheduler = this.scheduler;
      // getClass() throws NullPointerException if no scheduler was given, before anything is
      // scheduled.
      scheduler.getClass();
      CompleterRunnable scheduledTask = new CompleterRunnable(scheduler, this.command, completer, 0);
      long period = this.period;
      TimeUnit unit = this.unit;
      // initialDelay and period are both read in unit, so a delay of 1 and a period of 5 in
      // SECONDS wait 1 second and then 5 seconds between runs.
      return scheduler.delegate.scheduleWithFixedDelay(scheduledTask, this.initialDelay, period, unit);
   }
}
