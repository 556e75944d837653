package unnamed;

/**
 * The provider held by ProviderHolder2.
 */
public class ProviderImpl {
}
