/*
 * Pairs a DiffUtil item callback with a flag that marks whether the update is the initial one.
 */
package unnamed

class ListUpdate(@JvmField val itemCallback: androidx.recyclerview.widget.DiffUtil.ItemCallback<*>, @JvmField val isInitial: Boolean)
