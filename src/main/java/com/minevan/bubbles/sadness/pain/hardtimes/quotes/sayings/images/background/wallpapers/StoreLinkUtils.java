/*
 * Reads the store setting through AndromoApplication and turns market sublinks of the form
 * details?id=package, with optional extra parameters, into a link for the configured store.
 * openMarketLink tries the market link, then the web link, then shows a toast.
 */
package com.minevan.bubbles.sadness.pain.hardtimes.quotes.sayings.images.background.wallpapers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Store links. The store setting (R.string.store) is google, amazon, or the alternate store's link
 * prefix, to which a details?id= package name is appended.
 */
public final class StoreLinkUtils {

    private static final String DETAILS_PREFIX = "details?id=";

    private StoreLinkUtils() {
    }

    private static String store() {
        return AndromoApplication.getInstance().getString(R.string.store);
    }

    public static boolean isAmazonStore() {
        return "amazon".equals(store());
    }

    public static boolean isAlternateStore() {
        // Any setting other than exactly google or amazon counts as the alternate store.
        return !"google".equals(store()) && !isAmazonStore();
    }

    /**
     * The Amazon path for a details?id= sublink, or "" for a sublink that names no app.
     */
    public static String getAmazonLink(String sublink) {
        String packageName = getPackageName(sublink);
        // For example, details?id=com.example.app&hl=en gives android?p=com.example.app.
        return packageName == null ? "" : "android?p=" + packageName;
    }

    /**
     * The alternate store's link for a details?id= sublink, or null.
     */
    public static String resolveStoreLink(Context context, String sublink) {
        String packageName = getPackageName(sublink);
        // The package is appended to the setting exactly as it stands, so the setting must end
        // where the package belongs.
        return packageName == null ? null : context.getString(R.string.store) + packageName;
    }

    private static String getPackageName(String sublink) {
        // Any other sublink, such as one that is not a details link, yields null. A null sublink
        // throws NullPointerException.
        if (!sublink.startsWith(DETAILS_PREFIX)) {
            return null;
        }
        String packageName = sublink.substring(DETAILS_PREFIX.length());
        // Cuts at the first & so extra query parameters stay out of the package name.
        int end = packageName.indexOf('&');
        return end < 0 ? packageName : packageName.substring(0, end);
    }

    /**
     * Opens the market link, else the web link, else says that neither can be opened.
     */
    public static void openMarketLink(Context context, String marketLink, String webLink) {
        try {
            // ActivityNotFoundException here means no app handles the market link, so the web link
            // is tried next.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketLink)));
        } catch (ActivityNotFoundException e) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webLink)));
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
