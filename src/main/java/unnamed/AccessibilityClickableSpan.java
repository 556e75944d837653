/*
 * ClickableSpan that, on click, asks host.info to perform `action`, passing spanId in a Bundle
 * under the key "ACCESSIBILITY_CLICKABLE_SPAN_ID".
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Allows accessibility services to click on spans on the screen.
 */
public final class AccessibilityClickableSpan extends ClickableSpan {

  public final int spanId;
  public final NodeInfoWrapper host;
  public final int action;

  public AccessibilityClickableSpan(int spanId, NodeInfoWrapper host, int action) {
    this.spanId = spanId;
    this.host = host;
    this.action = action;
  }

  @Override
  public final void onClick(View view) {

    Bundle arguments = new Bundle();
    arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
    host.info.performAction(action, arguments);
  }
}
