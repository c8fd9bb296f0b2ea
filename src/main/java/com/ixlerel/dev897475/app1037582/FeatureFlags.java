/*
 * Holds fixed feature answers and small intent builders for links. An andromo link becomes an
 * explicit intent for one of the app's listed screens, an sms link becomes a send or view intent,
 * and a download URL becomes a view intent for another app.
 */
package com.ixlerel.dev897475.app1037582;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Feature switches and the intents that send links to in-app screens or to other apps.
 */
final class FeatureFlags
{
    /**
     * The wallpaper feature switch; wallpaper actions are on in this app.
     */
    static boolean isWallpaperDisabled()
    {
        return false;
    }

    /**
     * Opens the in-app screen that an andromo link names, as andromo://ScreenClass, with an
     * optional asset page path that the screen loads.
     *
     * @return false when no listed screen has that name.
     */
    static boolean tryOpenExternal(Activity activity, Uri uri)
    {
        String className = NavigationHelper.findActivityClass(activity, uri.getHost());
        if (className.equals(""))
        {
            return false;
        }
        Intent intent = new Intent().setClassName(activity, className);
        String page = uri.getPath();
        if (page != null && !page.equals(""))
        {
            intent.putExtra("com.ixlerel.dev897475.app1037582.NAVIGATION_PAGE", page);
        }
        MenuActions.launch(activity, intent);
        return true;
    }

    /**
     * The intent for an sms or smsto link: smsto writes to the number, sms views it.
     */
    static Intent buildViewIntent(Uri uri, String scheme)
    {
        // Any scheme other than smsto, sms included, gets ACTION_VIEW.
        return new Intent("smsto".equals(scheme) ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW, uri);
    }

    /**
     * Hands the URL to whatever app views it.
     *
     * @throws android.content.ActivityNotFoundException when no app does.
     */
    static void openDownload(Context context, String url)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets the start work from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
