package unnamed

import androidx.fragment.app.Fragment

/** Names of the values the application hands out besides view models. */
object DiModule {
    const val LANGUAGE = "language"
}

class Qualifier(val name: String)

fun named(name: String) = Qualifier(name)

/** A named value of the application: LANGUAGE is the language the user chose ("kk" or "ru"). */
fun Fragment.inject(qualifier: Qualifier): Lazy<String> = lazy {
    when (qualifier.name) {
        DiModule.LANGUAGE -> LocaleHelper.getLocale(requireContext())
        else -> error("unknown value ${qualifier.name}")
    }
}
