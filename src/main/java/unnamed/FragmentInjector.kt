package unnamed

/**
 * Member injection of the app's screens. Screens take their dependencies from the view-model
 * factory (see viewModel()), so no screen has fields of its own to inject and this has nothing to
 * set. Library copies also use this name for their debug-string helper.
 */
object FragmentInjector {
    fun inject(target: Any) = Unit

    /**
     * The identity hash code of [obj] in hex, as used in debug strings.
     */
    @JvmStatic
    fun hexAddress(obj: Any): String = Integer.toHexString(System.identityHashCode(obj))

    /** The dialog's button of that type. */
    @JvmStatic
    fun getActionButton(dialog: AlertDialogBuilder, type: DialogButtonType): DialogActionButton =
        if (type == DialogButtonType.POSITIVE) dialog.positiveButton else dialog.negativeButton

    @JvmStatic
    fun getButton(dialog: AlertDialogBuilder, type: DialogButtonType): DialogActionButton = getActionButton(dialog, type)
}
