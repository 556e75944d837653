package unnamed;

@Deprecated
public abstract class AbstractTarget<Z> implements LoadTarget<Z> {
   @Override
   public final void onDestroy() {
   }
}
