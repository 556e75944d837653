package unnamed

import android.content.Intent

/** A contract for an activity result: [c] turns the returned intent and code into an [O]. */
abstract class s3<I, O> {
    abstract fun c(intent: Intent?, resultCode: Int): O
}
