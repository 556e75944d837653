/*
 * Holds one SocketViewModel, exposed to Java as a plain field.
 */
package unnamed

class ConfigWrapper(@JvmField val config: SocketViewModel)
