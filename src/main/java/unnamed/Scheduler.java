package unnamed;

/** The scheduler the bus socket's work runs on. */
public abstract class Scheduler extends rx.Scheduler {
}
