/*
 * Serves bundled assets as read-only JPEG content, reading the asset path from the content URI's
 * path. onCreate caches the AssetManager that openAssetFile, openTypedAssetFile and query share.
 * Each of those strips the leading slash and opens the asset with openFd. The write methods change
 * nothing and report zero rows or a null URI.
 */
package com.minevan.bubbles.sadness.pain.hardtimes.quotes.sayings.images.background.wallpapers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {

    /**
     * Builds the FileNotFoundException text from the unable_to_open_file string resource, with the
     * URI filled in.
     */
    private static String createOpenErrorMessage(final Uri uri) {
        return AndromoApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }

    /**
     * Set once in onCreate; every open and query path relies on it being set before use.
     */
    private AssetManager assetManager;

    @Override
    public boolean onCreate() {
        assetManager = getContext().getAssets();
        return true;
    }

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(final Uri uri) {
        // Every URI reports the JPEG type, whatever the asset actually holds.
        return "image/jpeg";
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        return null;
    }

    @Override
    public AssetFileDescriptor openAssetFile(final Uri uri, final String mode) throws FileNotFoundException {
        // For example, the path "/img/a.jpg" becomes the asset path "img/a.jpg".
        final String assetPath = uri.getPath().substring(1);
        if (assetPath != null) {
            try {
                return assetManager.openFd(assetPath);
            }
            catch (final IOException ignored) {
            }
        }
        // Reached when openFd fails: the IOException is dropped and a FileNotFoundException naming
        // the URI is thrown instead.
        throw new FileNotFoundException(createOpenErrorMessage(uri));
    }

    @Override
    public ParcelFileDescriptor openFile(final Uri uri, final String mode) {
        return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(final Uri uri, final String mimeTypeFilter, final Bundle opts) throws FileNotFoundException {
        // Ignores the MIME filter and options and opens the asset exactly as openAssetFile does.
        final String assetPath = uri.getPath().substring(1);
        if (assetPath != null) {
            try {
                return assetManager.openFd(assetPath);
            }
            catch (final IOException ignored) {
            }
        }
        throw new FileNotFoundException(createOpenErrorMessage(uri));
    }

    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
        final String assetPath = uri.getPath().substring(1);
        // Stays 0 when the asset cannot be opened, and a 0 later drops the SIZE column.
        long fileLength = 0;
        if (assetPath != null) {
            try {
                final AssetFileDescriptor afd = assetManager.openFd(assetPath);
                if (afd != null) {
                    fileLength = afd.getLength();
                    try {
                        // The descriptor is opened only to read its length, so it is closed right
                        // away.
                        afd.close();
                    }
                    catch (final IOException e) {
                    }
                }
            }
            catch (final IOException ignored) {
            }
        }
        // For example, a 2048-byte asset gives four columns with SIZE 2048, while a failed open
        // gives three columns without SIZE.
        final String columns[] = fileLength == 0 ? new String[] { MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA } : new String[] { MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA };
        final MatrixCursor cursor = new MatrixCursor(columns);
        // The last path segment fills both DISPLAY_NAME and DATA, so callers get only the file
        // name.
        cursor.addRow(fileLength == 0 ? new Object[] { uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment() } : new Object[] { uri.getLastPathSegment(), fileLength, "image/jpeg", uri.getLastPathSegment() });
        return cursor;
    }

    @Override
    public int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
        return 0;
    }
}
