/*
 * Declares a Retrofit endpoint that fetches the AudioContent for the app whose id is RADIO_ID.
 */
package com.nordedor.podcast.service;

import com.nordedor.podcast.domain.AudioContent;
import com.nordedor.podcast.service.util.Keys;

import retrofit2.Call;
import retrofit2.http.GET;

public interface RadioService {
  @GET("apps/"+ Keys.SharedPreferenceKeys.RADIO_ID)
  Call<AudioContent> getAudioContent();
}
