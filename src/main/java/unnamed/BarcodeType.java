package unnamed;

/**
 * The barcode formats read here.
 */
public enum BarcodeType {
    UPC_E
}
