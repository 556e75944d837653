/*
 * Generic result wrapper exposing optional data, error and status values.
 */
package unnamed

public open interface Resource<T> {
    public open val data: T?
    public open val error: Any?
    public open val status: Any?
}
