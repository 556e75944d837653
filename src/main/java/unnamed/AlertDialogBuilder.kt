/*
 * An AppCompatDialog that builds its layout in code the first time anything touches it. prepare
 * adds a vertical root holding the title, the message and an end-aligned row with both buttons
 * hidden. The static helpers call prepare before setting a title, a message or a button, and show
 * calls it too, so callers can use them in any order. Calling setContentView first marks the
 * dialog as built, and prepare then leaves that custom view in place.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatButton

/**
 * The app's dialog: a title, a message and up to two buttons, or a custom view given with
 * setContentView. Each button calls its listener with the dialog.
 */
class AlertDialogBuilder(context: Context) : AppCompatDialog(context) {
    private val titleView = TextView(context).apply { textSize = 18f }
    private val messageView = TextView(context)
    private val buttons = LinearLayout(context).apply { gravity = android.view.Gravity.END }
    val negativeButton = DialogActionButton(context)
    val positiveButton = DialogActionButton(context)
    /**
     * Set by prepare or by setContentView. Once it is true, prepare returns at once, so the
     * standard layout is added no more than once.
     */
    private var built = false

    /** Lays out the standard title, message and buttons unless a custom view was set. */
    fun prepare() {
        if (built) return
        built = true
        // The no-title feature must be requested before content is set, which is why it comes
        // first here and in the override.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // The bottom padding is half of the other sides. At density 2.0 that is 48 px on the
            // sides and top and 24 px at the bottom.
            setPadding(padding, padding, padding, padding / 2)
            addView(titleView)
            addView(messageView)
            addView(buttons, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        // Both buttons start as GONE, so they take no space until the button helper makes one
        // visible.
        listOf(negativeButton, positiveButton).forEach { button ->
            button.visibility = View.GONE
            buttons.addView(button)
        }
        // Calls the superclass directly, so the override below does not request the window feature
        // a second time.
        super.setContentView(root)
    }

    fun ensureBuilt() = prepare()

    override fun setContentView(view: View) {
        built = true
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.setContentView(view)
    }

    /** Lets the dialog use the screen's width. */
    fun setupWindow() {
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun show() {
        // Builds the default layout if nothing has done so yet, so a dialog shown without any
        // setup still gets its title, message and button row.
        prepare()
        super.show()
    }

    companion object {
        @JvmStatic
        fun applyStyle(dialog: AlertDialogBuilder) = dialog.prepare()

        @JvmStatic
        fun applyDefaults(dialog: AlertDialogBuilder) = dialog.prepare()

        @JvmStatic
        fun configure(dialog: AlertDialogBuilder) = dialog.prepare()

        @JvmStatic
        fun title(dialog: AlertDialogBuilder, @StringRes title: Int) {
            dialog.prepare()
            // If a custom view was set, prepare does nothing and titleView is not in the window,
            // so this text is not shown.
            dialog.titleView.setText(title)
        }

        @JvmStatic
        fun setTitle(dialog: AlertDialogBuilder, @StringRes title: Int) = title(dialog, title)

        @JvmStatic
        fun message(dialog: AlertDialogBuilder, @StringRes message: Int) {
            dialog.prepare()
            dialog.messageView.setText(message)
        }

        @JvmStatic
        fun setMessage(dialog: AlertDialogBuilder, @StringRes message: Int) = message(dialog, message)

        @JvmStatic
        fun negativeButton(dialog: AlertDialogBuilder, @StringRes text: Int, listener: ((Any?) -> Any?)?) =
            button(dialog, dialog.negativeButton, text, listener)

        @JvmStatic
        fun setNegativeButton(dialog: AlertDialogBuilder, @StringRes text: Int, listener: ((Any?) -> Any?)?) =
            negativeButton(dialog, text, listener)

        @JvmStatic
        fun positiveButton(dialog: AlertDialogBuilder, @StringRes text: Int, listener: ((Any?) -> Any?)?) =
            button(dialog, dialog.positiveButton, text, listener)

        @JvmStatic
        fun setPositiveButton(dialog: AlertDialogBuilder, @StringRes text: Int, listener: ((Any?) -> Any?)?) =
            positiveButton(dialog, text, listener)

        private fun button(dialog: AlertDialogBuilder, button: DialogActionButton, @StringRes text: Int, listener: ((Any?) -> Any?)?) {
            dialog.prepare()
            button.visibility = View.VISIBLE
            button.setText(text)
            // With a null listener the button only dismisses the dialog. With a listener, the
            // listener gets the dialog, and nothing dismisses it unless the listener does.
            button.setOnClickListener { if (listener != null) listener(dialog) else dialog.dismiss() }
        }
    }
}

/** Which of a dialog's buttons. */
enum class DialogButtonType { POSITIVE, NEGATIVE }

/** A dialog button; b sets its text colour. */
class DialogActionButton(context: Context) : AppCompatButton(context) {
    fun b(color: Int) = setTextColor(color)
}
