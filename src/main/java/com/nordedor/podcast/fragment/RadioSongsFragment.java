/*
 * Song screen for one radio. newInstance copies the activity, the radio and a title into fields;
 * the launch chain passes the first radio with an empty title.
 */
package com.nordedor.podcast.fragment;

import androidx.fragment.app.Fragment;

import com.nordedor.podcast.MainActivity;
import com.nordedor.podcast.domain.Radio;

/** The songs of one radio. */
public class RadioSongsFragment extends Fragment {
    private MainActivity mainActivity;
    private Radio radio;
    private String title;

    public static RadioSongsFragment newInstance(MainActivity mainActivity, Radio radio, String title) {
        RadioSongsFragment fragment = new RadioSongsFragment();
        fragment.mainActivity = mainActivity;
        fragment.radio = radio;
        fragment.title = title;
        return fragment;
    }
}
