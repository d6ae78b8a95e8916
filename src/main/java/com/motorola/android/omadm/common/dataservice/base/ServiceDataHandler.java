/*
 * Declares what one handler does for the URIs it owns: the same add, replace, delete, get and
 * execute calls as HandlerManager, plus notices for a session's start and end and a final release.
 * support is asked first, and the other data calls follow only for URIs it accepts.
 */
package com.motorola.android.omadm.common.dataservice.base;

import com.motorola.android.omadm.common.externalinterface.data.Data;
import com.motorola.android.omadm.common.externalinterface.data.ExecData;
import com.motorola.android.omadm.common.externalinterface.dataservice.ExecResult;
import com.motorola.android.omadm.common.externalinterface.dataservice.NotificationResult;

/**
 * Handles the device data under its root URIs.
 */
public interface ServiceDataHandler {
    /**
     * @param uri a normalized URI
     * @return whether this handler handles the URI
     */
    public boolean support(String uri);

    /**
     * DefaultDataHandlerManager calls this only with a URI for which support answered true.
     */
    public Data get(String uri);

    public boolean replace(Data data);

    public boolean add(Data data);

    public boolean delete(String uri);

    /**
     * Like the other data calls, reached only for a key this handler supports.
     */
    public ExecResult execute(ExecData data);

    /**
     * Called at the start of an OMADM session.
     */
    public void notifyOMADMStart();

    /**
     * Called at the end of an OMADM session.
     *
     * @return what the handler asks for after the session
     */
    public NotificationResult notifyOMADMStop();

    /**
     * Releases the handler's resources.
     */
    public void stop();
}
