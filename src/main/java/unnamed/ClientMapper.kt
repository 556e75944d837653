/*
 * Injectable holder exposing a ClientModelMapper received through its constructor.
 */
package unnamed

import javax.inject.Inject

class ClientMapper @Inject constructor(val clientModelMapper: ClientModelMapper)
