package unnamed

/** How an in-app update is installed: in the background (FLEXIBLE) or blocking the app (IMMEDIATE). */
enum class UpdateType {
    FLEXIBLE,
    IMMEDIATE
}
