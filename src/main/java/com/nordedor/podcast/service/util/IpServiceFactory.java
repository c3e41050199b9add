/*
 * Holds the IP client factory; ServiceFactory.create rewrites IP_SERVICE_URL only where it
 * contains SERVICE_DOMAIN.
 */
package com.nordedor.podcast.service.util;

import com.nordedor.podcast.service.IpService;
import com.nordedor.podcast.service.ServiceFactory;

public class IpServiceFactory {
    public static final ServiceFactory<IpService> IP_SERVICE = new ServiceFactory<>(IpService.class, Keys.SharedPreferenceKeys.IP_SERVICE_URL);
}
