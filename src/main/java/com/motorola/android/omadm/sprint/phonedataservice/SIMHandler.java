/*
 * Exposes the ./SIM/Lock leaf as INT data "1" or "0" from the ConnmoDataProvider's SIM lock state,
 * and sets it through the provider. Reads that fail with AccessFailureException are logged at
 * debug level and give null, as any other URI does. Writes succeed only when the provider answers
 * OEM_RIL_CDMA_SUCCESS. Session notifications need no work beyond reporting success, and stop
 * shuts down the provider.
 */
package com.motorola.android.omadm.sprint.phonedataservice;

import android.content.Context;

import com.motorola.android.omadm.common.dataservice.base.AbstractDataHandler;
import com.motorola.android.omadm.common.externalinterface.data.Data;
import com.motorola.android.omadm.common.externalinterface.data.ValueType;
import com.motorola.android.omadm.common.externalinterface.dataservice.NotificationResult;
import com.motorola.android.omadm.common.internalshare.log.LogExt;
import com.motorola.android.omadm.common.internalshare.util.ArgumentUtils;
import com.motorola.android.omadm.common.internalshare.util.Utils;
import com.motorola.android.omadm.sprint.phonedataservice.bp.AccessFailureException;
import com.motorola.android.omadm.sprint.phonedataservice.bp.ConnmoDataProvider;
import com.motorola.android.telephony.cdma.OemCdmaTelephonyManager;

import java.util.Arrays;
import java.util.List;

/**
 * Handler for data that requires special handling.
 * 
 */
public class SIMHandler extends AbstractDataHandler {
    private static final String TAG = Utils.getShortClassName(SIMHandler.class);

    private static List<String> sRootUriList = Arrays.asList(new String[] {
            "./SIM"
    });

    private ConnmoDataProvider mProvider = null;

    /**
     * Constructor.
     * 
     * @param c application context
     */
    public SIMHandler(Context c) {
        super(c, TAG, sRootUriList);
        mProvider = new ConnmoDataProvider();
    }

    @Override
    public Data get(String uri) {
        ArgumentUtils.checkForContent(uri);

        Data result = null;
        // Only this URI is served; all others return null without touching the provider.
        boolean lockSim = ("./SIM/Lock".equals(uri));

        try {
            if (lockSim) {
                result = new Data(uri,
                        (mProvider.getSimLock()) ? "1" : "0",
                        ValueType.INT);
            }
        } catch (AccessFailureException e) {
            LogExt.d(TAG, e.toString());
        }

        return result;
    }

    @Override
    public boolean replace(Data d) {
        boolean result = false;

        // Starts as a failure code, so any path that does not reach setSimLock returns false.
        OemCdmaTelephonyManager.OEM_RIL_CDMA_Errno res =
                OemCdmaTelephonyManager.OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_GENERIC_FAILURE;
        String uri = d.getKey();

        if ("./SIM/Lock".equals(uri)) {
            // Parsed only for the Lock URI; non-numeric text throws NumberFormatException.
            int value = Integer.valueOf(d.getValue());
            if (value == 1) {
                res = mProvider.setSimLock(true);
            } else if (value == 0) {
                res = mProvider.setSimLock(false);
            }
        }

        // Any provider code other than OEM_RIL_CDMA_SUCCESS, including a specific error, gives
        // false.
        if (res == OemCdmaTelephonyManager.OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
            result = true;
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

        // No reboot is requested for a lock change, unlike LTEHandler's changed values.
        NotificationResult result = new NotificationResult("./SIM", flag);
        return result;
    }

    @Override
    public void stop() {
        mProvider.stop();
    }
}
