package unnamed

/** How a screen change is animated (see applyTransitionAnimation). */
enum class SlideDirection {
    NONE,
    SLIDE,
    SLIDE_REVERSE,
    SLIDE_UP
}
