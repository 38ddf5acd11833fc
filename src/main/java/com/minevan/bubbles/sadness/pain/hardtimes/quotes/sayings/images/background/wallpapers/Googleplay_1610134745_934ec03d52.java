/*
 * Opens a store listing for the sublink string resource and picks the link form by store.
 * runIntent tests three branches in order, and each returns early: the Amazon store, an alternate
 * store, then the default market link. Every branch passes its links to
 * StoreLinkUtils.openMarketLink.
 */
package com.minevan.bubbles.sadness.pain.hardtimes.quotes.sayings.images.background.wallpapers;

import android.content.Context;
import android.widget.Toast;

public class Googleplay_1610134745_934ec03d52 {

    public void runIntent(Context context)
    {
        final String appname = context.getApplicationContext().getResources().getString(R.string.Googleplay_1610134745_934ec03d52_sublink);
        if (StoreLinkUtils.isAmazonStore())
        {
            final String packageName = StoreLinkUtils.getAmazonLink(appname);
            // An empty Amazon link opens nothing and shows a short error toast instead.
            if (packageName.length() > 0)
            {
                StoreLinkUtils.openMarketLink(context, "amzn://apps/" + packageName, "http://www.amazon.com/gp/mas/dl/" + packageName);
            }
            else
            {
                Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (StoreLinkUtils.isAlternateStore())
        {
            final String packageName = StoreLinkUtils.resolveStoreLink(context, appname);
            // A null or empty resolved link is skipped without any message, unlike the Amazon
            // branch.
            if (packageName != null && !packageName.equals(""))
            {
                StoreLinkUtils.openMarketLink(context, packageName, packageName);
            }
            return;
        }
        StoreLinkUtils.openMarketLink(context, "market://" + appname, (appname.startsWith("details?") || appname.startsWith("developer?") ? "http://play.google.com/store/apps/" : (appname.startsWith("dev?") ? "https://play.google.com/store/apps/" : "http://play.google.com/store/")) + appname);
        
    }
}
