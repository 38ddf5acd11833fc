/*
 * Helpers shared by the Robolectric tests. They run the main looper until background results
 * arrive and choose a context menu entry by its title. They also register another app's activity
 * with the shadow package manager, so intents resolve when activities are checked, and read a
 * stream to bytes for comparing files.
 */
package com.minevan.bubbles.sadness.pain.hardtimes.quotes.sayings.images.background.wallpapers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListAdapter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

/** Shared steps of the tests. */
final class TestSupport {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private TestSupport() {
    }

    /** Runs the main looper until the condition holds: background work posts its results there. */
    static void idleUntil(Callable<Boolean> condition) throws Exception {
        // The condition is checked before each round, so one that already holds costs no idling.
        // Otherwise at most 300 rounds run, each an idle plus a 10 ms sleep (about 3 s in all),
        // before the final assertion fails the test.
        for (int i = 0; i < 300 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }

    /** Long-presses the view and picks the context menu item with that title. */
    static void chooseFromContextMenu(View view, String title) {
        assertTrue(view.performLongClick());
        // The menu is read as the latest alert dialog, so pending main-looper work is run first.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter items = menu.getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            // Titles are CharSequence, hence contentEquals rather than equals. The first match
            // wins, and the looper is idled so the item's handler runs before returning.
            if (title.contentEquals(((MenuItem) items.getItem(i)).getTitle())) {
                shadowOf(menu).clickOnItem(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no context menu item " + title);
    }

    /** Installs another app's activity that takes the action for these schemes (any data when none). */
    static void installActivity(String name, String action, String... schemes) throws Exception {
        ComponentName component = new ComponentName("com.example.other", "com.example.other." + name);
        IntentFilter filter = new IntentFilter(action);
        // Implicit intents started from an activity carry the default category, so a filter
        // without it would not match them.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        for (String scheme : schemes) {
            filter.addDataScheme(scheme);
        }
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The component is registered first because the shadow package manager attaches filters
        // only to an activity it already knows.
        packageManager.addActivityIfNotPresent(component);
        packageManager.addIntentFilterForActivity(component, filter);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies 4096-byte chunks until read returns -1, then closes the stream for the caller.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
