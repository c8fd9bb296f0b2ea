package com.ixlerel.dev897475.app1037582;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebsiteTest {

	/**
	 * JUnit makes a new test instance for each test, so this is read again each time, after the
	 * runner has set up the application.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private Website_1606313528_616030bfa4 website;
	private WebView webView;
	private WebViewClient client;

	@Before
	public void open() {
		website = Robolectric.buildActivity(Website_1606313528_616030bfa4.class).setup().get();
		webView = website.findViewById(R.id.webView1);
		// This is the client the activity installed, so calling its methods acts like the WebView
		// reporting events.
		client = shadowOf(webView).getWebViewClient();
	}

	private Intent started() {
		// Gives null once every started intent has been taken.
		return shadowOf(website).getNextStartedActivity();
	}

	@Test
	public void loadsStartPageOrNavigationPage() {
		assertEquals(app.getString(R.string.Website_1606313528_616030bfa4_webview_content), shadowOf(webView).getLastLoadedUrl());
		Intent page = new Intent(app, Website_1606313528_616030bfa4.class)
				.putExtra("com.ixlerel.dev897475.app1037582.NAVIGATION_PAGE", "/index.html");
		WebView other = Robolectric.buildActivity(Website_1606313528_616030bfa4.class, page).setup().get().findViewById(R.id.webView1);
		assertEquals("file:///android_asset/Website_1606313528_616030bfa4/index.html", shadowOf(other).getLastLoadedUrl());
	}

	@Test
	public void specialLinksGoToApps() {
		// True tells the WebView not to load the link itself. The dial intent keeps the tel: URI
		// as its data.
		assertTrue(client.shouldOverrideUrlLoading(webView, "tel:5550100"));
		Intent dial = started();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:5550100", dial.getDataString());
		// Intents are read back in the order they were started, one per link.
		client.shouldOverrideUrlLoading(webView, "mailto:info@example.com");
		assertEquals("mailto:info@example.com", started().getDataString());
		client.shouldOverrideUrlLoading(webView, "geo:0,0?q=London");
		assertEquals(Intent.ACTION_VIEW, started().getAction());
		client.shouldOverrideUrlLoading(webView, "smsto:5550100");
		assertEquals(Intent.ACTION_SENDTO, started().getAction());
		// A web link stays in the WebView.
		assertFalse(client.shouldOverrideUrlLoading(webView, "https://www.example.com/"));
	}

	@Test
	public void linkWithoutAppShowsNamedToast() {
		// With checkActivities on, starting an intent that nothing resolves throws
		// ActivityNotFoundException. No dialer is registered here, so the activity must fall back
		// to the named toast.
		shadowOf(app).checkActivities(true);
		client.shouldOverrideUrlLoading(webView, "tel:5550100");
		assertEquals(app.getString(R.string.dialer_not_available), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void andromoLinkOpensScreenOrToasts() {
		// The link's host names the screen to open. An unknown host gives a toast that ends with
		// the host, as in "Failed to open Nope".
		assertTrue(client.shouldOverrideUrlLoading(webView, "andromo://photogallery_1606313765_776234ada5"));
		assertEquals(Photogallery_1606313765_776234ada5.class.getName(), started().getComponent().getClassName());
		client.shouldOverrideUrlLoading(webView, "andromo://Nope");
		assertEquals("Failed to open Nope", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void failedMainPageOffersRetryAndRefreshReloads() {
		String page = "https://www.example.com/";
		// This marks the page as the one being loaded. Only errors reported for that exact URL
		// count as a main-page failure.
		client.onPageStarted(webView, page, null);
		// A failed sub-resource changes nothing.
		client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", page + "style.css");
		assertEquals(app.getString(R.string.Website_1606313528_616030bfa4_webview_content), shadowOf(webView).getLastLoadedUrl());
		assertNull(ShadowDialog.getLatestDialog());

		client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", page);
		// A main-page failure replaces the page with about:blank and shows a dialog.
		assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs anything the Retry click queued, and the failed URL is loaded again.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(page, shadowOf(webView).getLastLoadedUrl());

		// With about:blank now current, Refresh must still reload the remembered main page.
		webView.loadUrl("about:blank");
		assertTrue(shadowOf(website).clickMenuItem(R.id.refresh));
		assertEquals(page, shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void backWalksHistoryThenLeavesEvenAfterRendererCrash() {
		// When the WebView can go back, the back key walks history and the activity stays open.
		shadowOf(webView).setCanGoBack(true);
		website.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadowOf(webView).getGoBackInvocations());
		assertFalse(website.isFinishing());

		// Returning true reports that the activity handled the crashed renderer. After that, a
		// full back press (down then up) finishes the activity even though canGoBack is still
		// true.
		assertTrue(client.onRenderProcessGone(webView, null));
		website.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		website.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(website.isFinishing());
	}

	@Test
	public void geolocationIsDeniedWhileDisabled() {
		// An array lets the callback write the result. null separates "never called" from false.
		final Boolean[] allowed = {null};
		shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://www.example.com",
				new GeolocationPermissions.Callback() {
					@Override
					public void invoke(String origin, boolean allow, boolean retain) {
						allowed[0] = allow;
					}
				});
		assertEquals(Boolean.FALSE, allowed[0]);
	}

	@Test
	public void downloadGoesToViewer() {
		// The arguments are URL, user agent, empty content disposition, MIME type and a length of
		// 10. The URL and MIME type become the view intent's data and type.
		shadowOf(webView).getDownloadListener().onDownloadStart("https://www.example.com/a.pdf", "agent", "", "application/pdf", 10);
		Intent view = started();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://www.example.com/a.pdf", view.getDataString());
		assertEquals("application/pdf", view.getType());
	}
}
