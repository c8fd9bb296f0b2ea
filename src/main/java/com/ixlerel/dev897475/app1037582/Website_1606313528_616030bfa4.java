/*
 * Shows one site in a WebView. onCreate configures the view and chooses the start page. It then
 * loads a content ad. PageWebViewClient routes each tapped link through handleUrl, which sends
 * special schemes to other apps and loads the rest in place. Along the way it keeps two records:
 * lastUrl, the last page that started, and lastLoadedUrl, the last link it handled. When the page
 * itself fails, it blanks the view and offers a retry. ChromeClient answers location prompts and
 * may park the callback until onRequestPermissionsResult. The lifecycle methods pause and resume
 * the WebView and cookie syncing, and the refresh menu item shows progress while loading is true.
 */
package com.ixlerel.dev897475.app1037582;

import android.Manifest;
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
import android.support.v4.content.ContextCompat;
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

public class Website_1606313528_616030bfa4 extends AndromoActivity
{

    /**
     * Set in onCreate and set to null again if the renderer process dies, so later uses check it
     * for null first.
     */
    WebView webView;
    /**
     * Stays null until the options menu is built. The page callbacks swap its action view to show
     * or hide progress.
     */
    MenuItem refreshItem;

    @Override
    public final String[] getActivityClasses()
    {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final boolean isPaidUser()
    {
        return activityHelper.isAllowed(this, "none");
    }

    /**
     * Position of this class in the activity class array. It is filled in on the first onCreate
     * while it is still -1.
     */
    int activityIndex = -1;
    private int launchIndex = -1;

    /**
     * When true, handleUrl passes every link that is not a special scheme to another app instead
     * of loading it here. In that case sms and smsto links also skip openWithApp and go down that
     * external path.
     */
    private boolean useExternalHandler = false;

    /**
     * True from onPageStarted until onPageFinished. onCreateOptionsMenu reads it so that a menu
     * built mid-load shows progress at once.
     */
    private boolean loading = false;

    /**
     * Controls two things together: the WebView geolocation setting in onCreate, and whether
     * ChromeClient can grant a location prompt at all.
     */
    private boolean geolocationEnabled = false;
    /**
     * One flag drives all five zoom and viewport settings in onCreate.
     */
    private boolean zoomEnabled = true;

    @Override
    protected final String getActivityTypeName()
    {
        return "Website";
    }

    @Override
    protected final String getActivityTitle()
    {
        return getString(R.string.Website_1606313528_616030bfa4_activity_title);
    }

    @Override
    protected final void initContentView()
    {
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (activityIndex == -1)
        {
            activityIndex = NavigationHelper.getActivityIndex(this);
        }
        setActivityTitle(R.string.Website_1606313528_616030bfa4_activity_title);

        // The sync manager instance must exist before getInstance is called in onPause, onResume
        // and onPageFinished.
        CookieSyncManager.createInstance(this);

        this.webView = findViewById(R.id.webView1);
        this.webView.setWebChromeClient(new ChromeClient());
        if (geolocationEnabled)
        {
            this.webView.getSettings().setGeolocationEnabled(true);
        }
        this.webView.setWebViewClient(new PageWebViewClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        // Web databases are stored in the app's own data directory.
        this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        this.webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // The mixed content and third-party cookie settings exist only from API 21.
        if (Build.VERSION.SDK_INT >= 21)
        {
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        }
        if (Build.VERSION.SDK_INT > 7)
        {
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        this.webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Built-in zoom with the on-screen controls hidden leaves pinch zoom as the only way to
        // zoom.
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(zoomEnabled);

        this.webView.setDownloadListener(new DownloadListener()
        {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
            {
                // Offers the download to any app that views this URL and MIME type. If no activity
                // accepts the intent, it falls back to FeatureFlags.openDownload with the same
                // URL.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try
                {
                    Website_1606313528_616030bfa4.this.startActivity(i);
                }
                catch (ActivityNotFoundException e)
                {
                    FeatureFlags.openDownload(webView.getContext(), url);
                }
            }
        });

        // The start page is picked in this order: the navigation page extra, then the WebView
        // state saved before recreation, then the configured content URL.
        String thePage = "";
        final Intent theIntent = getIntent();
        if (theIntent != null)
        {
            thePage = theIntent.getStringExtra("com.ixlerel.dev897475.app1037582.NAVIGATION_PAGE");
        }
        if ((thePage != null) && (!thePage.equals("")))
        {
            thePage = "file:///android_asset/Website_1606313528_616030bfa4" + thePage;
            this.webView.loadUrl(thePage);
        }
        else if (savedInstanceState != null)
        {
            this.webView.restoreState(savedInstanceState);
        }
        else
        {
            this.webView.loadUrl(getString(R.string.Website_1606313528_616030bfa4_webview_content));
        }

        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdSettings.Placement.CONTENT);
    }


    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // webView can be null here after the renderer process is lost.
        if (this.webView != null)
        {
            this.webView.saveState(outState);
        }
    }

    /**
     * These two permissions are requested together with request code 1, which
     * onRequestPermissionsResult matches.
     */
    private static String[] locationPermissions = new String[]{
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private static AndromoActivity.ActivityPolicy activityHelper = new AndromoActivity.ActivityPolicy();

    /**
     * URL of the last page that started, other than about:blank. Refresh, the retry dialog and the
     * error check in handleLoadError all use it.
     */
    private String lastUrl;
    /**
     * Set together with pendingLocationOrigin while a location prompt waits for the user or for
     * the permission result.
     */
    private GeolocationPermissions.Callback pendingLocationCallback = null;
    private String pendingLocationOrigin = null;
    /**
     * True between onResume and onPause. The connection error dialog is shown only while it is
     * true.
     */
    private boolean resumed;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch(requestCode)
        {
            case 1:
                // If no prompt is pending, case 1 falls through to the default branch and the
                // superclass handles the result.
                if (pendingLocationCallback != null && pendingLocationOrigin != null)
                {
                    boolean granted = false;
                    // Location counts as granted only if the result array is non-empty and every
                    // entry is granted. For example, [GRANTED, DENIED] gives false, and an empty
                    // array from a cancelled request also gives false.
                    if (grantResults.length > 0)
                    {
                        granted = true;
                        for (int result: grantResults)
                        {
                            if (result != PackageManager.PERMISSION_GRANTED)
                            {
                                granted = false;
                                break;
                            }
                        }
                    }
                    // The final false means the answer is not retained. Clearing both fields
                    // afterwards keeps a second result from answering the same prompt again.
                    pendingLocationCallback.invoke(pendingLocationOrigin, granted, false);
                    pendingLocationCallback = null;
                    pendingLocationOrigin = null;
                    break;
                }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    protected final void startRefreshing()
    {
        // Replaces the refresh icon with the progress layout. It does nothing until the menu
        // exists.
        if (refreshItem != null) android.support.v4.view.MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
    }

    /**
     * Calls a public no-argument WebView method by name through reflection. If the method is
     * missing or the call throws, nothing else happens, and nothing happens at all when there is
     * no WebView.
     */
    private void invokeWebViewMethod(String name)
    {
        if (webView != null)
        {
            try
            {
                WebView.class.getMethod(name).invoke(webView);
            }
            catch (NoSuchMethodException ignored)
            {
            }
            catch (IllegalAccessException ignored)
            {
            }
            catch (InvocationTargetException ignored)
            {
                return;
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back first walks the WebView history. The activity handles it when no history is left,
        // or when a renderer crash has left no WebView.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.webView != null) && (this.webView.canGoBack()))
        {
            this.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);

        // Keeps the item so that onPageStarted and onPageFinished can swap its action view.
        refreshItem = menu.findItem(R.id.refresh);

        // A page may already be loading when the menu is built, so progress is shown right away.
        if (loading)
        {
            startRefreshing();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int itemId = item.getItemId();
        switch (itemId)
        {
            case R.id.refresh:
                if (this.webView != null)
                {
                    // Refresh reloads the last page that started, not the current history entry,
                    // and uses reload only when no page has started yet. The item is reported as
                    // handled even when there is no WebView.
                    if (lastUrl != null) this.webView.loadUrl(lastUrl);
                    else this.webView.reload();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPause()
    {
        super.onPause();
        // Pauses the WebView and stops cookie syncing. Clearing resumed keeps error dialogs from
        // appearing while the activity is in the background.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Mirrors onPause: the WebView and cookie syncing resume, and error dialogs are allowed
        // again.
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    protected final boolean isDrawerEnabled()
    {
        return false;
    }

    @Override
    public final void refreshAds() {
        super.refreshAds();
        // After the base refresh, the content ad is loaded again into its own layout.
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdSettings.Placement.CONTENT);
    }


    final class ChromeClient extends WebChromeClient
    {

        @SuppressWarnings("deprecation")
        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
        {
            // Every request over quota is granted by doubling the site's estimate. For example, a
            // 5 MB estimate gives a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback)
        {
            // With geolocation disabled, every prompt is refused and nothing is retained (else
            // branch).
            if (geolocationEnabled)
            {
                boolean fineLocation = ContextCompat.checkSelfPermission(Website_1606313528_616030bfa4.this,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                boolean coarseLocation = ContextCompat.checkSelfPermission(Website_1606313528_616030bfa4.this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

                // If both permissions are already held, the origin is allowed immediately.
                if (fineLocation && coarseLocation)
                {
                    callback.invoke(origin, true, false);
                    return;
                }

                // The callback is stored before any request or dialog, so the permission result or
                // the dialog buttons can answer it later.
                pendingLocationCallback = callback;
                pendingLocationOrigin = origin;

                // If neither permission needs a rationale, the request is made directly. Otherwise
                // a dialog explains first: OK requests the permissions, while Cancel or dismissing
                // the dialog denies the origin.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(Website_1606313528_616030bfa4.this,
                    Manifest.permission.ACCESS_FINE_LOCATION) && !ActivityCompat.shouldShowRequestPermissionRationale(
                        Website_1606313528_616030bfa4.this,
                        Manifest.permission.ACCESS_COARSE_LOCATION))
                {
                    ActivityCompat.requestPermissions(Website_1606313528_616030bfa4.this, locationPermissions, 1);
                    return;
                }

                String message = getString(R.string.location_permission_request);

                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        switch (which)
                        {
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Website_1606313528_616030bfa4.this, locationPermissions, 1);
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                pendingLocationCallback.invoke(pendingLocationOrigin, false, false);
                                break;
                        }
                    }
                };

                DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener()
                {
                    @Override
                    public void onCancel(DialogInterface dialog)
                    {
                        pendingLocationCallback.invoke(pendingLocationOrigin, false, false);
                    }
                };

                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website_1606313528_616030bfa4.this)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, listener)
                    .setNegativeButton(android.R.string.cancel, listener);
                builder.setOnCancelListener(cancelListener);
                builder.create().show();
            }
            else
            {
                callback.invoke(origin, false, false);
            }
        }
    }

    final class PageWebViewClient extends WebViewClient
    {
        String lastLoadedUrl = "";

        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
        {
            // Destroys the dead WebView and drops the reference. Returning true reports the crash
            // as handled so the app process keeps running, and Back then falls to the activity.
            if (webView != null)
            {
                webView.destroy();
                webView = null;
            }
            return true;
        }

        private void handleLoadError(final WebView view, String description)
        {
            if (lastUrl != null && lastUrl.equals(description))
            {
                // The blank page replaces the error page. onPageStarted does not record
                // about:blank, so lastUrl still holds the failed page for Retry.
                view.loadUrl("about:blank");
                // The dialog is shown only while the activity is in the foreground and not
                // finishing.
                if (resumed && !isFinishing())
                {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website_1606313528_616030bfa4.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                            if (lastUrl != null) view.loadUrl(lastUrl);
                        }

                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                            dialog.dismiss();
                        }

                    });
                    builder.create().show();
                }
            }
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            handleLoadError(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // This overload reports failures for sub-resources as well as pages, and
            // handleLoadError filters them.
            handleLoadError(view, request.getUrl().toString());
        }


        @SuppressWarnings("deprecation")
        @Override
        public final WebResourceResponse shouldInterceptRequest(final WebView view, String url)
        {
            return super.shouldInterceptRequest(view, url);
        }

        @SuppressWarnings("deprecation")
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // Non-empty URLs go to handleUrl. A true result stops the WebView from loading the URL
            // itself.
            if ((url != null) && (!url.equals("")))
            {
                return handleUrl(view, Uri.parse(url));
            }
            lastLoadedUrl = url;
            return true;
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrl(view, request.getUrl());
        }

        /**
         * Records the URI as lastLoadedUrl before launching, so a later about:blank can replay it.
         * If the launch throws anything, it shows errorMessageID unless that is 0, and returns
         * false.
         */
        private boolean openIntent(String action, Uri uri, int errorMessageID)
        {
            lastLoadedUrl = uri.toString();
            try
            {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            }
            catch (Exception e)
            {
                if (errorMessageID != 0)
                {
                    Toast.makeText(getApplicationContext(), errorMessageID, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Works like openIntent but builds the intent with FeatureFlags.buildViewIntent and always
         * shows the same not-found toast when launching fails.
         */
        private boolean openWithApp(Uri uri, String scheme)
        {
            lastLoadedUrl = uri.toString();
            try
            {
                Intent intent = FeatureFlags.buildViewIntent(uri, scheme);
                startActivity(intent);
                return true;
            }
            catch (Exception e)
            {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Returns true when the link was dealt with here and false when the WebView should load
         * it. The checks run in order and the first match wins: launchable URIs, tel, sms unless
         * the external handler is on, mailto, geo, market, vnd.youtube, the external handler, the
         * webkit asset URL, about:blank, and finally an ordinary load.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();

            if (UriUtils.isLaunchable(uri)) {
                if (!FeatureFlags.tryOpenExternal(Website_1606313528_616030bfa4.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,
                        UriUtils.getDisplayName(uri)), Toast.LENGTH_SHORT).show();
                }
                // The URI is recorded even when it could not be opened.
                lastLoadedUrl = uri.toString();
                return true;
            }
            if ("tel".equals(scheme)) {
                // The number is taken from the URI and handed to the dialer. true is returned
                // whether or not a dialer opened, so the WebView never tries to load tel links.
                openIntent(Intent.ACTION_DIAL, IntentFactory.prepareUri(UriUtils.getNumber(uri), 5432), R.string.dialer_not_available);
                return true;
            }
            if (!useExternalHandler && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                openWithApp(IntentFactory.prepareUri(uri, 5432), scheme);
                return true;
            }
            if ("mailto".equals(scheme)) {
                openIntent(Intent.ACTION_VIEW, IntentFactory.prepareUri(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }
            if ("geo".equals(scheme)) {
                openIntent(Intent.ACTION_VIEW, IntentFactory.prepareUri(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }
            if ("market".equals(scheme)) {
                openIntent(Intent.ACTION_VIEW, IntentFactory.prepareUri(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }
            if ("vnd.youtube".equals(scheme)) {
                openIntent(Intent.ACTION_VIEW, IntentFactory.prepareUri(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }
            // Unsupported URIs are left for the WebView to load. Any other URI is converted to an
            // app URI and opened, and any exception in that block falls through to the toasts
            // below.
            if (useExternalHandler) {
                String appUrl = null;
                Uri appUri = null;
                try {
                    if (UriUtils.isUnsupported(uri)) {
                        lastLoadedUrl = url;
                        return false;
                    }
                    appUri = IntentFactory.toAppUri(uri);
                    appUrl = appUri.toString();

                    try {
                        FeatureFlags.openDownload(view.getContext(), appUrl);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastLoadedUrl = appUrl;
                    return true;
                } catch (Exception ignored) {
                }

                // Reached only after a step above threw. The toast names the original URI when it
                // is unsupported, the converted URI when conversion got that far, and the original
                // URI otherwise. lastLoadedUrl records whichever URI was named.
                if (UriUtils.isUnsupported(uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,
                        UriUtils.sanitize(UriUtils.getDisplayName(uri))), Toast.LENGTH_SHORT).show();
                    lastLoadedUrl = url;
                } else if (appUri != null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,
                        UriUtils.getDisplayName(appUri)), Toast.LENGTH_SHORT).show();
                    lastLoadedUrl = appUrl;
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,
                        UriUtils.getDisplayName(uri)), Toast.LENGTH_SHORT).show();
                    lastLoadedUrl = url;
                }
                return true;
            }
            else if ("file:///android_asset/webkit/".equals(url))
            {
                // The webkit asset URL is loaded by the WebView itself.
                return false;
            }
            else if ("about:blank".equalsIgnoreCase(url))
            {
                // Re-dispatch the last special-scheme link, otherwise reload the last URL.
                Uri lastUri = Uri.parse(lastLoadedUrl);
                boolean isSpecialScheme = false;
                if (lastUri != null) {
                    String lastScheme = lastUri.getScheme();
                    if ("andromo".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme)) {
                        isSpecialScheme = true;
                    }
                }
                // For example, if the last handled link was a tel URI, a later about:blank request
                // opens the dialer again. In every case about:blank itself is never loaded through
                // this path.
                if (isSpecialScheme) {
                    handleUrl(view, lastUri);
                }
                else {
                    view.loadUrl(lastLoadedUrl);
                }
                return true;
            }

            // Ordinary links are recorded and loaded in place.
            lastLoadedUrl = url;
            return false;
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is skipped so that lastUrl keeps the real page for refresh and retry.
            if (!url.equals("about:blank")) {
                lastUrl = url;
            }

            // The flag is set before progress is shown, so a menu built later during this load
            // still shows progress.
            loading = true;
            startRefreshing();
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            loading = false;
            if (refreshItem != null) {
                android.support.v4.view.MenuItemCompat.setActionView(refreshItem, null);
            }

            // Pushes cookies to storage after every finished page.
            CookieSyncManager.getInstance().sync();

            // about:blank is only the blank shown after a load error. Clearing the whole history
            // makes Back leave the activity instead of returning to the blank or failed page.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public final void onLoadResource(WebView view, String url) {

        }

    }


}
