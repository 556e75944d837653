package unnamed;

/**
 * The provider instance ProviderHolder2 holds.
 */
public final class ProviderFactory extends ProviderImpl {
}
