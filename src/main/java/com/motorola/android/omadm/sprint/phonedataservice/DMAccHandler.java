/*
 * Answers reads under ./DMAcc, giving the AppAuth client authentication name from the phone's MEID
 * as CHR data. The Phone passed in at construction is kept and asked for its MEID on each get
 * rather than cached. Session start needs no work, and session stop always reports success for
 * ./DMAcc.
 */
package com.motorola.android.omadm.sprint.phonedataservice;

import android.content.Context;

import com.android.internal.telephony.Phone;
import com.motorola.android.omadm.common.dataservice.base.AbstractDataHandler;
import com.motorola.android.omadm.common.externalinterface.data.Data;
import com.motorola.android.omadm.common.externalinterface.data.ValueType;
import com.motorola.android.omadm.common.externalinterface.dataservice.NotificationResult;
import com.motorola.android.omadm.common.internalshare.util.ArgumentUtils;
import com.motorola.android.omadm.common.internalshare.util.Utils;

import java.util.Arrays;
import java.util.List;

/**
 * Handler for data that requires special handling.
 * 
 */
public class DMAccHandler extends AbstractDataHandler {
    private static final String TAG = Utils.getShortClassName(DMAccHandler.class);

    private static List<String> sRootUriList = Arrays.asList(new String[] {
            "./DMAcc"
    });

    /**
     * Kept from the constructor and may be null, which get checks before use.
     */
    private Phone mPhone;

    /**
     * Constructor.
     * 
     * @param c
     *            application context
     * @param phone
     *            phone object for device information
     */
    public DMAccHandler(Context c, Phone phone) {
        super(c, TAG, sRootUriList);
        mPhone = phone;
    }

    @Override
    public Data get(String uri) {
        ArgumentUtils.checkForContent(uri);

        // Stays null for any other URI, a null phone or a null MEID, so only the AAuthName leaf
        // yields Data.
        Data result = null;
        if ("./DMAcc/AppAuth/clientAuth/AAuthName".equals(uri)) {
            if (mPhone != null) {
                String meid = mPhone.getMeid();
                if (meid != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("MEID:");
                    sb.append(meid);
                    // The whole string is upper-cased, so an MEID of "a1b2c3" becomes
                    // "MEID:A1B2C3".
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
        NotificationResult result = new NotificationResult("./DMAcc", flag);
        return result;
    }

}
