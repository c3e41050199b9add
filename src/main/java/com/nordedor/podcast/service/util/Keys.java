/*
 * Groups string constants for a request id and backend service addresses.
 */
package com.nordedor.podcast.service.util;

public class Keys {
    public static class SharedPreferenceKeys {
        public static final String RADIO_ID = "44";
        public static final String IP_SERVICE_URL = "https://stream-backend.example/ipAddress/";
        public static final String SERVICE_DOMAIN = "https://stream-backend.example/";
        public static final String SNKAZURACAST_DOMAIN = "https://nowplaying-host.example/api/nowplaying/";
    }
}
