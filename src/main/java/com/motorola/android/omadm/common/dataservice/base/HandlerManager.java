/*
 * Declares the operations a caller uses on device data by URI, plus the session start and stop
 * notices and shutdown. A handler must be registered through addDataHandler before any URI can
 * reach it.
 */
package com.motorola.android.omadm.common.dataservice.base;

import com.motorola.android.omadm.common.externalinterface.data.Data;
import com.motorola.android.omadm.common.externalinterface.data.ExecData;
import com.motorola.android.omadm.common.externalinterface.dataservice.ExecResult;
import com.motorola.android.omadm.common.externalinterface.dataservice.NotificationResult;

/**
 * Hands each data call to the data handler that supports its URI.
 */
public interface HandlerManager {
    /**
     * Registers a handler; the handlers registered decide which URIs every later call can reach.
     */
    public void addDataHandler(ServiceDataHandler handler);

    public boolean add(Data data);

    public boolean replace(Data data);

    public boolean delete(String uri);

    public Data get(String uri);

    public ExecResult execute(ExecData data);

    public void notifyOMADMStart(String triggerEvent);

    /**
     * Answers a single result for the whole session, covering every registered handler.
     */
    public NotificationResult notifyOMADMStop(String triggerEvent);

    /**
     * Stops every data handler.
     */
    public void stop();
}
