package unnamed

import androidx.lifecycle.Observer
import kotlin.Unit

/** A LiveData observer from a lambda. */
fun <T> observerOf(block: (T) -> Unit): Observer<T> = Observer { block(it) }
