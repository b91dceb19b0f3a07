/*
 * Abstract base that joins the scanner base class with the scanner-creator interface and adds a
 * zero flag constant.
 */
package app.barcode;

public abstract class BarcodeDetectorBase extends AbstractScannerBase implements BarcodeScannerCreator {
    public static final int NO_FLAGS = 0;
}
