package unnamed;

import android.content.Context;

/**
 * A flags context: a() the context, b() the optional file overrides.
 */
public abstract class li3 {
    public abstract Context a();

    public abstract mi2<Supplier<UriResolver>> b();
}
