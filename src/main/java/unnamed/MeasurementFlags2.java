/*
 * Exposes two boolean flags read through a QrMatrixParser, which is built once when the class
 * loads, on a measurement content URI. Both flags default to true, and the getters unbox whatever
 * the FlagValue currently returns.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags2 implements ViewState
{
    public static final FlagValue clientItemScoped;
    public static final FlagValue serviceItemScoped;

    static
    {
        Uri buildUri = FlagUris.contentUri("com.google.android.gms.measurement");
        QrMatrixParser qrMatrixParser = new QrMatrixParser(buildUri, "", "", true, true);
        clientItemScoped = qrMatrixParser.newBooleanCall("measurement.item_scoped_custom_parameters.client", true);
        serviceItemScoped = qrMatrixParser.newBooleanCall("measurement.item_scoped_custom_parameters.service", true);
    }

    @Override
    public final boolean isClientItemScoped()
    {
        return ((Boolean) clientItemScoped.get()).booleanValue();
    }

    @Override
    public final boolean isServiceItemScoped()
    {
        return ((Boolean) serviceItemScoped.get()).booleanValue();
    }
}
