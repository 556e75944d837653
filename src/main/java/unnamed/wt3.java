package unnamed;

import android.os.Bundle;

/**
 * A request to the messaging service: its id, kind and data.
 */
public final class wt3 {
    public final int id;
    public final int what;
    public final Bundle data;

    public wt3(int id, int what, Bundle data) {
        this.id = id;
        this.what = what;
        this.data = data;
    }
}
