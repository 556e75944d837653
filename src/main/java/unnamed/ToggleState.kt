/*
 * A toggle is either enabled, carrying a Boolean flag, or Disabled, with one shared companion
 * instance.
 */
package unnamed

sealed class ToggleState {
    data class Enable(val enable: Boolean) : ToggleState()
    class Disabled : ToggleState() {
        companion object {
            val instance = Disabled()
        }
    }
}
