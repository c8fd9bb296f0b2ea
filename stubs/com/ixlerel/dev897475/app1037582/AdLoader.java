/*
 * Stand-in for the ad network's loader: no ad network is part of this build. It hides a paid
 * user's ad slot and otherwise shows one plain placeholder banner in it.
 */
package com.ixlerel.dev897475.app1037582;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

final class AdLoader {

	static void loadAd(Activity activity, LinearLayout adLayout, AdSettings.Placement placement) {
		adLayout.removeAllViews();
		if (((AndromoActivity) activity).isPaidUser()) {
			adLayout.setVisibility(View.GONE);
			return;
		}
		TextView banner = new TextView(activity);
		banner.setText("Ad");
		banner.setGravity(Gravity.CENTER);
		banner.setBackgroundColor(Color.LTGRAY);
		banner.setTextColor(Color.BLACK);
		int height = (int) (50 * activity.getResources().getDisplayMetrics().density);
		adLayout.addView(banner, ViewGroup.LayoutParams.MATCH_PARENT, height);
		adLayout.setVisibility(View.VISIBLE);
	}
}
