/*
 * Presents another brightness source with every byte inverted, e.g. 0 becomes 255 and 200 becomes
 * 55. It keeps the wrapped source's width and height and forwards crop support. Rotation wraps the
 * rotated source again, so the inversion carries over.
 */
package unnamed;

public final class InvertedImageSource extends BrightnessSource {
    public final BrightnessSource source;

    public InvertedImageSource(BrightnessSource brightnessSource) {
        super(brightnessSource.width, brightnessSource.height);
        this.source = brightnessSource;
    }

    @Override // unnamed.BrightnessSource
    public final byte[] getMatrix() {
        byte[] matrix = this.source.getMatrix();
        // Only width times height bytes are inverted, even if the source matrix is longer.
        int pixelCount = this.width * this.height;
        byte[] inverted = new byte[pixelCount];
        for (int i = 0; i < pixelCount; i++) {
            // Masking with 255 reads the signed byte as 0 to 255 before subtracting.
            inverted[i] = (byte) (255 - (matrix[i] & 255));
        }
        return inverted;
    }

    @Override // unnamed.BrightnessSource
    public final byte[] getRow(int y, byte[] buffer) {
        byte[] row = this.source.getRow(y, buffer);
        for (int x = 0; x < this.width; x++) {
            // Inverts in place the array the source returned, which may be the caller's buffer.
            row[x] = (byte) (255 - (row[x] & 255));
        }
        return row;
    }

    @Override // unnamed.BrightnessSource
    public final boolean isCropSupported() {
        return this.source.isCropSupported();
    }

    @Override // unnamed.BrightnessSource
    public final BrightnessSource rotateCounterClockwise() {
        return new InvertedImageSource(this.source.rotateCounterClockwise());
    }
}
