/*
 * newInstance packs the page's data into the arguments Bundle, which survives recreation. The
 * cache reference lives only in a field, so it is looked up again when it is lost. onCreateView
 * reads the arguments, fills the text views and starts the Glide load. setCaptionsVisible writes
 * the new state back into the arguments first, so a view created later, or after recreation,
 * starts in that state.
 */
package com.minevan.bubbles.sadness.pain.hardtimes.quotes.sayings.images.background.wallpapers;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * One page of the photo pager: the photo, its title and caption. The full photo loads through
 * Glide, with the grid's cached thumbnail shown until it arrives.
 */
public class PhotoViewerFragment extends Fragment {

    private static final String ARG_ASSET_PATH = "assetPath";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_CAPTIONS_VISIBLE = "captionsVisible";

    /**
     * Not in the arguments, so it is null after the system recreates the fragment; onCreateView
     * then falls back to the shared instance.
     */
    private ThumbnailCache thumbnailCache;
    /**
     * Held only while the view exists. onDestroyView clears it, so a call to setCaptionsVisible on
     * a page without a view only updates the arguments.
     */
    private View captionArea;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption, boolean captionsVisible, ThumbnailCache cache) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ASSET_PATH, assetPath);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_CAPTIONS_VISIBLE, captionsVisible);
        fragment.setArguments(args);
        fragment.thumbnailCache = cache;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_viewer_page, container, false);
        Bundle args = getArguments();
        String assetPath = args.getString(ARG_ASSET_PATH);
        ((TextView) view.findViewById(R.id.title)).setText(args.getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString(ARG_CAPTION));
        captionArea = view.findViewById(R.id.caption_area);
        // Not animated on first build, so the page simply appears in its stored state.
        setCaptionsVisible(args.getBoolean(ARG_CAPTIONS_VISIBLE), false);

        ImageView photo = (ImageView) view.findViewById(R.id.photo);
        // Long-press offers the activity's context menu (wallpaper, share).
        getActivity().registerForContextMenu(photo);
        if (thumbnailCache == null) {
            thumbnailCache = ThumbnailCache.getInstance(getActivity());
        }
        // get returns null when the path was never cached or has been evicted; the page then waits
        // without the grid's thumbnail.
        Glide.with(this).load("file:///android_asset/" + assetPath).placeholder(thumbnailCache.get(assetPath)).into(photo);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        captionArea = null;
    }

    public void setCaptionsVisible(boolean visible, boolean animate) {
        // Stored before the view check, so pages built later and recreated pages read the latest
        // state.
        getArguments().putBoolean(ARG_CAPTIONS_VISIBLE, visible);
        if (captionArea == null) {
            return;
        }
        // onCreateView passes false; animation is only for a change the user sees happen.
        if (animate) {
            captionArea.startAnimation(AnimationUtils.loadAnimation(getActivity(), visible ? android.R.anim.fade_in : android.R.anim.fade_out));
        }
        // GONE also frees the caption's layout space for the photo.
        captionArea.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
