/*
 * Each method group relies on one constructor: DAO methods need the WorkDatabase_Impl constructor,
 * fragment methods the no-argument one, scope methods the parent/evaluator one, and using another
 * group fails with ClassCastException. DAO methods assert no suspending transaction, then either
 * run a query whose cursor and query object are closed and released in finally, or run a write
 * inside a transaction. Fragment methods keep the added list in owner and a map from a fragment's
 * v key to its state manager in activeFragments. Scope methods walk the owner chain from child to
 * root.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.k;
import androidx.work.impl.WorkDatabase_Impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/*
 * Shared holder whose four slots mean different things depending on the constructor:
 * a SystemIdInfo DAO, a fragment store, a variable scope, or a bundle of state trackers.
 */
public final class SystemIdInfoStore implements SystemIdInfoDao {

    /**
     * Database for the DAO, list of added fragments, parent scope (null at the root), or charging
     * tracker.
     */
    public final Object owner;
    /**
     * Insert adapter, map from fragment key to state manager, variable map of this scope, or
     * battery receiver.
     */
    public final Object activeFragments;
    /**
     * Generation delete statement, map of saved bundles, or set of names that setLocal and
     * assignVariable refuse to change, or network tracker.
     */
    public final Object savedStates;
    /**
     * Work-spec delete statement, retained fragment store, evaluator, or storage tracker; the
     * no-argument constructor leaves it null, so it must be assigned before makeInactive meets a
     * retained fragment.
     */
    public Object delegate;

    /**
     * Builds a scope with empty variable and guard maps; a null parent makes it a root, and
     * lookups fall through to the parent otherwise.
     */
    public SystemIdInfoStore(SystemIdInfoStore parent, Evaluator evaluator) {
        this.activeFragments = new HashMap();
        this.savedStates = new HashMap();
        this.owner = parent;
        this.delegate = evaluator;
    }

