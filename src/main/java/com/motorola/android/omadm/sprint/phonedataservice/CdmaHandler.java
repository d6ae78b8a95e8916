/*
 * Maps OMA DM nodes under ./CDMA onto radio settings. get and replace compare the URI with each
 * known node path in turn, then call initIfNeed so the connectors and codecs exist. Most nodes
 * follow the same pattern: read the connector, use a getter or setter, and after a set, commit.
 * NAM and MDN nodes pass through codecs that convert between the binary B64 node value and
 * connector fields, while a few nodes are fixed constants or are accepted on write without storing
 * anything. Changes to band class, service options, 1xA, MIN, MDN or eHRPD set a reboot flag, and
 * PRL writes set a radio-reset flag; notifyOMADMStart clears both flags and notifyOMADMStop
 * reports them.
 */
package com.motorola.android.omadm.sprint.phonedataservice;

import android.content.Context;

import com.motorola.android.omadm.common.dataservice.base.AbstractDataHandler;
import com.motorola.android.omadm.common.externalinterface.data.Data;
import com.motorola.android.omadm.common.externalinterface.data.ValueType;
import com.motorola.android.omadm.common.externalinterface.dataservice.NotificationResult;
import com.motorola.android.omadm.common.internalshare.log.LogExt;
import com.motorola.android.omadm.common.internalshare.util.Utils;
import com.motorola.android.omadm.sprint.phonedataservice.bp.BCConnector;
import com.motorola.android.omadm.sprint.phonedataservice.bp.ConnectorException;
import com.motorola.android.omadm.sprint.phonedataservice.bp.ConnmoDataProvider;
import com.motorola.android.omadm.sprint.phonedataservice.bp.MipGenProfileConnector;
import com.motorola.android.omadm.sprint.phonedataservice.bp.MipSSProfileConnector;
import com.motorola.android.omadm.sprint.phonedataservice.bp.MiscConnector;
import com.motorola.android.omadm.sprint.phonedataservice.bp.NamInfoConnector;
import com.motorola.android.omadm.sprint.phonedataservice.bp.PrlConnector;
import com.motorola.android.omadm.sprint.phonedataservice.bp.SidNidConnector;
import com.motorola.android.omadm.sprint.phonedataservice.codec.CodecException;
import com.motorola.android.omadm.sprint.phonedataservice.codec.MDNCodec;
import com.motorola.android.omadm.sprint.phonedataservice.codec.NamCodec;
import com.motorola.android.telephony.cdma.OemCdmaTelephonyManager;

import java.util.Arrays;
import java.util.List;

public class CdmaHandler extends AbstractDataHandler {

    private static final String TAG = Utils.getShortClassName(CdmaHandler.class);
    /**
     * The single root URI handed to the base handler at construction; every node path below starts
     * with it.
     */
    private static List<String> sRootUriList = Arrays.asList(new String[] {
        "./CDMA"
    });
    /***
     * communication with BP apis
     */
    private ConnmoDataProvider mProvider = null;

    /**
     * This and the other connectors below stay null until initIfNeed creates them. All of them
     * wrap the one mProvider, so they talk to the radio through the same provider instance.
     */
    private NamInfoConnector mNamCon;

    private SidNidConnector mSidNidCon;

    private MipGenProfileConnector mGenCon;

    private MipSSProfileConnector mSSCon;

    private BCConnector mBCCon;

    private MiscConnector mMiscCon;

    private PrlConnector mPrlCon;

    /***
     * codec to encode/decode APIs
     */
    private NamCodec mNamCodec;

    /**
     * Each codec is one reused instance whose fields persist between calls: getMDN and setMDN, and
     * getNam and setNam, each share the same object.
     */
    private MDNCodec mMdnCodec;

    /***
     * flag used to specify rebooting device is necessary
     */
    private boolean mNeedPowerCycle = false;

    /**
     * Set only by a PRL write, cleared in notifyOMADMStart, and turned into the reset-radio bit by
     * notifyOMADMStop.
     */
    private boolean mNeedResetRadio = false;

