/*
 * Abstract ContentProvider base that keeps one per-thread Boolean, unset on each thread.
 */
package com.ixlerel.dev897475.app1037582;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider {
    private final ThreadLocal<Boolean> booleanThreadLocal = new ThreadLocal<Boolean>();
}
