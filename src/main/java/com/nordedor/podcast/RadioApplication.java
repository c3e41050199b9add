/*
 * Static holders for the launch chain: the application context, set in onCreate, and the
 * advertising id with its tracking flag.
 */
package com.nordedor.podcast;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context and the advertising id that the launch chain looks up and device
 * registration sends.
 */
public class RadioApplication extends Application {
    private static Context appContext;
    /**
     * Null until the lookup finishes, and also after a failed lookup; empty when tracking is
     * limited.
     */
    private static String advertisingId;
    private static boolean advertisingIdEnable;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any activity runs, so the id lookup can use it.
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getAdvertisingId() {
        return advertisingId;
    }

    public static void setAdvertisingId(String advertisingId) {
        RadioApplication.advertisingId = advertisingId;
    }

    public static void setAdvertisingIdEnable(boolean advertisingIdEnable) {
        RadioApplication.advertisingIdEnable = advertisingIdEnable;
    }
}
