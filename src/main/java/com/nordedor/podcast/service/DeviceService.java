/*
 * Retrofit call that POSTs a DeviceRequest to devices; its answer has no body to read.
 */
package com.nordedor.podcast.service;

import com.nordedor.podcast.service.request.DeviceRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DeviceService {
  @POST("devices")
  Call<Void> storeDevice(@Body DeviceRequest deviceRequest);
}
