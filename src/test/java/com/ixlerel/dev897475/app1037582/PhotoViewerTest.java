/*
 * Drives the photo viewer activity under Robolectric and checks four things: it opens at the
 * tapped photo, captions toggle on every live page and survive recreation, Share sends a copied
 * photo through a content URI, and Set as wallpaper copies the photo only once storage permission
 * is granted. Each test starts from the activity built in openAtPhotoTwo. Page views are read
 * straight from the pager adapter, so tests only touch pages the adapter has built. Tests also
 * write into the application's files folder and the public Pictures folder.
 */
package com.ixlerel.dev897475.app1037582;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {

	private Application app;
	private ActivityController<Photogallery_1606313765_776234ada5_Content> controller;
	private Photogallery_1606313765_776234ada5_Content viewer;

	@Before
	public void openAtPhotoTwo() {
		app = RuntimeEnvironment.getApplication();
		// As the gallery starts it for its third thumbnail.
		Intent open = new Intent(app, Photogallery_1606313765_776234ada5_Content.class).putExtra("index_position", 2);
		controller = Robolectric.buildActivity(Photogallery_1606313765_776234ada5_Content.class, open).setup();
		// Runs the work that setup queued on the main looper, so the page fragments have views
		// before any test reads them.
		shadowOf(Looper.getMainLooper()).idle();
		viewer = controller.get();
	}

	private View page(int position) {
		// Goes through the adapter's fragmentRefs, so only positions whose fragment exists give a
		// view. After moving the pager, idle the looper first, as the recreate check does for page
		// 0.
		return viewer.pagerAdapter.fragmentRefs.get(position).get().getView();
	}

	private static boolean captionsShown(View page) {
		// Only VISIBLE counts as shown; both INVISIBLE and GONE count as hidden.
		return page.findViewById(R.id.photo_captions).getVisibility() == View.VISIBLE;
	}

	@Test
	public void opensAtTappedPhotoWithTitleAndCaption() {
		// The extra "index_position" of 2 becomes the pager's current item. The title and caption
		// checked below belong to that third photo.
		assertEquals(2, viewer.pager.getCurrentItem());
		assertEquals("Blue", ((TextView) page(2).findViewById(R.id.photo_title)).getText().toString());
		assertEquals("The third photo, all blue.", ((TextView) page(2).findViewById(R.id.photo_caption)).getText().toString());
		// Opening straight at the page must leave no swipe pending.
		assertNull(viewer.pager.pendingSwipe);
	}

	@Test
	public void captionsToggleOnLivePagesAndSurviveRecreate() {
		// True means the activity handled the item. One click hides captions on the current page
		// and on its built neighbour, page 1.
		assertTrue(shadowOf(viewer).clickMenuItem(R.id.captions));
		assertFalse(captionsShown(page(2)));
		assertFalse(captionsShown(page(1)));
		shadowOf(viewer).clickMenuItem(R.id.captions);
		assertTrue(captionsShown(page(2)));
		assertTrue(captionsShown(page(1)));

		// A third click hides the captions before recreation. recreate() builds a new activity
		// instance, so viewer must be fetched again.
		shadowOf(viewer).clickMenuItem(R.id.captions);
		viewer = controller.recreate().get();
		// Page 0 was not live before: it is built from the restored CaptionState.
		viewer.pager.setCurrentItem(0, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(captionsShown(page(0)));
	}

	@Test
	public void shareSendsFileProviderUriOfCopiedPhoto() throws Exception {
		// Index 2 is photo3.jpg, so that asset is what the shared stream must contain.
		shadowOf(viewer).clickMenuItem(R.id.share);
		Intent chooser = shadowOf(viewer).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Uri stream = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", stream.getScheme());
		assertEquals(app.getPackageName() + ".provider", stream.getAuthority());
		// A single copy is made in the files folder, and the URI's authority is the package name
		// plus ".provider".
		assertEquals(1, app.getFilesDir().listFiles().length);
		assertArrayEquals(GalleryTest.asset("photo3.jpg"), GalleryTest.read(app.getContentResolver().openInputStream(stream)));

		// With no files folder to copy into, Share sends nothing.
		File files = app.getFilesDir();
		for (File copy : files.listFiles()) copy.delete();
		// The folder is emptied first because delete fails on a non-empty directory. A plain file
		// then takes its name, so the copy has nowhere to go.
		assertTrue(files.delete() && files.createNewFile());
		// The item still counts as handled even though nothing is sent.
		assertTrue(shadowOf(viewer).clickMenuItem(R.id.share));
		assertNull(shadowOf(viewer).getNextStartedActivity());
	}

	@Test
	public void wallpaperCopiesAndOffersPhotoOnlyWithPermission() throws Exception {
		// The wallpaper copy is expected in the "ULTIMATE BOXING" folder under the public Pictures
		// directory.
		File copy = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ULTIMATE BOXING"), "wallpaper.jpg");
		shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
		// The denial is delivered by hand with request code 2, and no copy may appear after it.
		viewer.onRequestPermissionsResult(2, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
				new int[] {PackageManager.PERMISSION_DENIED});
		assertFalse(copy.exists());

		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Robolectric records the permission request as a started activity. It is discarded here
		// so the next read returns the wallpaper chooser.
		shadowOf(viewer).getNextStartedActivity(); // the permission request
		shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
		// With permission granted, the copy exists as soon as the click returns and matches the
		// asset byte for byte.
		assertArrayEquals(GalleryTest.asset("photo3.jpg"), GalleryTest.read(new FileInputStream(copy)));
		Intent chooser = shadowOf(viewer).getNextStartedActivity();
		// The chooser wraps ACTION_ATTACH_DATA, the intent used to offer an image to "set as"
		// targets.
		assertEquals(Intent.ACTION_ATTACH_DATA, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
	}
}
