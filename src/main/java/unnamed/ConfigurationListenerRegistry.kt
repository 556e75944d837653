/*
 * Contract for registering either a ChangeListener or an androidx Consumer of Configuration
 * values.
 */
package unnamed

import androidx.core.util.Consumer as ValueConsumer
import android.content.res.Configuration

interface ConfigurationListenerRegistry {
    fun addListener(listener: ChangeListener)
    fun addConfigurationListener(listener: ValueConsumer<Configuration>)
}
