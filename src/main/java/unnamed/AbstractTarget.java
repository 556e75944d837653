/*
 * Deprecated abstract ImageTarget base that fixes onDestroy as a final no-op.
 */
package unnamed;

@Deprecated
public abstract class AbstractTarget<Z> implements ImageTarget<Z> {
   @Override
   public final void onDestroy() {
   }
}
