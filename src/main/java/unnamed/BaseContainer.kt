package unnamed

/** A container of fragment views, told apart by [kind]. */
abstract class BaseContainer(val kind: Int)
