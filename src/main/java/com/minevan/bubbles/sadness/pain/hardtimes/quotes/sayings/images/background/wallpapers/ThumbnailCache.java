/*
 * A process-wide LRU cache of decoded thumbnails, keyed by asset path and bounded by bitmap bytes
 * rather than by entry count. ThumbnailLoadTask fills it from its worker thread through put.
 * Readers use get, or load, which starts the given task only on a miss.
 */
package com.minevan.bubbles.sadness.pain.hardtimes.quotes.sayings.images.background.wallpapers;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

/**
 * One cache of thumbnails by asset path, shared by the grid and the photo pager.
 */
public final class ThumbnailCache {

    private static ThumbnailCache instance;

    private final LruCache<String, BitmapDrawable> drawables;

    private ThumbnailCache(int maxBytes) {
        drawables = new LruCache<String, BitmapDrawable>(maxBytes) {
            @Override
            protected int sizeOf(String path, BitmapDrawable drawable) {
                // Counts bytes to match the byte bound passed to the LruCache, so eviction keeps
                // the total bitmap bytes under that bound.
                return drawable.getBitmap().getByteCount();
            }
        };
    }

    /**
     * synchronized so that two threads cannot each create an instance.
     */
    public static synchronized ThumbnailCache getInstance(Context context) {
        if (instance == null) {
            // An eighth of the memory the app may use.
            instance = new ThumbnailCache((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8));
        }
        return instance;
    }

    public BitmapDrawable get(String path) {
        return drawables.get(path);
    }

    void put(String path, BitmapDrawable drawable) {
        drawables.put(path, drawable);
    }

    /**
     * Returns the cached thumbnail at once, or null after starting the task that loads it.
     */
    public BitmapDrawable load(String path, ThumbnailLoadTask task) {
        BitmapDrawable drawable = get(path);
        if (drawable == null) {
            // An AsyncTask runs only once and must be started on the main thread. Passing the same
            // task to load again on a miss throws IllegalStateException.
            task.execute();
        }
        return drawable;
    }
}
