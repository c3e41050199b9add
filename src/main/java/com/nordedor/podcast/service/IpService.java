/*
 * Retrofit interface that fetches the public IP into an Ip; IpServiceFactory builds its clients.
 */
package com.nordedor.podcast.service;

import com.nordedor.podcast.domain.Ip;

import retrofit2.Call;
import retrofit2.http.GET;

public interface IpService {
  /**
   * The base URL is IP_SERVICE_URL itself, so the path adds nothing to it.
   */
  @GET(".")
  Call<Ip> getPublicIp();
}
