/*
 * An empty FileProvider subclass; all behavior comes from the support-library FileProvider.
 */
package com.minevan.bubbles.sadness.pain.hardtimes.quotes.sayings.images.background.wallpapers;

import android.support.v4.content.FileProvider;

public class FileProviderWrapper extends FileProvider {

}
