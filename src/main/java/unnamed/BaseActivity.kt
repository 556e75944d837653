package unnamed

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Base of the app's activities: each shows the language the user chose. */
abstract class BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        LocaleHelper.updateLocale(this, LocaleHelper.getLocale(this))
        super.onCreate(savedInstanceState)
    }
}
