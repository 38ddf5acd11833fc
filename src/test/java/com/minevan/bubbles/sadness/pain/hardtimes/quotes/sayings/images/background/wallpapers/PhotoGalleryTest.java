/*
 * Robolectric tests for the photo grid screen and the asset content provider behind sharing. Each
 * test builds a fresh grid activity in field initialisers. The tests check the grid's decoration
 * and thumbnails, the tap that opens the pager at an index, the content Uri handed to a share
 * chooser and what the provider returns for it, and the failure for a missing asset.
 */
package com.minevan.bubbles.sadness.pain.hardtimes.quotes.sayings.images.background.wallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileNotFoundException;

@RunWith(RobolectricTestRunner.class)
public class PhotoGalleryTest {

    /**
     * The first photo's asset path, used both as the thumbnail cache key and as the path of the
     * provider Uri.
     */
    private static final String ASSET = "Photogallery_1600449260_45ac0c4ca9/gallery_0/photo_1.png";

    /**
     * JUnit creates a new instance for each test method, so every test gets its own grid activity.
     */
    private final Photogallery_1600449260_45ac0c4ca9 grid = Robolectric.setupActivity(Photogallery_1600449260_45ac0c4ca9.class);
    private final RecyclerView recycler = (RecyclerView) grid.findViewById(R.id.recycler);

    @Test
    public void gridShowsACachedThumbnailPerPhotoAndATapOpensThatPhoto() throws Exception {
        assertEquals("Quotes Gallery", grid.getSupportActionBar().getTitle());
        assertTrue(recycler instanceof DetachingRecyclerView);
        // Exactly one decoration, which spaces the cells.
        assertEquals(1, recycler.getItemDecorationCount());
        // Three cells are laid out, one per photo.
        assertEquals(3, recycler.getChildCount());
        // Thumbnails load on AsyncTask, so the test idles until all three ImageViews have a
        // drawable.
        TestSupport.idleUntil(() -> {
            for (int i = 0; i < 3; i++) {
                if (((ImageView) recycler.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() == null) return false;
            }
            return true;
        });
        // The load task stored the decoded thumbnail under its asset path.
        assertNotNull(ThumbnailCache.getInstance(grid).get(ASSET));

        // The third cell opens the pager with its position, 2, in the index_position extra.
        recycler.getChildAt(2).performClick();
        Intent detail = shadowOf(grid).getNextStartedActivity();
        assertEquals(Photogallery_1600449260_45ac0c4ca9_Content.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("index_position", -1));
    }

    @Test
    public void shareHandsOnTheAssetProviderUriThatReadsTheAsset() throws Exception {
        // Choosing Share from the first cell's context menu wraps a SEND intent in a chooser.
        TestSupport.chooseFromContextMenu(recycler.getChildAt(0), "Share");
        Intent chooser = shadowOf(grid).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The Uri is the provider authority, the package name plus .provider.FileAssetProvider,
        // followed by the asset path.
        assertEquals("content://" + grid.getPackageName() + ".provider.FileAssetProvider/" + ASSET, uri.toString());

        byte[] asset = TestSupport.readAll(grid.getAssets().open(ASSET));
        ContentResolver resolver = grid.getContentResolver();
        // The query gives one row with display name and size columns for the asset.
        Cursor cursor = resolver.query(uri, null, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("photo_1.png", cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)));
        assertEquals(asset.length, cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)));
        // The stream read through the provider matches the asset's bytes exactly.
        assertArrayEquals(asset, TestSupport.readAll(resolver.openInputStream(uri)));
    }

    @Test
    public void aMissingAssetCannotBeOpened() {
        // none.png is not among the assets.
        Uri missing = Uri.parse("content://" + grid.getPackageName() + ".provider.FileAssetProvider/none.png");
        try {
            grid.getContentResolver().openInputStream(missing);
            fail();
        } catch (FileNotFoundException e) {
            // The provider reports the failure with this message, naming the Uri.
            assertEquals("Unable to open " + missing, e.getMessage());
        }
    }
}
