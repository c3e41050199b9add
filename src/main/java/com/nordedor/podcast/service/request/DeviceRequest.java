/*
 * Gson writes both fields by name, for example {"advertisingId":"ad-1","radioId":"44"}; a null id
 * is left out of the JSON.
 */
package com.nordedor.podcast.service.request;

/** The JSON body of device registration. */
public class DeviceRequest {
    private String advertisingId;
    private String radioId;

    public DeviceRequest(String advertisingId, String radioId) {
        this.advertisingId = advertisingId;
        this.radioId = radioId;
    }
}
