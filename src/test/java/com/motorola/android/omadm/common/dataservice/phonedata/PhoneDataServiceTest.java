/*
 * Tests the phone data service end to end under Robolectric. Each test creates the service, binds
 * it with the interface descriptor and drives it through DmClientExample.send. That means each
 * command makes a real Parcel round trip through the binder into DefaultDataHandlerManager and its
 * handlers. The checks cover routing, value round trips, refusal of bad values, thread lifecycle,
 * and how the flags from each session's stop depend on what changed.
 */
package com.motorola.android.omadm.common.dataservice.phonedata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.IBinder;

import com.motorola.android.omadm.sprint.phonedataservice.DMAccHandler;
import com.motorola.android.omadm.sprint.phonedataservice.DevInfoHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.HashSet;
import java.util.Set;

/**
 * The service as a DM client uses it: created and bound under Robolectric, each call sent through
 * the binder with Parcels (DmClientExample.send), down to the modem and phone stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneDataServiceTest {
    /**
     * Used both as the Intent action and as the interface token; it must match the descriptor the
     * service's stub checks.
     */
    private static final String DESCRIPTOR =
            "com.motorola.android.omadm.common.dataservice.phonedata.IPhoneDataService";

    /**
     * A fresh service is created in bind and destroyed in destroy around every test, so values
     * written in one test do not leak into another.
     */
    private ServiceController<PhoneDataService> mController;

    private IBinder mBinder;

    @Before
    public void bind() {
        // create runs onCreate, which starts the service's handlers before onBind is called.
        mController = Robolectric.buildService(PhoneDataService.class).create();
        mBinder = mController.get().onBind(new Intent(DESCRIPTOR));
    }

    @After
    public void destroy() {
        // Destroying lets the service stop its handlers, including the threads serviceLifecycle
        // counts.
        mController.destroy();
    }

    /**
     * Answers are the strings DmClientExample prints, such as "true", "null", "FAILURE" or
     * "flags=1 ...".
     */
    private String send(String command) throws Exception {
        return com.motorola.android.omadm.example.DmClientExample.send(mBinder, command);
    }

    /** Replaces the node with the other of "0" and "1", and answers what is read back. */
    private String toggle(String uri) throws Exception {
        // A node reading anything other than "1", including "0" or "null", gets "1". A node
        // reading "1" gets "0", so the written value always differs from the old one.
        String value = "1".equals(send("get " + uri)) ? "0" : "1";
        assertEquals("true", send("replace " + uri + " " + value));
        assertEquals(uri, value, send("get " + uri));
        return value;
    }

    @Test
    public void serviceLifecycle() throws Exception {
        // Snapshot taken before create, so provider threads left by earlier tests are not counted.
        Set<Thread> before = providerThreads();
        ServiceController<PhoneDataService> controller =
                Robolectric.buildService(PhoneDataService.class).create();
        Set<Thread> started = providerThreads();
        started.removeAll(before);
        // create must start exactly four new threads with the provider's handler name.
        assertEquals(4, started.size());

        IBinder binder = controller.get().onBind(new Intent(DESCRIPTOR));
        // A local in-process stub returns itself from queryLocalInterface.
        assertSame(binder, binder.queryLocalInterface(DESCRIPTOR));
        // A second onCreate on the same instance must throw rather than start more threads.
        assertThrows(IllegalStateException.class, () -> controller.get().onCreate());

        controller.destroy();
        for (Thread thread : started) {
            // Waits up to five seconds for each thread; every one must have ended after destroy.
            thread.join(5000);
            assertFalse(thread.isAlive());
        }
    }

    private static Set<Thread> providerThreads() {
        Set<Thread> threads = new HashSet<Thread>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Matches the exact thread name, so threads with other names are ignored.
            if ("ConnmoDataProvider Handler".equals(thread.getName())) {
                threads.add(thread);
            }
        }
        return threads;
    }

    @Test
    public void binderCallsReachTheHandlers() throws Exception {
        // The client answers "ok" for start once the transaction returns without an exception.
        assertEquals("ok", send("start session"));
        assertEquals("true", send("replace ./SIM/Lock 1"));
        assertEquals("1", send("get ./SIM/Lock"));
        // add, delete and execute answer the handlers' defaults
        assertEquals("false", send("add ./SIM/Lock 1"));
        assertEquals("false", send("delete ./SIM/Lock"));
        assertEquals("FAILURE", send("exec ./SIM/Lock now"));
        // Only the success bit is set for this session.
        assertEquals("flags=1 HANDLE_NOTIFICATION_SUCCESSFULLY", send("stop session"));
    }

    @Test
    public void unsupportedUriAnswersNullFalseOrFailure() throws Exception {
        // No handler supports this URI, so each call gets DefaultDataHandlerManager's failure
        // answer.
        assertEquals("null", send("get ./Unknown/Node"));
        assertEquals("false", send("replace ./Unknown/Node 1"));
        assertEquals("false", send("add ./Unknown/Node 1"));
        assertEquals("false", send("delete ./Unknown/Node"));
        assertEquals("FAILURE", send("exec ./Unknown/Node now"));
    }

    @Test
    public void deviceIdentityIsTheMeid() throws Exception {
        // The expected identity is "MEID:" plus the upper-cased phone.meid property, or the
        // default if unset. Both nodes must give the same value.
        String expected = "MEID:" + System.getProperty("phone.meid", "a0000012345678").toUpperCase();
        assertEquals(expected, send("get ./DevInfo/DevId"));
        assertEquals(expected, send("get ./DMAcc/AppAuth/clientAuth/AAuthName"));
    }

    @Test
    public void noPhoneAnswersNull() {
        // A handler built with a null phone must answer null rather than throw.
        assertNull(new DevInfoHandler(RuntimeEnvironment.getApplication(), null)
                .get("./DevInfo/DevId"));
        assertNull(new DMAccHandler(RuntimeEnvironment.getApplication(), null)
                .get("./DMAcc/AppAuth/clientAuth/AAuthName"));
    }

    @Test
    public void cdmaNamAndMdn() throws Exception {
        // MIN 9135551234, MCC 310, SID 4145, NID 65535, ACCOLC 4
        String nam = "EM1Y5D2CN/qAGMj/Pw==";
        // DmClientExample treats this node as binary, so the value is base64 text decoded to
        // bytes. The readback is re-encoded and must match byte for byte.
        assertEquals("true", send("replace ./CDMA/NAM/CdmaNam " + nam));
        assertEquals(nam, send("get ./CDMA/NAM/CdmaNam"));
        // 9135551234
        String mdn = "mjFVFTIE";
        // Also a binary node, checked the same way.
        assertEquals("true", send("replace ./CDMA/NAM/MobDirNum " + mdn));
        assertEquals(mdn, send("get ./CDMA/NAM/MobDirNum"));
    }

    @Test
    public void cdmaMobileIpProfile() throws Exception {
        String[][] nodes = { { "NAI", "user@example.com" }, { "PasswordAAA", "aaa-secret" },
            { "AuthAlgoAAA", "MD5" }, { "SpiAAA", "258" }, { "PasswordHA", "ha-secret" },
            { "AuthAlgoHA", "MD5" }, { "SpiHA", "1234" }, { "PriHAIp", "10.1.2.3" },
            { "SecHAIp", "10.1.2.4" }, { "MobileIpAddress", "192.168.0.5" } };
        // Each node is written and read back, with the URI as the failure message.
        for (String[] node : nodes) {
            String uri = "./CDMA/3GPD/Profile1/" + node[0];
            assertEquals("true", send("replace " + uri + " " + node[1]));
            assertEquals(uri, node[1], send("get " + uri));
        }
        // longer than the modem's NAI (72 bytes) and HA secret (16 bytes): refused, old value kept
        assertEquals("false", send("replace ./CDMA/3GPD/Profile1/NAI " + "n".repeat(73)));
        // The refused write must leave the earlier value in place.
        assertEquals("user@example.com", send("get ./CDMA/3GPD/Profile1/NAI"));
        // 17 characters, one over 16, must be refused and leave the old secret.
        assertEquals("false", send("replace ./CDMA/3GPD/Profile1/PasswordHA " + "s".repeat(17)));
        assertEquals("ha-secret", send("get ./CDMA/3GPD/Profile1/PasswordHA"));
        toggle("./CDMA/3GPD/Profile1/ReverseTunneling");
    }

    @Test
    public void cdmaRadioOptions() throws Exception {
        // Each option node takes "0" and "1", checked through toggle.
        for (String node : new String[] { "BC10", "BC14", "SO68", "SO73/COP0", "SO73/COP1to7",
            "1xA/Enabled", "RoamPreference", "EHRPD/Enabled" }) {
            toggle("./CDMA/" + node);
        }
        assertEquals("true", send("replace ./CDMA/ANR 0"));
        // ANR accepts the write of "0" yet still reads "1".
        assertEquals("1", send("get ./CDMA/ANR"));
        // Only the write of the binary list is checked; there is no readback.
        assertEquals("true", send("replace ./CDMA/PRL/PrefRoamList AQIDBA=="));
    }

    @Test
    public void lte() throws Exception {
        toggle("./LTE/Service/Enabled");
        for (String node : new String[] { "BSRTimer", "nextLTEscan", "BSRMaxTime" }) {
            String uri = "./LTE/" + node;
            // Adds one to the current integer so the written value always differs from the stored
            // one.
            String value = String.valueOf(Integer.parseInt(send("get " + uri)) + 1);
            assertEquals("true", send("replace " + uri + " " + value));
            assertEquals(uri, value, send("get " + uri));
        }
    }

    @Test
    public void customizationHomeOnly() throws Exception {
        // HomeOnly takes "0" and "1" like the other switches.
        toggle("./Customization/RoamPreference/HomeOnly");
    }

    @Test
    public void homeOnlyStoresTwoForAnythingButOne() throws Exception {
        // Writing "0" to HomeOnly makes ./CDMA/RoamPreference read "2", while HomeOnly itself
        // reads "0".
        assertEquals("true", send("replace ./Customization/RoamPreference/HomeOnly 0"));
        assertEquals("2", send("get ./CDMA/RoamPreference"));
        assertEquals("0", send("get ./Customization/RoamPreference/HomeOnly"));
    }

    @Test
    public void simLock() throws Exception {
        // After a valid toggle, the out-of-range value "2" must be refused and the toggled value
        // kept.
        String value = toggle("./SIM/Lock");
        assertEquals("false", send("replace ./SIM/Lock 2"));
        assertEquals(value, send("get ./SIM/Lock"));
    }

    @Test
    public void sessionNoticesCarryTheHandlersFlags() throws Exception {
        send("start session");
        // Changing BC10 and writing the roaming list in one session makes stop answer 7, which is
        // 1|2|4.
        toggle("./CDMA/BC10");
        assertEquals("true", send("replace ./CDMA/PRL/PrefRoamList AQIDBA=="));
        assertTrue(send("stop session").startsWith("flags=7 "));
        send("start session");
        // A session with no writes answers 1, so the flags do not carry over from the previous
        // session.
        assertTrue(send("stop session").startsWith("flags=1 "));
    }

    @Test
    public void onlyChangedValuesAskForReboot() throws Exception {
        send("start session");
        for (String uri : new String[] { "./CDMA/BC10", "./LTE/BSRTimer", "./CDMA/SO68" }) {
            // Writing back the value just read changes nothing, so this session sets only the
            // success bit.
            assertEquals("true", send("replace " + uri + " " + send("get " + uri)));
        }
        assertTrue(send("stop session").startsWith("flags=1 "));
        send("start session");
        String timer = String.valueOf(Integer.parseInt(send("get ./LTE/BSRTimer")) + 1);
        // A changed timer adds the reboot bit: 1|2 = 3.
        assertEquals("true", send("replace ./LTE/BSRTimer " + timer));
        assertTrue(send("stop session").startsWith("flags=3 "));
    }
}
