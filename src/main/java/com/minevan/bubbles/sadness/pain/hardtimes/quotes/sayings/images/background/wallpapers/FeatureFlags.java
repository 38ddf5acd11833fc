/*
 * Static helpers that check device wallpaper support and open links in other apps. The wallpaper
 * check reaches its context through AndromoApplication, so the application must already be
 * created.
 */
package com.minevan.bubbles.sadness.pain.hardtimes.quotes.sayings.images.background.wallpapers;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

public final class FeatureFlags {

    private FeatureFlags() {
    }

    /**
     * True where this device does not let the app set the wallpaper.
     */
    public static boolean isWallpaperDisabled() {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(AndromoApplication.getInstance());
        // Below API 24 these two WallpaperManager checks do not exist, so older devices always
        // count as enabled.
        return Build.VERSION.SDK_INT >= 24 && (!wallpaperManager.isWallpaperSupported() || !wallpaperManager.isSetWallpaperAllowed());
    }

    /**
     * Opens the link in another app; ActivityNotFoundException reaches the caller.
     */
    public static void openUrl(Context context, String url) {
        // Uri.parse does not validate, so a malformed url still builds an intent and only fails if
        // no app takes it.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens the link in another app; false when none can.
     */
    public static boolean openUri(Context context, Uri uri) {
        try {
            // Returns true as soon as some app accepts the intent. Only ActivityNotFoundException
            // is caught; other failures reach the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * The intent for an sms: or smsto: link: a new message to the link's number.
     */
    public static Intent createIntent(Uri uri, String scheme) {
        // The scheme smsto gets ACTION_SENDTO to compose a message. Any other scheme, including
        // sms, gets ACTION_VIEW.
        return new Intent("smsto".equals(scheme) ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW, uri);
    }
}
