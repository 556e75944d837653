/*
 * Injected holder of a BalanceRepository, exposed as a public property; no behaviour.
 */
package unnamed

import javax.inject.Inject

class BalanceUseCase @Inject constructor(val balanceRepository: BalanceRepository){


}
