/*
 * Supplies the default behaviour for data handlers. It answers whether a URI belongs to this
 * handler by matching it against a list of root URI prefixes. Every data operation (get, replace,
 * add, delete, execute) reports failure by default, returning null, false or FAILURE, so a
 * subclass only overrides the operations it actually serves. The constructor checks and stores the
 * context, tag and root list that the other methods read.
 */
package com.motorola.android.omadm.common.dataservice.base;

import android.content.Context;

import com.motorola.android.omadm.common.externalinterface.data.Data;
import com.motorola.android.omadm.common.externalinterface.data.ExecData;
import com.motorola.android.omadm.common.externalinterface.dataservice.ExecResult;
import com.motorola.android.omadm.common.internalshare.util.ArgumentUtils;

import java.util.List;

/**
 * Abstract data Handler. All data Handler class should extend this class. This
 * class provide a default implementation for all public methods in
 * <code>ServiceDataHandler</code>. Subclass could just override the Handler of
 * interesting. If some Handler is used for write, then it should override all
 * Handler related to write. If some Handler is used for read, then it should
 * override all Handler related to read.
 */
public abstract class AbstractDataHandler implements ServiceDataHandler {
    /**
     * Context handed in at construction, checked with ArgumentUtils before it is stored.
     */
    protected Context mContext = null;

    protected String mName = null;

    /**
     * Root URI prefixes read by support; the list is stored by reference, so later changes by the
     * caller change what matches.
     */
    protected List<String> mRootUriList = null;

    /**
     * Constructor.
     *
     * @param context the reference to <code>Context</code>
     * @param tag the tag for this class
     * @param rootUriList supported URI in this Handler
     */
    public AbstractDataHandler(Context context, String tag, List<String> rootUriList) {
        // All three arguments go through ArgumentUtils before any field is assigned.
        ArgumentUtils.checkForNull(context);
        ArgumentUtils.checkForContent(tag);
        ArgumentUtils.checkForContent(rootUriList);

        mContext = context;
        mName = tag;
        mRootUriList = rootUriList;
    }

    /**
     * Get the tag of the handler.
     *
     * @return the tag of the handler
     */
    public String getTag() {
        return mName;
    }

    /**
     * Matching is a plain string prefix test, returning at the first root that matches; with root
     * "./A", the URI "./A/B" gives true and "./C" gives false.
     */
    public boolean support(String uri) {
        ArgumentUtils.checkForContent(uri);
        for (int index = 0; index < mRootUriList.size(); index++) {
            String rootUri = mRootUriList.get(index);
            if (uri.startsWith(rootUri)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Default read: no data for any URI.
     */
    public Data get(String uri) {
        return null;
    }

    /**
     * Default write operations report failure until a subclass overrides them.
     */
    public boolean replace(Data data) {
        return false;
    }

    public boolean add(Data data) {
        return false;
    }

    public boolean delete(String uri) {
        return false;
    }

    /**
     * Default execute always fails.
     */
    public ExecResult execute(ExecData data) {
        return ExecResult.FAILURE;
    }

    /**
     * Nothing to release by default.
     */
    public void stop() {
    }
}
