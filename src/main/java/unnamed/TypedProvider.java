/*
 * Marker interface that adds nothing beyond javax.inject.Provider's get.
 */
package unnamed;

import javax.inject.Provider;

public interface TypedProvider<T> extends Provider<T> {
}
