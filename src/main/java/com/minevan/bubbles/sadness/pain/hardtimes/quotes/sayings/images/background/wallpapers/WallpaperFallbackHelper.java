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
        return new Intent(Intent.ACTION_SET_WALLPAPER).resolveActivity(AndromoApplication.getInstance().getPackageManager()) != null;
    }

    public static void showFallbackDialog(Activity activity) {
        activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER), activity.getString(R.string.set_as_chooser_title)));
    }
}
