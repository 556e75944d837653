package unnamed

import javax.inject.Inject

/** Pays a ride by transport code through [paymentRepository]. */
class PaymentByCodeUseCase @Inject constructor(val paymentRepository: PaymentRepository)

/** Requests a ride payment by transport code, answered later, through [asyncPaymentRepository]. */
class PaymentByCodeAsyncUseCase @Inject constructor(val asyncPaymentRepository: PaymentRepository)

/** Reads what a ride by transport code would cost, through [paymentRepository]. */
class PaymentByCodeInfoUseCase @Inject constructor(val paymentRepository: PaymentRepository)

/** Reads a card's income and expense totals through [repository]. */
class PaymentTotalUseCase @Inject constructor(val repository: PaymentRepository)
