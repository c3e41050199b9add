package com.nordedor.podcast.domain;

/** A podcast of the app's content; the screens that show it take it whole. */
public class Podcast {
}
