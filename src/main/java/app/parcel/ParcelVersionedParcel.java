/*
 * Reads and writes keyed fields of a versioned parcelable on an Android Parcel. To write a field,
 * p opens it with a header of two ints, size and key, and a() fills in the size when the next
 * field opens or writing ends. To read a field, i walks these headers from startOffset to
 * endOffset to find a key, and b creates a nested instance limited to the current field. The value
 * methods read and write at the Parcel's current position, so reads must come in the same order as
 * the writes.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

import text.StringUtils;

public class ParcelVersionedParcel extends VersionedParcel {
    public final String indent;
    public final Parcel parcel;
    /**
     * Key of the field being written; -1 until p is first called, and a() treats that as no open
     * field.
     */
    public int currentKey = -1;
    /**
     * During reads, the Parcel offset of the next field header that has not been read yet.
     */
    public int dataOffset = 0;
    /**
     * Key from the last header read by i; -1 before the first one.
     */
    public int readKey = -1;
    /**
     * Write side: maps each key to the offset of its size placeholder, which a() later fills in.
     */
    public final SparseIntArray positions = new SparseIntArray();
    public final int startOffset;
    public final int endOffset;

    public ParcelVersionedParcel(Parcel parcel) {
        // Covers the Parcel from its current position to its data size, with no indent.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new f0.a_2<String, Method>(), new f0.a_2<String, Method>(), new f0.a_2<String, Class>());
    }

    // Writes the size of the field that is currently open into its header.
    @Override
    public void a() {
        int currentKey = this.currentKey;
        if (currentKey >= 0) {
            int pos = this.positions.get(currentKey);
            int dataPosition = this.parcel.dataPosition();
            this.parcel.setDataPosition(pos);
            // Example: the header starts at 100, an int value ends at 112, so 12 is written at
            // 100. The size includes the header, so a reader that adds it to the header offset
            // lands on the next header.
            this.parcel.writeInt(dataPosition - pos);
            this.parcel.setDataPosition(dataPosition);
        }
    }

    @Override
    public VersionedParcel b() {
        Parcel parcel = this.parcel;
        // After i finds a field, dataOffset is the next field's header, so the nested instance
        // stops there; before any header has been read, it keeps the parent's end.
        return new ParcelVersionedParcel(parcel, parcel.dataPosition(), this.dataOffset == this.startOffset ? this.endOffset : this.dataOffset, StringUtils.concat(new StringBuilder(), this.indent, "  "), this.a, this.b, this.c);
    }

    @Override
    public boolean f() {
        return this.parcel.readInt() != 0;
    }

    @Override
    public byte[] g() {
        int readInt = this.parcel.readInt();
        // A length of -1, written by r for null, reads back as null.
        if (readInt < 0) {
            return null;
        }
        byte[] bytes = new byte[readInt];
        this.parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public CharSequence h() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    // Skips over field headers (size, key) until the requested key is reached or passed.
    @Override
    public boolean i(int i) {
        while (this.dataOffset < this.endOffset) {
            int key = this.readKey;
            if (key == i) {
                return true;
            }
            // Stops when the decimal text of the current key sorts after that of the requested
            // one; for example, readKey 5 and i 3 give "5" > "3" and a false result.
            if (String.valueOf(key).compareTo(String.valueOf(i)) > 0) {
                return false;
            }
            this.parcel.setDataPosition(this.dataOffset);
            int readInt = this.parcel.readInt();
            // After the size and key are read, the Parcel sits at the field's value, so a later
            // true return leaves it ready for the value read.
            this.readKey = this.parcel.readInt();
            this.dataOffset += readInt;
        }
        return this.readKey == i;
    }

    @Override
    public int j() {
        return this.parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T l() {
        return this.parcel.readParcelable(ParcelVersionedParcel.class.getClassLoader());
    }

    @Override
    public String n() {
        return this.parcel.readString();
    }

    // Closes the previous field and writes a placeholder size followed by the new key.
    @Override
    public void p(int i) {
        a();
        this.currentKey = i;
        // Records where the size placeholder starts so that a() can overwrite it with the field's
        // length.
        this.positions.put(i, this.parcel.dataPosition());
        this.parcel.writeInt(0);
        this.parcel.writeInt(i);
    }

    @Override
    public void q(boolean value) {
        this.parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public void r(byte[] bytes) {
        if (bytes != null) {
            this.parcel.writeInt(bytes.length);
            this.parcel.writeByteArray(bytes);
            return;
        }
        this.parcel.writeInt(-1);
    }

    @Override
    public void s(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, this.parcel, 0);
    }

    @Override
    public void t(int i) {
        this.parcel.writeInt(i);
    }

    @Override
    public void u(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public void v(String str) {
        this.parcel.writeString(str);
    }

    public ParcelVersionedParcel(Parcel parcel, int startOffset, int endOffset, String indent, f0.a_2<String, Method> firstMethodCache, f0.a_2<String, Method> secondMethodCache, f0.a_2<String, Class> classCache) {
        super(firstMethodCache, secondMethodCache, classCache);
        this.parcel = parcel;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.dataOffset = startOffset;
        this.indent = indent;
    }
}
