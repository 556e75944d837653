/*
 * Empty subclass of BaseStub that adds no members of its own.
 */
package unnamed

class PlaceholderType : BaseStub()
