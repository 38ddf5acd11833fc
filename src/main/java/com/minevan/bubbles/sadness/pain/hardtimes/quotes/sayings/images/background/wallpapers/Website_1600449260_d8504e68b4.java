/*
 * Hosts a single WebView that opens a bundled asset page named by an intent extra, else a saved
 * state, else a URL from a string resource. Every navigation goes through
 * BrowserViewClient.handleUrl. It passes app, tel, sms, mailto, geo, market and vnd.youtube links
 * to other apps as intents, can send non-local links outside, and otherwise lets the WebView load
 * them. It records lastUrl so that an about:blank replacement can be replayed. Page callbacks
 * share the loading flag and currentUrl with the refresh menu item. BrowserChromeClient keeps
 * geolocation callbacks in fields until onRequestPermissionsResult with request code 1 resolves
 * them.
 */
package com.minevan.bubbles.sadness.pain.hardtimes.quotes.sayings.images.background.wallpapers;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * An activity with a WebView that can load web pages.
 */
public class Website_1600449260_d8504e68b4 extends AndromoActivity {
    WebView webView;
    /**
     * -1 means the color has not been read yet; onCreate fills it from LayoutHelper only while it
     * still holds -1.
     */
    int customWindowColor = -1;
    MenuItem refreshItem;
    /**
     * Both permissions are requested together under request code 1, and onRequestPermissionsResult
     * grants the location only if every returned result is granted.
     */
    private static String[] locationPermissions = { "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION" };
    private int pendingValue = -1;
    /**
     * This flag, geolocationEnabled and zoomEnabled are never reassigned in this class, so they
     * keep the values set here. With externalLinkHandling false, non-local http links stay inside
     * the WebView.
     */
    private boolean externalLinkHandling = false;
    /**
     * Set true by onPageStarted and false by onPageFinished; onCreateOptionsMenu reads it because
     * the menu can be built after a page has already started loading.
     */
    private boolean loading = false;
    /**
     * The last URL whose load started, skipping about:blank. The refresh item, the retry dialog
     * and the check for main-page errors all read it.
     */
    private String currentUrl;
    private boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;
    /**
     * True only between onResume and onPause; showRetryDialog uses it to avoid showing a dialog
     * while the activity is not in front.
     */
    private boolean resumed;
    /**
     * The callback and its origin (next field) are kept while a permission request or rationale
     * dialog is pending, and are cleared once onRequestPermissionsResult answers them.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    /**
     * Static, so one helper is shared by every instance of this activity.
     */
    private static AndromoActivity.ParentNavigationHelper parentChecker = new AndromoActivity.ParentNavigationHelper();

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website_1600449260_d8504e68b4_activity_title);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isParentReachable() {
        // Verify that we're only invoking the parent if it exists
        return parentChecker.isParentReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (customWindowColor == -1) {
            customWindowColor = LayoutHelper.getWindowColor(this);
        }
        setToolbarTitle(R.string.Website_1600449260_d8504e68b4_activity_title);

        // The CookieSyncManager instance must exist before onResume, onPause and onPageFinished
        // call getInstance on it, so it is created before anything else touches cookies.
        CookieSyncManager.createInstance(this);

        // Get reference to WebView and customize its behavior
        webView = (WebView) findViewById(R.id.webView1);
        // The chrome client is attached before the settings are applied. Geolocation is switched
        // on in the settings only when the flag allows it; otherwise
        // onGeolocationPermissionsShowPrompt denies every request.
        webView.setWebChromeClient(new BrowserChromeClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new BrowserViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // The database path is built from the package name, for example "/data/data/" + "com.x" +
        // "/databases/".
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        // Must be enabled so embedded sites can set their own cookies
        CookieManager.getInstance().setAcceptCookie(true);
        // Required for embedded local content
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Allow mixed content and third-party cookies
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            // Enable plugins
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // zoomEnabled drives zoom support, built-in zoom, overview mode and wide viewport
        // together, while the on-screen zoom buttons stay hidden, so pinch zoom works without
        // visible controls.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        // Downloads never load inside the WebView; each one becomes an ACTION_VIEW intent carrying
        // the server's MIME type.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimeType, long contentLength) {
                // Hand the download to an app that can view it, or else just open the URL
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimeType);
                try {
                    startActivity(intent);
                }
                catch(ActivityNotFoundException ex) {
                    // No app handles that MIME type, so the URL itself is opened through
                    // FeatureFlags instead.
                    FeatureFlags.openUrl(webView.getContext(), url);
                }
            }
        });
        // The page is chosen in this order: a non-empty navigation extra, then a saved WebView
        // state, then the default content string.
        String navigationPage = "";
        Intent intent = getIntent();
        if (intent != null) {
            navigationPage = intent.getStringExtra("com.minevan.bubbles.sadness.pain.hardtimes.quotes.sayings.images.background.wallpapers.NAVIGATION_PAGE");
        }
        // getStringExtra gives null when the extra is absent, and an empty value is treated the
        // same way.
        if (navigationPage != null && !navigationPage.equals("")) {
            String content = "file:///android_asset/Website_1600449260_d8504e68b4" + navigationPage;
            webView.loadUrl(content);
        } else if (savedInstanceState != null) {
            // Restore the last state that was loaded
            webView.restoreState(savedInstanceState);
        }
        else {
            webView.loadUrl(getString(R.string.Website_1600449260_d8504e68b4_webview_content));
        }
     }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        // The item is kept so showLoadingState and onPageFinished can swap its action view later.
        refreshItem = menu.findItem(R.id.refresh);
        // A page may have started before the menu existed, so the progress view is applied now if
        // a load is still running.
        if (loading) {
            showLoadingState();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // webView can be null after onRenderProcessGone, in which case Back falls through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            // Go back to previous page if we can
            webView.goBack();
            return true;
        }
        else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The WebView is paused after the base class, and cookie syncing stops with it; onResume
        // undoes both in the same order.
        super.onPause();

        // Temporarily pause web view
        invokeWebViewMethod("onPause");

        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resume web view
        invokeWebViewMethod("onResume");

        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    // Method to allow reflection of WebView's onPause and onResume
    private void invokeWebViewMethod(String name) {
        if (webView != null) {
            try {
                // The public no-argument method is looked up by name at run time. Any lookup or
                // call failure is swallowed, so the WebView is then simply not paused or resumed.
                Method m = WebView.class.getMethod(name);
                m.invoke(webView);
            }
            catch (NoSuchMethodException e) {
                // Ignore (just means it is being run with an older API)
            }
            catch (IllegalAccessException e) {
                // Ignore
            }
            catch (InvocationTargetException e) {
                // Ignore
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Refresh always returns true, even when the WebView has been destroyed, so the menu
            // event is consumed either way.
            case R.id.refresh:
                if (webView != null) {
                    // currentUrl is preferred over reload() because, after an error, the WebView
                    // shows about:blank while currentUrl still holds the page that failed.
                    if (currentUrl != null) {
                        // Load the last started URL again
                        webView.loadUrl(currentUrl);
                    }
                    else {
                        webView.reload();
                    }
                }

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // valid stays false for an empty result array, so an interrupted request denies the
        // location.
        boolean valid = false;

        // Code 1 matches the requests made in BrowserChromeClient; the pending fields must also be
        // set, otherwise the result goes to the base class.
        if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
            if (grantResults.length > 0) {
                valid = true;
                for(int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        valid = false;
                        break;
                    }
                }
            }
            // The last argument is false, so the WebView does not retain the decision and will
            // prompt again for this origin later.
            pendingGeoCallback.invoke(pendingGeoOrigin, valid, false);
            // Clearing both fields stops a later result with code 1 from answering a callback that
            // was already used.
            pendingGeoCallback = null;
            pendingGeoOrigin = null;
        }
        else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    // Show loading state on the refresh item
    protected final void showLoadingState() {
        if (refreshItem != null) {
            // Replaces the refresh icon with the progress layout; onPageFinished clears the action
            // view to bring the icon back.
            android.support.v4.view.MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Save active web view state
        if (webView != null) {
            // Only the WebView state is written here; onCreate reads it back with restoreState
            // when no navigation extra is present.
            webView.saveState(outState);
        }
    }

    /**
     * WebViewClient subclass that handles link loading and load errors.
     */
    final class BrowserViewClient extends WebViewClient {
        /**
         * The last URL handled by handleUrl or an intent launch; the about:blank branch replays
         * it.
         */
        String lastUrl = "";

        // Convenience method to open a intent from a URL scheme
        private boolean launchIntent(String action, Uri uri, int errorMessageId) {
            // Recorded before the launch, so a following about:blank navigation replays this link
            // even if no app could take it.
            lastUrl = uri.toString();

            try {
                // Start activity which should be able to handle this intent
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                // An id of 0 suppresses the toast; each call in handleUrl passes a real message
                // id.
                if (errorMessageId != 0) {
                    Toast.makeText(getApplicationContext(), errorMessageId, Toast.LENGTH_SHORT).show();
                }
            }

            return false;
        }

        // Convenience method to launch an intent built for the given URI and scheme
        private boolean launchIntentForUri(Uri uri, String scheme) {
            // Unlike launchIntent, a failure here always shows the generic no-app message.
            lastUrl = uri.toString();

            try {
                // Start activity which should be able to handle this intent
                Intent intent = FeatureFlags.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Returns true when the WebView must not load the URI itself. The checks run in order, so
         * an app URI wins over every scheme test, and the sms schemes are only taken here while
         * external link handling is off. With it on, they fall through to the external branch.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String stringUrl = uri.toString();

            if (UriUtils.isAppUri(uri)) {
                // Open the URI in a matching app
                if (!FeatureFlags.openUri(Website_1600449260_d8504e68b4.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayText(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // tel links are normalized and converted before the dialer gets them; the dialer's
                // success result is not used, and the WebView never loads the link.
                launchIntent(Intent.ACTION_DIAL, UriConverter.convert(UriUtils.normalize(uri), 5432), R.string.dialer_not_available);
                return true;
            } else if (!externalLinkHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchIntentForUri(UriConverter.convert(uri, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            } else if (externalLinkHandling) {
                // Open links outside of the WebView, except local pages
                Uri newUri = null;
                String newUrl = null;
                try {
                    if (UriUtils.isLocalUri(uri)) {
                        lastUrl = stringUrl;
                        return false;
                    }

                    newUri = UriConverter.toExternalUri(uri);
                    newUrl = newUri.toString();

                    try {
                        FeatureFlags.openUrl(view.getContext(), newUrl);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = newUrl;
                    return true;
                } catch (Exception e) {
                    if (UriUtils.isLocalUri(uri)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatDisplayText(UriUtils.getDisplayText(uri))), Toast.LENGTH_SHORT).show();
                    } else if (newUri != null) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayText(newUri)), Toast.LENGTH_SHORT).show();
                        lastUrl = newUrl;
                        return true;
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayText(uri)), Toast.LENGTH_SHORT).show();
                    }
                }
                // Reached after a failed local check or a conversion that threw. The URL is still
                // blocked from the WebView.
                lastUrl = stringUrl;
                return true;
            } else if ("file:///android_asset/webkit/".equals(stringUrl)) {
                // Ignore this URL because it is an Android URL loaded on the WebView at startup and can cause issues
                // changing our current URL in the wrong order if we continue.
                return false;
            }

            if ("about:blank".equalsIgnoreCase(stringUrl)) {
                // The page was replaced with a blank one, so handle the last URL again
                Uri lastShortcutUrl = Uri.parse(lastUrl);
                boolean isShortcutUrl = false;
                if (lastShortcutUrl != null) {
                    String lastUriScheme = lastShortcutUrl.getScheme();
                    isShortcutUrl = "andromo".equals(lastUriScheme) || "tel".equals(lastUriScheme) || "mailto".equals(lastUriScheme) || "geo".equals(lastUriScheme) ||
                            "market".equals(lastUriScheme) || "vnd.youtube".equals(lastUriScheme) ||
                            "sms".equals(lastUriScheme) || "smsto".equals(lastUriScheme);
                }
                if (isShortcutUrl) {
                    // Handle the last page as a URI again
                    handleUrl(view, lastShortcutUrl);
                } else {
                    // Load last page as usual
                    view.loadUrl(lastUrl);
                }
                // true keeps the blank page itself from loading.
                return true;
            }

            // Let the WebView load all other links
            lastUrl = stringUrl;
            return false;
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            return handleUrl(view, uri);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Null or empty URLs are blocked from loading and stored as lastUrl as they are.
            if (url == null || url.equals("")) {
                lastUrl = url;
                return true;
            } else {
                Uri uri = Uri.parse(url);
                return handleUrl(view, uri);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest (WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        /**
         * Left empty, so subresource loads do not change the loading flag or the refresh item.
         */
        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is excluded so that refresh and retry still point at the real page after
            // showRetryDialog swaps in a blank one.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            loading = true;

            // Only indicate activity when we're really loading the page and not for all resources
            showLoadingState();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Turn off loading state
            loading = false;
            // Passing a null view brings back the plain refresh icon.
            if (refreshItem != null) {
                android.support.v4.view.MenuItemCompat.setActionView(refreshItem, (android.view.View) null);
            }

            // Sync our cookies when each page is loaded
            CookieSyncManager.getInstance().sync();

            // Clean up history so blank page does not show up
            if (url.equals("about:blank")) {
                // Clearing the whole history means canGoBack turns false, so Back after an error
                // leaves the activity instead of stepping onto the blank page.
                view.clearHistory();
            }
        }

        /**
         * Only errors for the page in currentUrl count; failures of images or other subresources
         * return at once. For the main page, the WebView switches to about:blank before the dialog
         * is shown. Retry reloads currentUrl, which still holds the failed URL because
         * onPageStarted skips about:blank.
         */
        private void showRetryDialog(final WebView view, String failingUrl) {
            // This function is called for all resources that cannot be loaded.
            // We should ignore resources other than the main page so we don't
            // show any ridiculous alerts for a page with invalid images.

            if (Website_1600449260_d8504e68b4.this.currentUrl != null && Website_1600449260_d8504e68b4.this.currentUrl.equals(failingUrl)) {
                view.loadUrl("about:blank");
            } else {
                // Ignore error.
                return;
            }

            // The blank page is loaded first, so a paused or finishing activity still drops the
            // error page; only the dialog is skipped.
            if (!resumed || isFinishing()) {
                return;
            }

            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website_1600449260_d8504e68b4.this);
            builder.setTitle("No Internet connection");
            builder.setMessage("Please check your connection and try again.");
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    if (Website_1600449260_d8504e68b4.this.currentUrl != null) {
                        view.loadUrl(Website_1600449260_d8504e68b4.this.currentUrl);
                    }
                }});
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }});
            builder.create().show();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Both error callbacks go to showRetryDialog. The request-based one turns the request
            // URL into a string so the same currentUrl comparison applies.
            showRetryDialog(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            showRetryDialog(view, request.getUrl().toString());
        }

        @TargetApi(Build.VERSION_CODES.O)
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // The WebView rendering process is gone; destroy the WebView and
            // return true so the app is not killed with it.
            if (Website_1600449260_d8504e68b4.this.webView != null) {
                // The field is set to null because onKeyDown, refresh, pause and resume, and
                // onSaveInstanceState all check webView for null before using it. Returning true
                // reports that the app dealt with the lost renderer.
                Website_1600449260_d8504e68b4.this.webView.destroy();
                Website_1600449260_d8504e68b4.this.webView = null;
            }
            return true;
        }
    }

    /**
     * ChromeClient subclass that handles database quotas and geolocation prompts.
     */
    final class BrowserChromeClient extends WebChromeClient {
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalQuota, WebStorage.QuotaUpdater updater) {
            // Double the estimated size
            updater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
                // Both fine and coarse location must already be granted for the origin to be
                // allowed at once.
                if (android.support.v4.content.ContextCompat.checkSelfPermission(Website_1600449260_d8504e68b4.this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED &&
                        android.support.v4.content.ContextCompat.checkSelfPermission(Website_1600449260_d8504e68b4.this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                } else {
                    // The callback is kept until either the rationale dialog or
                    // onRequestPermissionsResult answers it.
                    pendingGeoCallback = callback;
                    pendingGeoOrigin = origin;

                    // A rationale dialog is shown when either permission asks for one. OK starts
                    // the permission request, and Cancel or dismissing the dialog denies the
                    // origin.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1600449260_d8504e68b4.this, "android.permission.ACCESS_FINE_LOCATION") ||
                        ActivityCompat.shouldShowRequestPermissionRationale(Website_1600449260_d8504e68b4.this, "android.permission.ACCESS_COARSE_LOCATION")) {

                        String message = getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which){
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // Request code 1 is the one onRequestPermissionsResult
                                        // checks for.
                                        ActivityCompat.requestPermissions(Website_1600449260_d8504e68b4.this, locationPermissions, 1);
                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                        break;
                                }
                            }
                        };

                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            }
                        };

                        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website_1600449260_d8504e68b4.this).setMessage(message)
                                .setPositiveButton(android.R.string.ok, clickListener)
                                .setNegativeButton(android.R.string.cancel, clickListener);
                        // Dismissing the dialog with Back or a tap outside counts as a denial, as
                        // Cancel does.
                        builder.setOnCancelListener(cancelListener);
                        builder.create().show();
                    } else {
                        // Permission hasn't been granted yet, and we don't need to ask the user what to do now either
                        ActivityCompat.requestPermissions(Website_1600449260_d8504e68b4.this, locationPermissions, 1);
                    }
                }
            } else {
                // With geolocation off, every origin is denied and nothing is remembered.
                callback.invoke(origin, false, false);
            }
        }
    }

}
