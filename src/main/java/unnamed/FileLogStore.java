/*
 * Keeps a size-bounded text log in a QueueFile, which is opened lazily on the first read or write.
 * write appends one line per entry in the form "id message" and drops the oldest entries once the
 * file grows past 64 KiB. readLog copies the stored bytes out and decodes them as UTF-8. I/O
 * errors are swallowed throughout, and close releases the file so that the next call reopens it.
 */
package unnamed;

import java.util.Objects;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Locale;

public final class FileLogStore implements LogStore
{
    public static final Charset UTF8 = Charset.forName("UTF-8");
    public final File file;
    public QueueFile writer;

    public FileLogStore(File file)
    {
        this.file = file;
    }

    @Override
    public final void close()
    {
        IoUtils.closeQuietly(this.writer);
        this.writer = null;
    }

    @Override
    public final String readLog()
    {
        Snapshot batch = null;
        // Returns null when the file does not exist or cannot be opened.
        if (this.file.exists()) {
            if (this.writer == null) {
                try {
                    this.writer = new QueueFile(this.file);
                } catch (IOException e) {
                    Objects.toString(this.file);
                }
            }
            if (this.writer != null) {
                int[] count = {0};
                // The buffer is sized to the queue's size. count[0], as filled by ElementReader,
                // becomes the snapshot length, and only that many bytes are decoded.
                byte[] buffer = new byte[this.writer.size()];
                try {
                    this.writer.read(new ElementReader(buffer, count));
                } catch (IOException e) {
                }
                batch = new Snapshot(count[0], buffer);
            }
        }
        byte[] bytes = (batch == null) ? null : new byte[batch.length];
        if (bytes != null) {
            System.arraycopy(batch.data, 0, bytes, 0, batch.length);
        }
        return bytes != null ? new String(bytes, UTF8) : null;
    }

    @Override
    public final void write(long id, String comment)
    {
        if (this.writer == null) {
            try {
                this.writer = new QueueFile(this.file);
            } catch (IOException e) {
                Objects.toString(this.file);
            }
        }
        if (this.writer != null) {
            try {
                if (comment == null) {
                    comment = "null";
                }
                // Keep only the tail of long messages, written as a single line
                int length = comment.length();
                // Example: a 20000-character message keeps its last 16384 characters behind a
                // "..." prefix. CR and LF then become spaces, so id 42 with "a\nb" is stored as
                // "42 a b" followed by the platform line separator.
                int maxLength = 16384;
                if (length > maxLength) {
                    comment = "..." + comment.substring(comment.length() - maxLength);
                }
                String singleLine = comment.replaceAll("\r", " ");
                byte[] bytes = String.format(Locale.US, "%d %s%n", Long.valueOf(id), singleLine.replaceAll("\n", " ")).getBytes(UTF8);
                this.writer.add(bytes);
                // Drop the oldest entries while the file exceeds 64 KiB
                while (!this.writer.isEmpty() && this.writer.size() > 65536) {
                    this.writer.remove();
                }
            } catch (IOException e) {
            }
        }
    }

    public static final class Snapshot {
        public final byte[] data;
        public final int length;

        public Snapshot(int i, byte[] bArr) {
            this.data = bArr;
            this.length = i;
        }
    }
}
