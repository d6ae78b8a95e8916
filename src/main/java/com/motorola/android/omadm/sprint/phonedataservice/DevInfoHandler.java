/*
 * Supplies the DevInfo/DevId leaf of ./DevInfo as "MEID:" followed by the phone's MEID,
 * upper-cased, as CHR data. The value is read from the Phone given at construction on each get. A
 * missing phone or MEID is logged and yields null, as does any other URI under the root. Session
 * start does nothing and session stop always reports success.
 */
package com.motorola.android.omadm.sprint.phonedataservice;

import android.content.Context;

import com.android.internal.telephony.Phone;
import com.motorola.android.omadm.common.dataservice.base.AbstractDataHandler;
import com.motorola.android.omadm.common.externalinterface.data.Data;
import com.motorola.android.omadm.common.externalinterface.data.ValueType;
import com.motorola.android.omadm.common.externalinterface.dataservice.NotificationResult;
import com.motorola.android.omadm.common.internalshare.log.LogExt;
import com.motorola.android.omadm.common.internalshare.util.ArgumentUtils;
import com.motorola.android.omadm.common.internalshare.util.Utils;

import java.util.Arrays;
import java.util.List;

/**
 * DevInfo handler responsible for devinfo tree.
 * 
 */
public class DevInfoHandler extends AbstractDataHandler {
    private static final String TAG = Utils.getShortClassName(DevInfoHandler.class);

    private static List<String> sRootUriList = Arrays.asList(new String[] {
        "./DevInfo"
    });

    private Phone mPhone;

    /**
     * Constructor.
     * 
     * @param c
     *            application context
     * @param phone
     *            phone object for device information
     */
    public DevInfoHandler(Context c, Phone phone) {
        super(c, TAG, sRootUriList);
        mPhone = phone;
    }

    @Override
    public Data get(String uri) {
        ArgumentUtils.checkForContent(uri);

        Data result = null;
        if ("./DevInfo/DevId".equals(uri)) {
            // Unlike DMAccHandler, each missing piece is logged separately, so the log shows
            // whether the phone or its MEID was absent.
            if (mPhone == null) {
                LogExt.e(TAG, "mPhone is null");
            } else {
                String meid = mPhone.getMeid();
                if (meid == null) {
                    LogExt.e(TAG, "meid is null");
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append("MEID:");
                    sb.append(meid);
                    // An MEID of "a1b2c3" gives the value "MEID:A1B2C3".
                    result = new Data(uri, sb.toString().toUpperCase(), ValueType.CHR);
                }
            }
        }

        return result;
    }

    @Override
    public void notifyOMADMStart() {
        // currently there is no additional operation needed for OMADM session start
    }

    @Override
    public NotificationResult notifyOMADMStop() {
        int flag = NotificationResult.FLAG_HANDLE_NOTIFICATION_SUCCESSFULLY;

        // Only success is flagged; no reboot is requested, unlike LTEHandler after a change.
        NotificationResult result = new NotificationResult("./DevInfo", flag);
        return result;
    }
}
