/*
 * Rebuilds a two-double object from a parcel. It reads tagged fields until the parcel position
 * reaches the end value and keeps the values found under ids 1 and 2.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zzoh;

public final class DoublePairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.v(parcel);
        // Both values default to 0.0 when their id never appears.
        double d = 0.0d;
        double d2 = 0.0d;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id, so a header of
            // 0x00080001 selects case 1. Headers with any other id go to the default call and
            // change neither value.
            switch ((char) readInt) {
                case 1:
                    d2 = SafeParcelReader.o(parcel, readInt);
                    break;
                case 2:
                    d = SafeParcelReader.o(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.u(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.m(parcel, end);
        // The id-1 value becomes the first constructor argument and the id-2 value the second.
        return new zzoh(d2, d);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzoh[i];
    }
}
