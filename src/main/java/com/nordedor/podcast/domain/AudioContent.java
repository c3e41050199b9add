/*
 * Gson fills these private fields by name from the JSON, with no setters; a key missing from the
 * answer leaves its field null.
 */
package com.nordedor.podcast.domain;

import java.util.List;

/**
 * The app's content as GET apps/{RADIO_ID} answers it: the flags that choose the first screen, and
 * the radios and podcasts.
 */
public class AudioContent {
    private App app;
    private Resources resources;

    public App getApp() {
        return app;
    }

    public Resources getResources() {
        return resources;
    }

    /**
     * Flags are strings, and openMainApp treats only "1" as on.
     */
    public static class App {
        private String flag_discover;
        private String flag_radio;

        public String getFlag_discover() {
            return flag_discover;
        }

        public String getFlag_radio() {
            return flag_radio;
        }
    }

    /**
     * Either list may be empty; openMainApp reads the first element when a list has fewer than
     * two.
     */
    public static class Resources {
        private List<Radio> radios;
        private List<Podcast> podcasts;

        public List<Radio> getRadios() {
            return radios;
        }

        public List<Podcast> getPodcasts() {
            return podcasts;
        }
    }
}
