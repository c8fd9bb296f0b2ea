/*
 * Defers page changes with a posted Runnable so that they run after any pending layout, and keeps
 * only the latest request alive.
 */
package com.ixlerel.dev897475.app1037582;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The viewer's pager; showPage moves to a page also before the pager's first layout.
 */
public class PhotoViewPager extends ViewPager {

	/**
	 * A page move that showPage has posted and that has not run yet. The activity clears it once
	 * a page is selected, and a cleared move does not run.
	 */
	Runnable pendingSwipe;

	public PhotoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void showPage(final int index, final boolean smoothScroll) {
		pendingSwipe = new Runnable() {
			@Override
			public void run() {
				// Only the newest request runs. After showPage(3) and then showPage(5), before
				// either has run, the first Runnable sees a newer pendingSwipe and does nothing.
				if (pendingSwipe == this) {
					setCurrentItem(index, smoothScroll);
				}
			}
		};
		post(pendingSwipe);
	}
}