    /**
     * Only the provider is created here; connectors and codecs wait for the first get or replace.
     */
    public CdmaHandler(Context context) {
        super(context, TAG, sRootUriList);
        mProvider = new ConnmoDataProvider();
    }

    /**
     * Returns null both when the URI matches no node and when any step throws; in the second case
     * the exception is only logged.
     */
    @Override
    public Data get(String uri) {
        try {
            // Must come before any branch, because the connectors and codecs start out null.
            initIfNeed();
            //NAM
            if ("./CDMA/NAM/CdmaNam".equals(uri)) {
                return getNam();
            }

            //Mobile Directory number
            if ("./CDMA/NAM/MobDirNum".equals(uri)) {
                return getMDN();
            }

            //AAA NAI
            if ("./CDMA/3GPD/Profile1/NAI".equals(uri)) {
                // Each branch calls read on its connector before using a getter. Keep that pairing
                // when adding a node, so the getter works on data loaded by this request.
                mGenCon.read();
                return new Data(uri, mGenCon.getNai(), ValueType.CHR);
            }

            //AAA SECRET
            if ("./CDMA/3GPD/Profile1/PasswordAAA".equals(uri)) {
                mSSCon.read();
                return new Data(uri, mSSCon.getAAASecret(), ValueType.CHR);
            }

            //AAA ALGO
            if ("./CDMA/3GPD/Profile1/AuthAlgoAAA".equals(uri)) {
                // A fixed constant that is never read from the radio; replace accepts this node
                // without storing anything.
                return new Data(uri, "MD5", ValueType.CHR);
            }

            //AAA SPI
            if ("./CDMA/3GPD/Profile1/SpiAAA".equals(uri)) {
                mGenCon.read();
                return new Data(uri, mGenCon.getAAASpi(), ValueType.CHR);
            }

            //HA SECRET
            if ("./CDMA/3GPD/Profile1/PasswordHA".equals(uri)) {
                mSSCon.read();
                return new Data(uri, mSSCon.getHASecret(), ValueType.CHR);
            }

            //HA ADDRESS
            if ("./CDMA/3GPD/Profile1/PriHAIp".equals(uri)) {
                mGenCon.read();
                return new Data(uri, mGenCon.getPrimary_ha_addr(), ValueType.CHR);
            }

            //HA ADDRESS - secondary
            if ("./CDMA/3GPD/Profile1/SecHAIp".equals(uri)) {
                mGenCon.read();
                return new Data(uri, mGenCon.getSecondary_ha_addr(), ValueType.CHR);
            }

            //HA algo
            if ("./CDMA/3GPD/Profile1/AuthAlgoHA".equals(uri)) {
                return new Data(uri, "MD5", ValueType.CHR);
            }

            //HA SPI
            if ("./CDMA/3GPD/Profile1/SpiHA".equals(uri)) {
                mGenCon.read();
                return new Data(uri, mGenCon.getHASpi(), ValueType.CHR);
            }

            //MIP address
            if ("./CDMA/3GPD/Profile1/MobileIpAddress".equals(uri)) {
                mGenCon.read();
                return new Data(uri, mGenCon.getHome_addr(), ValueType.CHR);
            }

            //Reverse tunnel
            if ("./CDMA/3GPD/Profile1/ReverseTunneling".equals(uri)) {
                mGenCon.read();
                // The stored preference 1 maps to "1", and any other value maps to "0".
                return new Data(uri, mGenCon.getRev_tun_pref() == 1 ? "1" : "0", ValueType.CHR);
            }

            //Band class 10
            if ("./CDMA/BC10".equals(uri)) {
                mBCCon.read();
                int bandClass = mBCCon.getBC10();
                // The band class is sent as a decimal string typed INT, for example 1 becomes "1".
                return new Data(uri, String.valueOf(bandClass),
                        ValueType.INT);
            }

            //Band class 14
            if ("./CDMA/BC14".equals(uri)) {
                mBCCon.read();
                int bandClass = mBCCon.getBC14();
                return new Data(uri, String.valueOf(bandClass), ValueType.INT);
            }

            //service option 68
            if ("./CDMA/SO68".equals(uri)) {
                mMiscCon.read();
                return new Data(uri, mMiscCon.isSo68Enable() ? "1" : "0", ValueType.INT);
            }

            //service option 73 cop0
            if ("./CDMA/SO73/COP0".equals(uri)) {
                mMiscCon.read();
                return new Data(uri, mMiscCon.isSo73Cop0Enable() ? "1" : "0", ValueType.INT);
            }

            //service option 73 cop1to7
            if ("./CDMA/SO73/COP1to7".equals(uri)) {
                mMiscCon.read();
                return new Data(uri, mMiscCon.isSo73Cop1To7Enable() ? "1" : "0", ValueType.INT);
            }

            //1xA Enabled
            if ("./CDMA/1xA/Enabled".equals(uri)) {
                mMiscCon.read();
                return new Data(uri, mMiscCon.isOneXaEnable() ? "1" : "0", ValueType.INT);
            }

            //PRL cannot be read back, a fixed placeholder is returned
            if ("./CDMA/PRL/PrefRoamList".equals(uri)) {
                // Returns the bytes of the placeholder text as a B64 value, not PRL data.
                return new Data(uri, "PRL not readable".getBytes(), ValueType.B64);
            }

            //Roam Pref
            if ("./CDMA/RoamPreference".equals(uri)) {
                mMiscCon.read();
                return new Data(uri, String.valueOf(mMiscCon.getRoamPref()), ValueType.INT);
            }

            //ANR
            if ("./CDMA/ANR".equals(uri)) {
                // Always reports 1; replace accepts the node and discards the value.
                return new Data(uri, "1", ValueType.INT);
            }

            // ehrpd enabled
            if ("./CDMA/EHRPD/Enabled".equals(uri)) {
                // Bypasses the connectors and asks the provider directly, converting its option
                // with rdeToBool.
                boolean isEnabled = OemCdmaTelephonyManager.OEM_RIL_RDE_Data.rde_obj_type
                    .rdeToBool(mProvider.getEhrpdOption());
                return new Data(uri, isEnabled ? "1" : "0", ValueType.INT);
            }

        } catch (Exception e) {
            LogExt.e(TAG, "", e);
        }
        return null;
    }

