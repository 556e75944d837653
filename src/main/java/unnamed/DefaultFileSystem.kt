package unnamed

/** The file system FileSystem's companion hands out, told apart by [kind]. */
class DefaultFileSystem(val kind: Int)
