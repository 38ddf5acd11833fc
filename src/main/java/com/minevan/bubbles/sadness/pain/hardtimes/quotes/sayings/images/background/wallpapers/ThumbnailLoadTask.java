/*
 * The constructor takes the target size from the view's layout width. doInBackground reads the
 * asset's bounds, picks a power-of-two sample size, decodes the image and stores it in
 * ThumbnailCache. onPostExecute runs on the main thread and sets the drawable only if the view's
 * tag still equals this path, so a recycled view now showing another photo is left alone.
 */
package com.minevan.bubbles.sadness.pain.hardtimes.quotes.sayings.images.background.wallpapers;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an asset off the main thread, sampled down to the cell, caches it, and shows it while
 * the view still waits for that path (its tag).
 */
public class ThumbnailLoadTask extends AsyncTask<Void, Void, BitmapDrawable> {

    private final ImageView imageView;
    private final String path;
    private final int size;

    public ThumbnailLoadTask(ImageView imageView, String path) {
        this.imageView = imageView;
        this.path = path;
        // Read on the main thread when the task is built. With no layout params, or with
        // MATCH_PARENT or WRAP_CONTENT (negative values), size is not positive and the photo is
        // decoded at full size.
        this.size = imageView.getLayoutParams() != null ? imageView.getLayoutParams().width : 0;
    }

    @Override
    protected BitmapDrawable doInBackground(Void... params) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // This bounds-only pass fills outWidth and outHeight without allocating pixels. decode
            // opens the asset again for the real pass.
            decode(options);
            options.inJustDecodeBounds = false;
            // The largest power of two that keeps both sides at least the cell size.
            options.inSampleSize = 1;
            // For example, a 1600x1200 asset and a 300px cell: at 2 the image is 800x600, which
            // passes; at 4 it is 400x300, which passes; at 8 the width 200 fails. So inSampleSize
            // is 4 and the bitmap is 400x300.
            while (size > 0 && options.outWidth / (options.inSampleSize * 2) >= size && options.outHeight / (options.inSampleSize * 2) >= size) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = decode(options);
            // decodeStream returns null for data it cannot decode; nothing is cached then.
            if (bitmap == null) {
                return null;
            }
            BitmapDrawable drawable = new BitmapDrawable(imageView.getResources(), bitmap);
            // Cached from the worker thread; Android's LruCache synchronizes its own methods.
            ThumbnailCache.getInstance(imageView.getContext()).put(path, drawable);
            return drawable;
        } catch (IOException e) {
            Log.e("ThumbnailLoadTask", "Cannot load " + path, e);
            return null;
        }
    }

    private Bitmap decode(BitmapFactory.Options options) throws IOException {
        AssetManager assets = imageView.getContext().getAssets();
        InputStream in = assets.open(path);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            // The stream is closed on both paths, including a decode that throws.
            in.close();
        }
    }

    @Override
    protected void onPostExecute(BitmapDrawable drawable) {
        // The tag check drops results for views that were recycled to another path while the task
        // ran.
        if (drawable != null && path.equals(imageView.getTag())) {
            imageView.setImageDrawable(drawable);
        }
    }
}
