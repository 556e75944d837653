package unnamed

interface SessionCallback : ObserverSource {
    /**
     * Receives the source and the lifecycle event it passed through.
     */
    fun onSessionEvent(source: LifecycleSource, event: Lifecycle.Event)
}
