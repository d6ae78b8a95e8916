/*
 * Dispatches each tree operation to one of an ordered list of handlers. Handlers are added once
 * through addDataHandler. After that, every add, replace, delete, get or execute asks getHandler
 * for a match. Session start, stop and shutdown notices instead go through the whole list in the
 * same order. The only state is that list, and the order of addition decides which handler answers
 * a URI.
 */
package com.motorola.android.omadm.common.dataservice.base;

import com.motorola.android.omadm.common.externalinterface.data.Data;
import com.motorola.android.omadm.common.externalinterface.data.ExecData;
import com.motorola.android.omadm.common.externalinterface.dataservice.ExecResult;
import com.motorola.android.omadm.common.externalinterface.dataservice.NotificationResult;
import com.motorola.android.omadm.common.internalshare.log.LogExt;
import com.motorola.android.omadm.common.internalshare.util.ArgumentUtils;
import com.motorola.android.omadm.common.internalshare.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes each call to the first added handler that supports its URI. A URI no handler supports
 * answers null, false or FAILURE. Session notices go to every handler, and the stop notice answers
 * one result with all the handlers' flags.
 */
public class DefaultDataHandlerManager implements HandlerManager {
    /**
     * Simple class name, used as the tag of the warning getHandler logs.
     */
    private static final String TAG = Utils.getShortClassName(DefaultDataHandlerManager.class);

    /**
     * Kept in addition order, which is the priority order. If two handlers both support a URI, the
     * earlier one always answers and the later one never sees that URI. Duplicates are not
     * rejected.
     */
    private final List<ServiceDataHandler> mHandlerList = new ArrayList<ServiceDataHandler>();

    public void addDataHandler(ServiceDataHandler handler) {
        // A null handler is refused with IllegalArgumentException, so the loops below never meet a
        // null element.
        ArgumentUtils.checkForNull(handler);
        mHandlerList.add(handler);
    }

    /**
     * Linear scan from the front of the list. When nothing matches, it logs a warning and returns
     * null, and each caller turns that null into its own failure answer.
     */
    private ServiceDataHandler getHandler(String uri) {
        for (ServiceDataHandler handler : mHandlerList) {
            if (handler.support(uri)) {
                return handler;
            }
        }
        LogExt.w(TAG, "no handler supports " + uri);
        return null;
    }

    public boolean add(Data data) {
        ServiceDataHandler handler = getHandler(data.getKey());
        // With no supporting handler, add returns false without calling any handler.
        return (handler != null) ? handler.add(data) : false;
    }

    public boolean replace(Data data) {
        ServiceDataHandler handler = getHandler(data.getKey());
        return (handler != null) ? handler.replace(data) : false;
    }

    public boolean delete(String uri) {
        ServiceDataHandler handler = getHandler(uri);
        return (handler != null) ? handler.delete(uri) : false;
    }

    public Data get(String uri) {
        ServiceDataHandler handler = getHandler(uri);
        return (handler != null) ? handler.get(uri) : null;
    }

    public ExecResult execute(ExecData data) {
        ServiceDataHandler handler = getHandler(data.getKey());
        // An unsupported URI gives FAILURE, the same answer as a handler whose execution fails.
        return (handler != null) ? handler.execute(data) : ExecResult.FAILURE;
    }

    public void notifyOMADMStart(String triggerEvent) {
        for (ServiceDataHandler handler : mHandlerList) {
            // Every handler is told, in addition order, whatever URIs it supports.
            handler.notifyOMADMStart();
        }
    }

    public NotificationResult notifyOMADMStop(String triggerEvent) {
        // The handlers' flags are ORed together. Handlers answering 1, 3 and 5 combine to 1|3|5 =
        // 7. With no handlers the result is 0.
        int flag = 0;
        for (ServiceDataHandler handler : mHandlerList) {
            flag |= handler.notifyOMADMStop().getFlag();
        }
        // The combined result answers for the root URI ".".
        return new NotificationResult(".", flag);
    }

    public void stop() {
        // Stops each handler in addition order.
        for (ServiceDataHandler handler : mHandlerList) {
            handler.stop();
        }
    }
}
