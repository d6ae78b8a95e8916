/*
 * Creates the factory for a component by reflection, from the class name its Config.props gives.
 * ConfigFileManager reads that file, from the debug directory's copy if present, else from the
 * asset. The named class must be this class or a subclass with a no-argument constructor. The base
 * getComponent builds nothing, so real parts come only from a subclass's override.
 */
package com.motorola.android.omadm.common.internalshare.componentfactory;

import android.content.Context;

import com.motorola.android.omadm.common.internalshare.config.ConfigFileManagerFactory;
import com.motorola.android.omadm.common.internalshare.debug.DebugDirectory;

import java.util.Properties;

/**
 * Builds a component's parts. The app's config names the factory class to use, so a product can
 * build its own parts by overriding getComponent.
 */
public class ComponentFactory {
    /** The config key that names the factory class. */
    private static final String COMPONENT_FACTORY = "COMPONENT_FACTORY";

    /**
     * Set by newInstance after the constructor has run, so a subclass constructor sees it as null.
     * A factory made with plain new never gets it.
     */
    protected Context mContext;

    /**
     * Creates the factory class named by COMPONENT_FACTORY in Config.props.
     *
     * @param context the component's context, handed to the factory
     * @param debugDirectory where a debug copy of Config.props is looked for
     * @return the factory
     */
    public static ComponentFactory newInstance(Context context, DebugDirectory debugDirectory) {
        try {
            // A fresh ConfigFileManager is made for each call, so the file is read again every
            // time.
            Properties props = new ConfigFileManagerFactory()
                    .getConfigFileManager(context, debugDirectory).getProperties("Config.props");
            // A missing key passes null to Class.forName, which throws. A class that is not a
            // ComponentFactory fails the cast.
            ComponentFactory factory = (ComponentFactory) Class
                    .forName(props.getProperty(COMPONENT_FACTORY)).getDeclaredConstructor()
                    .newInstance();
            factory.mContext = context;
            return factory;
        } catch (Exception e) {
            // Any failure, whether an unreadable file, unknown class, missing constructor or wrong
            // type, becomes an unchecked RuntimeException with the cause kept.
            throw new RuntimeException("can not create the component factory", e);
        }
    }

    /**
     * @param component the name of the component
     * @param args the arguments it is built with
     * @return the component, or null for a name this factory does not build
     */
    public Object getComponent(String component, Object[] args) {
        // The base factory answers null for every name; a subclass returns its own parts.
        return null;
    }
}
