/*
 * Runs the app's startup behind a loading view and hands the result to the next screen. Shared
 * state lives outside the fragment: the advertising id in RadioApplication, the content on
 * MainActivity and the IP in Preferences, and each step reads what earlier steps left there. Every
 * network step is a Retrofit enqueue whose callback starts the next one, so no step blocks the
 * main thread. A failed content request stops at the no-data view and retry reruns everything,
 * while every later failure still ends in openMainApp.
 */
package com.nordedor.podcast.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.nordedor.podcast.MainActivity;
import com.nordedor.podcast.R;
import com.nordedor.podcast.RadioApplication;
import com.nordedor.podcast.domain.AudioContent;
import com.nordedor.podcast.domain.Ip;
import com.nordedor.podcast.service.DeviceService;
import com.nordedor.podcast.service.IpService;
import com.nordedor.podcast.service.RadioService;
import com.nordedor.podcast.service.ServiceFactory;
import com.nordedor.podcast.service.request.DeviceRequest;
import com.nordedor.podcast.service.util.IpServiceFactory;
import com.nordedor.podcast.service.util.Keys;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launch screen that runs the startup chain in order: advertising id, app content, public IP,
 * device registration, then the first content screen. Each step starts from the previous step's
 * callback.
 */
public class LaunchFragment extends Fragment {

    /**
     * Views from fragment_launch, looked up in onViewCreated; the content callbacks swap content
     * for noData when the content step fails.
     */
    private ConstraintLayout content;
    private ConstraintLayout noData;
    private RelativeLayout loading;
    private Button retry;


    /**
     * The framework recreates fragments through this public no-argument constructor.
     */
    public LaunchFragment() {
    }


