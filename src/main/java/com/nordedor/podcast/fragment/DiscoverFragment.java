/*
 * Screen with no arguments or state; openMainApp puts it into fragment_layout through newInstance.
 */
package com.nordedor.podcast.fragment;

import androidx.fragment.app.Fragment;

/** The discover screen, which the discover flag opens first. */
public class DiscoverFragment extends Fragment {

    public static DiscoverFragment newInstance() {
        return new DiscoverFragment();
    }
}
