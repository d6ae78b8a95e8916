/*
 * Acts as a command-line DM client for the phone data service under Robolectric, and its send
 * method is also reused by PhoneDataServiceTest. send turns one text command into a binder
 * transaction by hand. It writes the interface token and the arguments in the order the stub reads
 * them, and maps the reply to a printable string. Binary nodes cross as bytes but appear as base64
 * text on both sides.
 */
package com.motorola.android.omadm.example;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;

import com.motorola.android.omadm.common.dataservice.phonedata.PhoneDataService;
import com.motorola.android.omadm.common.externalinterface.data.Data;
import com.motorola.android.omadm.common.externalinterface.data.ExecData;
import com.motorola.android.omadm.common.externalinterface.data.ValueType;
import com.motorola.android.omadm.common.externalinterface.dataservice.NotificationResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

/**
 * Plays the DM client: binds PhoneDataService as Android does, then sends the DM commands of the
 * file named by the system property "commands" through the binder, one a line, and prints each
 * answer:
 * <pre>
 * start EVENT | get URI | replace URI VALUE | add URI VALUE | delete URI | exec URI ARG | stop EVENT
 * </pre>
 * Values of the binary nodes go in and come out as base64.
 */
@RunWith(RobolectricTestRunner.class)
public class DmClientExample {
    private static final String DESCRIPTOR =
            "com.motorola.android.omadm.common.dataservice.phonedata.IPhoneDataService";

    /**
     * Position in this list gives the transaction code, index plus one: add 1, get 2, replace 3,
     * delete 4, exec 5, start 6, stop 7.
     */
    private static final List<String> COMMANDS =
            Arrays.asList("add", "get", "replace", "delete", "exec", "start", "stop");

    /** The nodes whose format is b64 in the DM tree. */
    private static final List<String> B64_NODES = Arrays.asList("./CDMA/NAM/CdmaNam",
            "./CDMA/NAM/MobDirNum", "./CDMA/PRL/PrefRoamList");

    @Test
    public void run() throws Exception {
        Intent intent = new Intent(DESCRIPTOR);
        // The service is bound with the same intent it was built with.
        IBinder binder = Robolectric.buildService(PhoneDataService.class, intent).create().get()
                .onBind(intent);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("commands")))) {
            // Blank lines and lines starting with "#" are skipped. The check is on the untrimmed
            // line, so an indented "#" is sent.
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                System.out.println("> " + line.trim());
                System.out.println("< " + send(binder, line));
            }
        }
    }

    /**
     * Sends one command through the binder.
     *
     * @return the answer as printed
     */
    public static String send(IBinder binder, String command) throws Exception {
        // Split at most three ways, so "replace ./X a b" keeps "a b" as the value. A command of
        // one word fails below when words[1] is read.
        String[] words = command.trim().split("\\s+", 3);
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // The token goes first; a generated AIDL stub reads it before any argument.
        request.writeInterfaceToken(DESCRIPTOR);
        // the transaction codes of IPhoneDataService.Stub, from 1
        int code = COMMANDS.indexOf(words[0]) + 1;
        // An unknown word gives indexOf -1, so the code is 0 and nothing is sent.
        if (code == 0) {
            return "unknown command " + words[0];
        } else if (code == 1 || code == 3) {
            // 1 marks a non-null parcelable ahead of its fields. add and replace need a value
            // word, or words[2] is out of range.
            request.writeInt(1);
            data(words[1], words[2]).writeToParcel(request, 0);
        } else if (code == 5) {
            request.writeInt(1);
            // The exec argument is optional and is sent as null when missing.
            new ExecData(words[1], words.length > 2 ? words[2] : null).writeToParcel(request, 0);
        } else {
            // get, delete, start and stop send a single string: the URI or the trigger event.
            request.writeString(words[1]);
        }
        binder.transact(code, request, reply, 0);
        // Rethrows an exception from the service before any result is read.
        reply.readException();
        switch (code) {
        case 2:
            // A leading 0 means the handler or manager answered null.
            return (reply.readInt() == 0) ? "null" : value(Data.CREATOR.createFromParcel(reply));
        case 5:
            // The execute result arrives as a string such as "FAILURE".
            return reply.readString();
        case 6:
            return "ok";
        case 7:
            return (reply.readInt() == 0) ? "null"
                    : flags(NotificationResult.CREATOR.createFromParcel(reply).getFlag());
        default:
            // add, replace and delete reply with a boolean as an int, printed as "true" or
            // "false".
            return String.valueOf(reply.readInt() != 0);
        }
    }

    private static Data data(String uri, String value) {
        // Invalid base64 for a binary node makes the decoder throw IllegalArgumentException before
        // anything is sent.
        return B64_NODES.contains(uri) ? new Data(uri, Base64.getDecoder().decode(value), ValueType.B64)
                : new Data(uri, value, ValueType.CHR);
    }

    private static String value(Data data) {
        // Binary values are re-encoded so a test can compare them with the base64 text it sent.
        return (data.getType() == ValueType.B64)
                ? Base64.getEncoder().encodeToString(data.getValueBytes()) : data.getValue();
    }

    private static String flags(int flag) {
        // For 3 this gives "flags=3 HANDLE_NOTIFICATION_SUCCESSFULLY NEED_REBOOT"; for 0, just
        // "flags=0".
        StringBuilder names = new StringBuilder("flags=" + flag);
        if ((flag & NotificationResult.FLAG_HANDLE_NOTIFICATION_SUCCESSFULLY) != 0) {
            names.append(" HANDLE_NOTIFICATION_SUCCESSFULLY");
        }
        if ((flag & NotificationResult.FLAG_NEED_REBOOT) != 0) {
            names.append(" NEED_REBOOT");
        }
        if ((flag & NotificationResult.FLAG_NEED_RESET_RADIO) != 0) {
            names.append(" NEED_RESET_RADIO");
        }
        return names.toString();
    }
}
