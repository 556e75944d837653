/*
 * Holds a Context paired with optional hermetic file overrides, exposed through li3's a and b
 * accessors. Equality accepts any li3 and compares through those accessors, and a null override
 * matches only a null override.
 */
package unnamed;

import android.content.Context;

public final class FlagsContext extends li3 {
    public final Context context;
    public final mi2<Supplier<UriResolver>> hermeticFileOverrides;

    public FlagsContext(Context context, mi2<Supplier<UriResolver>> hermeticFileOverrides) {
        this.context = context;
        this.hermeticFileOverrides = hermeticFileOverrides;
    }

    @Override
    public final Context a() {
        return this.context;
    }

    @Override
    public final mi2<Supplier<UriResolver>> b() {
        return this.hermeticFileOverrides;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof li3)) {
            return false;
        }
        li3 flagsContext = (li3) obj;
        // The context must be non-null, since both equals and hashCode call its methods directly.
        if (!this.context.equals(flagsContext.a())) {
            return false;
        }
        mi2<Supplier<UriResolver>> overrides = this.hermeticFileOverrides;
        if (overrides == null) {
            if (flagsContext.b() != null) {
                return false;
            }
        } else if (!overrides.equals(flagsContext.b())) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Mixes the context hash with 1000003 by XOR and multiplication, then XORs in the
        // overrides hash, or 0 when it is null, which keeps it consistent with equals.
        int hashCode = (this.context.hashCode() ^ 1000003) * 1000003;
        mi2<Supplier<UriResolver>> overrides = this.hermeticFileOverrides;
        return hashCode ^ (overrides == null ? 0 : overrides.hashCode());
    }

    public String toString() {
        return "FlagsContext{context=" + this.context + ", hermeticFileOverrides=" + this.hermeticFileOverrides + "}";
    }
}
