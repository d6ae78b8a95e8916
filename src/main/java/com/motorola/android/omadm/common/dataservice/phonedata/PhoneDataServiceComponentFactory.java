package com.motorola.android.omadm.common.dataservice.phonedata;

import com.motorola.android.omadm.common.internalshare.componentfactory.ComponentFactory;

/**
 * Component factory of the phone data service.
 */
public class PhoneDataServiceComponentFactory extends ComponentFactory {
}
