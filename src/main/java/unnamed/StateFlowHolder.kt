/*
 * Extends v31 with one accessor returning the z62 value.
 */
package unnamed

interface StateFlowHolder : v31 {

    fun getStateFlow(): z62
}
