/*
 * Checks the menu, Home and drawer wiring on real screens: About and Preferences, Home going to
 * the launcher, the viewer's drawer entries and clicks, and NavigationHelper's lookups.
 */
package com.ixlerel.dev897475.app1037582;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private static <T extends Activity> T open(Class<T> screen) {
		// Starts the screen with a default intent and runs it through to visible.
		return Robolectric.buildActivity(screen).setup().get();
	}

	@Test
	public void aboutShowsDialogAndPreferencesOpensSettings() {
		Photogallery_1606313765_776234ada5 gallery = open(Photogallery_1606313765_776234ada5.class);
		assertTrue(shadowOf(gallery).clickMenuItem(R.id.about));
		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		// The about_version string, filled with the app's versionName.
		assertEquals("Version 1.0", ((TextView) about.findViewById(android.R.id.message)).getText().toString());

		assertTrue(shadowOf(gallery).clickMenuItem(R.id.preferences));
		Intent settings = shadowOf(gallery).getNextStartedActivity();
		assertEquals(AndromoPreferencesActivity.class.getName(), settings.getComponent().getClassName());
		// The settings screen must also start and inflate its preference list.
		assertTrue(Robolectric.buildActivity(AndromoPreferencesActivity.class, settings).setup().get().getListView() != null);
	}

	@Test
	public void homeGoesToLauncher() {
		Website_1606313528_616030bfa4 website = open(Website_1606313528_616030bfa4.class);
		// Home on the website screen must start the launcher gallery with CLEAR_TOP, the same
		// intent that MenuActions.goHome builds.
		assertTrue(shadowOf(website).clickMenuItem(android.R.id.home));
		Intent home = shadowOf(website).getNextStartedActivity();
		assertEquals(Photogallery_1606313765_776234ada5.class.getName(), home.getComponent().getClassName());
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void viewerDrawerListsScreensAndOpensChosenOne() {
		Photogallery_1606313765_776234ada5_Content viewer = open(Photogallery_1606313765_776234ada5_Content.class);
		// initDrawer made the DrawerLayout the content frame's only child, with the moved layout
		// at index 0 and the list at index 1.
		DrawerLayout drawer = (DrawerLayout) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
		ListView list = (ListView) drawer.getChildAt(1);
		assertEquals(2, list.getAdapter().getCount());
		// Entries are manifest labels, in getActivityClasses order.
		assertEquals("Photo Gallery", list.getAdapter().getItem(0));
		assertEquals("Website", list.getAdapter().getItem(1));

		// The home button starts the drawer sliding open.
		final int[] drawerState = {DrawerLayout.STATE_IDLE};
		drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
			@Override
			public void onDrawerStateChanged(int newState) {
				drawerState[0] = newState;
			}
		});
		shadowOf(viewer).clickMenuItem(android.R.id.home);
		// openDrawer animates, so right after the click the state is SETTLING and not yet OPEN.
		assertEquals(DrawerLayout.STATE_SETTLING, drawerState[0]);

		// Tapping entry 1 starts the class at index 1 of getActivityClasses.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals(Website_1606313528_616030bfa4.class.getName(),
				shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void navigationHelperFindsListedScreens() {
		// The website is entry 1 of the list; the viewer is not listed, so it gets -1.
		assertEquals(1, NavigationHelper.getActivityIndex(open(Website_1606313528_616030bfa4.class)));
		assertEquals(-1, NavigationHelper.getActivityIndex(open(Photogallery_1606313765_776234ada5_Content.class)));
		assertEquals(Website_1606313528_616030bfa4.class.getName(),
				NavigationHelper.findActivityClass(app, "WEBSITE_1606313528_616030bfa4"));
		assertEquals("", NavigationHelper.findActivityClass(app, "Photogallery"));
	}
}
