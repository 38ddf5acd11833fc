/*
 * Tests the web-page activity through its WebView's shadow, calling the shadow's WebViewClient and
 * WebChromeClient directly as the engine would. It covers loading the start asset or a page named
 * by an intent extra, the refresh item's loading view and back navigation. It also covers routing
 * special link schemes and downloads to other apps, with a toast when no app takes them. The last
 * cases are the retry dialog after a main-page error and geolocation prompts gated by a flag and
 * the location permission.
 */
package com.minevan.bubbles.sadness.pain.hardtimes.quotes.sayings.images.background.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    /**
     * Start page inside the app's assets; a NAVIGATION_PAGE extra names a page relative to the
     * same folder.
     */
    private static final String START = "file:///android_asset/Website_1600449260_d8504e68b4/index.html";

    /**
     * JUnit builds a new test instance per method, so each test gets a freshly set-up activity and
     * the client taken from its WebView.
     */
    private final ActivityController<Website_1600449260_d8504e68b4> controller = Robolectric.buildActivity(Website_1600449260_d8504e68b4.class).setup();
    private final Website_1600449260_d8504e68b4 web = controller.get();
    private final WebViewClient client = shadowOf(web.webView).getWebViewClient();

    private String lastLoaded() {
        return shadowOf(web.webView).getLastLoadedUrl();
    }

    @Test
    public void loadsTheStartPageShowsLoadingAndRefreshReloadsTheLastPage() {
        assertEquals(START, lastLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        // A page start gives the refresh item an action view as the loading indicator, and the
        // page finish removes it.
        client.onPageStarted(web.webView, START, null);
        assertNotNull(web.refreshItem.getActionView());
        client.onPageFinished(web.webView, START);
        assertNull(web.refreshItem.getActionView());

        // After about:blank is loaded straight into the WebView, refresh still reloads START.
        // Refresh therefore follows the page the activity tracked rather than the WebView's last
        // load.
        web.webView.loadUrl("about:blank");
        shadowOf(web).clickMenuItem(R.id.refresh);
        assertEquals(START, lastLoaded());

        // The extra key is the package name plus .NAVIGATION_PAGE, and /page2.html is appended to
        // the asset folder.
        Intent page = new Intent(RuntimeEnvironment.getApplication(), Website_1600449260_d8504e68b4.class)
                .putExtra(web.getPackageName() + ".NAVIGATION_PAGE", "/page2.html");
        Website_1600449260_d8504e68b4 second = Robolectric.buildActivity(Website_1600449260_d8504e68b4.class, page).setup().get();
        assertEquals("file:///android_asset/Website_1600449260_d8504e68b4/page2.html", shadowOf(second.webView).getLastLoadedUrl());
    }

    @Test
    public void backWalksTheHistoryBeforeLeaving() {
        // With history to go back to, back goes back once in the WebView, consumes the key and
        // keeps the activity open.
        shadowOf(web.webView).setCanGoBack(true);
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(web.webView).getGoBackInvocations());
        assertFalse(web.isFinishing());

        // After the render process is reported gone with a null detail, the back key must still be
        // handled.
        client.onRenderProcessGone(web.webView, null);
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }

    @Test
    public void specialLinksGoToAppsAndOtherLinksLoadInTheView() {
        // Each row holds the link, the expected action and the expected decoded data. The tel row
        // has spaces, brackets and dashes stripped from the number, and only smsto uses SENDTO.
        String[][] links = {
            { "tel:+1 (555) 010-0000", Intent.ACTION_DIAL, "tel:+15550100000" },
            { "mailto:help@example.com", Intent.ACTION_VIEW, "mailto:help@example.com" },
            { "geo:0,0?q=Lisbon", Intent.ACTION_VIEW, "geo:0,0?q=Lisbon" },
            { "market://details?id=com.example", Intent.ACTION_VIEW, "market://details?id=com.example" },
            { "vnd.youtube:abc", Intent.ACTION_VIEW, "vnd.youtube:abc" },
            { "sms:5550100", Intent.ACTION_VIEW, "sms:5550100" },
            { "smsto:5550100", Intent.ACTION_SENDTO, "smsto:5550100" },
            { "andromo://page/2", Intent.ACTION_VIEW, "andromo://page/2" },
        };
        for (String[] link : links) {
            // True means the client took the link away from the WebView; the assertion message
            // names the failing link.
            assertTrue(link[0], client.shouldOverrideUrlLoading(web.webView, link[0]));
            Intent started = shadowOf(web).getNextStartedActivity();
            assertEquals(link[0], link[1], started.getAction());
            assertEquals(link[0], link[2], Uri.decode(started.getDataString()));
        }
        // about:blank replays the last link: here the andromo link
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "about:blank"));
        assertEquals(Uri.parse("andromo://page/2"), shadowOf(web).getNextStartedActivity().getData());

        // An ordinary https link stays in the view, so nothing is started. The following
        // about:blank then loads that link in the view instead of starting an app.
        assertFalse(client.shouldOverrideUrlLoading(web.webView, "https://example.com/a"));
        assertNull(shadowOf(web).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "about:blank"));
        assertEquals("https://example.com/a", lastLoaded());

        // A download becomes a VIEW intent carrying the URL and the given MIME type.
        shadowOf(web.webView).getDownloadListener().onDownloadStart("https://example.com/a.pdf", "agent", "", "application/pdf", 10);
        Intent download = shadowOf(web).getNextStartedActivity();
        assertEquals(Uri.parse("https://example.com/a.pdf"), download.getData());
        assertEquals("application/pdf", download.getType());
    }

    @Test
    public void aLinkThatNoAppTakesIsToldOf() {
        // No app is installed and activities are checked, so each scheme's start fails and its own
        // toast text is shown. The message for the andromo link includes the link itself.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String[][] links = {
            { "tel:5550100", web.getString(R.string.dialer_not_available) },
            { "mailto:help@example.com", web.getString(R.string.no_email_clients_configured) },
            { "geo:0,0", web.getString(R.string.no_app_found_to_open_map_location) },
            { "market://details?id=com.example", web.getString(R.string.no_app_found_to_open_market_link) },
            { "smsto:5550100", web.getString(R.string.no_app_found_to_open_url) },
            { "andromo://page/2", web.getString(R.string.failed_to_open_url, "andromo://page/2") },
        };
        for (String[] link : links) {
            client.shouldOverrideUrlLoading(web.webView, link[0]);
            assertEquals(link[1], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aFailedMainPageOffersARetryWhileResumed() {
        // An error for a URL other than the page being loaded is ignored, so no dialog appears.
        client.onReceivedError(web.webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", "https://example.com/other");
        assertNull(ShadowDialog.getLatestDialog());

        client.onPageStarted(web.webView, START, null);
        // An error on the current main page blanks the view to about:blank and shows a retry
        // dialog whose positive button reloads START.
        client.onReceivedError(web.webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", START);
        assertEquals("about:blank", lastLoaded());
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(START, lastLoaded());

        // Once paused, a new error shows no dialog, so the latest dialog is still the retry
        // dialog.
        controller.pause();
        client.onReceivedError(web.webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", START);
        assertEquals(retry, ShadowDialog.getLatestDialog());
    }

    @Test
    public void geolocationIsDeniedWhileOffAndOtherwiseAskedFor() {
        List<Boolean> answers = new ArrayList<>();
        // Records each allow answer in order; origin and retain are ignored.
        GeolocationPermissions.Callback callback = (origin, allow, retain) -> answers.add(allow);
        // With geolocationEnabled false, the prompt is answered at once with a denial and no
        // permission request.
        shadowOf(web.webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.com", callback);
        assertEquals(1, answers.size());
        assertFalse(answers.get(0));

        // With the flag on, the prompt asks for location with request code 1, and granting both
        // location permissions answers true.
        ReflectionHelpers.setField(web, "geolocationEnabled", true);
        shadowOf(web.webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.com", callback);
        assertEquals(1, shadowOf(web).getLastRequestedPermission().requestCode);
        web.onRequestPermissionsResult(1, new String[] { "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION" },
                new int[] { PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED });
        assertTrue(answers.get(1));
    }
}
