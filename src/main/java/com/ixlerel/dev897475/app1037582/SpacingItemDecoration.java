/*
 * Converts a dp value into whole pixels once and insets every item by that amount on all four
 * sides.
 */
package com.ixlerel.dev897475.app1037582;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Equal spacing around every grid item, given in dp.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

	private final int spacing;

	public SpacingItemDecoration(Context context, float dp) {
		// e.g. 4 dp at density 1.5 gives 6 px. Both neighbours add their inset, so the gap between
		// two items is twice the gap at the grid's edge.
		spacing = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics()));
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.set(spacing, spacing, spacing, spacing);
	}
}
