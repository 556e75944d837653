package unnamed

import com.data.model.ActivationData

/**
 * Maps server activation data to [Activation]; the int argument only tells instances apart.
 */
class ActivationMapper(private val kind: Int) {
    fun map(data: ActivationData): Activation =
        Activation(data.phone, data.activation, data.resendDelay)

    companion object {
        /** The shared instance, made by the first reader that needs it. */
        @JvmField
        var defaultInstance: ActivationMapper? = null
    }
}
