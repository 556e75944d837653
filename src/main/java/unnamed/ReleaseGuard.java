package unnamed;

/**
 * Base type for guards that detect use after release.
 */
public abstract class ReleaseGuard {
	public ReleaseGuard() {
	}

	/**
	 * {@link ReleaseGuard} implementation that throws once it has been marked released.
	 */
	public static final class Released extends ReleaseGuard {
		/**
		 * Ensures that this guard was not released.
		 *
		 * @throws IllegalStateException if this guard was released.
		 */
		public final void ensureNotReleased() {
			if (released) {
				throw new IllegalStateException("Already released");
			}
		}

		/**
		 * Volatile so that a release marked on one thread is seen by ensureNotReleased on another.
		 */
		public volatile boolean released;
	}
}
