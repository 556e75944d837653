package unnamed

/** A permission the app asks for. */
enum class Permission {
    CAMERA,
    LOCATION
}
