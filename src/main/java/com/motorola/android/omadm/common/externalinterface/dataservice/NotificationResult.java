/*
 * Carries a handler's answer to the end of a session across a Binder. The answer is a URI and an
 * int of bit flags. Each flag is a distinct power of two, so answers from several handlers can be
 * ORed into one value and tested with a mask.
 */
package com.motorola.android.omadm.common.externalinterface.dataservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a data handler asks for at the end of an OMADM session: the root URI it answers for and
 * its flags.
 */
public class NotificationResult implements Parcelable {
    /**
     * Bit 0; DefaultDataHandlerManager ORs flags, so this bit is set in a combined result if any
     * handler set it.
     */
    public static final int FLAG_HANDLE_NOTIFICATION_SUCCESSFULLY = 1;

    /**
     * Bit 1; a combined value of 3 means success and reboot.
     */
    public static final int FLAG_NEED_REBOOT = 2;

    /**
     * Bit 2; all three flags together make 1|2|4 = 7.
     */
    public static final int FLAG_NEED_RESET_RADIO = 4;

    /**
     * "." when DefaultDataHandlerManager combines all handlers.
     */
    private final String mUri;

    private final int mFlag;

    public NotificationResult(String uri, int flag) {
        mUri = uri;
        mFlag = flag;
    }

    public int getFlag() {
        return mFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // URI then flags, matching the read order in createFromParcel.
        dest.writeString(mUri);
        dest.writeInt(mFlag);
    }

    public static final Parcelable.Creator<NotificationResult> CREATOR =
            new Parcelable.Creator<NotificationResult>() {
                @Override
                public NotificationResult createFromParcel(Parcel in) {
                    return new NotificationResult(in.readString(), in.readInt());
                }

                @Override
                public NotificationResult[] newArray(int size) {
                    return new NotificationResult[size];
                }
            };
}
