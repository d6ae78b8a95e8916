/*
 * STAND-IN, not the platform's code: the OEM LTE radio interface of the device's modem. It keeps
 * its settings in the same in-memory modem as OemCdmaTelephonyManager and answers the same way.
 */
package com.motorola.android.telephony.cdma;

import android.os.Handler;

import com.motorola.android.telephony.cdma.OemCdmaTelephonyManager.OEM_RIL_CDMA_Errno;
import com.motorola.android.telephony.cdma.OemCdmaTelephonyManager.OEM_RIL_RDE_Data.rde_obj_type;
import com.motorola.android.telephony.cdma.OemCdmaTelephonyManager.RdeRequestId;

public class OemLteTelephonyManager {

    private static final OemLteTelephonyManager sInstance = new OemLteTelephonyManager();

    private final OemCdmaTelephonyManager mModem = OemCdmaTelephonyManager.getInstance();

    private OemLteTelephonyManager() {
    }

    public static OemLteTelephonyManager getInstance() {
        return sInstance;
    }

    public OEM_RIL_CDMA_Errno getEhrpdOption(Handler h) {
        return mModem.read(h, OemCdmaTelephonyManager.MSG_GET_RDE_ITEM,
                RdeRequestId.RDEREQ_GET_EHRPD_OPTION, "EHRPD", OemCdmaTelephonyManager.option(false));
    }

    public OEM_RIL_CDMA_Errno setEhrpdOption(boolean enabled, Handler h) {
        return mModem.write(h, OemCdmaTelephonyManager.MSG_SET_RDE_ITEM,
                RdeRequestId.RDEREQ_SET_EHRPD_OPTION, "EHRPD", OemCdmaTelephonyManager.option(enabled));
    }

    public OEM_RIL_CDMA_Errno getLteEnabled(Handler h) {
        return mModem.read(h, OemCdmaTelephonyManager.MSG_GET_RDE_ITEM,
                RdeRequestId.RDEREQ_GET_LTE_ENABLED, "LTE_ENABLED",
                OemCdmaTelephonyManager.option(false));
    }

    public OEM_RIL_CDMA_Errno setLteEnabled(boolean enabled, Handler h) {
        return mModem.write(h, OemCdmaTelephonyManager.MSG_SET_RDE_ITEM,
                RdeRequestId.RDEREQ_SET_LTE_ENABLED, "LTE_ENABLED",
                OemCdmaTelephonyManager.option(enabled));
    }

    /** The BSR timer is no RDE item: its reply is the header and a little-endian int. */
    public OEM_RIL_CDMA_Errno getLteBsrTimer(Handler h) {
        return mModem.read(h, OemCdmaTelephonyManager.MSG_GET_TELESCOPE_MAXBSR_TIME, null,
                "LTE_BSR_TIMER", new rde_obj_type());
    }

    public OEM_RIL_CDMA_Errno setLteBsrTimer(int lteBsrTimer, String spcLockCode, Handler h) {
        return mModem.write(h, OemCdmaTelephonyManager.MSG_SET_TELESCOPE_MAXBSR_TIME, null,
                "LTE_BSR_TIMER", new rde_obj_type(lteBsrTimer));
    }

    public OEM_RIL_CDMA_Errno getNextLteScan(Handler h) {
        return mModem.read(h, OemCdmaTelephonyManager.MSG_GET_RDE_ITEM,
                RdeRequestId.RDEREQ_GET_LTE_LONG_SCAN, "LTE_LONG_SCAN",
                OemCdmaTelephonyManager.number(0));
    }

    public OEM_RIL_CDMA_Errno setNextLteScan(int scanSec, Handler h) {
        return mModem.write(h, OemCdmaTelephonyManager.MSG_SET_RDE_ITEM,
                RdeRequestId.RDEREQ_SET_LTE_LONG_SCAN, "LTE_LONG_SCAN",
                OemCdmaTelephonyManager.number(scanSec));
    }

    public OEM_RIL_CDMA_Errno getMaxBsrTimerStages(Handler h) {
        return mModem.read(h, OemCdmaTelephonyManager.MSG_GET_RDE_ITEM,
                RdeRequestId.RDEREQ_GET_LTE_MAXBSR_TIMER_STAGES, "LTE_MAXBSR_TIMER_STAGES",
                OemCdmaTelephonyManager.number(0));
    }

    public OEM_RIL_CDMA_Errno setMaxBsrTimerStages(int stages, Handler h) {
        return mModem.write(h, OemCdmaTelephonyManager.MSG_SET_RDE_ITEM,
                RdeRequestId.RDEREQ_SET_LTE_MAXBSR_TIMER_STAGES, "LTE_MAXBSR_TIMER_STAGES",
                OemCdmaTelephonyManager.number(stages));
    }
}
