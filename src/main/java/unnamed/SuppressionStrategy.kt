/*
 * Attaches a suppressed exception to its cause. It uses Throwable.addSuppressed, which Android
 * offers from SDK 19, and falls back to the inherited method only below that level.
 */
package unnamed

open class SuppressionStrategy : RandomAccessCollection() {
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // A null level, such as off Android, takes the Throwable.addSuppressed path.
        if (SdkVersion.sdkInt.let { it != null && it < 19 }) super.addSuppressed(cause, exception)
        else cause.addSuppressed(exception)
    }

    object SdkVersion {
        // Build.VERSION.SDK_INT read reflectively; null when unavailable or not positive
        val sdkInt: Int? = runCatching {
            (Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int)
                ?.takeIf { it > 0 }
        }.getOrNull()
    }
}
