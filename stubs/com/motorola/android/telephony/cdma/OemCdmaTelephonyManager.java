/*
 * STAND-IN, not the platform's code: the OEM CDMA radio interface of the device's modem (the
 * "BP"), which can not be had off the device. It keeps the modem's settings in memory, one modem
 * per process, and answers each request the way the OEM RIL does: the call returns an errno, and
 * the reply arrives later on the given Handler as an AsyncResult whose result is a hook header
 * followed by the payload. The modem starts blank; a write changes what the next read answers.
 */
package com.motorola.android.telephony.cdma;

import android.os.AsyncResult;
import android.os.Handler;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class OemCdmaTelephonyManager {

    // Message ids of the replies
    static final int MSG_GET_NAM_INFO = 33554433;
    static final int MSG_SET_NAM_INFO = 33554434;
    static final int MSG_GET_NAM_SID_NID_PAIRS = 33554435;
    static final int MSG_SET_NAM_SID_NID_PAIRS = 33554436;
    static final int MSG_SET_RDE_ITEM = 33554453;
    static final int MSG_GET_RDE_ITEM = 33554454;
    static final int MSG_GET_BC10 = 33554608;
    static final int MSG_SET_BC10 = 33554609;
    static final int MSG_GET_BC14 = 33554610;
    static final int MSG_SET_BC14 = 33554611;
    static final int MSG_SET_PRL = 33554612;
    static final int MSG_GET_TELESCOPE_MAXBSR_TIME = 33554620;
    static final int MSG_SET_TELESCOPE_MAXBSR_TIME = 33554621;

    /** The hook header is the errno's ordinal as a little-endian int. */
    static final int HOOK_HEADER_SIZE = 4;

    private static final OemCdmaTelephonyManager sInstance = new OemCdmaTelephonyManager();

    /** The modem's settings, each kept as the payload that its read answers. */
    private final Map<String, byte[]> mSettings = new HashMap<String, byte[]>();

    private OemCdmaTelephonyManager() {
    }

    public static OemCdmaTelephonyManager getInstance() {
        return sInstance;
    }

    public enum OEM_RIL_CDMA_Errno {
        OEM_RIL_CDMA_SUCCESS, OEM_RIL_CDMA_GENERIC_FAILURE, OEM_RIL_CDMA_NAM_PASSWORD_INCORRECT
    }

    /** Identifies the item of an RDE request; its reply carries it as the AsyncResult's userObj. */
    public enum RdeRequestId {
        RDEREQ_GET_MIP_GEN_USER_PROF, RDEREQ_SET_MIP_GEN_USER_PROF,
        RDEREQ_GET_MIP_SS_USER_PROF, RDEREQ_SET_MIP_SS_USER_PROF,
        RDEREQ_GET_CDMA_SO68_ENABLED, RDEREQ_SET_CDMA_SO68_ENABLED,
        RDEREQ_GET_SO73_OPTION, RDEREQ_SET_SO73_OPTION,
        RDEREQ_GET_SO73COP0_OPTION, RDEREQ_SET_SO73COP0_OPTION,
        RDEREQ_GET_1xADV_OPTION, RDEREQ_SET_1xADV_OPTION,
        RDEREQ_GET_EHRPD_OPTION, RDEREQ_SET_EHRPD_OPTION,
        RDEREQ_GET_LTE_ENABLED, RDEREQ_SET_LTE_ENABLED,
        RDEREQ_GET_LTE_FORCED, RDEREQ_SET_LTE_FORCED,
        RDEREQ_GET_LTE_LONG_SCAN, RDEREQ_SET_LTE_LONG_SCAN,
        RDEREQ_GET_LTE_TELESCOPE_MAXBSR_TIME,
        RDEREQ_GET_LTE_MAXBSR_TIMER_STAGES, RDEREQ_SET_LTE_MAXBSR_TIMER_STAGES,
        RDEREQ_GET_SIM_LOCK, RDEREQ_SET_SIM_LOCK
    }

    /** A record that travels in a reply, little-endian. */
    abstract static class Payload {
        abstract void write(ByteBuffer buf);

        abstract void read(ByteBuffer buf);

        byte[] toBytes() {
            ByteBuffer buf = ByteBuffer.allocate(512).order(ByteOrder.LITTLE_ENDIAN);
            write(buf);
            return Arrays.copyOf(buf.array(), buf.position());
        }
    }

    public static class OEM_RIL_CDMA_Result {
        public OEM_RIL_CDMA_Errno errno;
        public Object obj;
    }

    public static class OEM_RIL_CDMA_HookHeader {
        public OEM_RIL_CDMA_Errno error;
    }

    /** Digit fields hold one ASCII digit a byte. */
    public static class OEM_RIL_CDMA_NAM_Info extends Payload {
        public byte[] mdn = digits(10);
        public byte[] min = digits(10);
        public byte[] imsi11_12 = digits(2);
        public byte[] imsiMcc = digits(3);
        public int imsiMAddrNum;
        public int accessOverloadClass;
        public int mob_term_home;
        public int mob_term_sid;
        public int mob_term_nid;

        void write(ByteBuffer buf) {
            buf.put(mdn).put(min).put(imsi11_12).put(imsiMcc).putInt(imsiMAddrNum)
                    .putInt(accessOverloadClass).putInt(mob_term_home).putInt(mob_term_sid)
                    .putInt(mob_term_nid);
        }

        void read(ByteBuffer buf) {
            buf.get(mdn).get(min).get(imsi11_12).get(imsiMcc);
            imsiMAddrNum = buf.getInt();
            accessOverloadClass = buf.getInt();
            mob_term_home = buf.getInt();
            mob_term_sid = buf.getInt();
            mob_term_nid = buf.getInt();
        }

        private static byte[] digits(int length) {
            byte[] digits = new byte[length];
            Arrays.fill(digits, (byte) '0');
            return digits;
        }
    }

    public static class OEM_RIL_CDMA_SID_NID_Pair {
        public int sid;
        public int nid;
    }

    public static class OEM_RIL_CDMA_NAM_SID_NID_NAM_Pairs extends Payload {
        public OEM_RIL_CDMA_SID_NID_Pair[] sidNid = new OEM_RIL_CDMA_SID_NID_Pair[20];

        public OEM_RIL_CDMA_NAM_SID_NID_NAM_Pairs() {
            for (int i = 0; i < sidNid.length; i++) {
                sidNid[i] = new OEM_RIL_CDMA_SID_NID_Pair();
            }
        }

        void write(ByteBuffer buf) {
            for (OEM_RIL_CDMA_SID_NID_Pair pair : sidNid) {
                buf.putInt(pair.sid).putInt(pair.nid);
            }
        }

        void read(ByteBuffer buf) {
            for (OEM_RIL_CDMA_SID_NID_Pair pair : sidNid) {
                pair.sid = buf.getInt();
                pair.nid = buf.getInt();
            }
        }
    }

    /** A band class setting. */
    public static class OEM_RIL_CDMA_BC extends Payload {
        public int status;

        void write(ByteBuffer buf) {
            buf.putInt(status);
        }

        void read(ByteBuffer buf) {
            status = buf.getInt();
        }
    }

    /** An RDE item: one of the nested record types, tagged with its kind. */
    public static class OEM_RIL_RDE_Data extends Payload {
        public Object dataObj;

        OEM_RIL_RDE_Data(Payload dataObj) {
            this.dataObj = dataObj;
        }

        void write(ByteBuffer buf) {
            buf.put((byte) ((dataObj instanceof rde_gen_profile_type) ? 1
                    : (dataObj instanceof rde_ss_profile_type) ? 2 : 0));
            ((Payload) dataObj).write(buf);
        }

        void read(ByteBuffer buf) {
            byte kind = buf.get();
            Payload obj = (kind == 1) ? new rde_gen_profile_type()
                    : (kind == 2) ? new rde_ss_profile_type() : new rde_obj_type();
            obj.read(buf);
            dataObj = obj;
        }

        /** Mobile IP general user profile; addresses are stored with their bytes reversed. */
        public static class rde_gen_profile_type extends Payload {
            public byte[] nai = new byte[72];
            public byte nai_length;
            public byte[] mn_aaa_spi = new byte[4];
            public byte[] mn_ha_spi = new byte[4];
            public byte[] primary_ha_addr = new byte[4];
            public byte[] secondary_ha_addr = new byte[4];
            public byte[] home_addr = new byte[4];
            public byte rev_tun_pref;

            void write(ByteBuffer buf) {
                buf.put(nai).put(nai_length).put(mn_aaa_spi).put(mn_ha_spi).put(primary_ha_addr)
                        .put(secondary_ha_addr).put(home_addr).put(rev_tun_pref);
            }

            void read(ByteBuffer buf) {
                buf.get(nai);
                nai_length = buf.get();
                buf.get(mn_aaa_spi).get(mn_ha_spi).get(primary_ha_addr).get(secondary_ha_addr)
                        .get(home_addr);
                rev_tun_pref = buf.get();
            }
        }

        /** Mobile IP shared secrets. */
        public static class rde_ss_profile_type extends Payload {
            public byte[] mn_aaa_shared_secret = new byte[16];
            public byte mn_aaa_shared_secret_length;
            public byte[] mn_ha_shared_secret = new byte[16];
            public byte mn_ha_shared_secret_length;

            void write(ByteBuffer buf) {
                buf.put(mn_aaa_shared_secret).put(mn_aaa_shared_secret_length)
                        .put(mn_ha_shared_secret).put(mn_ha_shared_secret_length);
            }

            void read(ByteBuffer buf) {
                buf.get(mn_aaa_shared_secret);
                mn_aaa_shared_secret_length = buf.get();
                buf.get(mn_ha_shared_secret);
                mn_ha_shared_secret_length = buf.get();
            }
        }

        /** A plain numeric item; options are 1 when enabled. */
        public static class rde_obj_type extends Payload {
            int value;

            rde_obj_type() {
            }

            rde_obj_type(int value) {
                this.value = value;
            }

            void write(ByteBuffer buf) {
                buf.putInt(value);
            }

            void read(ByteBuffer buf) {
                value = buf.getInt();
            }

            public static boolean rdeToBool(rde_obj_type obj) {
                return obj.value != 0;
            }

            public static int rdeToInteger(rde_obj_type obj) {
                return obj.value;
            }
        }
    }

    /** Reads the replies back. */
    public static class OemCdmaDataConverter {
        /** @return the header, or null if the data is shorter than one */
        public static OEM_RIL_CDMA_HookHeader readHookHeader(byte[] data) {
            return (data.length < HOOK_HEADER_SIZE) ? null : readHookHeader(wrap(data));
        }

        /** Leaves the buffer just past the header. */
        public static OEM_RIL_CDMA_HookHeader readHookHeader(ByteBuffer buf) {
            OEM_RIL_CDMA_HookHeader header = new OEM_RIL_CDMA_HookHeader();
            header.error = OEM_RIL_CDMA_Errno.values()[buf.getInt()];
            return header;
        }

        public static OEM_RIL_CDMA_Result byteArrToNamInfo(byte[] data) {
            return toResult(data, new OEM_RIL_CDMA_NAM_Info());
        }

        public static OEM_RIL_CDMA_Result byteArrToSidNidPairs(byte[] data) {
            return toResult(data, new OEM_RIL_CDMA_NAM_SID_NID_NAM_Pairs());
        }

        public static OEM_RIL_CDMA_Result byteArrToRdeData(byte[] data) {
            return toResult(data, new OEM_RIL_RDE_Data(null));
        }

        public static OEM_RIL_CDMA_Result byteArrToBC(byte[] data) {
            return toResult(data, new OEM_RIL_CDMA_BC());
        }

        private static OEM_RIL_CDMA_Result toResult(byte[] data, Payload payload) {
            ByteBuffer buf = wrap(data);
            OEM_RIL_CDMA_Result result = new OEM_RIL_CDMA_Result();
            result.errno = readHookHeader(buf).error;
            if (result.errno == OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS) {
                payload.read(buf);
                result.obj = payload;
            }
            return result;
        }

        private static ByteBuffer wrap(byte[] data) {
            return ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        }
    }

    /** Answers a read with the item's payload, a blank one until the item is first written. */
    synchronized OEM_RIL_CDMA_Errno read(Handler h, int what, RdeRequestId id, String item,
            Payload blank) {
        byte[] payload = mSettings.get(item);
        return reply(h, what, id, (payload != null) ? payload : blank.toBytes());
    }

    synchronized OEM_RIL_CDMA_Errno write(Handler h, int what, RdeRequestId id, String item,
            Payload value) {
        mSettings.put(item, value.toBytes());
        return reply(h, what, id, new byte[0]);
    }

    private static OEM_RIL_CDMA_Errno reply(Handler h, int what, RdeRequestId id, byte[] payload) {
        ByteBuffer buf = ByteBuffer.allocate(HOOK_HEADER_SIZE + payload.length)
                .order(ByteOrder.LITTLE_ENDIAN);
        buf.putInt(OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS.ordinal()).put(payload);
        h.obtainMessage(what, new AsyncResult(id, buf.array(), null)).sendToTarget();
        return OEM_RIL_CDMA_Errno.OEM_RIL_CDMA_SUCCESS;
    }

    static OEM_RIL_RDE_Data option(boolean enabled) {
        return number(enabled ? 1 : 0);
    }

    static OEM_RIL_RDE_Data number(int value) {
        return new OEM_RIL_RDE_Data(new OEM_RIL_RDE_Data.rde_obj_type(value));
    }

    private static OEM_RIL_CDMA_BC bandClass(int status) {
        OEM_RIL_CDMA_BC bc = new OEM_RIL_CDMA_BC();
        bc.status = status;
        return bc;
    }

    public OEM_RIL_CDMA_Errno getNamInfo(Handler h) {
        return read(h, MSG_GET_NAM_INFO, null, "NAM_INFO", new OEM_RIL_CDMA_NAM_Info());
    }

    public OEM_RIL_CDMA_Errno setNamInfo(OEM_RIL_CDMA_NAM_Info nam, String spcLockCode, Handler h) {
        return write(h, MSG_SET_NAM_INFO, null, "NAM_INFO", nam);
    }

    public OEM_RIL_CDMA_Errno getNamSidNidPairs(Handler h) {
        return read(h, MSG_GET_NAM_SID_NID_PAIRS, null, "SID_NID",
                new OEM_RIL_CDMA_NAM_SID_NID_NAM_Pairs());
    }

    public OEM_RIL_CDMA_Errno setNamSidNidPairs(OEM_RIL_CDMA_NAM_SID_NID_NAM_Pairs pairs,
            String spcLockCode, Handler h) {
        return write(h, MSG_SET_NAM_SID_NID_PAIRS, null, "SID_NID", pairs);
    }

    public OEM_RIL_CDMA_Errno getBC10(Handler h) {
        return read(h, MSG_GET_BC10, null, "BC10", new OEM_RIL_CDMA_BC());
    }

    public OEM_RIL_CDMA_Errno setBC10(int status, String spcLockCode, Handler h) {
        return write(h, MSG_SET_BC10, null, "BC10", bandClass(status));
    }

    public OEM_RIL_CDMA_Errno getBC14(Handler h) {
        return read(h, MSG_GET_BC14, null, "BC14", new OEM_RIL_CDMA_BC());
    }

    public OEM_RIL_CDMA_Errno setBC14(int status, String spcLockCode, Handler h) {
        return write(h, MSG_SET_BC14, null, "BC14", bandClass(status));
    }

    /** The PRL is kept; it is never read back. */
    public synchronized OEM_RIL_CDMA_Errno setPrl(byte[] prl, Handler h) {
        mSettings.put("PRL", prl.clone());
        return reply(h, MSG_SET_PRL, null, new byte[0]);
    }

    public OEM_RIL_CDMA_Errno getMipGenProfile(int profile, Handler h) {
        return read(h, MSG_GET_RDE_ITEM, RdeRequestId.RDEREQ_GET_MIP_GEN_USER_PROF,
                "MIP_GEN_" + profile, new OEM_RIL_RDE_Data(new OEM_RIL_RDE_Data.rde_gen_profile_type()));
    }

    public OEM_RIL_CDMA_Errno setMipGenProfile(int profile,
            OEM_RIL_RDE_Data.rde_gen_profile_type genProfile, Handler h) {
        return write(h, MSG_SET_RDE_ITEM, RdeRequestId.RDEREQ_SET_MIP_GEN_USER_PROF,
                "MIP_GEN_" + profile, new OEM_RIL_RDE_Data(genProfile));
    }

    public OEM_RIL_CDMA_Errno getMipSsProfile(int profile, Handler h) {
        return read(h, MSG_GET_RDE_ITEM, RdeRequestId.RDEREQ_GET_MIP_SS_USER_PROF,
                "MIP_SS_" + profile, new OEM_RIL_RDE_Data(new OEM_RIL_RDE_Data.rde_ss_profile_type()));
    }

    public OEM_RIL_CDMA_Errno setMipSsProfile(int profile,
            OEM_RIL_RDE_Data.rde_ss_profile_type ssProfile, Handler h) {
        return write(h, MSG_SET_RDE_ITEM, RdeRequestId.RDEREQ_SET_MIP_SS_USER_PROF,
                "MIP_SS_" + profile, new OEM_RIL_RDE_Data(ssProfile));
    }

    public OEM_RIL_CDMA_Errno getSO68Enabled(Handler h) {
        return read(h, MSG_GET_RDE_ITEM, RdeRequestId.RDEREQ_GET_CDMA_SO68_ENABLED, "SO68",
                option(false));
    }

    public OEM_RIL_CDMA_Errno setSO68Enabled(boolean enabled, Handler h) {
        return write(h, MSG_SET_RDE_ITEM, RdeRequestId.RDEREQ_SET_CDMA_SO68_ENABLED, "SO68",
                option(enabled));
    }

    public OEM_RIL_CDMA_Errno getSo73Option(Handler h) {
        return read(h, MSG_GET_RDE_ITEM, RdeRequestId.RDEREQ_GET_SO73_OPTION, "SO73",
                option(false));
    }

    public OEM_RIL_CDMA_Errno setSo73Option(boolean enabled, Handler h) {
        return write(h, MSG_SET_RDE_ITEM, RdeRequestId.RDEREQ_SET_SO73_OPTION, "SO73",
                option(enabled));
    }

    public OEM_RIL_CDMA_Errno getSo73Cop0Option(Handler h) {
        return read(h, MSG_GET_RDE_ITEM, RdeRequestId.RDEREQ_GET_SO73COP0_OPTION, "SO73COP0",
                option(false));
    }

    public OEM_RIL_CDMA_Errno setSo73Cop0Option(boolean enabled, Handler h) {
        return write(h, MSG_SET_RDE_ITEM, RdeRequestId.RDEREQ_SET_SO73COP0_OPTION, "SO73COP0",
                option(enabled));
    }

    public OEM_RIL_CDMA_Errno get1xAdvancedOption(Handler h) {
        return read(h, MSG_GET_RDE_ITEM, RdeRequestId.RDEREQ_GET_1xADV_OPTION, "1xADV",
                option(false));
    }

    public OEM_RIL_CDMA_Errno set1xAdvancedOption(boolean enabled, Handler h) {
        return write(h, MSG_SET_RDE_ITEM, RdeRequestId.RDEREQ_SET_1xADV_OPTION, "1xADV",
                option(enabled));
    }

    public OEM_RIL_CDMA_Errno getSprintSimLock(Handler h) {
        return read(h, MSG_GET_RDE_ITEM, RdeRequestId.RDEREQ_GET_SIM_LOCK, "SIM_LOCK",
                option(false));
    }

    public OEM_RIL_CDMA_Errno setSprintSimLock(boolean enabled, Handler h) {
        return write(h, MSG_SET_RDE_ITEM, RdeRequestId.RDEREQ_SET_SIM_LOCK, "SIM_LOCK",
                option(enabled));
    }
}
