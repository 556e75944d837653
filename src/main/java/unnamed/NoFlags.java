/*
 * Holds one integer constant, NONE, whose value is zero.
 */
package unnamed;

public final class NoFlags
{
    public static final int NONE = 0;
}