    @Override
    public boolean replace(Data data) {

        try {
            initIfNeed();
            String uri = data.getKey();
            
            if ("./CDMA/NAM/CdmaNam".equals(uri)) {
                return setNam(data.getValueBytes());
            }
            if ("./CDMA/NAM/MobDirNum".equals(uri)) {
                return setMDN(data.getValueBytes());
            }
            if ("./CDMA/3GPD/Profile1/NAI".equals(uri)) {
                mGenCon.read();
                mGenCon.setNai(data.getValue());
                mGenCon.commit();
                return true;
            }
            if ("./CDMA/3GPD/Profile1/PasswordAAA".equals(uri)) {
                mSSCon.read();
                mSSCon.setAAASecret(data.getValue());
                mSSCon.commit();
                return true;
            }
            if ("./CDMA/3GPD/Profile1/AuthAlgoAAA".equals(uri)) {
                LogExt.i(TAG, "not setting to BP for " + uri);
                // The value is only logged, never sent to the radio.
                LogExt.i(TAG,
                        "key= value=" + data.getValue());
                return true;
            }
            if ("./CDMA/3GPD/Profile1/SpiAAA".equals(uri)) {
                mGenCon.read();
                mGenCon.setAAASpi(data.getValue());
                mGenCon.commit();
                return true;
            }
            if ("./CDMA/3GPD/Profile1/PasswordHA".equals(uri)) {
                mSSCon.read();
                mSSCon.setHASecret(data.getValue());
                mSSCon.commit();
                return true;
            }
            if ("./CDMA/3GPD/Profile1/PriHAIp".equals(uri)) {
                mGenCon.read();
                mGenCon.setPrimary_ha_addr(data.getValue());
                mGenCon.commit();
                return true;
            }
            if ("./CDMA/3GPD/Profile1/SecHAIp".equals(uri)) {
                mGenCon.read();
                mGenCon.setSecondary_ha_addr(data.getValue());
                mGenCon.commit();
                return true;
            }
            if ("./CDMA/3GPD/Profile1/AuthAlgoHA".equals(uri)) {
                return true;
            }
            if ("./CDMA/3GPD/Profile1/SpiHA".equals(uri)) {
                mGenCon.read();
                mGenCon.setHASpi(data.getValue());
                mGenCon.commit();
                return true;
            }
            if ("./CDMA/3GPD/Profile1/MobileIpAddress".equals(uri)) {
                mGenCon.read();
                mGenCon.setHome_addr(data.getValue());
                mGenCon.commit();
                return true;
            }
            if ("./CDMA/3GPD/Profile1/ReverseTunneling".equals(uri)) {
                mGenCon.read();
                // Byte.parseByte accepts -128 to 127; text such as "yes" or "200" throws, and
                // replace returns false.
                mGenCon.setRev_tun_pref(Byte.parseByte(data
                        .getValue()));
                mGenCon.commit();
                return true;
            }
            if ("./CDMA/BC10".equals(uri)) {
                mBCCon.read();
                int oldBC10 = mBCCon.getBC10();
                byte newBC10 = Byte.parseByte(data.getValue());
                // Writes and flags a reboot only on a real change. For example, stored 1 and new
                // "1" compare equal, so nothing is committed and the flag stays as it was.
                if (oldBC10 != newBC10) {
                    mNeedPowerCycle = true;//bc changes need device to be rebooted
                    mBCCon.setBC10(Byte.parseByte(data.getValue()));
                    mBCCon.commit();
                }
                return true;
            }
            if ("./CDMA/BC14".equals(uri)) {
                mBCCon.read();
                int oldBC14 = mBCCon.getBC14();
                byte newBC14 = Byte.parseByte(data.getValue());
                if (oldBC14 != newBC14) {
                    mNeedPowerCycle = true;//bc changes need device to be rebooted
                    mBCCon.setBC14(Byte.parseByte(data.getValue()));
                    mBCCon.commit();
                }
                return true;
            }
            if ("./CDMA/SO68".equals(uri)) {
                mMiscCon.read();
                boolean oldV = mMiscCon.isSo68Enable();
                // Only the exact string "1" enables; "0", "true" or an empty value all count as
                // disabled.
                boolean newV = "1".equals(data.getValue());
                if (oldV != newV) {
                    mNeedPowerCycle = true;//changes need device to be rebooted
                    mMiscCon.setSo68Enable("1".equals(data
                            .getValue()));
                    mMiscCon.commit();
                }
                return true;
            }
            if ("./CDMA/SO73/COP0".equals(uri)) {
                mMiscCon.read();
                boolean oldV = mMiscCon.isSo73Cop0Enable();
                boolean newV = "1".equals(data.getValue());
                if (oldV != newV) {
                    mNeedPowerCycle = true;// changes need device to be rebooted
                    mMiscCon.setSo73Cop0Enable("1".equals(data
                            .getValue()));
                    mMiscCon.commit();
                }
                return true;
            }
            if ("./CDMA/SO73/COP1to7".equals(uri)) {
                mMiscCon.read();
                boolean oldV = mMiscCon.isSo73Cop1To7Enable();
                boolean newV = "1".equals(data.getValue());
                if (oldV != newV) {
                    mNeedPowerCycle = true;//changes need device to be rebooted
                    mMiscCon.setSo73Cop1To7Enable("1".equals(data
                            .getValue()));
                    mMiscCon.commit();
                }
                return true;
            }
            if ("./CDMA/1xA/Enabled".equals(uri)) {
                mMiscCon.read();
                boolean oldV = mMiscCon.isOneXaEnable();
                boolean newV = "1".equals(data.getValue());
                if (oldV != newV) {
                    mNeedPowerCycle = true;//changes need device to be rebooted
                    mMiscCon.setOneXaEnable("1".equals(data
                            .getValue()));
                    mMiscCon.commit();
                }
                return true;
            }
            if ("./CDMA/PRL/PrefRoamList".equals(uri)) {
                // There is no read and no comparison here, so every PRL write commits and requests
                // a radio reset, even if the data is identical.
                mNeedResetRadio = true;
                mPrlCon.setPrlData(data.getValueBytes());
                mPrlCon.commit();
                return true;
            }
            if ("./CDMA/RoamPreference".equals(uri)) {
                mMiscCon.read();
                // Parsed with Integer.parseInt and passed on without a range check in this class.
                mMiscCon.setRoamPref(Integer.parseInt(data
                        .getValue()));
                mMiscCon.commit();
                return true;
            }
            if ("./CDMA/ANR".equals(uri)) {
                return true;
            }
            if ("./CDMA/EHRPD/Enabled".equals(uri)) {
                boolean oldV = OemCdmaTelephonyManager.OEM_RIL_RDE_Data.rde_obj_type
                    .rdeToBool(mProvider.getEhrpdOption());
                boolean newV = "1".equals(data.getValue());
                if (oldV != newV) {
                    // Since oldV and newV differ here, !oldV equals newV, so the requested value
                    // is what gets written.
                    mProvider.setEhrpdOption(!oldV);
                    mNeedPowerCycle = true; // make it take effect after power cycle
                }
                return true;
            }
            // URIs that match no branch are reported as successful without any write.
            return true;

        } catch (Exception e) {
            LogExt.e(TAG, "", e);
        }
        return false;
    }

