/*
 * Robolectric tests of the launch chain against a MockWebServer that plays both the backend and
 * the IP service. Each test starts MainActivity, lets the chain run, then checks the screen it
 * reached, the stored IP and the registration body. The volatile fields choose the answers, and
 * tests change them between launches to drive each branch of openMainApp.
 */
package com.nordedor.podcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.nordedor.podcast.fragment.DiscoverFragment;
import com.nordedor.podcast.fragment.LaunchFragment;
import com.nordedor.podcast.fragment.PodcastEpisodesFragment;
import com.nordedor.podcast.fragment.PodcastFragment;
import com.nordedor.podcast.fragment.RadioSongsFragment;
import com.nordedor.podcast.fragment.RadiosFragment;
import com.nordedor.podcast.util.Preferences;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LaunchTest.ShadowAdvertisingIdClient.class)
public class LaunchTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Default content: discover "0", radio "1" and two radios, which opens RadiosFragment.
     * Volatile because the dispatcher reads it on the server's thread.
     */
    private volatile String content = content("0", "1", "{},{}", "");
    private volatile int contentStatus = 200;
    /**
     * Status for every request other than the content one.
     */
    private volatile int ipStatus = 200;

    /** Answers for Play services, which Robolectric lacks. */
    @Implements(AdvertisingIdClient.class)
    public static class ShadowAdvertisingIdClient {
        /**
         * Static, so one value serves every lookup; startBackend resets it because a test replaces
         * it.
         */
        static AdvertisingIdClient.Info info;

        @Implementation
        public static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) {
            return info;
        }
    }

    @Before
    public void startBackend() throws Exception {
        ShadowAdvertisingIdClient.info = new AdvertisingIdClient.Info("ad-1", false);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // 44 is the RADIO_ID that registration sends, so this path is the content request.
                if (request.getPath().equals("/apps/44")) {
                    return new MockResponse().setResponseCode(contentStatus).setBody(content);
                }
                // Every other path gets this IP body, device registration included, whose answer
                // the app never reads.
                return new MockResponse().setResponseCode(ipStatus).setBody("{\"ip\":\"203.0.113.9\"}");
            }
        });
        server.start();
        // Set after start because the URL needs the bound port; ServiceFactory reads the property
        // on each create, so the static factories follow it.
        System.setProperty("service.domain", server.url("/").toString());
    }

    @After
    public void stopBackend() throws Exception {
        server.shutdown();
    }

    /**
     * Example: content("0", "1", "{}", "") gives flags "0" and "1", one empty radio and no
     * podcasts.
     */
    private static String content(String discover, String radio, String radios, String podcasts) {
        return String.format("{\"app\":{\"flag_discover\":\"%s\",\"flag_radio\":\"%s\"},"
                + "\"resources\":{\"radios\":[%s],\"podcasts\":[%s]}}", discover, radio, radios, podcasts);
    }

    /** The body of the next device registration that reached the backend. */
    private String registration() throws InterruptedException {
        RecordedRequest request;
        // Earlier requests, content and IP, are taken and skipped until the registration turns up.
        do {
            request = server.takeRequest(5, TimeUnit.SECONDS);
        } while (request != null && !request.getPath().equals("/devices"));
        return request.getBody().readUtf8();
    }

    private void assertOpens(Class<?> screen) throws InterruptedException {
        MainActivity activity = Start.launch();
        assertEquals(screen, Start.screen(activity).getClass());
        assertTrue(Start.shown(activity, R.id.bottom_app_bar));
        // Each launch registers again, so this reads that launch's own registration.
        assertTrue(registration().contains("\"radioId\":\"44\""));
    }

    @Test
    public void chainOpensTheScreenThatTheFlagsChoose() throws InterruptedException {
        // Each assertOpens builds a new activity, which fetches the content as it stands at that
        // moment.
        assertOpens(RadiosFragment.class);
        assertEquals("203.0.113.9", new Preferences(RadioApplication.getAppContext()).getString(Preferences.DEVICE_IP));
        content = content("1", "1", "{},{}", "{},{}");
        assertOpens(DiscoverFragment.class);
        content = content("0", "1", "{}", "");
        assertOpens(RadioSongsFragment.class);
        content = content("0", "0", "", "{},{}");
        assertOpens(PodcastFragment.class);
        // flag_radio "2" is not "1", so the podcast branch runs, and with one podcast the episodes
        // open directly.
        content = content("0", "2", "{},{}", "{}");
        assertOpens(PodcastEpisodesFragment.class);
    }

    @Test
    public void advertisingIdReachesTheRegistrationUnlessTrackingIsLimited() throws InterruptedException {
        Start.launch();
        assertTrue(registration().contains("\"advertisingId\":\"ad-1\""));
        ShadowAdvertisingIdClient.info = new AdvertisingIdClient.Info("ad-2", true);
        Start.launch();
        // Limited tracking stores an empty id, which Gson still writes as an empty string.
        assertTrue(registration().contains("\"advertisingId\":\"\""));
    }

    @Test
    public void contentErrorShowsNoDataAndRetryRunsTheChainAgain() throws InterruptedException {
        contentStatus = 500;
        MainActivity activity = Start.launch();
        // A 500 arrives in onResponse with no body, so no_data shows and loading is hidden.
        assertTrue(Start.shown(activity, R.id.no_data));
        assertFalse(Start.shown(activity, R.id.loading));
        assertTrue(Start.screen(activity) instanceof LaunchFragment);
        contentStatus = 200;
        // Retry reruns the whole chain, now against a 200.
        activity.findViewById(R.id.retry).performClick();
        Start.idleUntil(() -> !(Start.screen(activity) instanceof LaunchFragment));
        assertEquals(RadiosFragment.class, Start.screen(activity).getClass());
    }

    @Test
    public void preferencesReadBackWhatIsSetAndDefaultsForMissingKeys() {
        Preferences preferences = new Preferences(RuntimeEnvironment.getApplication());
        // Missing keys read back as null, 1 and false.
        assertNull(preferences.getString("missing"));
        assertEquals(1, preferences.getInt("missing"));
        assertFalse(preferences.getBool("missing"));
        preferences.setString(Preferences.DEVICE_IP, "ip");
        preferences.setInt(Preferences.HOME_VIEW, 3);
        preferences.setBool(Preferences.NOTIFICATION_CANCELLED, true);
        assertEquals("ip", preferences.getString(Preferences.DEVICE_IP));
        assertEquals(3, preferences.getInt(Preferences.HOME_VIEW));
        assertTrue(preferences.getBool(Preferences.NOTIFICATION_CANCELLED));
    }

    @Test
    public void ipErrorKeepsNoIpAndTheDeviceStillRegisters() throws InterruptedException {
        // The IP lookup fails by status, so nothing is stored, yet registration and the screen
        // still happen.
        ipStatus = 500;
        assertOpens(RadiosFragment.class);
        assertNull(new Preferences(RadioApplication.getAppContext()).getString(Preferences.DEVICE_IP));
    }

    @Test
    public void rotatingWhileTheIpIsPendingStillOpensTheScreen() throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until content is stored, so the recreation comes after the content step.
        Start.idleUntil(() -> controller.get().getAudioContent() != null);
        // The restored LaunchFragment runs the chain again from the start and reaches the screen.
        controller.recreate();
        Start.idleUntil(() -> Start.screen(controller.get()) instanceof RadiosFragment);
        assertTrue(Start.screen(controller.get()) instanceof RadiosFragment);
    }
}
