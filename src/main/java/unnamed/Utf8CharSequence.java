/*
 * Presents a string as its UTF-8 bytes: length and charAt count bytes, and each byte is widened to
 * a char in 0..255, so "é" has length 2. subSequence decodes a byte range into a new instance, and
 * toString returns the original text.
 */
package unnamed;

public final class Utf8CharSequence implements CharSequence
{
    public final int hash;
    public final byte[] utf8Bytes;
    public final String text;

    public Utf8CharSequence(String text)
    {
        this.text = text;
        this.hash = StringHashes.hash(text);
        this.utf8Bytes = text.getBytes(Constants.UTF_8);
    }

    @Override
    public CharSequence subSequence(int start, int end)
    {
        return new Utf8CharSequence(new String(this.utf8Bytes, start, end - start, Constants.UTF_8));
    }

    @Override
    public int length()
    {
        return this.utf8Bytes.length;
    }

    @Override
    public char charAt(int index)
    {
        return (char) (this.utf8Bytes[index] & 0xFF);
    }

    public String toString()
    {
        return this.text;
    }
}
