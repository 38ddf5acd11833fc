/*
 * Exercises the Set as wallpaper action from the photo grid and from the photo pager. Each path
 * copies a gallery asset into a public Pictures folder, finds or inserts its media-store row, and
 * starts a chooser offering that row's Uri to ATTACH_DATA. The tests also cover the storage
 * permission request and its rationale dialog. They check the fallbacks when no app takes the
 * chooser: the system wallpaper picker if one is installed, otherwise setting the wallpaper
 * directly and toasting on the change broadcast.
 */
package com.minevan.bubbles.sadness.pain.hardtimes.quotes.sayings.images.background.wallpapers;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    /**
     * Asset folder of the gallery photos. In these tests, grid cell n shows photo_(n+1).png.
     */
    private static final String GALLERY = "Photogallery_1600449260_45ac0c4ca9/gallery_0/";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Folder the copies are written to; each test checks a copy here against the asset bytes.
     */
    private final File pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Sadness and Pain Quotes");

    private View gridCell(Activity grid, int position) {
        // getChildAt counts laid-out children, which match adapter positions here because the grid
        // was just set up and is not scrolled.
        return ((RecyclerView) grid.findViewById(R.id.recycler)).getChildAt(position);
    }

    /** The copy holds the photo's bytes, and the started chooser offers its media Uri to set as. */
    private void assertSetAsOffered(Activity screen, String copy, String photo, Uri media) throws Exception {
        // Compares the asset and the copy byte for byte. The chooser must then wrap an ATTACH_DATA
        // intent whose data is the media Uri.
        assertArrayEquals(TestSupport.readAll(app.getAssets().open(GALLERY + photo)), TestSupport.readAll(new FileInputStream(new File(pictures, copy))));
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(media, attach.getData());
    }

    @Test
    public void gridCopiesThePhotoUnderAFreeNameAndOffersItToSetAs() throws Exception {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        Activity grid = Robolectric.setupActivity(Photogallery_1600449260_45ac0c4ca9.class);
        TestSupport.chooseFromContextMenu(gridCell(grid, 0), "Set as wallpaper");
        // The shadow resolver records each insert. The first is the copy's media-store row, whose
        // DATA column holds the copy's absolute path.
        Uri inserted = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getUri();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserted);
        assertEquals(new File(pictures, "wallpaper.png").getAbsolutePath(),
                shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.DATA));
        // The shadow resolver numbers inserted rows 1, 2 and so on, so the first copy's row ends
        // in 1.
        assertSetAsOffered(grid, "wallpaper.png", "photo_1.png", Uri.withAppendedPath(inserted, "1"));

        // wallpaper.png now exists, so the second copy takes the next free name, wallpaper1.png,
        // and row 2.
        TestSupport.chooseFromContextMenu(gridCell(grid, 1), "Set as wallpaper");
        assertSetAsOffered(grid, "wallpaper1.png", "photo_2.png", Uri.withAppendedPath(inserted, "2"));
    }

    @Test
    public void withoutThePermissionTheGridAsksAndSetsOnlyOnAGrant() throws Exception {
        Photogallery_1600449260_45ac0c4ca9 grid = Robolectric.setupActivity(Photogallery_1600449260_45ac0c4ca9.class);
        // No permission was granted, so the menu choice asks for it with request code 2 instead of
        // copying.
        TestSupport.chooseFromContextMenu(gridCell(grid, 1), "Set as wallpaper");
        assertEquals(2, shadowOf(grid).getLastRequestedPermission().requestCode);
        shadowOf(grid).getNextStartedActivity(); // the system's permission screen
        // A denial starts nothing and leaves no file in the pictures folder.
        grid.onRequestPermissionsResult(2, new String[] { WRITE_EXTERNAL_STORAGE }, new int[] { PackageManager.PERMISSION_DENIED });
        assertNull(shadowOf(grid).getNextStartedActivity());
        assertFalse(pictures.exists() && pictures.list().length > 0);

        // The grant resumes the pending request for cell 1, so photo_2 is copied as the first
        // file, wallpaper.png, under row 1.
        grid.onRequestPermissionsResult(2, new String[] { WRITE_EXTERNAL_STORAGE }, new int[] { PackageManager.PERMISSION_GRANTED });
        assertSetAsOffered(grid, "wallpaper.png", "photo_2.png", Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"));
    }

    @Test
    public void pagerExplainsAsksAndSetsTheCurrentPhotoFoundInTheMediaStore() throws Exception {
        // With a rationale due, the pager shows an explanation dialog first and asks only after
        // its positive button is pressed.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        // The media store holds a row for the copy already: its _ID is 42.
        shadowOf(app.getContentResolver()).setCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new BaseCursor() {
            // Every query of the images table gets a first row whose columns all read 42. The
            // copy's lookup therefore finds a row, and the offered Uri ends in 42 instead of an
            // inserted id.
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String column) { return 0; }
            @Override public int getInt(int column) { return 42; }
            @Override public void close() { }
        });
        // Opens the pager at page 2, whose current photo is photo_3.png.
        Photogallery_1600449260_45ac0c4ca9_Content pager = PhotoPagerTest.open(2).get();
        shadowOf(pager).clickMenuItem(R.id.set_as_wallpaper);
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(pager).getLastRequestedPermission().requestCode);
        shadowOf(pager).getNextStartedActivity(); // the system's permission screen

        pager.onRequestPermissionsResult(2, new String[] { WRITE_EXTERNAL_STORAGE }, new int[] { PackageManager.PERMISSION_GRANTED });
        assertSetAsOffered(pager, "wallpaper.png", "photo_3.png", Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "42"));
    }

    @Test
    public void withNoAppToSetAsThePagerSetsTheWallpaperAndConfirmsTheChange() throws Exception {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // With activity checks on and no app installed, the chooser cannot start, so the pager
        // sets the system wallpaper itself.
        shadowOf(app).checkActivities(true);
        ActivityController<Photogallery_1600449260_45ac0c4ca9_Content> controller = PhotoPagerTest.open(1);
        TestSupport.chooseFromContextMenu(PhotoPagerTest.page(controller.get(), 1).findViewById(R.id.photo), "Set as wallpaper");
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        // The confirmation toast comes only from the change broadcast, which the test sends
        // itself.
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
        // Destroying the pager must unregister its wallpaper-change receiver, leaving none
        // registered.
        controller.destroy();
        assertEquals(0, shadowOf(app).getRegisteredReceivers().size());
    }

    @Test
    public void withNoAppToSetAsTheGridOpensTheSystemPickerWhereThereIsOne() throws Exception {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        shadowOf(app).checkActivities(true);
        // Only a picker for SET_WALLPAPER is installed, so the grid starts it and the wallpaper
        // bitmap stays unset.
        TestSupport.installActivity("Picker", Intent.ACTION_SET_WALLPAPER);
        Activity grid = Robolectric.setupActivity(Photogallery_1600449260_45ac0c4ca9.class);
        TestSupport.chooseFromContextMenu(gridCell(grid, 2), "Set as wallpaper");
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(grid).getNextStartedActivity().getAction());
        assertNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}
