/*
 * Static reads of the current resources and theme: the screen layout flags and the window
 * background colour.
 */
package com.minevan.bubbles.sadness.pain.hardtimes.quotes.sayings.images.background.wallpapers;

import android.content.Context;
import android.content.res.TypedArray;

public final class LayoutHelper {

    private LayoutHelper() {
    }

    /**
     * The configuration's screenLayout flags (size and long-screen bits).
     */
    public static int getDeviceFlags(Context context) {
        return context.getResources().getConfiguration().screenLayout;
    }

    /**
     * The theme's window background colour, or -1 when the theme has none.
     */
    public static int getWindowColor(Context context) {
        // Resolved against the context's current theme. The TypedArray is a shared resource, so it
        // is recycled before the colour is returned.
        TypedArray attributes = context.obtainStyledAttributes(new int[] { android.R.attr.windowBackground });
        // -1 is also the int value of opaque white (0xFFFFFFFF), so a white background returns the
        // same value as no colour.
        int color = attributes.getColor(0, -1);
        attributes.recycle();
        return color;
    }
}
