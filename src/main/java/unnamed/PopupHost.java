package unnamed;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Shows {@link #anchorView} in {@link #popupWindow}, fading it in when {@link #shouldAnimate}.
 */
public class PopupHost {
    public PopupWindow popupWindow;
    public View anchorView;
    public View contentView;
    public boolean shouldAnimate;
    /** The fade running now, or null. */
    public PropertyAnimation fadeAnimation;
}