    @Override
    public ArrayList getWorkSpecIds() {
        SqlQuery query = SqlQuery.acquire(0, "SELECT DISTINCT work_spec_id FROM SystemIdInfo");
        BaseDatabase database = (WorkDatabase_Impl) this.owner;
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query, null);
        try {
            // Presizes the list to the row count, and null column values stay null entries.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public SystemIdInfo getSystemIdInfo(WorkId workId) {
        SystemIdInfo systemIdInfo;
        SqlQuery query = SqlQuery.acquire(2, "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?");
        String str = workId.workSpecId;
        // A null id binds SQL NULL, and work_spec_id=NULL matches no row, so the method then
        // returns null.
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        query.bindLong(2, workId.generation);
        BaseDatabase database = (WorkDatabase_Impl) this.owner;
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query, null);
        try {
            int workSpecIdIndex = CursorHelper.getColumnIndexOrThrow(cursor, "work_spec_id");
            int generationIndex = CursorHelper.getColumnIndexOrThrow(cursor, "generation");
            int systemIdIndex = CursorHelper.getColumnIndexOrThrow(cursor, "system_id");
            // Only the first row is read; an empty result yields null.
            if (cursor.moveToFirst()) {
                systemIdInfo = new SystemIdInfo(cursor.isNull(workSpecIdIndex) ? null : cursor.getString(workSpecIdIndex), cursor.getInt(generationIndex), cursor.getInt(systemIdIndex));
            } else {
                systemIdInfo = null;
            }
            return systemIdInfo;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void deleteSystemIdInfo(WorkId workId) {
        BaseDatabase database = (WorkDatabase_Impl) this.owner;
        database.assertNotSuspendingTransaction();
        // The shared statement is acquired here and handed back in finally so later calls can
        // reuse it.
        SharedStatement sharedStatement = (GenerationDeleteStatement) this.savedStates;
        ScheduledRequest statement = sharedStatement.acquire();
        String str = workId.workSpecId;
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        statement.bindLong(2, workId.generation);
        // setTransactionSuccessful runs only if the call before it returns normally; otherwise
        // endTransaction rolls the delete back.
        database.beginTransaction();
        try {
            statement.getAttemptCount();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            sharedStatement.release(statement);
        }
    }

    @Override
    public void insertSystemIdInfo(SystemIdInfo systemIdInfo) {
        BaseDatabase database = (WorkDatabase_Impl) this.owner;
        database.assertNotSuspendingTransaction();
        // The insert runs inside its own transaction and is rolled back if the adapter throws.
        database.beginTransaction();
        try {
            ((InsertAdapter) this.activeFragments).insert(systemIdInfo);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteByWorkSpecId(String str) {
        BaseDatabase database = (WorkDatabase_Impl) this.owner;
        database.assertNotSuspendingTransaction();
        // Same acquire, bind, transaction and release order as deleteSystemIdInfo, with one bound
        // argument.
        SharedStatement sharedStatement = (WorkSpecDeleteStatement) this.delegate;
        ScheduledRequest statement = sharedStatement.acquire();
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        database.beginTransaction();
        try {
            statement.getAttemptCount();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            sharedStatement.release(statement);
        }
    }

    public SystemIdInfoStore(WorkDatabase_Impl workDatabase_Impl) {
        this.owner = workDatabase_Impl;
        this.activeFragments = new InsertAdapter(workDatabase_Impl, 1);
        this.savedStates = new GenerationDeleteStatement(workDatabase_Impl, 3);
        this.delegate = new WorkSpecDeleteStatement(workDatabase_Impl, 0);
    }

    /**
     * Throws IllegalStateException for a fragment already in the list; otherwise appends it under
     * the list's lock and sets B on it.
     */
    public void addFragment(Fragment fragment) {
        if (!((ArrayList) this.owner).contains(fragment)) {
            synchronized (((ArrayList) this.owner)) {
                ((ArrayList) this.owner).add(fragment);
            }
            fragment.B = true;
            return;
        }
        throw new IllegalStateException("Fragment already added: " + fragment);
    }

    /**
     * Returns null both for an unknown key and for a key makeInactive has mapped to null.
     */
    public Fragment getFragmentByWho(String str) {
        k stateManager = (k) ((HashMap) this.activeFragments).get(str);
        if (stateManager != null) {
            return stateManager.c_3;
        }
        return null;
    }

    /**
     * Depth-first: each active fragment is compared by v, and on a mismatch its M.c_3 store is
     * searched recursively; the first non-null hit is returned.
     */
    public Fragment findFragmentByWho(String str) {
        for (k stateManager : (Collection<k>) ((HashMap) this.activeFragments).values()) {
            if (stateManager != null) {
                Fragment fragment = stateManager.c_3;
                if (!str.equals(fragment.v)) {
                    fragment = fragment.M.c_3.findFragmentByWho(str);
                }
                if (fragment != null) {
                    return fragment;
                }
            }
        }
        return null;
    }

    /**
     * Returns the state managers, skipping keys that makeInactive left mapped to null.
     */
    public ArrayList getActiveFragments() {
        ArrayList arrayList = new ArrayList();
        for (k stateManager : (Collection<k>) ((HashMap) this.activeFragments).values()) {
            if (stateManager != null) {
                arrayList.add(stateManager);
            }
        }
        return arrayList;
    }

    /**
     * Keeps null entries, so the list has one element per key in the map.
     */
    public ArrayList getActiveFragmentList() {
        ArrayList arrayList = new ArrayList();
        for (k stateManager : (Collection<k>) ((HashMap) this.activeFragments).values()) {
            if (stateManager != null) {
                arrayList.add(stateManager.c_3);
            } else {
                arrayList.add(null);
            }
        }
        return arrayList;
    }

    /**
     * An empty list returns an immutable empty list; otherwise a copy made under the lock is
     * returned, so callers may iterate it freely.
     */
    public List getAddedFragments() {
        ArrayList arrayList = (ArrayList) this.owner;
        if (arrayList.isEmpty()) {
            return Collections.emptyList();
        }
        synchronized (arrayList) {
            arrayList = new ArrayList((ArrayList) this.owner);
        }
        return arrayList;
    }

    /**
     * Does nothing if the key already maps to a non-null manager; the logging branch only calls
     * toString.
     */
    public void makeActive(k stateManager) {
        Fragment fragment = stateManager.c_3;
        String str = fragment.v;
        HashMap hashMap = (HashMap) this.activeFragments;
        if (hashMap.get(str) != null) {
            return;
        }
        hashMap.put(fragment.v, stateManager);
        if (Log.isLoggable("FragmentManager", 2)) {
            fragment.toString();
        }
    }

    /**
     * Clears the entry only when it still maps to this same manager, and keeps the key with a null
     * value instead of removing it.
     */
    public void makeInactive(k stateManager) {
        Fragment fragment = stateManager.c_3;
        // Fragments with T set are also removed from the retained store held in delegate.
        if (fragment.T) {
            ((RetainedFragmentStore) this.delegate).removeFragment(fragment);
        }
        HashMap hashMap = (HashMap) this.activeFragments;
        if (hashMap.get(fragment.v) == stateManager && ((k) hashMap.put(fragment.v, null)) != null) {
            if (Log.isLoggable("FragmentManager", 2)) {
                fragment.toString();
            }
        }
    }

    /**
     * A null bundle removes the key; either way the previous bundle, or null, is returned.
     */
    public Bundle setSavedState(String str, Bundle bundle) {
        HashMap hashMap = (HashMap) this.savedStates;
        if (bundle != null) {
            return (Bundle) hashMap.put(str, bundle);
        }
        return (Bundle) hashMap.remove(str);
    }

    /**
     * The child shares this scope's evaluator and resolves unknown names through this scope.
     */
    public SystemIdInfoStore createChild() {
        return new SystemIdInfoStore(this, (Evaluator) this.delegate);
    }

    /**
     * The nearest scope whose map contains the key wins, even when the stored value is null; if no
     * scope has it, throws IllegalArgumentException like "x is not defined".
     */
    public ScriptValue lookupVariable(String str) {
        SystemIdInfoStore systemIdInfoStore = this;
        do {
            if (((HashMap) systemIdInfoStore.activeFragments).containsKey(str)) {
                return (ScriptValue) ((HashMap) systemIdInfoStore.activeFragments).get(str);
            }
            systemIdInfoStore = (SystemIdInfoStore) systemIdInfoStore.owner;
        } while (systemIdInfoStore != null);
        throw new IllegalArgumentException(StringUtils.concat(str, " is not defined"));
    }

    /**
     * Evaluates elements in index order and stops at the first ControlValue, returning it; an
     * empty block returns DEFAULT.
     */
    public ScriptValue evaluateBlock(ScriptBlock block) {
        ScriptValue result = ScriptValue.DEFAULT;
        Iterator iterator = block.indexIterator();
        while (iterator.hasNext()) {
            result = ((Evaluator) this.delegate).evaluate(this, block.elementAt(((Integer) iterator.next()).intValue()));
            if (result instanceof ControlValue) {
                break;
            }
        }
        return result;
    }

    public ScriptValue evaluateValue(ScriptValue value) {
        return ((Evaluator) this.delegate).evaluate(this, value);
    }

    /**
     * Names listed in savedStates are ignored without error; a null value removes the name from
     * this scope only.
     */
    public void setLocal(String str, ScriptValue value) {
        if (!((HashMap) this.savedStates).containsKey(str)) {
            if (value == null) {
                ((HashMap) this.activeFragments).remove(str);
            } else {
                ((HashMap) this.activeFragments).put(str, value);
            }
        }
    }

    public boolean hasVariable(String str) {
        SystemIdInfoStore systemIdInfoStore = this;
        do {
            if (((HashMap) systemIdInfoStore.activeFragments).containsKey(str)) {
                return true;
            }
            systemIdInfoStore = (SystemIdInfoStore) systemIdInfoStore.owner;
        } while (systemIdInfoStore != null);
        return false;
    }

    /**
     * Climbs to the nearest scope that defines the name, or stays in this scope when none does.
     * Example: if only the root defines x, assigning x from a child updates the root.
     */
    public void assignVariable(String str, ScriptValue value) {
        SystemIdInfoStore systemIdInfoStore = this;
        while (!((HashMap) systemIdInfoStore.activeFragments).containsKey(str)) {
            SystemIdInfoStore parent = (SystemIdInfoStore) systemIdInfoStore.owner;
            if (parent == null || !parent.hasVariable(str)) {
                break;
            }
            systemIdInfoStore = (SystemIdInfoStore) systemIdInfoStore.owner;
        }
        // The guard map of the chosen scope, not of this scope, decides whether the write happens.
        if (!((HashMap) systemIdInfoStore.savedStates).containsKey(str)) {
            if (value == null) {
                ((HashMap) systemIdInfoStore.activeFragments).remove(str);
            } else {
                ((HashMap) systemIdInfoStore.activeFragments).put(str, value);
            }
        }
    }

    /**
     * Scope and delegate are left unset; only the fragment methods work on this instance.
     */
    public SystemIdInfoStore() {
        this.owner = new ArrayList();
        this.activeFragments = new HashMap();
        this.savedStates = new HashMap();
    }

    /**
     * Each tracker gets the application context and the executor.
     */
    public SystemIdInfoStore(Context context, WorkTaskExecutor taskExecutor) {
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        Intrinsics.checkNotNullParameter(taskExecutor, "taskExecutor");
        ChargingTracker chargingTracker = new ChargingTracker(applicationContext, taskExecutor);
        Context applicationContext2 = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext2, "context.applicationContext");
        Intrinsics.checkNotNullParameter(taskExecutor, "taskExecutor");
        BatteryReceiver batteryReceiver = new BatteryReceiver(applicationContext2, taskExecutor);
        Context applicationContext3 = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext3, "context.applicationContext");
        int flag = NetworkTrackerFactory.flag;
        Intrinsics.checkNotNullParameter(taskExecutor, "taskExecutor");
        // API 24 and above uses the callback network tracker; older versions use the state
        // tracker.
        StateTracker networkTracker = Build.VERSION.SDK_INT >= 24 ? new CallbackNetworkTracker(applicationContext3, taskExecutor) : new NetworkStateTracker(applicationContext3, taskExecutor);
        Context applicationContext4 = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext4, "context.applicationContext");
        Intrinsics.checkNotNullParameter(taskExecutor, "taskExecutor");
        StorageTracker storageTracker = new StorageTracker(applicationContext4, taskExecutor);
        Intrinsics.checkNotNullParameter(taskExecutor, "taskExecutor");
        this.owner = chargingTracker;
        this.activeFragments = batteryReceiver;
        this.savedStates = networkTracker;
        this.delegate = storageTracker;
    }
}
