/*
 * Gives every screen one onCreate sequence. Detail screens first get their theme overrides, then
 * the subclass builds its content. The action bar shows Up when isParentReachable says so, and the
 * screen is logged. Subclasses supply the title, type and flags through the abstract hooks.
 * Pressing Up always returns to MainActivity with CLEAR_TOP and finishes the current screen.
 */
package com.minevan.bubbles.sadness.pain.hardtimes.quotes.sayings.images.background.wallpapers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;

import java.util.Arrays;

/**
 * Base of the app's screens: theme overrides for detail screens, content, action bar title and
 * Up navigation back to the launcher.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    private static final String TAG = "AndromoActivity";

    /**
     * Up is offered when the screen is one of the launcher's entries.
     */
    public static class ParentNavigationHelper {

        public boolean isParentReachable(AndromoActivity activity, String theme) {
            // Up is reachable when the activity's own class name appears in its
            // getParentClassNamesArray list, which for the launcher is the classes array.
            return Arrays.asList(activity.getParentClassNamesArray()).contains(activity.getClass().getName());
        }
    }

    protected abstract String getActivityTitleForAnalytics();

    protected abstract String getActivityTypeForAnalytics();

    protected abstract boolean getHandleCustomWindowColor();

    protected abstract boolean isParentReachable();

    protected abstract void setContentView();

    protected abstract boolean isDetailActivity();

    protected abstract boolean isToolbarEnabled();

    public abstract String[] getParentClassNamesArray();

    /**
     * The default override style; a detail subclass returns another style resource to change it.
     */
    protected int getDetailOverridesResId() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    public void onDelayedAdLoad() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (isDetailActivity()) {
            // Applied before super.onCreate so the overrides are already in the theme when
            // AppCompat and the content view read it. The true argument lets the overrides replace
            // attributes the theme already sets.
            getTheme().applyStyle(getDetailOverridesResId(), true);
        }
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the window and the support action bar exist when the
        // subclass builds its content.
        setContentView();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Read only after setContentView, since AppCompat may create the action bar from the
            // content's toolbar.
            actionBar.setDisplayHomeAsUpEnabled(isParentReachable());
        }
        // No analytics service here: the screen is only logged.
        Log.i(TAG, getActivityTypeForAnalytics() + ": " + getActivityTitleForAnalytics());
    }

    protected void setToolbarTitle(int titleResId) {
        ActionBar actionBar = getSupportActionBar();
        // Does nothing when the subclass turns the toolbar off or when there is no action bar.
        if (isToolbarEnabled() && actionBar != null) {
            actionBar.setTitle(titleResId);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // CLEAR_TOP reuses a MainActivity already in the task and closes the screens above it,
            // instead of stacking a new launcher.
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // Finishing also ends this screen when it is not above the launcher in the task.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
