package unnamed

/**
 * URL schemes a payment page loads, by their upper-case names.
 */
enum class UrlScheme {
    HTTP,
    HTTPS,
    DATA,
    ABOUT,
    BLOB,
    JAVASCRIPT
}
