/*
 * Declares a single mutable, nullable string value for implementers.
 */
package unnamed

internal interface StringHolder {
    var value: String?
}
