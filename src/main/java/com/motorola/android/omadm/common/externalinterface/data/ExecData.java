/*
 * Carries an execute command across a Binder: the node's key and its argument, parceled as two
 * strings.
 */
package com.motorola.android.omadm.common.externalinterface.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An execute command: the normalized URI of the node to execute and the argument it is given.
 */
public class ExecData implements Parcelable {
    private final String mKey;

    /**
     * The argument may be null, as when a command gives none.
     */
    private final String mData;

    public ExecData(String key, String data) {
        mKey = key;
        mData = data;
    }

    public String getKey() {
        return mKey;
    }

    @Override
    public String toString() {
        // For key "./SIM/Lock" and argument "now" this gives "./SIM/Lock(now)". A null argument
        // prints as "null".
        return mKey + "(" + mData + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Key then argument, the same order createFromParcel reads them.
        dest.writeString(mKey);
        dest.writeString(mData);
    }

    public static final Parcelable.Creator<ExecData> CREATOR = new Parcelable.Creator<ExecData>() {
        @Override
        public ExecData createFromParcel(Parcel in) {
            return new ExecData(in.readString(), in.readString());
        }

        @Override
        public ExecData[] newArray(int size) {
            return new ExecData[size];
        }
    };
}
