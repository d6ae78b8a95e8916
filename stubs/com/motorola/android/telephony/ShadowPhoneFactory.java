/*
 * STAND-IN, not the platform's code: the device's default phone. Under Robolectric no phone
 * process has made one, so PhoneFactory.getDefaultPhone() would throw. This Robolectric shadow
 * (listed in robolectric.properties) makes it: android-all's GsmCdmaPhone without its heavy
 * constructor, with the MEID of the system property "phone.meid" and a radio that answers only the
 * CDMA roaming preference query and set, remembering the preference.
 */
package com.motorola.android.telephony;

import android.os.AsyncResult;
import android.os.Message;

import com.android.internal.telephony.CommandsInterface;
import com.android.internal.telephony.GsmCdmaPhone;
import com.android.internal.telephony.Phone;
import com.android.internal.telephony.PhoneFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

@Implements(value = PhoneFactory.class, isInAndroidSdk = false)
public class ShadowPhoneFactory {
    private static Phone sPhone;

    private static int sCdmaRoamingPreference;

    @Implementation
    protected static synchronized Phone getDefaultPhone() {
        if (sPhone == null) {
            sPhone = makeDefaultPhone();
        }
        return sPhone;
    }

    private static Phone makeDefaultPhone() {
        try {
            // Robolectric adds a no-argument constructor to the classes it instruments.
            GsmCdmaPhone phone = GsmCdmaPhone.class.getDeclaredConstructor().newInstance();
            Field meid = GsmCdmaPhone.class.getDeclaredField("mMeid");
            meid.setAccessible(true);
            // Without that property every run gets this fixed MEID, whereas a real GsmCdmaPhone
            // takes its MEID from the modem's device identity reply.
            meid.set(phone, System.getProperty("phone.meid", "a0000012345678"));
            phone.mCi = (CommandsInterface) Proxy.newProxyInstance(
                    CommandsInterface.class.getClassLoader(),
                    new Class<?>[] { CommandsInterface.class }, ShadowPhoneFactory::radio);
            return phone;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static Object radio(Object proxy, Method method, Object[] args) {
        Message response;
        if ("setCdmaRoamingPreference".equals(method.getName())) {
            sCdmaRoamingPreference = (Integer) args[0];
            response = (Message) args[1];
            AsyncResult.forMessage(response, null, null);
        } else if ("queryCdmaRoamingPreference".equals(method.getName())) {
            response = (Message) args[0];
            AsyncResult.forMessage(response, new int[] { sCdmaRoamingPreference }, null);
        } else {
            throw new UnsupportedOperationException(method.getName());
        }
        response.sendToTarget();
        return null;
    }
}
