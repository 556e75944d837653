/*
 * Yields a T from get; Error Prone lets callers discard it.
 */
package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

public interface Supplier<T> {
	@CanIgnoreReturnValue
	T get();
}
