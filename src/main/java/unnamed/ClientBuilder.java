package unnamed;

/**
 * Builds an API's client.
 */
public class ClientBuilder {
}
