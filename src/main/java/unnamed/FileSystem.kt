/*
 * Abstracts file access: opening okio sources and sinks for reading, writing or appending, and
 * checking, measuring, deleting, renaming files and creating directories. Callers can use the
 * shared DefaultFileSystem held in defaultFactory.
 */
package unnamed

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import okio.Source

interface FileSystem {
    @Throws(FileNotFoundException::class)
    fun openInput(file: File): Source

    @Throws(FileNotFoundException::class)
    fun openOutput(file: File): OutputStreamSink

    @Throws(FileNotFoundException::class)
    fun openAppend(file: File): OutputStreamSink

    @Throws(IOException::class)
    fun delete(file: File)

    fun exists(file: File): Boolean

    fun length(file: File): Long

    @Throws(IOException::class)
    fun rename(from: File, to: File)

    @Throws(IOException::class)
    fun createDirectory(file: File)

    companion object {
        @JvmField
        val defaultFactory = DefaultFileSystem(9)
    }
}
