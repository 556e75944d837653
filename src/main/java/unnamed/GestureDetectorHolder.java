/*
 * Wraps a GestureDetector built once for a listener.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;

@Deprecated
public final class GestureDetectorHolder {
    public final GestureDetector gestureDetector;

    public GestureDetectorHolder(Context context, GestureDetector.OnGestureListener listener) {
        // A null Handler makes the detector use the constructing thread's Looper.
        this.gestureDetector = new GestureDetector(context, listener, null);
    }
}
