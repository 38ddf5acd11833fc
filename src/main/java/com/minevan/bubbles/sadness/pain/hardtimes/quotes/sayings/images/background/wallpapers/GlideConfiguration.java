package com.minevan.bubbles.sadness.pain.hardtimes.quotes.sayings.images.background.wallpapers;

import com.bumptech.glide.GlideBuilder;

public class GlideConfiguration implements com.bumptech.glide.d.a_2 {

    @Override
    public final void a(final GlideBuilder builder) {
        // ARGB_8888 uses 4 bytes per pixel, so a 1080x1920 wallpaper takes about 8.3 MB.
        builder.g = com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888;
    }

}
