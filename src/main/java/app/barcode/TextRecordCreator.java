package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zzi;

public final class TextRecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String title = null;
        String url = null;
        String phone = null;
        String link = null;
        String operator = null;
        String nationalType = null;
        String nationalNum = null;
        String code = null;
        String app = null;
        String name = null;
        String num = null;
        String email = null;
        String subject = null;
        String body = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    title = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0003':
                    url = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0004':
                    phone = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0005':
                    link = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0006':
                    operator = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0007':
                    nationalType = SafeParcelReader.createString(parcel, header);
                    break;
                case '\b':
                    nationalNum = SafeParcelReader.createString(parcel, header);
                    break;
                case '\t':
                    code = SafeParcelReader.createString(parcel, header);
                    break;
                case '\n':
                    app = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u000b':
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case '\f':
                    num = SafeParcelReader.createString(parcel, header);
                    break;
                case '\r':
                    email = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u000e':
                    subject = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u000f':
                    body = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzi(title, url, phone, link, operator, nationalType, nationalNum, code, app, name, num, email, subject, body);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzi[i];
    }
}
