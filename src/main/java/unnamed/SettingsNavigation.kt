package unnamed

import android.os.Bundle
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.talleza.app.R
import com.talleza.app.main.MainActivity
import com.talleza.app.main.ScreenNavigator

/** Opens the screen the settings view model named. */
fun SettingsFragment.navigateCommand(target: MenuTarget) =
    ScreenNavigator.navigateTo(requireActivity() as MainActivity, target)

/**
 * Carries out a settings command: the language choice (handled by CallbackDispatcher), the PIN
 * change screen, or a restart of the app after a logout or a restart request.
 */
fun SettingsFragment.clickNavigateCommand(event: SettingsEvent) {
    when (event) {
        SettingsEvent.ShowLanguages -> MaterialDialog(requireContext()).show {
            title(R.string.language)
            listItems(items = listOf(getString(R.string.kazakh), getString(R.string.russian))) { dialog, index, text ->
                CallbackDispatcher(this@clickNavigateCommand, 1).invoke(dialog, index, text)
            }
        }
        SettingsEvent.ChangePinCode -> FragmentNavigator.replaceFragment(
            requireActivity(),
            PinCodeFragment().apply {
                arguments = Bundle().apply {
                    putString("password", null)
                    putString("from", PinCodeIntent.CHANGE.name)
                }
            },
            tag = "PIN_CODE",
            animation = SlideDirection.SLIDE
        )
        is SettingsEvent.LogoutResult, SettingsEvent.RestartRequested ->
            MainActivity.launch(requireActivity(), MainActivity.Param())
    }
}

/** Stores the language the user chose; it is applied when the activity is created again. */
fun MainActivity.setLanguage(language: String) = LocaleHelper.setLocale(this, language)
