/*
 * Supplies a new Gson on every get, configured to write null fields instead of omitting them; the
 * holder keeps one shared provider.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonProvider implements Provider2 {

    @Override
    public final Object get() {
        Gson create = new GsonBuilder().serializeNulls().create();
        return create;
    }

    public static final class GsonHolder {
        public static final GsonProvider INSTANCE = new GsonProvider();
    }
}
