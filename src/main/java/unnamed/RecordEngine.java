package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Keeps records waiting to be processed and processes them in batches on its worker thread.
 */
public class RecordEngine {
    public boolean initialized;
    public final ArrayList<ParcelableCardRecord> pending = new ArrayList<>();
    public final Worker worker = new Worker();
    public final Config config = new Config();
    public final WallClock clock = new WallClock(0);

    public void ensureInitialized() {
        if (!initialized) {
            throw new IllegalStateException("UploadController is not initialized");
        }
    }

    public Worker getWorker() {
        return worker;
    }

    public void checkReady() {
        ensureInitialized();
    }

    public Config getConfig() {
        return config;
    }

    public WallClock getClock() {
        return clock;
    }

    /**
     * Processes one waiting record, of the given id when one is given; returns false when there was
     * none.
     */
    public boolean processBatch(long since, String recordId) {
        for (Iterator<ParcelableCardRecord> it = pending.iterator(); it.hasNext(); ) {
            ParcelableCardRecord record = it.next();
            if (recordId == null || recordId.equals(record.id)) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    public void flushPending() {
        pending.clear();
    }

    public void handleRecord(ParcelableCardRecord record) {
        pending.add(record);
    }

    /**
     * The thread the engine runs on.
     */
    public static final class Worker {
        public Thread thread;

        public void checkOnWorkerThread() {
            if (thread != null && Thread.currentThread() != thread) {
                throw new IllegalStateException("Call expected from worker thread");
            }
        }
    }

    /**
     * Reads flag values for an app.
     */
    public static final class Config {
        public boolean isEnabled(String appId, RecordFlags.Flag<Boolean> flag) {
            return flag.get(appId);
        }

        public int getInt(String appId, RecordFlags.Flag<Integer> flag) {
            return flag.get(appId);
        }
    }
}
