/*
 * InputStream that forwards every call to a BufferedSourceStream, recording the IOException from
 * any failed read or skip in failure before rethrowing it. Instances are reused: recycle clears
 * both fields and puts the stream back on a shared static pool, so source must be assigned again
 * before the next use.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class PooledInputStream extends InputStream {
    public static final ArrayDeque pool;
    public BufferedSourceStream source;
    /**
     * Holds the last read or skip failure until recycle; failures from mark, reset, available and
     * close are not recorded.
     */
    public IOException failure;

    static {
        // Reading the table makes sure CharUtils is initialized first.
        char[] table = CharUtils.CHAR_TABLE;
        pool = new ArrayDeque(0);
    }

    public PooledInputStream() {
    }

    @Override
    public final int available() throws IOException {
        return source.available();
    }

    @Override
    public final void close() throws IOException {
        source.close();
    }

    @Override
    public final void mark(int i) {
        source.mark(i);
    }

    @Override
    public final boolean markSupported() {
        // Always reports true without asking the source; getClass only makes a null source throw.
        source.getClass();
        return true;
    }

    @Override
    public final int read() throws IOException {
        try {
            return source.read();
        } catch (IOException ioex) {
            failure = ioex;
            throw ioex;
        }
    }

    @Override
    public final int read(byte[] bba) throws IOException {
        try {
            return source.read(bba);
        } catch (IOException ioex) {
            failure = ioex;
            throw ioex;
        }
    }

    @Override
    public final int read(byte[] bba, int start, int len) throws IOException {
        try {
            return source.read(bba, start, len);
        } catch (IOException ioex) {
            failure = ioex;
            throw ioex;
        }
    }

    public final void recycle() {
        failure = null;
        source = null;
        ArrayDeque arrayDeque = pool;
        // The pool is shared by all instances, so offer runs under its lock.
        synchronized (arrayDeque) {
            arrayDeque.offer(this);
        }
    }

    @Override
    public final synchronized void reset() throws IOException {
        source.reset();
    }

    @Override
    public final long skip(long l) throws IOException {
        try {
            return source.skip(l);
        } catch (IOException ioex) {
            failure = ioex;
            throw ioex;
        }
    }
}
