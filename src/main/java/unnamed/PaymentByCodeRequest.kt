package unnamed

/**
 * A ride payment by the code read from a transport: the card, the transport code and a request id.
 */
typealias PaymentByCodeRequest = com.data.model.TicketData
