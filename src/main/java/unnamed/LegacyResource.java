/*
 * Deprecated ResourceSource that also reports readiness through isReady.
 */
package unnamed;

@Deprecated
public abstract class LegacyResource<ResourceT> implements ResourceSource<ResourceT> {
	public abstract boolean isReady();

}
