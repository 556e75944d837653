package unnamed

/**
 * Addresses that are not in the code come from Java system properties, read once per access.
 */
object AppSettings {
    const val DEFAULT_BASE_URL = "https://farepass.example/client/"

    /** Base URL that TallezaApi's relative paths resolve against. */
    val baseUrl: String
        get() = System.getProperty("talleza.base_url", DEFAULT_BASE_URL)

    /**
     * Comma-separated Base64 host entries for HostFallbackInterceptor; empty when unset.
     */
    val fallbackHosts: List<String>
        get() = System.getProperty("talleza.fallback_hosts", "")
            .split(',').map { it.trim() }.filter { it.isNotEmpty() }

    /** Full context-info URL; null when unset, so the caller keeps its own default. */
    val contextUrl: String?
        get() = System.getProperty("talleza.context_url")

    /** Base URL of the bus route server (FortSystemApi); the REST base URL when unset. */
    val fortSystemUrl: String
        get() = System.getProperty("talleza.fortsystem_url", baseUrl)
}
