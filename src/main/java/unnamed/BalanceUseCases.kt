package unnamed

import javax.inject.Inject

/** Starts a balance transfer through [repository]. */
class TransferBalanceUseCase @Inject constructor(val repository: BalanceRepository)

/** Confirms a started balance transfer through [repository]. */
class TransferBalanceConfirmUseCase @Inject constructor(val repository: BalanceRepository)

/** Buys a travel plan with another card's balance through [repository]. */
class ReplenishTravelCardByCardBalanceUseCase @Inject constructor(val repository: BalanceRepository)

/** Buys a travel plan with a bank card through [balanceRepository]. */
class ReplenishTravelCardByBankBalanceUseCase @Inject constructor(val balanceRepository: BalanceRepository)
