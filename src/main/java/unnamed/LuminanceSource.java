/*
 * Abstract source of 8-bit grayscale pixels with a fixed width and height. Subclasses supply rows
 * and the full matrix. Rotation is refused unless a subclass overrides both rotation methods.
 * toString draws the image as text, one character for each pixel and one line for each row.
 */
package unnamed;

public abstract class LuminanceSource {
	public final int width;
	public final int height;

	public LuminanceSource(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public abstract byte[] getRow(int y, byte[] row);

	public abstract byte[] getMatrix();


	public boolean isRotateSupported() {
		return false;
	}

	public LuminanceSource rotateCounterClockwise() {
		throw new UnsupportedOperationException("This luminance source does not support rotation by 90 degrees.");
	}

	@Override
	public final String toString() {
		byte[] row = new byte[width];
		StringBuilder result = new StringBuilder((width + 1) * height);
		for (int y = 0; y < height; y++) {
			// getRow may fill and return the passed buffer or a new one, so the returned array is
			// used.
			row = getRow(y, row);
			for (int x = 0; x < width; x++) {
				// Masking reads the byte as 0..255; 0x50 gives 80, which falls in the second band
				// and prints '+'.
				int luminance = row[x] & 0xFF;
				char c;
				if (luminance < 0x40) {
					c = '#';
				} else if (luminance < 0x80) {
					c = '+';
				} else if (luminance < 0xC0) {
					c = '.';
				} else {
					c = ' ';
				}
				result.append(c);
			}
			result.append('\n');
		}
		return result.toString();
	}

}
