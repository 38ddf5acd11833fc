/*
 * Abstract content-provider base whose only state is batchMode, a Boolean flag kept separately for
 * each thread.
 */
package com.minevan.bubbles.sadness.pain.hardtimes.quotes.sayings.images.background.wallpapers;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider {

    private final ThreadLocal<Boolean> batchMode = new ThreadLocal<Boolean>();
}
