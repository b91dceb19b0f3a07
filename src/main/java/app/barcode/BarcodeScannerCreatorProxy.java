/*
 * A client-side proxy that asks a remote scanner creator for a scanner over Binder.
 * createBarcodeScanner writes the wrapped object and the options into a request parcel and sends
 * transaction 1. It then turns the returned binder into a scanner proxy.
 */
package app.barcode;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.mlkit_vision_barcode.zzop;

import ipc.ProxyBase;
import wrap.RemoteObject;

public final class BarcodeScannerCreatorProxy extends ProxyBase implements BarcodeScannerCreator {
    public BarcodeScannerCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.mlkit.vision.barcode.aidls.IBarcodeScannerCreator", 4);
    }

    @Override
    public final BarcodeScannerProxy createBarcodeScanner(RemoteObject wrapper, zzop options) {
        Parcel data = obtainRequest();
        BinderWriter.write(data, wrapper);
        // The 1 comes before the options' flattened form, following the AIDL layout for a
        // parcelable argument that is present.
        data.writeInt(1);
        options.writeToParcel(data, 0);
        Parcel reply = call(1, data);
        IBinder readStrongBinder = reply.readStrongBinder();
        BarcodeScannerProxy barcodeScannerProxy = null;
        // A null binder yields null. A binder in the same process returns its local object, and
        // any other binder gets a new proxy.
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.mlkit.vision.barcode.aidls.IBarcodeScanner");
            barcodeScannerProxy = queryLocalInterface instanceof BarcodeScannerProxy ? (BarcodeScannerProxy) queryLocalInterface : new BarcodeScannerProxy(readStrongBinder);
        }
        // The binder is read before the reply is recycled, because a recycled parcel must not be
        // read.
        reply.recycle();
        return barcodeScannerProxy;
    }
}
