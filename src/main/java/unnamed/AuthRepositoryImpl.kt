package unnamed

/** AuthRepository under the name its coroutine state classes use. */
typealias AuthRepositoryImpl = AuthRepository
