/*
 * Episode screen for one podcast. newInstance copies the activity, the podcast, a title and an
 * image straight into fields; from the launch chain the podcast is the first of the list, with
 * title and image both null.
 */
package com.nordedor.podcast.fragment;

import androidx.fragment.app.Fragment;

import com.nordedor.podcast.MainActivity;
import com.nordedor.podcast.domain.Podcast;

/** The episodes of one podcast. */
public class PodcastEpisodesFragment extends Fragment {
    private MainActivity mainActivity;
    private Podcast podcast;
    private String title;
    private String image;

    public static PodcastEpisodesFragment newInstance(MainActivity mainActivity, Podcast podcast, String title, String image) {
        PodcastEpisodesFragment fragment = new PodcastEpisodesFragment();
        fragment.mainActivity = mainActivity;
        fragment.podcast = podcast;
        fragment.title = title;
        fragment.image = image;
        return fragment;
    }
}
