package unnamed;

/**
 * Shows the source with every luminance inverted, e.g. 0 becomes 255 and 200 becomes 55.
 */
public final class InvertedImageSource extends BrightnessSource {
    public final BrightnessSource source;

    public InvertedImageSource(BrightnessSource brightnessSource) {
        super(brightnessSource.width, brightnessSource.height);
        this.source = brightnessSource;
    }

    @Override // unnamed.BrightnessSource
    public final byte[] getMatrix() {
        byte[] matrix = this.source.getMatrix();
        int i = this.width * this.height;
        byte[] bArr = new byte[i];
        for (int i2 = 0; i2 < i; i2++) {
            // Masking with 255 reads the signed byte as 0 to 255 before subtracting.
            bArr[i2] = (byte) (255 - (matrix[i2] & 255));
        }
        return bArr;
    }

    @Override // unnamed.BrightnessSource
    public final byte[] getRow(int i, byte[] bArr) {
        // Inverts in place whatever array the source returns.
        byte[] row = this.source.getRow(i, bArr);
        for (int i2 = 0; i2 < this.width; i2++) {
            row[i2] = (byte) (255 - (row[i2] & 255));
        }
        return row;
    }

    @Override // unnamed.BrightnessSource
    public final boolean isCropSupported() {
        return this.source.isCropSupported();
    }

    @Override // unnamed.BrightnessSource
    public final BrightnessSource rotateCounterClockwise() {
        // Rotation is delegated and then wrapped again, so the rotated result stays inverted.
        return new InvertedImageSource(this.source.rotateCounterClockwise());
    }
}
