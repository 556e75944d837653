package unnamed;

import android.view.View;

public interface WindowInsetsListener {
  /**
   * Receives the view and its insets and returns the insets result.
   */
  o20 onApplyWindowInsets(View view, o20 windowInsetsCompat);
}
