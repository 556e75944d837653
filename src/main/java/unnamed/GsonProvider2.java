/*
 * Provider that builds a new Gson on every get, configured to write null fields instead of
 * omitting them; Holder keeps one shared provider instance.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class GsonProvider2 implements Provider2 {

    @Override
    public final Object get() {
        Gson gson = new GsonBuilder().serializeNulls().create();
        Intrinsics.checkNotNullExpressionValue(gson, "create(...)");
        return gson;
    }

    public static final class Holder {
        public static final GsonProvider2 INSTANCE = new GsonProvider2();
    }
}
