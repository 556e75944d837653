/*
 * Abstract bridge that is a MessageObserver of T and an Observable2 of R.
 */
package unnamed;

abstract public class AbstractTransformer<T, R> extends Observable2<R> implements MessageObserver<T> {
  public AbstractTransformer(Observable2.Transport transport) {
    super(transport);
  }
}
