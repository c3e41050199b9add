/*
 * Single activity whose fragment_layout holds one screen at a time, starting with the launch
 * screen. LaunchFragment stores the fetched content through setAudioContent, reads it back to
 * choose the next screen, then calls showBottomAppBar; setIp writes the public IP to Preferences.
 */
package com.nordedor.podcast;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.nordedor.podcast.domain.AudioContent;
import com.nordedor.podcast.fragment.LaunchFragment;
import com.nordedor.podcast.util.Preferences;

/**
 * Hosts the screens in fragment_layout, starting with the launch screen, and keeps the content
 * that the launch chain fetched.
 */
public class MainActivity extends FragmentActivity {
    private AudioContent audioContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After recreation the fragment manager restores the shown screen itself, so adding
        // LaunchFragment again would put a second launch screen over it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_layout, LaunchFragment.newInstance(), LaunchFragment.class.getSimpleName()).commit();
        }
    }

    public void showBottomAppBar() {
        findViewById(R.id.bottom_app_bar).setVisibility(View.VISIBLE);
    }

    public AudioContent getAudioContent() {
        return audioContent;
    }

    public void setAudioContent(AudioContent audioContent) {
        this.audioContent = audioContent;
    }

    public void setIp(String ip) {
        new Preferences(this).setString(Preferences.DEVICE_IP, ip);
    }
}
