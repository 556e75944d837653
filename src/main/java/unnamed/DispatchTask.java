/*
 * Runs one of two record operations on a RecordServiceHolder's engine, chosen by mode, after
 * making sure the engine is initialized. Mode 0 is a batching pass gated by config flags: it
 * requires the worker thread, a ready engine and a record with a non-empty id, then calls
 * processBatch repeatedly and may flush pending work. Any other mode hands the payload record to
 * handleRecord.
 */
package unnamed;

public final class DispatchTask implements Runnable {
    public DispatchTask(RecordServiceHolder holder, ParcelableCardRecord castCard, int mode) {
        this.mode = mode;
        this.payload = castCard;
        this.owner = holder;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                RecordServiceHolder holder = this.owner;
                holder.engine.ensureInitialized();
                RecordEngine engine = holder.engine;
                engine.getWorker().checkOnWorkerThread();
                engine.checkReady();
                ParcelableCardRecord record = this.payload;
                Checks.notNull(record);
                String recordId = record.id;
                Checks.notEmpty(recordId);
                // With batching disabled the method returns after the checks without processing
                // anything.
                if (engine.getConfig().isEnabled(null, RecordFlags.BATCHING_ENABLED)) {
                    if (engine.getConfig().isEnabled(null, RecordFlags.TIME_WINDOW_BATCHING)) {
                        engine.getClock().getClass();
                        long currentTimeMillis = System.currentTimeMillis();
                        int maxBatches = engine.getConfig().getInt(null, RecordFlags.MAX_BATCH_COUNT);
                        engine.getConfig();
                        // Batches are bounded by a window ending now: with the clock at 10000 ms
                        // and a window of 3000 ms, since is 7000.
                        long since = currentTimeMillis - RecordFlags.BATCH_WINDOW_MILLIS.get(null).longValue();
                        for (int i = 0; i < maxBatches; i++) {
                            // Repeats up to the configured count and stops early at the first call
                            // returning false.
                            if (!engine.processBatch(since, null)) {
                                break;
                            }
                        }
                    } else {
                        engine.getConfig();
                        int batchLimit = RecordFlags.MAX_BATCHES_PER_RECORD.get(null).intValue();
                        for (int i2 = 0; i2 < batchLimit; i2++) {
                            // This path scopes each batch to the record's id with a zero time
                            // bound instead of a window.
                            if (!engine.processBatch(0L, recordId)) {
                                break;
                            }
                        }
                    }
                    if (engine.getConfig().isEnabled(null, RecordFlags.FLUSH_AFTER_BATCHING)) {
                        engine.flushPending();
                        return;
                    }
                    return;
                }
                return;
            default:
                RecordServiceHolder recordHolder = this.owner;
                recordHolder.engine.ensureInitialized();
                recordHolder.engine.handleRecord(this.payload);
                return;
        }
    }

    public final int mode;
    public final ParcelableCardRecord payload;
    public final RecordServiceHolder owner;

}
