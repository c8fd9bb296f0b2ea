/*
 * Builds every screen in one fixed order: theme, layout, title, optional drawer and up button,
 * then reloads the ad slot on each resume. Subclasses supply the layout, title, drawer switch and
 * screen list. The options menu is inflated here for all of them: Home opens the drawer when one
 * exists, and every other item goes first to NavigationHelper. The drawer is made by moving the
 * content view that is already set into a DrawerLayout, so initContentView must run first.
 */
package com.ixlerel.dev897475.app1037582;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Base of every screen: theme, content view, title, the options menu shared by all screens, the
 * ad slot and, where isDrawerEnabled() is true, a navigation drawer listing the app's screens.
 */
public abstract class AndromoActivity extends AppCompatActivity {

	/**
	 * Null unless isDrawerEnabled() was true in onCreate; onOptionsItemSelected uses that null to
	 * decide whether Home opens a drawer.
	 */
	private DrawerLayout drawerLayout;

	/**
	 * The store's purchase check. There is no store in this build, so no product is ever owned.
	 */
	public static class ActivityPolicy {
		/**
		 * @return whether the product is owned.
		 */
		public boolean isAllowed(Context context, String productId) {
			return false;
		}
	}

	/**
	 * @return the screens listed in the drawer, as class names relative to the package.
	 */
	public abstract String[] getActivityClasses();

	/**
	 * Set as the window title in onCreate, after the content view exists.
	 */
	protected abstract String getActivityTitle();

	protected abstract boolean isDrawerEnabled();

	protected abstract String getActivityTypeName();

	/**
	 * Sets the screen's layout; called from onCreate.
	 */
	protected abstract void initContentView();

	/**
	 * @return whether the user has paid; a paid user sees no ads.
	 */
	protected abstract boolean isPaidUser();

	/**
	 * @return the theme the screen is built with.
	 */
	protected int getActivityTheme() {
		return R.style.DetailOverrides_UnpinnedNoImage;
	}

	/**
	 * Reloads the screen's ad slot. Screens with a slot override it; it runs on every resume, as
	 * the paid state may have changed.
	 */
	public void refreshAds() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is applied before super.onCreate and before the layout is inflated, so the
		// views are built with it and not with the manifest's theme.
		setTheme(getActivityTheme());
		super.onCreate(savedInstanceState);
		// initDrawer below takes the first child of the content frame, so the layout must already
		// be set at that point.
		initContentView();
		setTitle(getActivityTitle());
		if (isDrawerEnabled()) {
			initDrawer();
		}
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			// The up arrow shows when there is a drawer to open or a screen below to return to; on
			// a task-root screen without a drawer it stays hidden.
			actionBar.setDisplayHomeAsUpEnabled(isDrawerEnabled() || !isTaskRoot());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshAds();
	}

	protected void setActivityTitle(int resId) {
		setTitle(resId);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.options_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home opens the drawer only on screens that built one; on other screens it falls through
		// to NavigationHelper like any other item.
		if (drawerLayout != null && item.getItemId() == android.R.id.home) {
			drawerLayout.openDrawer(GravityCompat.START);
			return true;
		}
		// Items that NavigationHelper does not claim get the framework's default handling.
		return NavigationHelper.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
	}

	/**
	 * Moves the content view into a DrawerLayout whose list shows each screen of
	 * getActivityClasses() by its manifest label and opens the chosen one.
	 */
	private void initDrawer() {
		// The content frame holds the view set by initContentView, and its child 0 is that layout.
		ViewGroup root = findViewById(android.R.id.content);
		View content = root.getChildAt(0);
		// The layout is detached first, because a view that still has a parent cannot be added to
		// another one.
		root.removeView(content);
		drawerLayout = new DrawerLayout(this);
		drawerLayout.addView(content);

		final String[] classes = getActivityClasses();
		String[] labels = new String[classes.length];
		PackageManager pm = getPackageManager();
		for (int i = 0; i < classes.length; i++) {
			try {
				// Each entry is the manifest label of package.ClassName. A class missing from the
				// manifest keeps its bare name, so labels stays the same length and order as
				// classes.
				ComponentName screen = new ComponentName(this, getPackageName() + "." + classes[i]);
				labels[i] = pm.getActivityInfo(screen, 0).loadLabel(pm).toString();
			} catch (PackageManager.NameNotFoundException e) {
				labels[i] = classes[i];
			}
		}
		ListView list = new ListView(this);
		list.setBackgroundColor(Color.WHITE);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labels));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				drawerLayout.closeDrawers();
				// position indexes classes directly, because the adapter's labels were built in
				// the same order.
				Intent intent = new Intent().setClassName(AndromoActivity.this, getPackageName() + "." + classes[position]);
				MenuActions.launch(AndromoActivity.this, intent);
			}
		});
		// 240 dp converted to pixels, e.g. 480 px at density 2.0.
		int width = (int) (240 * getResources().getDisplayMetrics().density);
		// Added as the second child, after the content; its START gravity makes DrawerLayout treat
		// it as the sliding drawer rather than as content.
		drawerLayout.addView(list, new DrawerLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, GravityCompat.START));
		root.addView(drawerLayout);
	}
}
