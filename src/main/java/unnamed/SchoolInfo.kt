/*
 * Data record with seven fields, every one nullable, including a parents' phone list.
 */
package unnamed

data class SchoolInfo(
    val iin: String?,
    val uid: String?,
    val action: SchoolAction?,
    val school: String?,
    val timestamp: String?,
    val temperature: String?,
    val parentsPhone: ArrayList<String>?
)
