/*
 * Shows a grid of image assets bundled with the app and lets the user open one, set it as the
 * wallpaper, or share it. The adapter turns each list entry into an asset path and asks
 * ThumbnailCache for the image, handing it a load task. A tap reaches onIndexSelected through
 * IndexListener, which opens the detail screen at that position. Context-menu items carry the
 * adapter position as their item id and a group id (1 for wallpaper, 3 for share), and
 * onContextItemSelected dispatches on that group. Wallpaper requests first need write-storage
 * permission: pendingIndex keeps the position across the permission round trip, and
 * wallpaperPending links a setStream call to the receiver's success toast.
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Photogallery_1600449260_45ac0c4ca9 extends AndromoActivity implements IndexListener {

    /**
     * Read once when the class loads. It gates the wallpaper menu item, the context-menu listener
     * and both wallpaper methods.
     */
    private static final boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    private static final boolean shareEnabled = true;

    private static AndromoActivity.ParentNavigationHelper activityHelper = new AndromoActivity.ParentNavigationHelper();

    PhotoIndexAdapter adapter;
    /**
     * -1 means the flags have not been read yet; onCreate fills the value on first use.
     */
    int cachedDeviceFlags = -1;

    private int selectedIndex = -1;
    /**
     * Set true just before a setStream call and cleared by the receiver after it shows the toast.
     * While it is false, wallpaper changes made elsewhere produce no toast.
     */
    private boolean wallpaperPending = false;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it is only active while this
     * activity exists.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();

    /**
     * Binds one square cell of side itemSize for each entry of the index file array.
     */
    public static final class PhotoIndexAdapter extends RecyclerView.Adapter {

        /**
         * Positions from this list are later used to index the separate photo files array in
         * getAssetPath, so both arrays must list the images in the same order.
         */
        int fileArrayId = R.array.Photogallery_1600449260_45ac0c4ca9_photo_index_files;
        String[] fileNames;
        Resources resources;
        private int itemSize;
        private IndexListener listener;
        private ThumbnailCache cache = null;
        private final LayoutInflater inflater;

        public PhotoIndexAdapter(Context context, int itemSize, IndexListener listener) {
            this.inflater = LayoutInflater.from(context);
            this.cache = ThumbnailCache.getInstance(context);
            this.resources = context.getResources();
            this.fileNames = resources.getStringArray(fileArrayId);
            this.itemSize = itemSize;
            this.listener = listener;
        }

        @Override
        public final int getItemCount() {
            return this.fileNames.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
            // Cells whose layout has no thumbnail view are left unbound.
            if(viewHolder == null || viewHolder.thumbnail == null) return;

            // For example, the entry a.jpg gives
            // Photogallery_1600449260_45ac0c4ca9/gallery_0/a.jpg, the same folder that
            // getAssetPath uses.
            final String path = "Photogallery_1600449260_45ac0c4ca9" + "/" + "gallery_0" + "/" + this.fileNames[position];
            ThumbnailLoadTask task = new ThumbnailLoadTask(viewHolder.thumbnail, path);
            // The tag is set to the path before the lookup and cleared on a cache hit. A non-null
            // tag left behind therefore marks a view whose image has not been applied here.
            viewHolder.thumbnail.setTag(path);
            // Only a non-null drawable is applied at once. On null, the view keeps whatever it
            // showed before, and the task has already been passed to the cache.
            BitmapDrawable tempDrawable = this.cache.load(path, task);
            if(tempDrawable != null) {
                viewHolder.thumbnail.setImageDrawable(tempDrawable);
                viewHolder.thumbnail.setTag(null);
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Uses the parent's context rather than the stored inflater field.
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            View view = inflater.inflate(R.layout.index_grid_entry, viewGroup, false);
            return new PhotoViewHolder(view, this.itemSize, this.listener);
        }

        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

            ImageView thumbnail = null;
            private IndexListener listener;

            public PhotoViewHolder(final View view, final int itemSize, IndexListener listener) {
                super(view);
                this.listener = listener;
                view.setOnClickListener(this);
                // shareEnabled is a constant true, so every holder registers the context-menu
                // listener.
                if(Photogallery_1600449260_45ac0c4ca9.wallpaperEnabled || Photogallery_1600449260_45ac0c4ca9.shareEnabled) view.setOnCreateContextMenuListener(this);
                this.thumbnail = ((ImageView) view.findViewById(R.id.thumbnail));
                if(this.thumbnail != null) {
                    // Forces each thumbnail into an itemSize-by-itemSize square, so the columns
                    // fill the width that onCreate computed.
                    this.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(itemSize, itemSize));
                }
            }

            @Override
            public final void onClick(View view) {
                if(this.listener != null) {
                    // Can be RecyclerView.NO_POSITION (-1) while the item is being removed or
                    // relaid; it is passed on unchecked.
                    int position = this.getAdapterPosition();
                    this.listener.onIndexSelected(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
                // The position becomes each menu item's id. onContextItemSelected reads it back
                // with getItemId and sends NO_POSITION to the default handling.
                final int position = this.getAdapterPosition();
                contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
                // Group ids 1 and 3 are the values the activity's onContextItemSelected switches
                // on.
                if (Photogallery_1600449260_45ac0c4ca9.wallpaperEnabled) contextMenu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                if (Photogallery_1600449260_45ac0c4ca9.shareEnabled){
                    contextMenu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }

    final class WallpaperChangeReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            if(wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    private Uri copyToGallery(int index, boolean isWallpaper) {

        String assetpath = this.getAssetPath(index);
        File picturesDirectory = null;

        if(assetpath == "") return null;
        Uri file = Uri.parse(assetpath);
        if(file == null) return null;
        String filename = file.getLastPathSegment();
        // The extension keeps its leading dot, for example ".png" from "a.png".
        String ext = filename.substring(filename.lastIndexOf("."));

        // Rename saved images to reflect their function and type
        if(isWallpaper) {
            if(filename == null || "".equals(filename)) {
                filename = "wallpaper";
                ext = ".jpg";
            }
            else {
                ext = filename.substring(filename.lastIndexOf("."));
                filename = "wallpaper";
            }
        }
        else {
            if(filename == null || "".equals(filename)) {
                filename = "image";
                ext = ".jpg";
            }
        }

        // Devices from API 8 on get the public Pictures directory from Environment; older ones
        // build the same layout by hand under external storage.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            picturesDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "Sadness and Pain Quotes");
        }
        else {
            picturesDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Sadness and Pain Quotes");
        }

        if(!picturesDirectory.exists()) {
            // mkdirs also creates any missing parent directories.
            picturesDirectory.mkdirs();
        }
        String path = picturesDirectory.getAbsolutePath();

        if(path != null) {
            path = uniqueFileUri(path, filename, ext);
        }

        Uri fileUri = (path != null) ? Uri.parse(path) : null;

        File outputFile = (fileUri != null) ? new File(fileUri.getPath()) : null;

        if(outputFile != null) {
            try {
                // try and copy file from installation bundle
                AssetFileDescriptor afd = getResources().getAssets().openFd(assetpath);
                copyAsset(afd, outputFile);
                // The scan request makes the copy visible to gallery apps; findMediaUri later
                // looks it up in the media store.
                this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
            } catch (IOException e1) {
                e1.printStackTrace();
                return null;
            }
        }

        return fileUri;
    }

    /**
     * Looks up the media-store content Uri for the file by its DATA path and takes the first
     * matching row. The scan broadcast is asynchronous and may not have run yet, so when nothing
     * matches but the file exists, a row is inserted directly. Returns null if neither step yields
     * a Uri.
     */
    private static Uri findMediaUri(Context context, File file) {
        Uri mediaUri = null;
        String path = file.getAbsolutePath();

        // Try and find the Uri for the file, to see if it is available in the Media store
        final String[] selectionArgs = new String[] { path };
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                selectionArgs,
                null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                mediaUri = Uri.withAppendedPath(uri, String.valueOf(imageId));
            }
            // The cursor is closed whether or not a row matched.
            cursor.close();
        }

        // Update the media store, if the scan has not run for this file already
        if(mediaUri == null && file.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            mediaUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }

        return mediaUri;
    }

    private static String uniqueFileUri(String path, String filename, String ext) {

        int count = 0;
        String tempName = filename + ext;
        File f = new File(path, tempName);
        while(f.exists()) {
            count++;
            tempName = filename + count + ext;
            f = new File(path, tempName);
        }
        return "file://" + path + File.separator + tempName;
    }

    /**
     * Streams the asset into dstFile in 8 KB chunks. Errors are printed and rethrown, so
     * copyToGallery sees the failure and returns null.
     */
    private static void copyAsset(AssetFileDescriptor afd, File dstFile) throws IOException {

        byte[] buffer = new byte[8192];
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new BufferedInputStream(afd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(dstFile));

            int n = 0;
            // read returns -1 at the end of the asset; the last chunk can be shorter than the
            // buffer, so only n bytes are written.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        catch(IOException ex) {
            ex.printStackTrace();
            throw ex;
        }
        finally {
            // Both streams are closed in finally, so the handles are released whether the copy
            // succeeded or threw.
            try {
                if(in != null) in.close();
                if(out != null) out.close();

            }
            catch(IOException ex) {
                ex.printStackTrace();
                throw ex;
            }
        }
    }

    /**
     * Maps a grid position to its asset path through the photo files array. An empty entry yields
     * an empty string, which callers treat as "no image". An index outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    private String getAssetPath(int index) {
        String[] fileNames = getResources().getStringArray(R.array.Photogallery_1600449260_45ac0c4ca9_photo_files);
        String assetPath = !"".equals(fileNames[index]) ? "Photogallery_1600449260_45ac0c4ca9" + "/" + "gallery_0" + "/" + fileNames[index] : "";
        return assetPath;
    }

    /**
     * setStream is used directly only below API 9 when WallpaperFallbackHelper does not report a
     * legacy device; every other case goes through attachImage and the system "Set as" chooser.
     */
    private void setWallpaper(int position) {
        if(!wallpaperEnabled) return;
        // Simpler, API-compatible mechanism for setting the device wallpaper
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperFallbackHelper.isLegacyDevice()) {

            String assetPath = getAssetPath(position);
            if (assetPath != "") {
                try (InputStream stream = getResources().getAssets().open(assetPath)) {
                    // Set before setStream, so the ACTION_WALLPAPER_CHANGED broadcast that follows
                    // finds it true and shows the success toast.
                    wallpaperPending = true;
                    WallpaperManager.getInstance(Photogallery_1600449260_45ac0c4ca9.this).setStream(stream);
                    // Register analytics
                    this.getActivityTitleForAnalytics();
                }
                catch (IOException e) {
                    // Cleared on failure, so a later wallpaper change made elsewhere does not show
                    // a success toast.
                    wallpaperPending = false;
                    Toast.makeText(
                            Photogallery_1600449260_45ac0c4ca9.this,
                            R.string.failed_to_set_wallpaper,
                            Toast.LENGTH_LONG
                    ).show();
                }
            }
        }

        // More powerful mechanism for setting the device wallpaper
        else {
            attachImage(position);
        }
    }

    /**
     * Copies the image into the gallery, resolves its media-store Uri and offers an
     * ACTION_ATTACH_DATA chooser. If no activity handles the chooser, it shows the fallback dialog
     * or sets the wallpaper directly with setStream.
     */
    private void attachImage(int index) {

        if(!wallpaperEnabled) return;
        String assetPath = getAssetPath(index);

        if(assetPath != "") {
            // wallpaperEnabled is always true past the early return, so the copy is always named
            // "wallpaper".
            Uri imageUri = copyToGallery(index, wallpaperEnabled);
            // A null result covers both an empty asset path and a failed copy; either way the user
            // gets the failure toast.
            if (imageUri == null) {
                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                return;
            }
            Uri savedUri = findMediaUri(Photogallery_1600449260_45ac0c4ca9.this, new File(imageUri.getPath()));

            if(savedUri != null) {
                Intent attach = new Intent(Intent.ACTION_ATTACH_DATA);
                attach.setDataAndType(savedUri, "image/*");
                attach.putExtra("mimeType", "image/*");
                // Lets the app the user picks read and write the shared Uri.
                attach.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                Intent chooser = Intent.createChooser(attach, getString(R.string.set_as_chooser_title));
                // NEW_TASK lets the chosen app start in its own task.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // Register analytics
                this.getActivityTitleForAnalytics();

                try {
                    startActivity(chooser);
                }
                catch (ActivityNotFoundException ex1) {

                    // If no activity handles the attach action, use the fallback helper or setStream()

                    if(WallpaperFallbackHelper.isFallbackAvailable()) {
                        // Returns here, so the setStream fallback below runs only when no fallback
                        // dialog is available.
                        WallpaperFallbackHelper.showFallbackDialog(Photogallery_1600449260_45ac0c4ca9.this);
                        return;
                    }

                    try {
                        if (assetPath != "") {

                            try (InputStream stream = getResources().getAssets().open(assetPath)) {
                                // Same sequence as setWallpaper: wallpaperPending goes true before
                                // setStream and false again on an IOException.
                                wallpaperPending = true;
                                WallpaperManager.getInstance(Photogallery_1600449260_45ac0c4ca9.this).setStream(stream);
                                // Register analytics
                                this.getActivityTitleForAnalytics();
                            }
                            catch (IOException e) {
                                wallpaperPending = false;
                                Toast.makeText(
                                        Photogallery_1600449260_45ac0c4ca9.this,
                                        R.string.failed_to_set_wallpaper,
                                        Toast.LENGTH_LONG
                                ).show();
                            }
                        }
                    }
                    catch (NullPointerException e) {

                    }
                }
            }
        }
    }

    @Override
    public final void onIndexSelected(int position) {
        try {
            Class<?> targetClass = Class.forName("com.minevan.bubbles.sadness.pain.hardtimes.quotes.sayings.images.background.wallpapers.Photogallery_1600449260_45ac0c4ca9_Content");
            Intent detailIntent = new Intent(this, targetClass);
            // If the detail activity is already in the task, the activities above it are closed
            // and that instance is reused.
            detailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            detailIntent.putExtra("index_position", position);
            ActivityLauncher.launch(this, detailIntent);

        }
        catch(ClassNotFoundException e) {

        }
    }

    /**
     * 1 selects the grid layout, 0 a single-column list; it is fixed at 1 here.
     */
    private int layoutMode = 1;
    private int itemWidth = 0;
    private int columnCount = 0;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // register broadcast receiver for setWallpaper()
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        this.registerReceiver(this.wallpaperReceiver, intentFilter);

        // The flags are read only while the value is still -1.
        if (cachedDeviceFlags == -1) cachedDeviceFlags = LayoutHelper.getDeviceFlags(this);

        setToolbarTitle(R.string.Photogallery_1600449260_45ac0c4ca9_activity_title);

        this.recyclerView = ((RecyclerView) this.findViewById(R.id.recycler));

        if (this.recyclerView != null) {

            // Obtain the display width
            WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();

            // Determine the number of columns, minimum 3 rows
            this.itemWidth = Math.min(display.getWidth()/3, display.getHeight()/3);
            this.columnCount = display.getWidth()/this.itemWidth ;
            if ((double)this.columnCount < (double)display.getWidth()/(double)this.itemWidth) {
                this.columnCount++;
            }
            // Integer division can leave a few pixels of the width unused.
            this.itemWidth = display.getWidth()/this.columnCount;

            // choose the layout manager
            this.recyclerView.setHasFixedSize(true);
            switch(layoutMode) {
                case 0:
                    this.layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    this.layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    this.layoutManager = new LinearLayoutManager(this);
                    break;
            }
            this.recyclerView.setLayoutManager(this.layoutManager);

            // Adapter to load thumbnails and handle click events
            this.adapter = new PhotoIndexAdapter(this, this.itemWidth, this);
            if(this.layoutMode == 1)
                this.recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0f));
            this.recyclerView.setAdapter(adapter);
        }

        // Config specific banner ad
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdSettings.AdConfig.CONTENT);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected boolean isParentReachable() {
        return activityHelper.isParentReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return this.getString(R.string.Photogallery_1600449260_45ac0c4ca9_activity_title);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        // Loads the banner again into the same container once the delayed ad load fires.
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdSettings.AdConfig.CONTENT);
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
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregister receiver
        this.unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
         return super.onOptionsItemSelected(item);
    }

    /**
     * Set to 2 before any request; the rationale dialog's listener reads it later, so it must
     * match case 2 in onRequestPermissionsResult.
     */
    int permissionRequestCode;
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The item id is the adapter position stored by PhotoViewHolder.onCreateContextMenu.
        int index = item.getItemId();
        // RecyclerView.NO_POSITION carries no image, so the item goes to the default handling.
        if (index == RecyclerView.NO_POSITION) return super.onContextItemSelected(item);
        switch(item.getGroupId()) {
            case 1:
            if(Photogallery_1600449260_45ac0c4ca9.wallpaperEnabled) {

                this.permissionRequestCode = 2;
                // Saved before the permission check, so either the immediate call below or the
                // permission callback uses the same position.
                pendingIndex = index;
                if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {

                    // Should we show an explanation?
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                        String message = this.getString(R.string.file_save_permission_request);
                        DialogInterface.OnClickListener listener =
                                new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public final void onClick(DialogInterface dialog, int which) {
                                        // Both buttons share this listener, so only the
                                        // positive one requests the permission.
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            // Register request for permission
                                            ActivityCompat.requestPermissions(
                                                    Photogallery_1600449260_45ac0c4ca9.this,
                                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    permissionRequestCode
                                            );
                                        }
                                    }
                                };

                        // Show dialog
                        new android.support.v7.app.AlertDialog.Builder(this)
                                .setMessage(message)
                                .setPositiveButton(android.R.string.ok, listener)
                                .setNegativeButton(android.R.string.cancel, listener)
                                .create()
                                .show();

                    }
                    else {

                        // No explanation needed, request the permission.
                        ActivityCompat.requestPermissions(Photogallery_1600449260_45ac0c4ca9.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                2);

                    }
                }
                else {
                    // Permission is already granted, so the wallpaper is set at once.
                    setWallpaper(pendingIndex);
                }
            }
            return true;
            // Group 2 is consumed with no action.
            case 2:
                return true;
            case 3:
                if(Photogallery_1600449260_45ac0c4ca9.shareEnabled) {

                    // create and configure the chooser

                    Intent shareIntent = null;
                    if(!Photogallery_1600449260_45ac0c4ca9.shareEnabled) shareIntent = null;
                    else {
                        shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/jpeg");
                        String assetPath = this.getAssetPath(index);
                        if(assetPath != "") {
                            // Unlike the wallpaper path, sharing makes no copy and asks for no
                            // permission. The asset path is appended to a content Uri under the
                            // app's FileAssetProvider authority.
                            Uri sendData = Uri.parse("content://com.minevan.bubbles.sadness.pain.hardtimes.quotes.sayings.images.background.wallpapers.provider.FileAssetProvider/" + assetPath);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, sendData);
                            shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                        }
                        else shareIntent = null;
                    }

                    if(shareIntent != null) {

                        // start the chooser
                        this.startActivity(shareIntent);
                    }
                }
                return true;
        }


        // Items from other groups go to the default handling.
        return super.onContextItemSelected(item);
    }

    /**
     * The position waiting for a wallpaper action while the storage permission request is pending.
     */
    private int pendingIndex;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // set the wallpaper once storage permission is granted
        switch (requestCode) {
            case 2:
            {
                // grantResults is empty when the request is cancelled, so the length check comes
                // before reading the first element.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setWallpaper(pendingIndex);
                }
                break;
            }
            default: {
                // Other request codes go to the default handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
}
