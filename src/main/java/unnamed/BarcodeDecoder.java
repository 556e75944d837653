/*
 * Abstract base that keeps a source and an xj built from it at construction. Subclasses implement
 * decode, which may throw zxing's NotFoundException or FormatException.
 */
package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

public abstract class BarcodeDecoder {

  public final uj source;
  public final xj binarizer;

  public BarcodeDecoder(uj source) {
    this.source = source;
    this.binarizer = new xj(source);
  }

  public abstract String decode()
      throws NotFoundException, FormatException;
}
