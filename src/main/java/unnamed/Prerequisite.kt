/*
 * Holds two identifiers: an optional id and a required prerequisiteId.
 */
package unnamed

class Prerequisite {
    val id : String?

    val prerequisiteId : String

    constructor(id: String?, prerequisiteId: String){
        this.id = id
        this.prerequisiteId = prerequisiteId
    }


}
