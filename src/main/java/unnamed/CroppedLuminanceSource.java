/*
 * Exposes the top-left width-by-height region of a luminance buffer whose rows lie stride bytes
 * apart. getMatrix returns the buffer itself when the region covers the whole image, and a packed
 * copy otherwise. getRow copies one row into a caller-supplied or new array.
 */
package unnamed;

public final class CroppedLuminanceSource extends BrightnessSource {
    public final byte[] data;
    public final int stride;
    public final int sourceHeight;

    public CroppedLuminanceSource(byte[] data, int stride, int sourceHeight, int width, int height) {
        super(width, height);
        if (width > stride || height > sourceHeight) {
            throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
        }
        this.data = data;
        this.stride = stride;
        this.sourceHeight = sourceHeight;
    }

    @Override
    public final byte[] getMatrix() {
        int width = this.width;
        int height = this.height;
        int stride = this.stride;
        byte[] data = this.data;
        // Returns the shared buffer, so a caller that writes into it changes this source.
        if (width == stride && height == sourceHeight) {
            return data;
        }
        int size = width * height;
        byte[] matrix = new byte[size];
        // When width equals stride, the first height rows already lie back to back.
        if (width == stride) {
            System.arraycopy(data, 0, matrix, 0, size);
            return matrix;
        }
        int index = 0;
        int offset = 0;
        // Example: stride 8, width 5, height 2 copies data[0..5) and data[8..13) into a 10-byte
        // array.
        while (index < height) {
            System.arraycopy(data, offset, matrix, index * width, width);
            offset += stride;
            index++;
        }
        return matrix;
    }

    @Override
    public final byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= this.height) {
            throw new IllegalArgumentException(StringUtils.concat(y, "Requested row is outside the image: "));
        }
        int width = this.width;
        // Reuses the caller's array when it is long enough; any bytes past width keep their old
        // values.
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        System.arraycopy(this.data, y * this.stride, row, 0, width);
        return row;
    }
}
