/*
 * openMainApp opens it when neither flag is "1" and two or more podcasts exist.
 */
package com.nordedor.podcast.fragment;

import androidx.fragment.app.Fragment;

/** The list of podcasts. */
public class PodcastFragment extends Fragment {

    public static PodcastFragment newInstance() {
        return new PodcastFragment();
    }
}
