package unnamed;

/** Work that runs while a guard is held (MenuClickListener, ActionDispatcher). */
public interface SynchronizationGuard {
    interface CriticalSection {
        Object execute();
    }
}
