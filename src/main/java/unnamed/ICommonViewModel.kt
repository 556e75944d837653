package unnamed

import androidx.lifecycle.ViewModel
import com.talleza.app.main.MainActivity

/** Holds the parameter MainActivity was started with (screen, ticket, uuid, pager position). */
class ICommonViewModel : ViewModel() {
    var value: MainActivity.Param? = null
}
