package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** Holds the storage bridge once it becomes available (see MultiListener.handleProvider). */
public final class StorageHolder {
    public final AtomicReference<StorageBridge> delegate = new AtomicReference<>();
}