    /***
     * Set MDN to RIL
     * @param valueBytes encoded MDN
     * @throws ConnectorException
     */
    private boolean setMDN(byte[] valueBytes)
            throws ConnectorException {
        // Decoding happens before any connector call, so a malformed value fails before the radio
        // is touched. The MDN is committed even when unchanged; only the reboot flag depends on
        // the comparison.
        mMdnCodec.decode(valueBytes);
        mNamCon.read();
        String oldMDN = mNamCon.getMDN();
        if (!oldMDN.equals(mMdnCodec.getMdn())) {
            mNeedPowerCycle = true;// change needs device to be rebooted
        }
        mNamCon.setMDN(mMdnCodec.getMdn());
        mNamCon.commit();
        return true;
    }

    /***
     * Read MDN from RIL
     * @return encoded MDN data
     * @throws ConnectorException
     */
    private Data getMDN()
            throws ConnectorException {
        mNamCon.read();
        // The codec is loaded from the connector and then encoded, so the returned bytes reflect
        // this read rather than an earlier decode.
        mMdnCodec.setMdn(mNamCon.getMDN());
        byte[] bytes = mMdnCodec.encode();
        return new Data("./CDMA/NAM/MobDirNum", bytes,
                ValueType.B64);
    }

    /***
     * Read NAM data from RIL
     * 
     * @return encoded NAM data
     * @throws ConnectorException
     * @throws CodecException
     */
    private Data getNam()
            throws ConnectorException, CodecException {
        // Both connectors are read before their getters are used, following the read-then-get
        // order of the other nodes.
        mNamCon.read();

        String mcc = mNamCon.getImsiMcc();
        mSidNidCon.read();

        // IMSI class, local control and the SID/NID count are fixed values here (0, 1 and 1)
        // rather than values read from the radio.
        mNamCodec.setmIMSI_M_CLASS(0);
        mNamCodec.setmIMSI_M_ADDR_NUM(mNamCon.getIMSIMAddrNum());
        mNamCodec.setmMCC_M(mcc);
        mNamCodec.setmIMSI_M_11_12(mNamCon.getImsi11_12());
        mNamCodec.setmIMSI(mNamCon.getMIN());
        mNamCodec.setmACCOLC(mNamCon.getAccessOverloadClass());
        mNamCodec.setmLOCAL_CONTROL(1);
        mNamCodec.setmMOB_TERM_HOME(mNamCon.getMobTermHome());
        mNamCodec.setmMOB_TERM_FOR_SID(mNamCon.getMobTermSid());
        mNamCodec.setmMOB_TERM_FOR_NID(mNamCon.getMobTermNid());
        mNamCodec.setmSID_NID(1);
        mNamCodec.setmSid(mSidNidCon.getmSid());
        mNamCodec.setmNid(mSidNidCon.getmNid());
        byte[] binary = mNamCodec.encode();
        return new Data("./CDMA/NAM/CdmaNam", binary, ValueType.B64);
    }

