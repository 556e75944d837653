package unnamed;

import android.content.Intent;

/**
 * Holds the intent read by IntentHolderCreator.
 */
public class IntentHolder {
    public final Intent intent;

    public IntentHolder(Intent intent) {
        this.intent = intent;
    }
}
