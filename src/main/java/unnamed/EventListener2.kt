/*
 * Base listener whose onEvent ignores every event, null included, until overridden.
 */
package unnamed

public open class EventListener() {
    public open fun onEvent(event: Event<*>?) {}
}
