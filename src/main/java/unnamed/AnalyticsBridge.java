package unnamed;

import android.os.Bundle;

public final class AnalyticsBridge {

    /**
     * Told of each logged analytics event.
     */
    public interface OnEventListener {
        void onEvent(long timestamp, Bundle bundle, String origin, String eventName);
    }
}
