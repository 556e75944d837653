package unnamed

/** The runtime permissions the app asks for; PermissionDialogs explains each one. */
enum class Permission {
    CAMERA,
    LOCATION
}
