/*
 * A client-side proxy that binds an IBinder to the barcode scanner interface descriptor.
 */
package app.barcode;

import android.os.IBinder;

import ipc.ProxyBase;

public final class BarcodeScannerProxy extends ProxyBase {
    public BarcodeScannerProxy(IBinder iBinder) {
        super(iBinder, "com.google.mlkit.vision.barcode.aidls.IBarcodeScanner", 4);
    }
}
