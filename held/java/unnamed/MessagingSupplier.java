/*
 * Provides a value provider whose get() always returns null.
 */
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

public final class MessagingSupplier implements ValueProvider {
    @Override
    public final Object get() {
        com.google.firebase.messaging.a value = FirebaseMessaging.l;
        return null;
    }
}
