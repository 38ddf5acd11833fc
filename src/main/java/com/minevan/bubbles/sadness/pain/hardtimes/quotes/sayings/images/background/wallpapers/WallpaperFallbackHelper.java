/*
 * Checks for, and starts, a system ACTION_SET_WALLPAPER handler, using the application's package
 * manager.
 */
package com.minevan.bubbles.sadness.pain.hardtimes.quotes.sayings.images.background.wallpapers;

import android.app.Activity;
import android.content.Intent;

/**
 * The system's wallpaper picker, used when no app takes ACTION_ATTACH_DATA.
 */
public final class WallpaperFallbackHelper {

    private WallpaperFallbackHelper() {
    }

    /**
     * Asked only below API 9, under this app's minSdk: there the wallpaper is set directly.
     */
    public static boolean isLegacyDevice() {
        return false;
    }

    public static boolean isFallbackAvailable() {
        // resolveActivity returns null when no installed activity handles the action. The check
        // needs the application to be created already.
        return new Intent(Intent.ACTION_SET_WALLPAPER).resolveActivity(AndromoApplication.getInstance().getPackageManager()) != null;
    }

    /**
     * Starts the picker; where several apps offer one, the system asks which.
     */
    public static void showFallbackDialog(Activity activity) {
        // Nothing is checked here; with no handler, startActivity throws
        // ActivityNotFoundException. isFallbackAvailable tells in advance whether a handler
        // exists.
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
