/*
 * openMainApp opens it when flag_radio alone is "1" and two or more radios exist.
 */
package com.nordedor.podcast.fragment;

import androidx.fragment.app.Fragment;

/** The list of radios. */
public class RadiosFragment extends Fragment {

    public static RadiosFragment newInstance() {
        return new RadiosFragment();
    }
}
