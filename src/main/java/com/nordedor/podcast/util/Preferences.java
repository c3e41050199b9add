/*
 * Wraps one private SharedPreferences file to store and read strings, ints and booleans by key.
 * Each call looks the file up again through the held Context, so this class keeps no
 * SharedPreferences instance of its own. Writes use apply, so they return before the change
 * reaches disk, though later reads see it at once. The public constants name keys for callers, and
 * reads fall back to null, 1 or false when a key is absent.
 */
package com.nordedor.podcast.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
    /**
     * Every getter and setter uses this file name, so changing it leaves previously stored values
     * unreachable.
     */
    private static final String MY_PREFS_NAME = "com.nordedor.deepsleepkid";
    private Context context;

    public static final String FAVORITES_RADIO_SONGS_LIST = "favorites_radio_list";
    public static final String FAVORITES_PODCAST_LIST = "favorites_podcast_list";
    public static final String HOME_VIEW = "home_view";
    public static final String ITEM_PLAYING = "radio_playing";
    public static final String NOTIFICATION_CANCELLED = "notification_cancelled";
    public static final String DEVICE_IP = "device_ip";


    public Preferences(Context context) {
        this.context = context;
    }

    public void setString(String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public String getString(String key) {
        SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(key, null);
    }

    public void setInt(String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public int getInt(String key) {
        SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        // A missing int key reads as 1, not 0, so callers cannot tell it apart from a stored 1.
        return prefs.getInt(key, 1);
    }

    public void setBool(String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean getBool(String key) {
        SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(key, false);
    }

}
