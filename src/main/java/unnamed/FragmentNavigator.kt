/*
 * Provides activity-level navigation and UI helpers: hiding the soft keyboard, swapping or
 * stacking fragments in R.id.container with optional slide animations, and showing a custom top
 * notification through TSnackbar. The extension functions do the work, and the FragmentNavigator
 * object forwards to them from a FragmentActivity. A fragment swap builds its transaction at once
 * but commits it later from a lifecycle coroutine, while adding a fragment commits straight away.
 * Because of this, a swap and an add can reach the container in a different order than they were
 * called.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.androidadvance.topsnackbar.TSnackbar
import com.talleza.app.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Does nothing when no view holds focus, since the keyboard is closed through the focused view's
 * window token.
 */
fun FragmentActivity.hideKeyboard() {
    val focusedView = currentFocus
    if (focusedView != null) {
        val imm =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(focusedView.windowToken, 0)
    }
}

fun AppCompatActivity.replaceFragment(
    fragment: Fragment,
    tag: String? = null,
    animation: SlideDirection = SlideDirection.NONE,
    delayMillis: Long = 100
) {
    val transaction = supportFragmentManager.beginTransaction()
    if (tag != null) {
        transaction.addToBackStack(tag)
    }
    transaction.applyTransitionAnimation(animation)

    // launchWhenStarted suspends while the activity is below STARTED, so the delayed replace and
    // commit only run while it is started. A tag both names the fragment and adds a back-stack
    // entry, while a null tag replaces without one.
    lifecycleScope.launchWhenStarted {
        delay(delayMillis)
        transaction.replace(R.id.container, fragment, tag)
        transaction.commit()
    }
}

fun FragmentTransaction.applyTransitionAnimation(
        direction: SlideDirection
) {
    // setCustomAnimations takes enter, exit, pop-enter and pop-exit in that order. SLIDE_REVERSE
    // mirrors SLIDE, SLIDE_UP animates only entering and popping back out, and NONE clears any
    // animation with zeros.
    when (direction) {
        SlideDirection.NONE -> {
            setCustomAnimations(0, 0, 0, 0)
        }
        SlideDirection.SLIDE -> {
            setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
        }
        SlideDirection.SLIDE_REVERSE -> {
            setCustomAnimations(
                R.anim.enter_from_left,
                R.anim.exit_to_right,
                R.anim.enter_from_right,
                R.anim.exit_to_left
            )
        }
        SlideDirection.SLIDE_UP -> {
            setCustomAnimations(
                R.anim.slide_up,
                0,
                0,
                R.anim.slide_down
            )
        }
    }
}

/**
 * Inflates a custom notification view into a TSnackbar placed at the top of the content view. With
 * success, the title, colors and icon switch to the success style. A message from error_res
 * overrides the error string, so with both given the resource text is shown. bottom only changes
 * the duration, to indefinite instead of long.
 */
fun Activity.showToast(
    error: String? = null,
    @StringRes error_res: Int? = null,
    success: Boolean = false,
    bottom: Boolean = false
) {
    val layoutInflater = LayoutInflater.from(this)
    val layout = layoutInflater.inflate(R.layout.view_toast_notification, null, false)
    val title = layout.findViewById<TextView>(R.id.tvTitle)
    val toastError = layout.findViewById<TextView>(R.id.tvError)
    val image = layout.findViewById<ImageView>(R.id.ivIcon)

    if (success) {
        title.setText(R.string.ready)
        title.setTextColor(resources.getColor(R.color.colorSuccess, null))
        toastError.setTextColor(resources.getColor(R.color.colorSuccess, null))
        image.setImageResource(R.drawable.ic_check)
    }

    if (!error.isNullOrEmpty()) {
        toastError.text = error
    }
    if (error_res != null) {
        toastError.setText(error_res)
    }
    val duration = if (bottom)
        TSnackbar.LENGTH_INDEFINITE
    else
        TSnackbar.LENGTH_LONG

    val snackbar = TSnackbar.make(this.findViewById<View>(android.R.id.content), "", duration)

    //getting snackbar view
    val view = snackbar.view as TSnackbar.SnackbarLayout

    //getting the text view inside the toast view
    val tv = view.findViewById<View>(R.id.snackbar_text) as TextView
    //hiding the default text
    tv.visibility = View.INVISIBLE

    //creating snackbar params
    val params = view.layoutParams
    //setting new layout params
    val params2 = params as ViewGroup.MarginLayoutParams
    view.layoutParams = params2

    //Gravity to top
    val frameParams = (view.layoutParams as FrameLayout.LayoutParams)
    // The cast assumes the snackbar view's layout params are FrameLayout.LayoutParams and throws
    // ClassCastException otherwise.
    frameParams.gravity = Gravity.TOP
    //Margins
    (view.layoutParams as FrameLayout.LayoutParams).setMargins(16, 16, 16, 16)

    //Background
    view.background = ContextCompat.getDrawable(
        view.context,
        R.drawable.background_rounded_notification_white
    )
    ViewCompat.setElevation(view, 5f)

    //To mark the layout to be inflated by the snackbar
    val customLayoutMark = 0

    //adding the layout to the snackbar view
    view.addView(layout, customLayoutMark)
    snackbar.show()
}

/**
 * Fragment navigation inside MainActivity's container. Every open/replace/navigate form replaces
 * the current fragment (see replaceFragment above); addFragment adds on top of it instead.
 */
object FragmentNavigator {

    /**
     * Casts to AppCompatActivity, so callers must pass one; animation and delay default as in the
     * extension.
     */
    fun replaceFragment(
        activity: FragmentActivity,
        fragment: Fragment,
        tag: String? = null,
        animation: SlideDirection = SlideDirection.NONE,
        delay: Long = 100
    ) = (activity as AppCompatActivity).replaceFragment(fragment, tag, animation, delay)

    /**
     * Same as replaceFragment, with the default 100 ms delay.
     */
    fun openFragment(
        activity: FragmentActivity,
        fragment: Fragment,
        tag: String? = null,
        slideDirection: SlideDirection = SlideDirection.NONE
    ) = replaceFragment(activity, fragment, tag, slideDirection)

    /**
     * Unlike replaceFragment, this adds over the current fragment and commits immediately, with no
     * lifecycle wait or delay; a tag again adds a back-stack entry.
     */
    fun addFragment(
        activity: FragmentActivity,
        fragment: Fragment,
        tag: String? = null,
        animation: SlideDirection = SlideDirection.NONE
    ) {
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.applyTransitionAnimation(animation)
        transaction.add(R.id.container, fragment, tag)
        if (tag != null) transaction.addToBackStack(tag)
        transaction.commit()
    }

    fun popBackStack(activity: FragmentActivity) = activity.supportFragmentManager.popBackStack()

    /**
     * A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry.
     */
    fun clearBackStack(activity: FragmentActivity) = activity.supportFragmentManager.popBackStack(
        null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
    )

    fun setAnimations(transaction: FragmentTransaction, direction: SlideDirection) =
        transaction.applyTransitionAnimation(direction)

    /** Called when a screen is created: it hides the keyboard left open by the previous one. */
    fun attach(activity: FragmentActivity) = activity.hideKeyboard()
}
