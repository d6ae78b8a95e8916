/*
 * Android service that exposes telephony data over the IPhoneDataService binder. onCreate builds a
 * HandlerManager through ComponentFactory, passing the default phone. Whether that manager field
 * is null serves as the started flag. Every binder call forwards to the manager while it exists
 * and otherwise returns a fixed fallback (false, null or the FAILURE name). onDestroy stops the
 * manager and clears the field, so calls that arrive later get the fallback instead of reaching a
 * stopped manager.
 */
package com.motorola.android.omadm.common.dataservice.phonedata;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.internal.telephony.PhoneFactory;
import com.motorola.android.omadm.common.dataservice.base.HandlerManager;
import com.motorola.android.omadm.common.externalinterface.data.Data;
import com.motorola.android.omadm.common.externalinterface.data.ExecData;
import com.motorola.android.omadm.common.externalinterface.dataservice.ExecResult;
import com.motorola.android.omadm.common.externalinterface.dataservice.NotificationResult;
import com.motorola.android.omadm.common.internalshare.componentfactory.ComponentFactory;
import com.motorola.android.omadm.common.internalshare.log.LogExt;
import com.motorola.android.omadm.common.internalshare.util.ArgumentUtils;
import com.motorola.android.omadm.common.internalshare.util.Utils;

/**
 * The service acts as the access point for telephony data.
 */
public class PhoneDataService extends Service {

    private static final String TAG = Utils.getShortClassName(PhoneDataService.class);

    /**
     * Created on the first bind and reused for every later bind, so all clients share one stub.
     */
    private PhoneDataServiceStub mBinder;

    /**
     * Non-null only between onCreate and onDestroy; isStarted reads this field.
     */
    private HandlerManager mDataHandlerManager;

    @Override
    public IBinder onBind(Intent intent) {
        LogExt.logEnterMethod(TAG);
        // Lazy creation; each later onBind returns the same instance.
        if (mBinder == null) {
            LogExt.d(TAG, "new instance of DataServiceStub");
            mBinder = new PhoneDataServiceStub();
        }

        LogExt.d(TAG, "return instance " + mBinder);

        return mBinder;
    }

    @Override
    public void onCreate() {
        LogExt.logEnterMethod(TAG);
        // A second onCreate while a manager exists throws IllegalStateException instead of
        // replacing the manager.
        throwRuntimeExceptionIfHasStarted();
        constructDataHandlerManager();
    }

    private void throwRuntimeExceptionIfHasStarted() {
        if (isStarted()) {
            throw new IllegalStateException("PhoneDataService has been started");
        }
    }

    /**
     * Started means a manager has been built and not yet stopped.
     */
    private boolean isStarted() {
        return mDataHandlerManager != null;
    }

    private void constructDataHandlerManager() {
        LogExt.logEnterMethod(TAG);
        // The factory takes this service and the debug directory, then builds the component named
        // "PhoneDataHandlerManager" with the default phone as its only constructor argument.
        ComponentFactory componentFactory = ComponentFactory.newInstance(this, new PhoneDataServiceDebugDirectory());
        mDataHandlerManager =
                (HandlerManager) componentFactory.getComponent("PhoneDataHandlerManager",
                        new Object[] { PhoneFactory.getDefaultPhone() });
        // The built manager goes through ArgumentUtils.checkForNull before any binder call can use
        // it.
        ArgumentUtils.checkForNull(mDataHandlerManager);
    }

    @Override
    public void onDestroy() {
        LogExt.logEnterMethod(TAG);
        // Skips stopping when onCreate never built a manager.
        if (isStarted()) {
            stopDataHandlerManager();
        }
    }

    private void stopDataHandlerManager() {
        mDataHandlerManager.stop();
        // Clearing after stop makes isStarted false, so every stub method returns its fallback
        // from then on.
        mDataHandlerManager = null;
    }

    private class PhoneDataServiceStub extends IPhoneDataService.Stub {

        @Override
        public boolean add(Data data) throws RemoteException {
            LogExt.logEnterMethod(TAG, data.getKey());
            // Returns false without reaching the manager when the service is not started.
            return isStarted() ? mDataHandlerManager.add(data) : false;
        }

        @Override
        public boolean replace(Data data) throws RemoteException {
            LogExt.logEnterMethod(TAG, data.getKey());
            return isStarted() ? mDataHandlerManager.replace(data) : false;
        }

        @Override
        public boolean delete(String uri) throws RemoteException {
            LogExt.logEnterMethod(TAG, uri);
            return isStarted() ? mDataHandlerManager.delete(uri) : false;
        }

        @Override
        public Data get(String uri) throws RemoteException {
            LogExt.logEnterMethod(TAG, uri);
            return isStarted() ? mDataHandlerManager.get(uri) : null;
        }

        @Override
        public String execute(ExecData data) throws RemoteException {
            LogExt.logEnterMethod(TAG, data.toString());
            // The interface returns a string, so the ExecResult enum is sent by name; when not
            // started the name of ExecResult.FAILURE is returned.
            return isStarted() ? mDataHandlerManager.execute(data).name() : ExecResult.FAILURE.name();
        }

        @Override
        public void notifyOMADMStart(String triggerEvent) throws RemoteException {
            LogExt.logEnterMethod(TAG, triggerEvent);
            if (isStarted()) {
                // Ignored silently when not started.
                mDataHandlerManager.notifyOMADMStart(triggerEvent);
            }
        }

        @Override
        public NotificationResult notifyOMADMStop(String triggerEvent) throws RemoteException {
            LogExt.logEnterMethod(TAG, triggerEvent);
            // null when not started, which the Stub sends as marker 0.
            return isStarted() ? mDataHandlerManager.notifyOMADMStop(triggerEvent) : null;
        }
    }
}
