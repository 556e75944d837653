/*
 * Static helpers that store an android.util Size or SizeF in a bundle under a key; @JvmStatic lets
 * Java call them without INSTANCE.
 */
package unnamed

import android.os.Bundle
import android.util.Size
import android.util.SizeF

object BundleSizes {
    @JvmStatic
    fun putSize(bundle: Bundle, key: String, value: Size?) {
        bundle.putSize(key, value)
    }

    @JvmStatic
    fun putSizeF(bundle: Bundle, key: String, value: SizeF?) {
        bundle.putSizeF(key, value)
    }
}
