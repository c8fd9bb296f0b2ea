/*
 * Stateless checks and conversions on link Uris.
 */
package com.ixlerel.dev897475.app1037582;

import android.net.Uri;

/**
 * Tells the kinds of links that the website screen routes, and names them for messages.
 */
final class UriUtils
{
    /**
     * @return whether the link opens one of the app's own screens (the "andromo" scheme).
     */
    static boolean isLaunchable(Uri uri)
    {
        return "andromo".equals(uri.getScheme());
    }

    /**
     * @return the name of a link in a message: its host, or the whole link when it has none.
     */
    static String getDisplayName(Uri uri)
    {
        String host = uri.getHost();
        // Links without a host, such as mailto:x, fall back to the full string.
        return host != null ? host : uri.toString();
    }

    /**
     * @return the tel: Uri that dials the number of a tel link.
     */
    static Uri getNumber(Uri uri)
    {
        // For tel:555 the scheme-specific part 555 is wrapped in a new tel Uri.
        return Uri.fromParts("tel", uri.getSchemeSpecificPart(), null);
    }

    /**
     * @return whether external-handler mode still loads the link in place: the app's own asset
     * pages, which no other app can open.
     */
    static boolean isUnsupported(Uri uri)
    {
        String path = uri.getPath();
        return "file".equals(uri.getScheme()) && path != null && path.startsWith("/android_asset/");
    }

    /**
     * @return the text on one line, trimmed; "" for null.
     */
    static String sanitize(String text)
    {
        // Every run of whitespace, newlines included, becomes one space before trimming: " a\n  b
        // " gives "a b".
        return text == null ? "" : text.replaceAll("\\s+", " ").trim();
    }
}
