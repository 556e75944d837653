/*
 * Single shared instance of TypefaceHolderBase, adding nothing of its own.
 */
package unnamed

object TypefaceHolder : TypefaceHolderBase()
