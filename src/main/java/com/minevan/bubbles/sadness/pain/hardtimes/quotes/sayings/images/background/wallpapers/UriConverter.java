/*
 * Two static mappings that both return the Uri they receive, unchanged.
 */
package com.minevan.bubbles.sadness.pain.hardtimes.quotes.sayings.images.background.wallpapers;

import android.net.Uri;

public final class UriConverter {

    private UriConverter() {
    }

    /**
     * The link as it is handed to an app; nothing here tells what the number asks for.
     */
    public static Uri convert(Uri uri, int flags) {
        // Returns its argument as it is, whatever flags holds.
        return uri;
    }

    /**
     * The link as another app opens it.
     */
    public static Uri toExternalUri(Uri uri) {
        return uri;
    }
}
