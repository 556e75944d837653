/*
 * Lets the injector supply a PaymentRepository through one constructor-injected object.
 */
package unnamed

import javax.inject.Inject

class PaymentRepositoryHolder @Inject constructor(
    val paymentRepository: PaymentRepository
)
