/*
 * Smoke run that finds the launcher activity through the package manager, as a device launcher
 * would, and drives it through a full start. It then prints the activity's class, its title and,
 * if it has one, the grid's thumbnail counts. It asserts nothing, so it fails only if the start
 * throws.
 */
package com.ixlerel.dev897475.app1037582;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric (README): resolves the MAIN/LAUNCHER activity from the
 * manifest, creates, resumes and shows it, and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
		Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		// setup() runs create, start and resume and makes the window visible, so the layout is
		// measured.
		Activity activity = Robolectric.buildActivity(type, launch).setup().get();
		System.out.println("Started " + info.activityInfo.name);
		System.out.println("Title: " + activity.getTitle());
		RecyclerView grid = activity.findViewById(R.id.recycler);
		if (grid != null) {
			// getItemCount counts all thumbnails; getChildCount counts only those laid out on
			// screen.
			System.out.println("Grid: " + grid.getAdapter().getItemCount() + " thumbnails, "
					+ grid.getChildCount() + " on screen");
		}
	}
}
