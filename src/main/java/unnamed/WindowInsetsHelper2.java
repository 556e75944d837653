package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.lang.reflect.Method;

/**
 * Holds a cached API-level check for 27 and above, plus a helper that routes a rectangle of insets
 * through a view's system-window-inset computation.
 */
public final class WindowInsetsHelper2 {
    public static final boolean IS_API_27_OR_HIGHER = Build.VERSION.SDK_INT >= 27;
    public static boolean sCompatChecked;
    public static Method sComputeInsetsMethod;

    public static final class InsetsCompat {
        public static void computeInsets(View view, Rect rect, Rect rect2) {
            // WindowInsets.Builder and Insets.of(Rect) require API 29. The incoming rect goes in
            // as system-window insets, rect2 receives the part this view consumes, and rect is
            // overwritten with the insets that pass on to the views beneath.
            Insets systemWindowInsets = view.computeSystemWindowInsets(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(rect)).build(), rect2).getSystemWindowInsets();
            rect.set(systemWindowInsets.left, systemWindowInsets.top, systemWindowInsets.right, systemWindowInsets.bottom);
        }
    }
}