    /***
     * Set NAM data to RIL
     * @param valueBytes encoded NAM data
     * @throws CodecException
     * @throws ConnectorException
     */
    private boolean setNam(byte[] valueBytes)
            throws CodecException, ConnectorException {

        // The order is decode, then read both connectors, then set, then commit. The MIN
        // comparison only decides the reboot flag; the MIN is always written.
        mNamCodec.decode(valueBytes);
        mNamCon.read();
        mSidNidCon.read();
        mNamCon.setIMSIMAddrNum(mNamCodec.getmIMSI_M_ADDR_NUM());
        mNamCon.setImsiMcc(mNamCodec.getmMCC_M());
        mNamCon.setImsi11_12(mNamCodec.getmIMSI_M_11_12());
        String oldMIN = mNamCon.getMIN();
        if (!oldMIN.equals(mNamCodec.getmIMSI())) {
            mNeedPowerCycle = true;// change needs device to be rebooted
        }
        mNamCon.setMIN(mNamCodec.getmIMSI());
        mNamCon.setAccessOverloadClass(mNamCodec.getmACCOLC());
        mNamCon.setMobTermHome(mNamCodec.getmMOB_TERM_HOME());
        mNamCon.setMobTermSid(mNamCodec.getmMOB_TERM_FOR_SID());
        mNamCon.setMobTermNid(mNamCodec.getmMOB_TERM_FOR_NID());
        mSidNidCon.setmSid(mNamCodec.getmSid());
        mSidNidCon.setmNid(mNamCodec.getmNid());
        // The NAM is committed before SID/NID. If the first commit throws, the second is not
        // attempted, and the exception reaches replace, which returns false.
        mNamCon.commit();
        mSidNidCon.commit();
        return true;
    }

