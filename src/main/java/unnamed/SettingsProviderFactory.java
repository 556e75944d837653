/*
 * Produces provider settings with mode NONE; the nested holder creates the single factory instance
 * the first time Holder is used.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsProviderFactory implements InstanceFactory {

    public static final class Holder {
        public static final SettingsProviderFactory INSTANCE = new SettingsProviderFactory();
    }

    @Override
    public final Object get() {
        // Each call builds a new settings object, so callers never share one.
        ProviderSettings settings = new ProviderSettings(0);
        ProviderSettings.Mode mode = ProviderSettings.Mode.NONE;
        // The null check on the constant always passes before mode is assigned.
        Intrinsics.checkNotNullParameter(mode, "<set-?>");
        settings.mode = mode;
        return settings;
    }
}
