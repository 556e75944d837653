/*
 * Runs command and reports any RuntimeException it throws through completer.setException. The
 * exception then propagates to the thread that ran it.
 */
package unnamed;

/**
 * Runs a command; a failure is passed to the completer and then thrown on.
 */
public final class CompleterRunnable implements Runnable {
    public final DelegatingScheduler scheduler;
    public final Runnable command;
    public final DelegatingFuture.Completer completer;
    public final int kind;

    public CompleterRunnable(DelegatingScheduler scheduler, Runnable command, DelegatingFuture.Completer completer, int kind) {
        this.scheduler = scheduler;
        this.command = command;
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            command.run();
        } catch (RuntimeException e) {
            completer.setException(e);
            throw e;
        }
    }
}
