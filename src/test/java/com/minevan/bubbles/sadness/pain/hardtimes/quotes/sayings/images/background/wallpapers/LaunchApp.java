/*
 * A Robolectric run that boots the launcher through LauncherTest.startLauncher and prints the
 * action bar title, followed by every list entry. It asserts nothing.
 */
package com.minevan.bubbles.sadness.pain.hardtimes.quotes.sayings.images.background.wallpapers;

import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host: Robolectric boots the launcher activity named in the manifest, and
 * this prints what its screen shows. Run it with mvn test -Dtest=LaunchApp (README).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void start() throws Exception {
        // The cast needs the manifest's launcher activity to be an AppCompatActivity, so that
        // getSupportActionBar gives its title.
        AppCompatActivity launcher = (AppCompatActivity) LauncherTest.startLauncher();
        System.out.println("== " + launcher.getSupportActionBar().getTitle());
        ListView entries = LauncherTest.entries(launcher);
        // Prints the adapter's items, which are the title strings in list order.
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            System.out.println("  " + entries.getAdapter().getItem(i));
        }
    }
}