    /***
     * Initial all resources, including all codecs, connectors etc.
     * 
     * @throws Exception
     */
    public void initIfNeed() throws Exception {
        if (mNamCon == null) {
            mNamCon = new NamInfoConnector(mProvider);
        }

        if (mSidNidCon == null) {
            mSidNidCon = new SidNidConnector(mProvider);
        }

        if (mGenCon == null) {
            mGenCon = new MipGenProfileConnector(mProvider);
        }

        if (mSSCon == null) {
            mSSCon = new MipSSProfileConnector(mProvider);
        }

        if (mBCCon == null) {
            mBCCon = new BCConnector(mProvider);
        }

        if (mMiscCon == null) {
            mMiscCon = new MiscConnector(mProvider);
        }
        
        if (mPrlCon == null) {
            mPrlCon = new PrlConnector(mProvider);
        }

        if (mNamCodec == null) {
            mNamCodec = new NamCodec();
        }

        if (mMdnCodec == null) {
            mMdnCodec = new MDNCodec();
        }
    }

    @Override
    public void notifyOMADMStart() {
        // Clears the flags at session start, so notifyOMADMStop reports only changes made during
        // this session.
        mNeedPowerCycle = false;
        mNeedResetRadio = false;
    }


    /***
     * notify BP changes to take effect
     */
    @Override
    public NotificationResult notifyOMADMStop() {

        // The success bit is always set; the reboot and reset-radio bits are ORed in from the
        // session flags.
        int syncML_flag = NotificationResult.FLAG_HANDLE_NOTIFICATION_SUCCESSFULLY;

        if (mNeedPowerCycle) {
            syncML_flag |= NotificationResult.FLAG_NEED_REBOOT;
        }

        if (mNeedResetRadio) {
            syncML_flag |= NotificationResult.FLAG_NEED_RESET_RADIO;
        }

        return new NotificationResult("./CDMA", syncML_flag);
    }

    @Override
    public void stop() {
        // Delegates to the provider only; the connectors and codecs are not cleared, so initIfNeed
        // will not recreate them afterwards.
        mProvider.stop();
    }
}
