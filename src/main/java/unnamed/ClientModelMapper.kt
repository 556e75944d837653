package unnamed

import javax.inject.Inject

/** Injected into ClientMapper; CardMapper builds ClientModel itself. */
class ClientModelMapper @Inject constructor()
