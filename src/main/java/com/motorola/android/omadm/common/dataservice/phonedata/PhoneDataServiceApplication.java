/*
 * Sets up LogExt when the application process is created. It loads "Config.props" through a config
 * file manager tied to the phone data service debug directory, then passes those properties to
 * LogExt.init. If the file cannot be read, startup stops with an unchecked exception.
 */
package com.motorola.android.omadm.common.dataservice.phonedata;

import android.app.Application;
import android.content.Context;

import com.motorola.android.omadm.common.internalshare.config.ConfigFileManagerFactory;
import com.motorola.android.omadm.common.internalshare.log.LogExt;
import com.motorola.android.omadm.common.internalshare.util.Utils;

import java.io.IOException;
import java.util.Properties;

/**
 * Performs the base initialization of this application.
 */
public class PhoneDataServiceApplication extends Application {

    private static final String TAG = Utils.getShortClassName(PhoneDataServiceApplication.class);

    @Override
    public void onCreate() {
        // Runs before the service's onCreate, so logging is ready for PhoneDataService.
        initializeLogExt(this);
    }

    private void initializeLogExt(Context context) {
        try {
            ConfigFileManagerFactory configFileManagerFactory = new ConfigFileManagerFactory();
            // Properties come from the config manager bound to the same debug directory the
            // service's ComponentFactory uses.
            Properties logExtProperties = configFileManagerFactory.getConfigFileManager(context,
                    new PhoneDataServiceDebugDirectory()).getProperties("Config.props");
            LogExt.init(context, logExtProperties);

            LogExt.d(TAG, "finish the initialization of LogExt");

        } catch (IOException ioe) {
            // Wraps the IOException, since onCreate cannot declare checked exceptions.
            throw new RuntimeException(ioe);
        }
    }
}
