package unnamed

import com.data.model.ClientData

/**
 * Converts server client data to [Client]; the constructor arguments only tell instances apart.
 */
class ClientDataConverter(private val kind: Int, private val flags: Byte) {
    fun convert(data: ClientData): Client = toClient(data)

    companion object {
        /** The converter used when none is given. */
        @JvmField
        val DEFAULT = ClientDataConverter(0, 0)

        @JvmStatic
        fun toClient(data: ClientData): Client =
            Client(data.id, data.phone, data.firstName, data.lastName, data.hasCards, data.sendPush)
    }
}
