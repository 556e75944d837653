package unnamed;

/** Runs scheduled work; its scheduler is stopped in a guarded section (MenuClickListener.execute). */
public final class Worker {
    public final Scheduler scheduler;

    public Worker(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public interface Scheduler {
        void stop();
    }
}