    /**
     * MainActivity creates the launch screen here; it takes no arguments.
     */
    public static LaunchFragment newInstance() {
        return new LaunchFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
       // attachToRoot is false because the fragment manager adds the returned view to the
       // container itself.
       return inflater.inflate(R.layout.fragment_launch, container, false);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        content = view.findViewById(R.id.content);
        noData = view.findViewById(R.id.no_data);
        loading = view.findViewById(R.id.loading);
        retry = view.findViewById(R.id.retry);
        // Retry restarts the whole chain from the advertising id, not just the request that
        // failed.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner comes back before the chain restarts, and getAudioContent hides it
                // again when its answer arrives.
                loading.setVisibility(View.VISIBLE);
                getAdvertisingId();
            }
        });



        // Runs whenever the view is created, so a LaunchFragment restored after the activity is
        // recreated starts the chain over on its own.
        getAdvertisingId();


    }

    /**
     * The Play services lookup blocks and is not allowed on the main thread, so it runs in an
     * AsyncTask and the result comes back on the main thread.
     */
    private void getAdvertisingId(){
        AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String advertisingId = null;
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(RadioApplication.getAppContext());
                    // Limited ad tracking is replaced by the "NOT ENABLE" marker, which
                    // onPostExecute turns into an empty id with tracking marked off.
                    if(adInfo.isLimitAdTrackingEnabled())
                        advertisingId = "NOT ENABLE";
                    else
                        advertisingId = adInfo.getId();
                } catch (Exception e) {
                    // Any lookup failure leaves the id null, and onPostExecute then counts
                    // tracking as enabled and stores null.
                    e.printStackTrace();
                }

                return advertisingId;
            }

            @Override
            protected void onPostExecute(String advertisingId) {
                // Comparing from the literal side keeps a null id from throwing; null goes to the
                // else branch.
                if("NOT ENABLE".equals(advertisingId)){
                    RadioApplication.setAdvertisingIdEnable(false);
                    RadioApplication.setAdvertisingId("");
                }else{
                    RadioApplication.setAdvertisingIdEnable(true);
                    RadioApplication.setAdvertisingId(advertisingId);

                }

                // Content is fetched only after the id is stored, because device registration
                // later reads it from RadioApplication.
                getAudioContent();
            }
        };
        // execute() must be called on the main thread, and onViewCreated and the retry click both
        // run there.
        asyncTask.execute();
    }


    private void getAudioContent(){
        // A new client per call, so the service.domain property is read at this moment.
        RadioService radioService = ServiceFactory.RADIO_SERVICE.create();
        // enqueue runs the request off the main thread; nothing here waits for it.
        Call<AudioContent> audioCall = radioService.getAudioContent();
        // Retrofit on Android runs these callbacks on the main thread, so they can touch views
        // directly.
        audioCall.enqueue(new Callback<AudioContent>() {
            @Override
            public void onResponse(Call<AudioContent> call, Response<AudioContent> response) {
                try {
                    // A missing body, or any exception while storing it, shows the no-data view
                    // and ends the chain. Only the retry button starts it again.
                    if (response.body() != null) {
                        ((MainActivity) getActivity()).setAudioContent(response.body());
                        // The IP step starts only after the content is stored on the activity,
                        // since openMainApp reads it from there.
                        getCurrentIP();
                    } else {
                        content.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                    }

                }catch (Exception e){
                    content.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                }
                // Runs after either branch; with a body the launch screen stays in place until
                // openMainApp replaces it.
                loading.setVisibility(View.GONE);
            }
            @Override
            public void onFailure(Call<AudioContent> call, Throwable t) {
                // Reached for transport or parsing errors; an HTTP error such as 500 arrives in
                // onResponse with a null body instead.
                content.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * The IP is optional. Success and failure both go on to device registration, and the IP is
     * kept only when a body came back while the fragment is still attached.
     */
    private void getCurrentIP(){
        // IP_SERVICE builds against IP_SERVICE_URL rather than the backend's domain.
        IpService ipService = IpServiceFactory.IP_SERVICE.create();
        Call<Ip> ipCall = ipService.getPublicIp();

        ipCall.enqueue(new Callback<Ip>() {
            @Override
            public void onResponse(Call<Ip> call, Response<Ip> response) {
                // getActivity() is null once the fragment has left its activity, for example after
                // recreation, so the IP is then dropped.
                if (response.body() != null && getActivity() != null) {
                    ((MainActivity) getActivity()).setIp(response.body().getIp());
                }
                launchDeviceService();
            }

            @Override
            public void onFailure(Call<Ip> call, Throwable t) {
                launchDeviceService();
            }
        });
    }

    /**
     * Called only from the IP callbacks, after the first step has stored the advertising id.
     */
    public void launchDeviceService(){
        DeviceService deviceService = ServiceFactory.DEVICE_SERVICE.create();
        // Sends whatever advertising id was stored earlier, which may be empty or null.
        DeviceRequest deviceRequest = new DeviceRequest(RadioApplication.getAdvertisingId(), Keys.SharedPreferenceKeys.RADIO_ID);
        Call<Void> call = deviceService.storeDevice(deviceRequest);

        // The registration outcome is ignored, and the main screen opens either way.
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                openMainApp();

            }
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                openMainApp();
            }
        });
    }

    /**
     * Picks the first screen from the content flags. flag_discover wins over flag_radio, and a
     * flag counts only when it is exactly "1"; null or any other value means off. A fragment that
     * has left its activity opens nothing.
     */
    private void openMainApp(){
        if(getActivity() == null) return;
        // Checks null before equals, since a missing flag key leaves the field null; the content
        // itself is expected to be set, as getAudioContent stores it before this step.
        if(((MainActivity) getActivity()).getAudioContent().getApp().getFlag_discover()!=null && ((MainActivity) getActivity()).getAudioContent().getApp().getFlag_discover().equals("1")){
            // An exception from the transaction is caught and dropped, and the bottom bar is still
            // shown afterwards.
            try {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_layout, DiscoverFragment.newInstance(), DiscoverFragment.class.getSimpleName()).commit();

            }catch (Exception e){

            }
        }else{
            // Example: flag_discover "0" and flag_radio "2" fail both checks and fall through to
            // the podcast branch, because only "1" counts.
            if(((MainActivity) getActivity()).getAudioContent().getApp().getFlag_radio()!=null && ((MainActivity) getActivity()).getAudioContent().getApp().getFlag_radio().equals("1")){
                // More than one radio shows the list. Otherwise the first radio opens directly, so
                // get(0) needs at least one radio.
                if(((MainActivity) getActivity()).getAudioContent().getResources().getRadios().size()>1) {
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragment_layout, RadiosFragment.newInstance(), RadiosFragment.class.getSimpleName()).commit();
                }else{
                    // The single radio opens with an empty title.
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragment_layout, RadioSongsFragment.newInstance((MainActivity) getActivity(),((MainActivity) getActivity()).getAudioContent().getResources().getRadios().get(0),""), RadioSongsFragment.class.getSimpleName()).commit();
                }
            }else{
                // Podcasts follow the same rule: a single podcast opens its episodes directly, and
                // an empty list fails at get(0).
                if(((MainActivity) getActivity()).getAudioContent().getResources().getPodcasts().size()>1) {
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragment_layout, PodcastFragment.newInstance(), PodcastFragment.class.getSimpleName()).commit();
                }else{
                    // Title and image are passed as null for the single podcast.
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragment_layout, PodcastEpisodesFragment.newInstance((MainActivity) getActivity(),((MainActivity) getActivity()).getAudioContent().getResources().getPodcasts().get(0),null,null), PodcastEpisodesFragment.class.getSimpleName()).commit();
                }
            }
        }

        ((MainActivity) getActivity()).showBottomAppBar();
    }
}
