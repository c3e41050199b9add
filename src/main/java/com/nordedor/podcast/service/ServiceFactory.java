/*
 * Builds a Retrofit client for one service interface, converting JSON with Gson. The URL given to
 * the constructor is a template, and create rebuilds the client on every call, so a change to
 * service.domain takes effect without touching the static factories.
 */
package com.nordedor.podcast.service;

import com.nordedor.podcast.service.util.Keys;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients of the backend's services. The system property service.domain, where it is
 * set, stands in each URL in place of SERVICE_DOMAIN, which points the clients at another host.
 */
public class ServiceFactory<T> {
    public static final ServiceFactory<RadioService> RADIO_SERVICE = new ServiceFactory<>(RadioService.class, Keys.SharedPreferenceKeys.SERVICE_DOMAIN);
    public static final ServiceFactory<DeviceService> DEVICE_SERVICE = new ServiceFactory<>(DeviceService.class, Keys.SharedPreferenceKeys.SERVICE_DOMAIN);

    private final Class<T> service;
    private final String url;

    public ServiceFactory(Class<T> service, String url) {
        this.service = service;
        this.url = url;
    }

    public T create() {
        // Without the property the default equals SERVICE_DOMAIN, and the replace below changes
        // nothing.
        String domain = System.getProperty("service.domain", Keys.SharedPreferenceKeys.SERVICE_DOMAIN);
        return new Retrofit.Builder()
                .baseUrl(url.replace(Keys.SharedPreferenceKeys.SERVICE_DOMAIN, domain))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }
}
