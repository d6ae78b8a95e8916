/*
 * Maps four leaves under ./LTE (Service/Enabled, BSRTimer, nextLTEscan, BSRMaxTime) onto getters
 * and setters of a ConnmoDataProvider, reporting each as INT data. replace first reads the current
 * value through get and writes to the provider only when the new number differs or the read
 * failed. Any such write sets a static flag that notifyOMADMStart clears and notifyOMADMStop turns
 * into a reboot request, so the flag covers one session across every LTEHandler instance. stop
 * shuts down the provider.
 */
package com.motorola.android.omadm.sprint.phonedataservice;

import android.content.Context;

import com.motorola.android.omadm.common.dataservice.base.AbstractDataHandler;
import com.motorola.android.omadm.common.externalinterface.data.Data;
import com.motorola.android.omadm.common.externalinterface.data.ValueType;
import com.motorola.android.omadm.common.externalinterface.dataservice.NotificationResult;
import com.motorola.android.omadm.common.internalshare.log.LogExt;
import com.motorola.android.omadm.common.internalshare.util.Utils;
import com.motorola.android.omadm.sprint.phonedataservice.bp.AccessFailureException;
import com.motorola.android.omadm.sprint.phonedataservice.bp.ConnmoDataProvider;
import com.motorola.android.telephony.cdma.OemCdmaTelephonyManager;

import java.util.Arrays;
import java.util.List;

/**
 * Handler for the LTE tree.
 * 
 */
public class LTEHandler extends AbstractDataHandler {
    private static final String TAG = Utils.getShortClassName(LTEHandler.class);

    private static List<String> sRootUriList = Arrays.asList(new String[] {
            "./LTE"
    });

    /**
     * Static, so a change made through any LTEHandler instance marks the whole session; only
     * notifyOMADMStart clears it.
     */
    private static boolean sValueModified;

    /**
     * Constructor for LTEHandler.
     * 
     * @param c application context
     */
    public LTEHandler(Context c) {
        super(c, TAG, sRootUriList);
        mProvider = new ConnmoDataProvider();
    }

    @Override
    public Data get(String uri) {
        LogExt.d(getTag(), "get(" + uri + ")");

        String value = "";
        try {
            if ("./LTE/Service/Enabled".equals(uri)) {
                // The provider's RDE value is converted by rdeToBool and reported as "1" or "0".
                // An unrecognised URI under ./LTE gets INT Data with an empty value, which
                // replace refuses.
                if (OemCdmaTelephonyManager.OEM_RIL_RDE_Data.rde_obj_type
                        .rdeToBool(mProvider.getLteEnabled())) {
                    value = "1";
                } else {
                    value = "0";
                }
            } else if ("./LTE/BSRTimer".equals(uri)) {
                value = Integer.toString(mProvider.getLteBsrTimer());
            } else if ("./LTE/nextLTEscan".equals(uri)) {
                value = Integer.toString(mProvider.getNextLteScan());
            } else if ("./LTE/BSRMaxTime".equals(uri)) {
                value = Integer.toString(mProvider.getMaxBsrTimerStages());
            }
        } catch (AccessFailureException ex) {
            LogExt.e(getTag(), "", ex);
            // A provider read failure yields null, which replace treats as an unknown old value
            // and writes anyway.
            return null;
        }

        return new Data(uri, value, ValueType.INT);
    }

    @Override
    public boolean replace(Data d) {
        String uri = d.getKey();
        // Parsed before anything else; non-numeric text throws NumberFormatException before the
        // provider is touched.
        int value = Integer.valueOf(d.getValue());
        int old = 0;

        LogExt.d(getTag(), "replace " + uri + "with " + value);
        // get returns null only when one of the four leaves failed to read, and an empty value
        // only for other URIs.
        Data oldData = get(uri);
        if (oldData != null) {
            if (oldData.getValue().isEmpty()) {
                return false; // not one of the four LTE leaves
            }
            old = Integer.valueOf(oldData.getValue());
        }
        // With BSRTimer at 30, replacing with "30" writes nothing and leaves the flag alone, while
        // "45" calls setLteBsrTimer(45) and sets it.
        if (oldData == null || value != old) {
            // set value when the value is different with the old.
            sValueModified = true;
            if ("./LTE/Service/Enabled".equals(uri)) {
                // Any non-zero number enables LTE; because the comparison is numeric, writing 2
                // over a stored "1" still counts as a change.
                mProvider.setLteEnabled(value != 0);
            } else if ("./LTE/BSRTimer".equals(uri)) {
                mProvider.setLteBsrTimer(value);
            } else if ("./LTE/nextLTEscan".equals(uri)) {
                mProvider.setNextLteScan(value);
            } else if ("./LTE/BSRMaxTime".equals(uri)) {
                mProvider.setMaxBsrTimerStages(value);
            }
        }

        // Reached for all four leaves whether or not a write happened.
        return true;
    }

    @Override
    public void notifyOMADMStart() {
        sValueModified = false;
    }

    @Override
    public NotificationResult notifyOMADMStop() {
        int flag = 0;
        if (sValueModified) {
            flag = NotificationResult.FLAG_NEED_REBOOT;
        } else {
            LogExt.d(TAG, "No value is changed in notifyOMADMStop()");
        }
        // Success is always flagged; after a changed value the result carries both NEED_REBOOT and
        // success.
        flag = flag | NotificationResult.FLAG_HANDLE_NOTIFICATION_SUCCESSFULLY;

        NotificationResult result = new NotificationResult("./LTE", flag);
        return result;
    }

    /**
     * Assigned in the constructor, whose body runs after this field initializer.
     */
    private ConnmoDataProvider mProvider = null;

    @Override
    public void stop() {
        mProvider.stop();
    }
}
