package unnamed

/** Told when the app's language has changed, before the activity is recreated. */
interface LocaleListener {
    fun sendLocale()
}
