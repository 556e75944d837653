/*
 * Writes WorkProgress rows: getSql gives a two-placeholder insert, and bindValues fills it with
 * the work spec id and the progress data serialized to bytes.
 */
package unnamed;

import androidx.work.Data;
import androidx.work.impl.model.WorkProgress;

import java.util.Objects;

public final class WorkProgressInsertionAdapter extends EventBatchWriter {
    public WorkProgressInsertionAdapter(DatabaseCallback database) {
        super(database);
    }

    @Override
    public final String getSql() {
        // INSERT OR REPLACE replaces an existing row that clashes on a unique key instead of
        // failing.
        return "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
    }

    @Override
    public final void bindValues(ScheduledRequest statement, Object obj) {
        WorkProgress workProgress = (WorkProgress) obj;
        Objects.requireNonNull(workProgress);
        statement.bindString(1, workProgress.mWorkSpecId);
        byte[] bArrB = Data.toByteArrayInternal(workProgress.mProgress);
        // A null byte array from serialization is stored as SQL NULL rather than as a blob.
        if (bArrB == null) {
            statement.bindNull(2);
        } else {
            statement.bindBlob(2, bArrB);
        }
    }
}
