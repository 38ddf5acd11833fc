/*
 * The callback through which a grid reports the tapped position to its owner.
 */
package com.minevan.bubbles.sadness.pain.hardtimes.quotes.sayings.images.background.wallpapers;

/**
 * Told which grid position was tapped.
 */
public interface IndexListener {

    void onIndexSelected(int position);
}
