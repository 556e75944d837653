package unnamed

/** Reads the platform: [sdkVersion] is the Android SDK the app runs on. */
class Mapper {
    val sdkVersion: Int? = android.os.Build.VERSION.SDK_INT
}
