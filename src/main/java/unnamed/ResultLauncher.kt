package unnamed

/** Launches the request registered under [key] in [registry] with [contract]. */
class ResultLauncher(val registry: ActivityResultRegistry, val key: String, val contract: s3<*, *>)
