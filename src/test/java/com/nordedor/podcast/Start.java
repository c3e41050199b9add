/*
 * Helpers that run the app under Robolectric and wait for the launch chain; LaunchTest uses
 * launch, idleUntil, screen and shown, and start prints what one launch reached.
 */
package com.nordedor.podcast;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.nordedor.podcast.fragment.LaunchFragment;
import com.nordedor.podcast.util.Preferences;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, with Robolectric as its host: MainActivity starts as on a device, and the screen
 * that the launch chain reaches is printed. Not named like a test, so `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws InterruptedException {
        MainActivity activity = launch();
        System.out.println("screen: " + screen(activity).getClass().getSimpleName());
        System.out.println("no_data shown: " + shown(activity, R.id.no_data));
        System.out.println("bottom bar shown: " + shown(activity, R.id.bottom_app_bar));
        System.out.println("advertising id: " + RadioApplication.getAdvertisingId());
        System.out.println("stored IP: " + new Preferences(activity).getString(Preferences.DEVICE_IP));
    }

    /** Idles until a content screen replaces the launch screen or no_data shows. */
    static MainActivity launch() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // no_data counts as an end too, since a failed content request never leaves the launch
        // screen.
        idleUntil(() -> !(screen(activity) instanceof LaunchFragment) || shown(activity, R.id.no_data));
        return activity;
    }

    /** HTTP answers arrive on OkHttp's threads and are posted to the main looper. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 ms, about ten seconds, then it returns without failing and
        // leaves the check to the caller.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Idling the main looper runs the callbacks that arrived meanwhile, which moves the
            // chain on.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static Fragment screen(MainActivity activity) {
        // The fragment now in fragment_layout is the current screen.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
    }

    static boolean shown(MainActivity activity, int id) {
        View view = activity.findViewById(id);
        // A view missing from the layout counts as not shown.
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}
