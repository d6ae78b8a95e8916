/*
 * Serves the ./Customization subtree, where the only leaf given a value is
 * RoamPreference/HomeOnly, backed by a MiscConnector built on a ConnmoDataProvider. The connector
 * is created by initIfNeed on the first get or replace, and each of those calls re-reads it before
 * use. Reads turn roam preference 1 into "1" and any other into "0"; writes turn 1 into preference
 * 1 and any other number into 2, then commit. Session start needs nothing, session stop always
 * reports success, and stop shuts down the provider.
 */
package com.motorola.android.omadm.sprint.phonedataservice;

import android.content.Context;

import com.motorola.android.omadm.common.dataservice.base.AbstractDataHandler;
import com.motorola.android.omadm.common.externalinterface.data.Data;
import com.motorola.android.omadm.common.externalinterface.data.ValueType;
import com.motorola.android.omadm.common.externalinterface.dataservice.NotificationResult;
import com.motorola.android.omadm.common.internalshare.log.LogExt;
import com.motorola.android.omadm.common.internalshare.util.Utils;
import com.motorola.android.omadm.sprint.phonedataservice.bp.ConnectorException;
import com.motorola.android.omadm.sprint.phonedataservice.bp.ConnmoDataProvider;
import com.motorola.android.omadm.sprint.phonedataservice.bp.MiscConnector;

import java.util.Arrays;
import java.util.List;

/**
 * Handler for data that requires special handling.
 * 
 */
public class CustomizationHandler extends AbstractDataHandler {
    private static final String TAG = Utils.getShortClassName(CustomizationHandler.class);

    private static List<String> sRootUriList = Arrays.asList(new String[] {
            "./Customization"
    });

    private MiscConnector mMiscCon;

    /**
     * Constructor of CustomizationHandler.
     * 
     * @param c application context
     */
    public CustomizationHandler(Context c) {
        super(c, TAG, sRootUriList);
        mProvider = new ConnmoDataProvider();
    }

    @Override
    public Data get(String uri) {
        try {
            initIfNeed();
            // Any URI under ./Customization other than HomeOnly still yields INT Data, with this
            // empty value.
            String value = "";

            mMiscCon.read();

            if ("./Customization/RoamPreference/HomeOnly".equals(uri)) {
                // Only preference 1 reads as "1"; the 2 that replace writes when home-only is off,
                // or any other code, reads as "0".
                if (mMiscCon.getRoamPref() == 1) {
                    value = "1";
                } else {
                    value = "0";
                }
            }

            return new Data(uri, value, ValueType.INT);
        } catch (Exception ex) {
            // Any failure, including a connector read error, is logged and get returns null
            // instead of Data.
            LogExt.e(getTag(), "", ex);
        }

        return null;
    }

    @Override
    public boolean replace(Data d) {
        // init connector if need
        initIfNeed();

        try {
            mMiscCon.read();
        } catch (ConnectorException e1) {
            // A failed read is only logged; replace goes on to parse, set and commit.
            LogExt.e(TAG, "", e1);
        }

        String uri = d.getKey();
        // A non-numeric value throws NumberFormatException out of replace.
        int value = Integer.valueOf(d.getValue());
        if ("./Customization/RoamPreference/HomeOnly".equals(uri)) {
            if (value == 1) {
                mMiscCon.setRoamPref(1);
            } else {
                // Any value other than 1 maps to 2, so "0" and "5" both store preference 2.
                mMiscCon.setRoamPref(2);
            }

            try {
                mMiscCon.commit();
            } catch (ConnectorException e) {
                LogExt.e(getTag(), "", e);
                return false;
            }
        }

        // URIs other than HomeOnly report success without any change or commit.
        return true;
    }

    /**
     * Initialize connector if need.
     */
    public void initIfNeed() {
        if (mMiscCon == null) {
            mMiscCon = new MiscConnector(mProvider);
        }
    }

    @Override
    public void notifyOMADMStart() {
        // currently there is no additional operation needed for OMADM session start
    }

    @Override
    public NotificationResult notifyOMADMStop() {
        int flag = NotificationResult.FLAG_HANDLE_NOTIFICATION_SUCCESSFULLY;

        NotificationResult result = new NotificationResult("./Customization", flag);
        return result;
    }

    /**
     * The null initializer runs before the constructor body, so the provider assigned there is
     * kept even though this declaration comes later.
     */
    private ConnmoDataProvider mProvider = null;

    @Override
    public void stop() {
        mProvider.stop();
    }
}
