/*
 * Checks how the launcher's store entries become view intents. The market link is started when
 * nothing checks for a handler; the web link replaces it when only a browser takes http and https;
 * and a toast reports a link that no installed app can open. getAmazonLink is also tested on its
 * own for a details sublink and a developer sublink.
 */
package com.minevan.bubbles.sadness.pain.hardtimes.quotes.sayings.images.background.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreLinkTest {

    /**
     * Clicks the launcher list entry at that position and returns the activity it started, which
     * must be a VIEW intent.
     */
    private Intent tapEntry(Activity launcher, int position) {
        shadowOf(LauncherTest.entries(launcher)).performItemClick(position);
        Intent view = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view;
    }

    @Test
    public void aStoreEntryOpensItsMarketLink() throws Exception {
        // Robolectric starts any intent unless activities are checked, so entry 2 starts the
        // market link itself.
        assertEquals("market://details?id=com.example.quotes.hope", tapEntry(LauncherTest.startLauncher(), 2).getDataString());
    }

    @Test
    public void withoutAMarketAppTheWebLinkFollowsTheSublinksPrefix() throws Exception {
        // With checking on, an intent that no activity resolves fails to start. Only the browser
        // installed below resolves, so each entry falls back to its web link: entries 2, 6 and 8
        // expect http, while entry 7 expects https.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        TestSupport.installActivity("Browser", Intent.ACTION_VIEW, "http", "https");
        Activity launcher = LauncherTest.startLauncher();
        assertEquals("http://play.google.com/store/apps/details?id=com.example.quotes.hope", tapEntry(launcher, 2).getDataString());
        assertEquals("http://play.google.com/store/apps/developer?id=Example+Quotes", tapEntry(launcher, 6).getDataString());
        assertEquals("https://play.google.com/store/apps/dev?id=1234567890", tapEntry(launcher, 7).getDataString());
        assertEquals("http://play.google.com/store/search?q=sad+quotes", tapEntry(launcher, 8).getDataString());
    }

    @Test
    public void withNeitherAppTheLinkIsToldUnopenable() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity launcher = LauncherTest.startLauncher();
        // No browser is installed in this test, so neither link of entry 3 can start and only the
        // toast is left to check.
        shadowOf(LauncherTest.entries(launcher)).performItemClick(3);
        assertEquals(launcher.getString(R.string.unable_to_open_market_link), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void amazonLinksNameTheAppOfADetailsSublinkOnly() {
        // The query after the package name (here &hl=en) is dropped, and a developer sublink
        // yields an empty string.
        assertEquals("android?p=com.example.quotes.hope", StoreLinkUtils.getAmazonLink("details?id=com.example.quotes.hope&hl=en"));
        assertEquals("", StoreLinkUtils.getAmazonLink("developer?id=Example+Quotes"));
    }
}
