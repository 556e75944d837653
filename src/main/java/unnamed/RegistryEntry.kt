package unnamed

import androidx.savedstate.SavedStateRegistry

/**
 * State that a [RegistryAttachment] registers for saving.
 */
interface RegistryEntry {
    val provider: SavedStateRegistry.SavedStateProvider
}
