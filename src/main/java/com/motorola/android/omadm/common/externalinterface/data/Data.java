/*
 * Carries one tree node between the service and its caller, across a Binder through Parcelable. A
 * String value is stored as its UTF-8 bytes, so text and binary values travel the same way. The
 * fields are final, and the parcel writes them in the order the CREATOR reads them back.
 */
package com.motorola.android.omadm.common.externalinterface.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.nio.charset.StandardCharsets;

/**
 * One item of device data: its normalized URI, its value and the value's format. The value is
 * held as bytes; a text value is its UTF-8 encoding.
 */
public class Data implements Parcelable {
    private final String mKey;

    private final byte[] mValue;

    private final ValueType mType;

    public Data(String key, String value, ValueType type) {
        // A null String stays null rather than becoming an empty array.
        this(key, (value == null) ? null : value.getBytes(StandardCharsets.UTF_8), type);
    }

    public Data(String key, byte[] value, ValueType type) {
        mKey = key;
        mValue = value;
        mType = type;
    }

    public String getKey() {
        return mKey;
    }

    public String getValue() {
        // Decodes the bytes as UTF-8 on every call. For binary B64 bytes, invalid sequences come
        // out as replacement characters, so binary values should be read through getValueBytes.
        return (mValue == null) ? null : new String(mValue, StandardCharsets.UTF_8);
    }

    public byte[] getValueBytes() {
        // Returns the held array itself, not a copy, so changing it changes this Data.
        return mValue;
    }

    public ValueType getType() {
        return mType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mKey);
        // Parcel keeps a null array as null through writeByteArray and createByteArray.
        dest.writeByteArray(mValue);
        // The type goes by enum name, so mType must be non-null to be parceled.
        dest.writeString(mType.name());
    }

    public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
        @Override
        public Data createFromParcel(Parcel in) {
            // Reads key, bytes and type name in exactly the order writeToParcel wrote them.
            return new Data(in.readString(), in.createByteArray(), ValueType.valueOf(in.readString()));
        }

        @Override
        public Data[] newArray(int size) {
            return new Data[size];
        }
    };
}
