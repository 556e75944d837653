/*
 * Hands out a new DefaultObject on every get call; SingletonHolder keeps one shared provider.
 */
package unnamed;

public final class DefaultObjectProvider implements InstanceProvider {

  @Override
  public Object get() {
    return new DefaultObject();
  }

  public static final class SingletonHolder {
    public static final DefaultObjectProvider INSTANCE = new DefaultObjectProvider();
  }
}
