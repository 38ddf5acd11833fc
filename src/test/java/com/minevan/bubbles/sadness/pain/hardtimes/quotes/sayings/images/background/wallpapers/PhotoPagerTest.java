/*
 * Robolectric tests for the full-photo pager. They cover opening at a position, the index
 * fallback, the caption toggle across held pages and recreation, and sharing a copied file. open
 * starts the pager with index_position and idles the main looper so the ViewPager's fragments are
 * attached. page reaches a page's view through the activity's pagerAdapter. LauncherTest reuses
 * open.
 */
package com.minevan.bubbles.sadness.pain.hardtimes.quotes.sayings.images.background.wallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PhotoPagerTest {

    static ActivityController<Photogallery_1600449260_45ac0c4ca9_Content> open(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Photogallery_1600449260_45ac0c4ca9_Content.class).putExtra("index_position", position);
        ActivityController<Photogallery_1600449260_45ac0c4ca9_Content> controller = Robolectric.buildActivity(Photogallery_1600449260_45ac0c4ca9_Content.class, intent).setup();
        // The ViewPager's fragment transactions are posted to the main looper; idling runs them so
        // the pages have views.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static View page(Photogallery_1600449260_45ac0c4ca9_Content pager, int position) {
        // The second get() unwraps the reference held in the adapter's fragments list.
        return pager.pagerAdapter.fragments.get(position).get().getView();
    }

    @Test
    public void opensAtThePositionWithTitleCaptionAndTheFullPhoto() throws Exception {
        Photogallery_1600449260_45ac0c4ca9_Content pager = open(1).get();
        assertEquals(1, pager.viewPager.getCurrentItem());
        View page = page(pager, 1);
        assertEquals("Ember", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("Even a small ember remembers the fire.", ((TextView) page.findViewById(R.id.caption)).getText().toString());
        ImageView photo = (ImageView) page.findViewById(R.id.photo);
        // Glide finishes asynchronously. The cached thumbnail placeholder is a plain
        // BitmapDrawable, so waiting for a GlideBitmapDrawable waits for the full photo.
        TestSupport.idleUntil(() -> photo.getDrawable() instanceof GlideBitmapDrawable);
        // GlideConfiguration asks for ARGB_8888, where Glide would take RGB_565 for an opaque photo.
        assertEquals(Bitmap.Config.ARGB_8888, ((GlideBitmapDrawable) photo.getDrawable()).getBitmap().getConfig());
    }

    @Test
    public void anIndexOfMinusOneOpensTheFirstPhoto() {
        // A position of -1 lands on page 0 rather than failing.
        assertEquals(0, open(-1).get().viewPager.getCurrentItem());
    }

    @Test
    public void captionsToggleOnEveryHeldPageAndSurviveRecreation() {
        ActivityController<Photogallery_1600449260_45ac0c4ca9_Content> controller = open(1);
        Photogallery_1600449260_45ac0c4ca9_Content pager = controller.get();
        // Captions start visible.
        assertEquals(View.VISIBLE, page(pager, 1).findViewById(R.id.caption_area).getVisibility());
        // The captions menu item toggles the captions on every page the pager holds.
        shadowOf(pager).clickMenuItem(R.id.captions);
        View current = page(pager, 1).findViewById(R.id.caption_area);
        View neighbour = page(pager, 0).findViewById(R.id.caption_area);
        assertEquals(View.GONE, current.getVisibility());
        // Only the current page animates; the neighbour changes without an animation.
        assertNotNull(current.getAnimation());
        assertEquals(View.GONE, neighbour.getVisibility());
        assertNull(neighbour.getAnimation());

        // recreate destroys and rebuilds the activity, and idling lets the new pages attach. The
        // hidden state survives through the fragment arguments.
        pager = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page(pager, 1).findViewById(R.id.caption_area).getVisibility());
        // The second toggle turns captions back on, on the neighbouring page 2 as well.
        shadowOf(pager).clickMenuItem(R.id.captions);
        assertEquals(View.VISIBLE, page(pager, 2).findViewById(R.id.caption_area).getVisibility());
    }

    @Test
    public void shareFromTheBarHandsOnAReadableCopy() throws Exception {
        Photogallery_1600449260_45ac0c4ca9_Content pager = open(2).get();
        shadowOf(pager).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(pager).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The receiving app needs the read grant to open the provider Uri.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Only the directory part of the Uri is checked; the file name may vary.
        assertEquals("content://" + pager.getPackageName() + ".provider/files/", uri.toString().substring(0, uri.toString().lastIndexOf('/') + 1));
        // The shared file holds exactly the bytes of the third photo, position 2.
        assertArrayEquals(TestSupport.readAll(pager.getAssets().open("Photogallery_1600449260_45ac0c4ca9/gallery_0/photo_3.png")),
                TestSupport.readAll(pager.getContentResolver().openInputStream(uri)));
    }

    @Test
    public void shareFromTheBarStartsNothingWhenTheCopyFails() throws Exception {
        Photogallery_1600449260_45ac0c4ca9_Content pager = open(2).get();
        File files = pager.getFilesDir();
        // Replacing the files directory with a plain file makes the copy into it fail.
        assertTrue(files.delete() && files.createNewFile());
        shadowOf(pager).clickMenuItem(R.id.share);
        // When the copy fails, no chooser is started.
        assertNull(shadowOf(pager).getNextStartedActivity());
    }
}
