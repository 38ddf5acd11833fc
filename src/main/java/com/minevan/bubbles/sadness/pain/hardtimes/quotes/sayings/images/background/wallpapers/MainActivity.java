/*
 * Builds the launcher list in code from the titles array. A tap maps to the class at the same
 * index of the classes array, so the two arrays must keep the same order and length. Activity
 * classes are started through ActivityLauncher. Other classes are created with their no-argument
 * constructor and given this context through runIntent. A reflective failure is logged and the tap
 * does nothing.
 */
package com.minevan.bubbles.sadness.pain.hardtimes.quotes.sayings.images.background.wallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The launcher: one entry per class of activity_000_classes. An activity is started; any other
 * class (the store links) is created and its runIntent(Context) called.
 */
public class MainActivity extends AndromoActivity implements AdapterView.OnItemClickListener {

    @Override
    protected void setContentView() {
        ListView list = new ListView(this);
        // simple_list_item_1 shows each title string as one text row; row i is title i.
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.activity_000_titles)));
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The position indexes the classes array directly. If the titles array is longer than
            // the classes array, the index goes out of bounds, which is not caught here.
            Class<?> entry = Class.forName(getParentClassNamesArray()[position]);
            if (Activity.class.isAssignableFrom(entry)) {
                ActivityLauncher.launch(this, new Intent(this, entry));
            } else {
                // A missing public no-argument constructor or runIntent(Context) raises a
                // ReflectiveOperationException, caught below. An exception thrown inside runIntent
                // arrives wrapped as InvocationTargetException, which is caught too.
                entry.getMethod("runIntent", Context.class).invoke(entry.newInstance(), this);
            }
        } catch (ReflectiveOperationException e) {
            Log.e("MainActivity", "Cannot open entry " + position, e);
        }
    }

    @Override
    public String[] getParentClassNamesArray() {
        // The same list that ParentNavigationHelper searches for a screen's class name.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.app_name);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Launcher";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        // The launcher is itself the Up destination, so it shows no Up button.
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
}
