package com.motorola.android.omadm.sprint.phonedataservice;

import android.content.Context;

import com.android.internal.telephony.Phone;
import com.motorola.android.omadm.common.dataservice.base.DefaultDataHandlerManager;
import com.motorola.android.omadm.common.dataservice.base.HandlerManager;
import com.motorola.android.omadm.common.dataservice.phonedata.PhoneDataServiceComponentFactory;
import com.motorola.android.omadm.common.internalshare.log.LogExt;
import com.motorola.android.omadm.common.internalshare.util.ArgumentUtils;
import com.motorola.android.omadm.common.internalshare.util.Utils;

/**
 * Factory for phone component for Sprint custom data service. Usually, use default factory
 * implementation is enough. But if we want to use different handler list to handle data, we'd
 * like to override getComponent.
 * 
 */
public class ComponentFactoryImpl extends PhoneDataServiceComponentFactory {
    /**
     * Short class name used as TAG
     */
    private static final String TAG = Utils.getShortClassName(ComponentFactoryImpl.class);

    /**
     * Only "PhoneDataHandlerManager" is built here. Every other component name falls through,
     * unchanged, to the inherited factory.
     */
    @Override
    public Object getComponent(String component, Object[] args) {
        LogExt.logEnterMethod(TAG);
        ArgumentUtils.checkForContent(component);

        // For this name, args must hold at least one element and args[0] must be a Phone. A null
        // or empty array, or another type, throws before any manager is built. A null Phone is
        // passed on to the handlers as is.
        if ("PhoneDataHandlerManager".equals(component)) {
            // the data handler manager needs the phone object, passed as the first argument,
            // to construct the phone related handlers.
            return constructPhoneDataHandlerManager(mContext, (Phone)args[0]);
        } else {
            return super.getComponent(component, args);
        }
    }

    /**
     * Construct phone data handler manager.
     * 
     * @param c application context
     * @param phone phone object
     * @return one HandlerManager object
     */
    private Object constructPhoneDataHandlerManager(Context c, Phone phone) {
        // Every call builds a new manager holding new handler instances, so nothing is shared
        // between two managers returned by this factory.
        HandlerManager result = getDataHandlerManager(c);
        addAdditionalDataHandler(result, c, phone);
        return result;
    }

    /**
     * Get the default data handler manager.
     * 
     * @param c application context
     * @return One DefaultDataHandlerManager object
     */
    private HandlerManager getDataHandlerManager(Context c) {
        HandlerManager result = new DefaultDataHandlerManager();
        return result;
    }

    /**
     * Add data handler for Sprint custom data service. For now we add additional handlers:
     * DMAccHandler, DevInfoHandler, LTEHandler, CdmaHandler, CustomizationHandler, SIMHandler
     * 
     * @param dataHandlerManager manager of data handler
     * @param c application context
     * @param phone object for device information
     */
    private void addAdditionalDataHandler(HandlerManager dataHandlerManager, Context c,
            Phone phone) {
        // All six handlers are added unconditionally despite the "IfNeed" names, always in this
        // fixed order. Only DMAccHandler and DevInfoHandler receive the phone. The LTE and CDMA
        // helpers accept it but build their handlers from the context alone.
        addDMAccHandlerIfNeed(dataHandlerManager, c, phone);
        addDevInfoHandlerIfNeed(dataHandlerManager, c, phone);
        addLTEHandlerIfNeed(dataHandlerManager, c, phone);
        addCDMAHandlerIfNeed(dataHandlerManager, c, phone);
        addCustomizationHandlerIfNeed(dataHandlerManager, c);
        addSIMHandlerIfNeed(dataHandlerManager, c);
    }

    /**
     * Add CdmaHandler if need.
     * 
     * @param dataHandlerManager manager of data handler
     * @param c application context
     * @param phone object for device information
     */
    private void addCDMAHandlerIfNeed(HandlerManager dataHandlerManager, Context c, Phone phone) {
        dataHandlerManager.addDataHandler(new CdmaHandler(c));
    }

    /**
     * Add LTEHandler if need.
     * 
     * @param dataHandlerManager manager of data handler
     * @param c application context
     * @param phone object for device information
     */
    private void addLTEHandlerIfNeed(HandlerManager dataHandlerManager, Context c, Phone phone) {
        dataHandlerManager.addDataHandler(new LTEHandler(c));
    }

    /**
     * Add DMAccHandler if need.
     * 
     * @param dataHandlerManager manager of data handler
     * @param c application context
     * @param phone object for device information
     */
    private void addDMAccHandlerIfNeed(HandlerManager dataHandlerManager, Context c, Phone phone) {
        dataHandlerManager.addDataHandler(new DMAccHandler(c, phone));
    }

    /**
     * Add DevInfoHandler if need.
     * 
     * @param dataHandlerManager manager of data handler
     * @param c application context
     * @param phone object for device information
     */
    private void addDevInfoHandlerIfNeed(HandlerManager dataHandlerManager, Context c, Phone phone) {
        dataHandlerManager.addDataHandler(new DevInfoHandler(c, phone));
    }

    /**
     * Add CustomizationHandler if need.
     * 
     * @param dataHandlerManager manager of data handler
     * @param c application context
     */
    private void addCustomizationHandlerIfNeed(HandlerManager dataHandlerManager, Context c) {
        dataHandlerManager.addDataHandler(new CustomizationHandler(c));
    }

    /**
     * Add SIMHandler if need.
     * 
     * @param dataHandlerManager manager of data handler
     * @param c application context
     */
    private void addSIMHandlerIfNeed(HandlerManager dataHandlerManager, Context c) {
        dataHandlerManager.addDataHandler(new SIMHandler(c));
    }
}
