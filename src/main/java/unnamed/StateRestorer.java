package unnamed;

import android.os.Bundle;

/** Restores saved state from a bundle (implemented by DialogHelper). */
public interface StateRestorer {
    void onRestore(Bundle bundle);
}
