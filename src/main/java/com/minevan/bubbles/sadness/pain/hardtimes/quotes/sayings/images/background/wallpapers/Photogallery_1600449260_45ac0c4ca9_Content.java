/*
 * An activity that shows a swipeable gallery of images stored as app assets. It builds one
 * fragment per entry of a set of parallel string-array resources, lets the user toggle captions,
 * share the current image, or set it as wallpaper. PhotoPagerAdapter creates the pages and keeps
 * weak references to them by position, so the caption toggle can reach every live page, and
 * captionsVisible is the shared caption state saved across recreation. Setting a wallpaper first
 * checks the storage permission, then copies the asset into the public Pictures folder, resolves a
 * MediaStore URI and offers an ATTACH_DATA chooser, falling back to WallpaperManager. The
 * wallpaperPending flag links a direct wallpaper set to the receiver's success toast. Sharing
 * copies the asset into internal storage and hands out a FileProvider URI through a chooser.
 */
package com.minevan.bubbles.sadness.pain.hardtimes.quotes.sayings.images.background.wallpapers;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Photogallery_1600449260_45ac0c4ca9_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
    
      /**
       * Static, so one helper is shared by every instance; isParentReachable passes it this
       * activity and the "material" key.
       */
      private static AndromoActivity.ParentNavigationHelper activityHelper = new AndromoActivity.ParentNavigationHelper();
      
    
    PhotoViewPager viewPager;  
    PhotoPagerAdapter pagerAdapter;    
    int selectedPosition = -1;    
    /**
     * Private and never reassigned in this class, so onCreate checks the "index_position" extra on
     * every creation.
     */
    private boolean restorePosition = true;    
    /**
     * Read once at construction; it gates the wallpaper menu item, the wallpaper context item, and
     * both setWallpaper and setWallpaperViaChooser.
     */
    private boolean canSetWallpaper = !FeatureFlags.isWallpaperDisabled();    
    private boolean canShare = true;    
    private boolean captionsEnabled = true;     
    /**
     * Registered in onCreate and unregistered in onDestroy; those two calls must stay paired
     * across the activity's life.
     */
    private final BroadcastReceiver wallpaperChangedReceiver = new WallpaperChangedReceiver();   
    /**
     * Set to true just before a direct WallpaperManager call and set back to false by the receiver
     * after its toast, or on an IOException, so only wallpapers set here produce the success
     * toast.
     */
    private boolean wallpaperPending = false;     
    /**
     * Only a starting value; onCreate replaces it with the saved "CaptionState" or with
     * captionsEnabled.
     */
    private boolean captionsVisible = captionsEnabled;     
    private ThumbnailCache thumbnailCache = null;     
    /**
     * Assigned 2 in setWallpaperWithPermission before the rationale dialog reads it, matching the
     * case 2 in onRequestPermissionsResult.
     */
    private int permissionRequestCode;
    
    @Override
    protected String getActivityTitleForAnalytics() {
          	
        return getString(R.string.Photogallery_1600449260_45ac0c4ca9_activity_title);
        
    }    
    
    @Override
	protected String getActivityTypeForAnalytics() {
	    return "Photo";
    }
    
           
    @Override
    protected boolean getHandleCustomWindowColor() {
       return false;
    }    
    
    @Override
	protected boolean isParentReachable() {
	    return activityHelper.isParentReachable(this, "material");
    }
    
    @Override
	protected void setContentView() {
	    setContentView(R.layout.photo_main);
    }
    
    @Override
	protected int getDetailOverridesResId() {
	
	    // Only the two unpinned base styles are swapped for their pinned versions; any other style
	    // id is returned unchanged.
	    final int baseResId = super.getDetailOverridesResId();
	
	    
	    // Swap the unpinned style with background image for its pinned counterpart
	    if (baseResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
	        return R.style.DetailOverrides_PinnedWithBackgroundImage;
	    }
	
	    // Swap the unpinned style without image for its pinned counterpart
	    else if (baseResId == R.style.DetailOverrides_UnpinnedNoImage) {
	        return R.style.DetailOverrides_PinnedNoImage;
	    }
	
	    return baseResId;
    }
    
    @Override
	protected boolean isDetailActivity() {
	    return true;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }
    
    @Override
	public String[] getParentClassNamesArray() {
	    return getResources().getStringArray(R.array.activity_000_classes);
    }
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    
            
        setToolbarTitle(R.string.Photogallery_1600449260_45ac0c4ca9_activity_title);
        
        // The saved value wins after recreation, with true if the key is absent; a fresh launch
        // takes captionsEnabled.
        captionsVisible = (savedInstanceState != null) ? savedInstanceState.getBoolean("CaptionState", true) : captionsEnabled;
        
        // Fetched before the adapter exists because getItem passes this cache to every fragment it
        // creates.
        thumbnailCache = ThumbnailCache.getInstance(this);
    
	    IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperChangedReceiver, filter);

        // The adapter is built before the pager is looked up so setAdapter below has something to
        // attach.
        this.pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        this.viewPager = (PhotoViewPager)  findViewById(R.id.pager);
            
            // Set margins (convert 16dp to px)
            viewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, this.getResources().getDisplayMetrics()));
            // For example, at a display density of 2.0 the 16dp margin becomes 32 px between
            // pages.
            viewPager.setAdapter(this.pagerAdapter);            
            
            // Registering this activity makes onPageScrolled and onPageSelected push the current
            // caption state onto pages as they come into view.
            viewPager.setOnPageChangeListener(this);
                
            if (restorePosition) {
                int position = -1;
                Bundle data = this.getIntent().getExtras();
                if (data != null) {
                    // A missing extra or -1 leaves the pager on its first page; otherwise it jumps
                    // straight to that index without animation.
                    position = data.getInt("index_position", -1);
                }
                if (position != -1) {
                    viewPager.setCurrentItem(position, false);
                }
            }
                       
                           
        // Ad loading fills the contentAdLayout container of this layout; onDelayedAdLoad repeats
        // the same call.
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdSettings.AdConfig.CONTENT);
                
        
    }
    
    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdLoader.loadAd(this, (LinearLayout) Photogallery_1600449260_45ac0c4ca9_Content.this.findViewById(R.id.contentAdLayout), AdSettings.AdConfig.CONTENT);
    }    

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);        
         
        if (menu != null) {
            // Captions and wallpaper items come from the inflated menu and are removed when their
            // feature is off.
            if (!captionsEnabled) {
                menu.removeItem(R.id.captions);
            }
    
            if (!canSetWallpaper) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        
        
        
        // The share item is added in code under R.id.share, so onOptionsItemSelected handles it
        // like an inflated item.
        if (canShare) {
            // Add the toolbar-based item
            MenuItem shareItem = menu.add(Menu.NONE, R.id.share, 0, R.string.options_menu_share);
            if (shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shareItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }       
        
        return super.onCreateOptionsMenu(menu);
        
        
    }    

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        
        // Items differ only by group id (1 wallpaper, 3 share) and all use item id 0, so
        // onContextItemSelected switches on the group.
        menu.setHeaderTitle(R.string.photo_context_menu_title);

        if (canSetWallpaper) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        
        if (canShare) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }
    
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        
        // The share case acts on whatever page is current when the item is picked.
        int position = viewPager.getCurrentItem();
        
        if (position != -1) {
            
            switch (item.getGroupId()) {
                
                // Wallpaper
                case 1:
                {
                    if (canSetWallpaper) {
                        setWallpaperWithPermission();
                    }
                    return true;
                }
                
                // No item in group 2 is added in onCreateContextMenu; a selection here is consumed
                // without action.
                case 2:
                    // Reserved
                    return true;
                    
                            
                // Share
                case 3:
                {
                    if (canShare) {
                        Intent intent = this.createShareChooser(position);
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                    return true;
                }
            }
        
        }
        // Groups other than 1, 2 and 3 go to the superclass.
        return super.onContextItemSelected(item);
        
    }    

    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int position = -1;
        
        switch (item.getItemId()) {

            case R.id.captions:
            {
                // The current page changes with animation, then every other page the adapter still
                // holds changes instantly; e.g. on page 3 of 5 with pages 2 and 4 alive, page 3
                // animates while 2 and 4 switch at once.
                captionsVisible = !captionsVisible;
                position = viewPager.getCurrentItem();
                updateFragment(position, captionsVisible, true);
                for (int i = 0; i < this.pagerAdapter.getCount(); i++) {
                    Fragment storedFragment = null;
                    // Positions never created, or whose references were cleared, give null and are
                    // skipped by the check below.
                    WeakReference<Fragment> fragmentReference = this.pagerAdapter.fragments.get(i);
                    if (fragmentReference != null) {
                        storedFragment = fragmentReference.get();
                    }
                    PhotoViewerFragment fragment = (PhotoViewerFragment) storedFragment;
                    if ((i != position) && (fragment != null)) {
                        fragment.setCaptionsVisible(captionsVisible, false);
                    }
                }
                
                return true;
            }

            case R.id.set_as_wallpaper:
            {
                // Goes through the permission check; the wallpaper is set now or once the
                // permission result arrives.
                setWallpaperWithPermission();
                return true;
            }
            
            case R.id.share:
            {
                // The chooser is null when sharing is off or the copy failed, so nothing starts in
                // that case.
                position = viewPager.getCurrentItem();
                Intent chooser = this.createShareChooser(position);
                if (chooser != null) {
                    startActivity(chooser);
                }
                return true;
            }

            default:
                return super.onOptionsItemSelected(item);
        }
    }    
    
    @Override
    public void onStart() {
	    super.onStart();
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }    
   
    
    @Override
    public void onBackPressed() {
       super.onBackPressed(); 
    }
    
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);    
        if (bundle != null) {
            // Saved under the same "CaptionState" key that onCreate and onRestoreInstanceState
            // read.
            bundle.putBoolean("CaptionState", this.captionsVisible);
        }   
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Re-reads the saved caption state, defaulting to true, before the superclass restores
            // the rest of the state.
            this.captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }    
    
    @Override
    public void onPause() {
	    super.onPause();
    }
    
    @Override
    public void onStop() {
        super.onStop();
    }
    
    @Override
    public void onDestroy() {
        // After the superclass teardown the receiver registered in onCreate is removed; each
        // registration needs exactly this one unregister.
        super.onDestroy();
    
        // Unregister receiver
        unregisterReceiver(wallpaperChangedReceiver);
    }    
    
    @Override
    public void onPageScrollStateChanged(int state) {
        // Unused
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {        
        // Refreshes the caption state of the page at position and the one after it. updateFragment
        // ignores positions past the last page, so position + 1 on the final page does nothing.
        updateFragment(position, captionsVisible, false);
        updateFragment(position + 1, captionsVisible, false);
    }

    @Override
    public void onPageSelected(int position) {
        // A newly selected page may have been built before a toggle, so it is brought in line with
        // the current caption state.
        updateFragment(position, captionsVisible, false);
        
    }


    /**
     * Builds each page from three parallel string arrays (file, title, caption) read at the same
     * position. The FragmentStatePagerAdapter base destroys fragments that move far from the
     * current page, and the fragments map tracks which ones are live.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        
        /**
         * Keyed by page position; weak references let destroyed fragments be collected while the
         * caption toggle can still reach live ones.
         */
        Map<Integer, WeakReference<Fragment>> fragments = new HashMap< Integer, WeakReference<Fragment>>();
        
        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        
        @Override
        public Fragment getItem(int position) {
            
            Resources resources = getResources();
            if (resources != null) {
                // All three arrays are indexed by the same position, so they must have the same
                // length and order.
                String[] photoFiles = resources.getStringArray(R.array.Photogallery_1600449260_45ac0c4ca9_photo_files);
                String[] photoTitles = resources.getStringArray(R.array.Photogallery_1600449260_45ac0c4ca9_photo_titles);
                String[] photoCaptions = resources.getStringArray(R.array.Photogallery_1600449260_45ac0c4ca9_photo_captions);
                if ((photoFiles != null) && (photoTitles != null) && (photoCaptions != null)) {
                    // For example, a file entry "a.jpg" gives the asset path
                    // "Photogallery_1600449260_45ac0c4ca9/gallery_0/a.jpg", the same path
                    // getImagePath builds.
                    String sourceFileName = "Photogallery_1600449260_45ac0c4ca9/gallery_0/" + photoFiles[position];
                    return PhotoViewerFragment.newInstance(sourceFileName,  photoTitles[position],  photoCaptions[position], captionsVisible, thumbnailCache);
                }
            }
            // Reached only if resources or one of the arrays is null.
            return null;
        }
    
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The base class returns the fragment already held for this position or creates one
            // through getItem, which is why updateFragment can call this to fetch a live page.
            Object obj = super.instantiateItem(container, position);
            if (obj != null) {
                // Store references to the created items so that we can access
                // them out of sequence later
                PhotoViewerFragment fragment = (PhotoViewerFragment) obj;
                
                // Any earlier reference for the position is cleared before it is replaced, so the
                // map holds one reference per position.
                WeakReference<Fragment> fragmentReference = fragments.get(position);
                if (fragmentReference != null) {
                    fragmentReference.clear();
                }
                fragments.put(position,  new WeakReference<Fragment>(fragment));
            }
            return obj;
        }
        
    
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            
            // The entry stays in the map with an emptied reference; readers treat that as "no
            // fragment".
            WeakReference<Fragment> fragmentReference = fragments.get(position);
            if (fragmentReference != null) {
                fragmentReference.clear();
            }
        }
    
        @Override
        public int getCount() {
            // The page count is the length of the file array, re-read on each call.
            return getResources().getStringArray(R.array.Photogallery_1600449260_45ac0c4ca9_photo_files).length;
        }
    }    
    
    
    /**
     * Broadcast receiver for listening for ACTION_WALLPAPER_CHANGED
     * 
     * Shows a confirmation toast when a wallpaper set by this activity
     * has been applied.
     */
    final class WallpaperChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Wallpaper changes from other sources arrive with the flag false and are ignored.
            if (wallpaperPending) {
                // Show wallpaper set toast
	            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }    
    
    /**
     * Update a fragment with the caption state
     * @param position
     * @param captionsVisible
     * @param animate
     */
    private void updateFragment(int position, boolean captionsVisible, boolean animate) {
        
        // Positions outside the page range are ignored, which covers position + 1 on the last
        // page. Inside the range, instantiateItem returns the held fragment or creates it.
        if ((position >= 0) && (position < pagerAdapter.getCount())) {
            PhotoViewerFragment item = (PhotoViewerFragment) pagerAdapter.instantiateItem(viewPager, position);
            if (item != null) {
                item.setCaptionsVisible(captionsVisible, animate);
            }
        }
    }
    
    private Uri copyImageToPictures(int position, boolean wallpaper) {
        
        String sourceFileName = this.getImagePath(position);
        if (sourceFileName != "") {
            
	        // Extract a file name for the asset from the full image path
            Uri mediaUri = null;
            String imageName = "image";
            String extension = ".jpg";
            
            // Parsing the asset path lets getLastPathSegment pull out the bare file name.
            Uri sourceUri = Uri.parse(sourceFileName);
            if (sourceUri != null) {
                imageName = sourceUri.getLastPathSegment();
                
                // Preserve extension
                extension = imageName.substring(imageName.lastIndexOf("."));
                if (wallpaper) {
                    extension = (imageName != null) && !("".equals(imageName)) ? extension : ".jpg";
                    imageName = "wallpaper";
                } else {
                    // If no name, use .jpg as the default extension
                    extension = (imageName != null) && !("".equals(imageName)) ? extension : ".jpg";
                    
                    // Default image name to "image"
                    imageName = (imageName != null) && !("".equals(imageName)) ? imageName : "image";
                }
                
                File file = null;
                File picturesPath = null;
                // From API 8 the public Pictures directory comes from the platform; older builds
                // assemble the same path from the storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) { 
                    picturesPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Sadness and Pain Quotes");
                } else {
                    picturesPath = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Sadness and Pain Quotes");
                }
                // Creates the whole folder chain when it is missing.
                if (!picturesPath.exists()) {
                    picturesPath.mkdirs();
                }
                // Finds a file name that does not yet exist, so earlier copies are never
                // overwritten.
                String uniqueFileName = uniqueFileName(picturesPath.getAbsolutePath(), imageName, extension);
                if (uniqueFileName != null) {
                    sourceUri = Uri.parse(uniqueFileName);
                    if (sourceUri != null) {
                        file = new File(sourceUri.getPath());
                        mediaUri = sourceUri;
                    }
                }
                // The copy and media-scan broadcast run only when a target file was resolved;
                // otherwise mediaUri stays null.
                if (file != null) {
                    try {
                        // AssetManager.openFd throws for assets stored compressed in the APK. Any
                        // IOException is logged and null is returned, so no Uri of a missing or
                        // partial copy is handed on.
                        copyStream(getResources().getAssets().openFd(sourceFileName), file);
                        
                        
		        // Broadcast the file so that the media scanner picks it up
		        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, mediaUri);
	                sendBroadcast(intent);                        
                        
                        
                        
                    } catch (IOException e) {
	                e.printStackTrace();
	                return null;
	            }
                }
                
                // Return URI
                return mediaUri;
            }                            
        }
        return null;
        
    }
    
    /**
     * Turns a file path into a MediaStore content URI. It first looks for an existing image row
     * whose DATA column equals the path and appends its _ID; failing that, if the file exists it
     * inserts a new row with that path; otherwise it returns null. The cursor is closed in the
     * finally block on every path.
     */
    private static Uri findMediaUri(Context context, File file) {
        Uri mediaUri = null;
        Cursor cursor = null;
        String filePath = file.getAbsolutePath();
        try {
            cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath },
                null);
            
            if (cursor != null && cursor.moveToFirst()) 
            {
                // The _ID is read as an int and appended to the images collection URI.
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                mediaUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            } else if (file.exists()) 
            {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                mediaUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        } finally 
        { 
            if (cursor != null) {
                cursor.close();
            }
        }
        return mediaUri;
    }
    
    private static String uniqueFileName(String filePath, String fileTitle, String extension) {
        
        File file = new File(filePath, fileTitle + extension);
        int count = 0;
        while (file.exists()) {
            count++;
            file = new File(filePath, fileTitle + count + extension);
        }
        return "file://" + filePath + File.separator + file.getName();
        
    }  
    
    /**
     * With the storage permission already granted the current page becomes wallpaper at once.
     * Otherwise a rationale dialog or a direct request asks for it, and onRequestPermissionsResult
     * finishes the job under code 2.
     */
    private void setWallpaperWithPermission() {
        
        this.permissionRequestCode = 2;
        
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                // Show an explanation to the user, and request the
                // permission again once the user accepts it.
                showRationale(getString(R.string.file_save_permission_request), 
                        
                        new DialogInterface.OnClickListener() {
                    
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The same listener serves both buttons; only OK sends the permission
                        // request, Cancel leaves things as they are.
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Photogallery_1600449260_45ac0c4ca9_Content.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        permissionRequestCode);
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                // Nothing to do
                                break;
                        }
                    }
                    
                    });

            } else {

                // No explanation needed, we can request the permission.

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2);
            }
        } else {
        
            // Permissions exist
            setWallpaper(viewPager.getCurrentItem());
            
        }
        
        
        
    }       
    
    @Override
    public void onRequestPermissionsResult(int requestCode,
            String permissions[], int[] grantResults) {
        // Request code 2 is the storage request made for wallpapers; other codes go to the
        // superclass.
        switch (requestCode) {
            case 2: {
                
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


                    // permission was granted, set the wallpaper
                    setWallpaper(viewPager.getCurrentItem());
                    
                }

                return;
            }

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    
    /**
     * Copies the asset descriptor's bytes into outputFile through an 8 KB buffer. IOExceptions are
     * printed and rethrown, so copyImageToPictures sees the failure; the finally block closes
     * input first, then output.
     */
    private static void copyStream(AssetFileDescriptor input, File outputFile) throws IOException {
		
		    OutputStream output = null;
		    InputStream is = null;
		    
		    try {
		    	
		        byte[] buffer = new byte[8192];   
		        
		        is = new BufferedInputStream(input.createInputStream());
		        output = new BufferedOutputStream(new FileOutputStream(outputFile));
		
		        int read;
		        // read returns -1 at end of stream; each pass writes only the count actually read.
		        while ((read = is.read(buffer)) != -1) {
		            output.write(buffer, 0, read);
		        }
		    } catch (IOException e) {
		            e.printStackTrace();
		            throw e;
		        
		    } finally {
		        if (is != null) {
		            try {
		                is.close();
		            } catch (IOException e) {
		                e.printStackTrace();
		                throw e;
		            }
		        }
		        if ( output != null ) {
		            try {
		               // Closing the buffered output flushes the bytes still held in its buffer to
		               // the file.
		               output.close();
		            } catch (IOException e) {
		               e.printStackTrace();
		               throw e;
		            }
		        }      
		     }
    }
    
    /**
     * Both buttons get the same listener, which tells them apart by the button constant passed to
     * onClick.
     */
    private void showRationale(String message, DialogInterface.OnClickListener listener) {
        new android.support.v7.app.AlertDialog.Builder(this)
       .setMessage(message)
       .setPositiveButton(android.R.string.ok, listener)
       .setNegativeButton(android.R.string.cancel, listener)
       .create()
       .show();
    }
    
    /**
     * Copies the asset into internal storage under a name taken from the current time in
     * milliseconds plus the asset's extension, e.g. 12345 ms and ".jpg" give "12345.jpg". It then
     * wraps the copy in a FileProvider URI on an ACTION_SEND intent. Any failure, or sharing
     * turned off, yields null.
     */
    private Intent createShareIntent(int position) {
        if (canShare) {
            
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            
            String sourceFileName = this.getImagePath(position);
    
            if (sourceFileName != "") {                
                String extension = sourceFileName.substring(sourceFileName.lastIndexOf("."));
                String outFile = System.currentTimeMillis() + extension;
                File file = new File(getFilesDir(), outFile); // Shared through the FileProvider
                // Both streams are closed by try-with-resources whether or not the copy completes.
                try (InputStream is = getAssets().open(sourceFileName);
                        FileOutputStream fout = new FileOutputStream(file)) {
                    
                    int count;
                    byte [] buffer = new byte [1024];
                    // The loop ends when read returns -1 at end of stream.
                    while((count = is.read(buffer, 0, buffer.length))>0){
                        fout.write(buffer, 0, count);
                    }
                    
                    // The provider authority is the package name followed by ".provider".
                    Uri fUri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // Give the receiving app read access
                    share.putExtra(Intent.EXTRA_STREAM, fUri);
                    
                    // Only a fully copied file reaches this return; any exception falls to the
                    // catch and on to the null below.
                    return share;
                } catch (Exception e) {
                    // Nothing to do
                }
                
            }        
    
        }
        
        return null;
    }
    
    /**
     * Returns null when sharing is off or the copy failed. Both callers check for that before
     * starting it.
     */
    private Intent createShareChooser(int position) {
        
        if (canShare) {
            Intent share = createShareIntent(position);
            if (share != null) {
                return Intent.createChooser(share, getString(R.string.share_using));
            }
        }
        
        return null;
    }    
    
    
    
    /**
     * Returns "" for a position outside the file array or an empty entry; otherwise the asset
     * folder and file name joined by "/". Callers test for "" before opening the asset.
     */
    private String getImagePath(int position) {
        
        String assetFolder = "Photogallery_1600449260_45ac0c4ca9/gallery_0";
        String[] assetsArray = getResources().getStringArray(R.array.Photogallery_1600449260_45ac0c4ca9_photo_files);
        String imageName = "";
        if ((position >= 0) && (position < assetsArray.length)) {
            if (!"".equals(assetsArray[position])) {
                imageName = assetsArray[position];
                imageName = assetFolder + "/" + imageName;
            }
        }
        return imageName;
        
    }    
    
    /**
     * The chooser route is taken from API 9 on, or on devices flagged as legacy; other builds
     * stream the asset straight into WallpaperManager.
     */
    private void setWallpaper(int position) {
        if (canSetWallpaper) {
            // Use the chooser where supported, otherwise set the wallpaper directly
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperFallbackHelper.isLegacyDevice()) {
                this.setWallpaperViaChooser(position);
            } else {
                
                String sourceFileName = this.getImagePath(position);        
                if (sourceFileName != "") {
                    // Directly set the wallpaper
                    try (InputStream rawWallpaperStream = getResources().getAssets().open(sourceFileName)) {
                        
                        // The flag is raised before setStream so the wallpaper-changed broadcast
                        // that follows finds it set and shows the toast.
                        wallpaperPending = true;
                        
		            WallpaperManager wallpaperManager = WallpaperManager.getInstance(Photogallery_1600449260_45ac0c4ca9_Content.this);
		            wallpaperManager.setStream(rawWallpaperStream);                            
		            
		            getActivityTitleForAnalytics();
		            

                    } catch (IOException e) {
                        // The flag is dropped on failure so a later wallpaper change from
                        // elsewhere shows no success toast.
                        wallpaperPending = false;
	            
		        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }                
                }
            }
        }
    }    
    
    private void setWallpaperViaChooser(int position) {
        
        if (canSetWallpaper) {
            String sourceFileName = this.getImagePath(position);
            if (sourceFileName != "") {
                // canSetWallpaper is true inside this branch, so the copy is given the "wallpaper"
                // base name.
                Uri mediaUri = this.copyImageToPictures(position, canSetWallpaper);
                if (mediaUri == null) {
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    return;
                }

                File file = new File(mediaUri.getPath());
                mediaUri = findMediaUri(this, file);
                // A null MediaStore URI leaves this method without a chooser or a toast.
                if (mediaUri != null) {
                    Intent setWallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                    setWallpaperIntent.setDataAndType(mediaUri, "image/*");
                    setWallpaperIntent.putExtra("mimeType", "image/*");
                    // The grant flags pass access to the content URI on to whichever app the user
                    // picks.
                    setWallpaperIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooserIntent = Intent.createChooser(setWallpaperIntent, getString(R.string.set_as_chooser_title));
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    
                    getActivityTitleForAnalytics();                    
                    
                    try {
                        startActivity(chooserIntent);
                    } catch (android.content.ActivityNotFoundException ex) {
		            
		            // Fall back when no activity handles ATTACH_DATA
		            if (WallpaperFallbackHelper.isFallbackAvailable()) {
		                WallpaperFallbackHelper.showFallbackDialog(this);
		            } else {
		                try {
				    if (sourceFileName != "") {
				        // Directly set the wallpaper
				        try (InputStream rawWallpaperStream = getResources().getAssets().open(sourceFileName)) {
				            // As in setWallpaper, the flag goes up before setStream so the
				            // receiver's toast matches this wallpaper.
				            wallpaperPending = true;
					    
					    WallpaperManager wallpaperManager = WallpaperManager.getInstance(Photogallery_1600449260_45ac0c4ca9_Content.this);
					    wallpaperManager.setStream(rawWallpaperStream);                            
					    
					    getActivityTitleForAnalytics();
					    

				        } catch (IOException e) {
					    wallpaperPending = false;
	            
				            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				        }                
				    }
				} catch (NullPointerException e) {
		                    // Ignore failures silently
				}        
		            }
                    }
                }
            }
        }
    }    
}
