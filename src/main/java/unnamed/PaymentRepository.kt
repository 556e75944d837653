package unnamed

/**
 * Ride payments by transport code.
 */
interface PaymentRepository {
    suspend fun payByCode(request: PaymentByCodeRequest)
    suspend fun payByCodeAsync(request: PaymentByCodeRequest)
}
