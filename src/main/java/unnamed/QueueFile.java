/*
 * Keeps every element in memory in a deque and rewrites the whole file after each change. The
 * constructor loads an existing file by reading length-prefixed records until no bytes remain, or
 * creates an empty file. add and remove change the deque and then save, while isEmpty, size and
 * read use memory only. All of them are synchronized on the instance.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

/**
 * A queue of byte-array elements kept in a file, each stored as its length followed by its bytes.
 */
public final class QueueFile implements Closeable {
    public final File file;
    private final ArrayDeque<byte[]> elements = new ArrayDeque<>();

    public QueueFile(File file) throws IOException {
        this.file = file;
        if (file.exists()) {
            try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                while (in.available() > 0) {
                    // readInt takes a 4-byte big-endian length. A truncated length or body makes
                    // the constructor throw EOFException.
                    byte[] element = new byte[in.readInt()];
                    in.readFully(element);
                    elements.add(element);
                }
            }
        } else {
            // A missing file is written out empty, so it exists from construction on.
            save();
        }
    }

    /**
     * Reads each element, oldest first.
     */
    public interface ElementReader {
        void read(InputStream in, int length) throws IOException;
    }

    public synchronized void add(byte[] data) throws IOException {
        // The copy keeps later changes to the caller's array out of the stored element.
        elements.add(data.clone());
        save();
    }

    public synchronized boolean isEmpty() {
        return elements.isEmpty();
    }

    /**
     * Drops the oldest element.
     */
    public synchronized void remove() throws IOException {
        // poll returns null on an empty deque, so removing from an empty queue only rewrites the
        // file.
        elements.poll();
        save();
    }

    /**
     * The number of bytes the elements take in the file.
     */
    public synchronized int size() {
        int size = 0;
        for (byte[] element : elements) {
            // Elements of 10 and 3 bytes give (4 + 10) + (4 + 3) = 21.
            size += 4 + element.length;
        }
        return size;
    }

    public synchronized void read(ElementReader reader) throws IOException {
        for (byte[] element : elements) {
            // Each call gets a fresh stream over the stored array, and length equals the bytes it
            // holds.
            reader.read(new ByteArrayInputStream(element), element.length);
        }
    }

    /**
     * Nothing stays open, because each load and save closes its own stream.
     */
    @Override
    public void close() {
    }

    private void save() throws IOException {
        // FileOutputStream truncates the file, so each save writes all current elements from the
        // start.
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            for (byte[] element : elements) {
                out.writeInt(element.length);
                out.write(element);
            }
        }
    }
}
