/*
 * Reads sign-in values from a private shared preferences file, taking a per-instance lock around
 * each read.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.errorprone.annotations.concurrent.GuardedBy;

import java.util.concurrent.locks.ReentrantLock;

/**
 * A repository which stores preferences for sign in.
 * This class is thread safe.
 */
public final class SignInPreferences {
    public static final ReentrantLock staticLock = new ReentrantLock();

    /**
     * Shared single-instance slot, which the annotation marks as guarded by a static lock.
     */
    @GuardedBy("sLk")
    public static SignInPreferences instance;

    public final ReentrantLock lock;

    @GuardedBy("mLk")
    public final SharedPreferences prefs;

    public SignInPreferences(Context context) {
        this.lock = new ReentrantLock();
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    public final String getString(String str) {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            // A missing key gives null. The unlock in finally runs even if the read throws.
            return prefs.getString(str, null);
        } finally {
            lock.unlock();
        }
    }
}
