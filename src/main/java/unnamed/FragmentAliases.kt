package unnamed

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Short names some screens use for Fragment members: X is requireActivity, Y requireContext, c0 sets the arguments. */
fun Fragment.X(): FragmentActivity = requireActivity()

fun Fragment.Y(): Context = requireContext()

fun Fragment.c0(arguments: Bundle?) {
    this.arguments = arguments
}
