/*
 * Stand-in for the ad service's settings: no ad service is reachable here. Only what the app's
 * screens name.
 */
package com.minevan.bubbles.sadness.pain.hardtimes.quotes.sayings.images.background.wallpapers;

public final class AdSettings {

    private AdSettings() {
    }

    /** Where an ad is placed. */
    public enum AdConfig {
        CONTENT
    }
}
