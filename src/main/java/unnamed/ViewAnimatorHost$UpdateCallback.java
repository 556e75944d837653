package unnamed;

/**
 * An update callback of a ViewAnimatorHost; this$0 is the host.
 */
public class ViewAnimatorHost$UpdateCallback {
    public ViewAnimatorHost this$0;
}
