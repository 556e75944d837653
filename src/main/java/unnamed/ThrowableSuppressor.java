/*
 * Attaches one throwable to another as suppressed, through Throwable.addSuppressed.
 */
package unnamed;

public final class ThrowableSuppressor extends AbstractHelper
{
    public ThrowableSuppressor()
    {
        super(0);
    }

    @Override
    public final void addSuppressed(Throwable error, Throwable suppressed)
    {
        error.addSuppressed(suppressed);
    }
}
