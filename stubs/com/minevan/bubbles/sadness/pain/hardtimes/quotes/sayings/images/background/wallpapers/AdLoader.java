/*
 * Stand-in for the ad service: no ad service is reachable here, so no ad is loaded and the ad
 * layout stays empty.
 */
package com.minevan.bubbles.sadness.pain.hardtimes.quotes.sayings.images.background.wallpapers;

import android.app.Activity;
import android.widget.LinearLayout;

public final class AdLoader {

    private AdLoader() {
    }

    public static void loadAd(Activity activity, LinearLayout adLayout, AdSettings.AdConfig config) {
    }
}
