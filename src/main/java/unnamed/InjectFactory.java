package unnamed;

import javax.inject.Provider;

/**
 * An injection factory: builds its value on get().
 */
public interface InjectFactory extends Provider<Object> {
}
