/*
 * A marker interface with no members, for any class to implement.
 */
package unnamed

interface ValueFlow
