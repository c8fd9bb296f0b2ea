/*
 * Supplies the Uri for link intents unchanged, and the same Uri with a normalised scheme for
 * handing a link to another app.
 */
package com.ixlerel.dev897475.app1037582;

import android.net.Uri;

/**
 * The Uris that the website screen builds its intents with.
 */
final class IntentFactory
{
    /**
     * @param kind the caller's tag for the kind of link; it does not change the Uri.
     * @return the Uri to build the intent with.
     */
    static Uri prepareUri(Uri uri, int kind)
    {
        return uri;
    }

    /**
     * @return the Uri handed to another app in external-handler mode, with its scheme in lower
     * case as intent filters expect.
     */
    static Uri toAppUri(Uri uri)
    {
        return uri.normalizeScheme();
    }
}
