/*
 * Rebuilds a zzj from a parcel read with SafeParcelReader: it reads field headers until the end
 * offset returned by validateObjectHeader, keeps field 2 as an int and fields 3 to 5 as strings,
 * skips any other field, and finishes with ensureAtEnd.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zzj;

public final class ValueRecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields absent from the parcel keep these defaults: 0 for format and null for the
        // strings.
        int format = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String title = null;
        String type = null;
        String value = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header give the field id; a header whose low bits are 4 is
            // read into value.
            char c = (char) header;
            if (c != 2) {
                if (c != 3) {
                    if (c != 4) {
                        if (c != 5) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            title = SafeParcelReader.createString(parcel, header);
                        }
                    } else {
                        value = SafeParcelReader.createString(parcel, header);
                    }
                } else {
                    type = SafeParcelReader.createString(parcel, header);
                }
            } else {
                format = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor order differs from read order: type (field 3) and value (field 4) come
        // before title (field 5).
        return new zzj(format, type, value, title);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzj[i];
    }
}
