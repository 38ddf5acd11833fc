/*
 * Robolectric tests for the launcher and for Up navigation. startLauncher resolves the manifest's
 * MAIN and LAUNCHER activity for this package instead of naming MainActivity, so the tests follow
 * the manifest. entries finds the ListView that MainActivity sets as its whole content view.
 * LaunchApp reuses both helpers.
 */
package com.minevan.bubbles.sadness.pain.hardtimes.quotes.sayings.images.background.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /** Starts the activity that the manifest names as the launcher's. */
    static Activity startLauncher() throws Exception {
        // setPackage limits resolution to this app's own activities.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0).activityInfo.name;
        // setup runs create, start, postCreate, resume and visible, so the content view and the
        // action bar are ready.
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main).setup().get();
    }

    static ListView entries(Activity launcher) {
        // setContentView(View) places the list as the first child of android.R.id.content.
        return (ListView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static boolean showsUp(AppCompatActivity screen) {
        // Reads the flag that setDisplayHomeAsUpEnabled sets in AndromoActivity.onCreate.
        return (screen.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    @Test
    public void launcherListsEveryEntryAndATapStartsIt() throws Exception {
        Activity launcher = startLauncher();
        ListView list = entries(launcher);
        // One row per class entry, which ties the list length to the classes array.
        assertEquals(launcher.getResources().getStringArray(R.array.activity_000_classes).length, list.getAdapter().getCount());
        assertEquals("Quotes Gallery", list.getAdapter().getItem(0));
        assertEquals("About", list.getAdapter().getItem(1));

        // The click goes through MainActivity.onItemClick. Entry 0 is an activity, so it is
        // started rather than called through runIntent.
        shadowOf(list).performItemClick(0);
        assertEquals(Photogallery_1600449260_45ac0c4ca9.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void upIsShownOnTheLaunchersEntriesAndReturnsToTheLauncher() {
        Photogallery_1600449260_45ac0c4ca9 gallery = Robolectric.setupActivity(Photogallery_1600449260_45ac0c4ca9.class);
        assertTrue(showsUp(gallery));
        assertTrue(showsUp(Robolectric.setupActivity(Website_1600449260_d8504e68b4.class)));
        // The pager screen reached from the gallery shows no Up button.
        assertFalse(showsUp(PhotoPagerTest.open(0).get()));

        // Clicking android.R.id.home reaches AndromoActivity.onOptionsItemSelected.
        shadowOf(gallery).clickMenuItem(android.R.id.home);
        Intent up = shadowOf(gallery).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());
        // The Up intent must carry CLEAR_TOP so the existing launcher is reused.
        assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(gallery.isFinishing());
    }
}
