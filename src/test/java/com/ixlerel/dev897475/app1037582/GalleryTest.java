/*
 * Drives the launcher gallery under Robolectric. It covers grid size and columns, tap to open the
 * viewer, sharing through FileAssetProvider, saving a wallpaper copy with and without storage
 * permission, and the image cache's guard against late thumbnails. Each test starts a fresh
 * gallery from the launch intent in launch(). asset reads the original file from the gallery_1
 * asset folder, for comparing bytes read back.
 */
package com.ixlerel.dev897475.app1037582;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.ImageView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	private Application app;
	private Photogallery_1606313765_776234ada5 gallery;
	private RecyclerView grid;

	@Before
	public void launch() {
		app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup() takes the activity through create, start, resume and visible, so the grid is
		// laid out and its view holders exist.
		gallery = Robolectric.buildActivity(Photogallery_1606313765_776234ada5.class, launch).setup().get();
		grid = gallery.findViewById(R.id.recycler);
	}

	static byte[] read(InputStream in) throws Exception {
		try (InputStream stream = in) {
			// try-with-resources closes the stream the caller opened, even when reading fails.
			return stream.readAllBytes();
		}
	}

	static byte[] asset(String name) throws Exception {
		return read(RuntimeEnvironment.getApplication().getAssets().open("Photogallery_1606313765_776234ada5/gallery_1/" + name));
	}

	/** Chooses the item of the thumbnail's context menu that has the title. */
	private void contextItem(int position, int titleId) {
		ContextMenuBuilder menu = new ContextMenuBuilder(gallery);
		grid.findViewHolderForAdapterPosition(position).itemView.createContextMenu(menu);
		// The wanted item must be one of the first two: item 0 if its title matches, otherwise
		// item 1 is assumed.
		MenuItem item = menu.getItem(gallery.getString(titleId).equals(menu.getItem(0).getTitle().toString()) ? 0 : 1);
		// Calls the handler directly, as choosing a context item would.
		gallery.onContextItemSelected(item);
	}

	@Test
	public void gridShowsEveryThumbnailInComputedColumns() {
		// Every name in the photo index array must get a thumbnail.
		assertEquals(app.getResources().getStringArray(R.array.Photogallery_1606313765_776234ada5_photo_index_files).length,
				grid.getAdapter().getItemCount());
		// The 320x470 default display: min(320/3, 470/3) = 106 wide, 320/106 is over 3, so 4 columns.
		assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
	}

	@Test
	public void tapOpensViewerAtThatPhoto() {
		grid.findViewHolderForAdapterPosition(1).itemView.performClick();
		Intent started = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Photogallery_1606313765_776234ada5_Content.class.getName(), started.getComponent().getClassName());
		// Position 1 is the second thumbnail, and the viewer receives it as index_position.
		assertEquals(1, started.getIntExtra("index_position", -1));
	}

	@Test
	public void shareSendsAssetProviderUriThatOpens() throws Exception {
		contextItem(1, R.string.photo_context_menu_share);
		Intent chooser = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Uri stream = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
		// The provider authority followed by the asset path; position 1 maps to photo2.jpg.
		assertEquals("content://com.ixlerel.dev897475.app1037582.provider.FileAssetProvider/Photogallery_1606313765_776234ada5/gallery_1/photo2.jpg",
				stream.toString());
		// Reading through the resolver must give back the asset byte for byte, and the type comes
		// from the extension.
		assertArrayEquals(asset("photo2.jpg"), read(app.getContentResolver().openInputStream(stream)));
		assertEquals("image/jpeg", app.getContentResolver().getType(stream));
	}

	@Test
	public void wallpaperCopiesPhotoAndOffersItWhenPermitted() throws Exception {
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ULTIMATE BOXING");
		contextItem(0, R.string.photo_context_menu_wallpaper);
		// The second save must not overwrite the first: photo3 goes to wallpaper1.jpg while photo1
		// stays in wallpaper.jpg.
		contextItem(2, R.string.photo_context_menu_wallpaper);
		assertArrayEquals(asset("photo1.jpg"), read(new java.io.FileInputStream(new File(dir, "wallpaper.jpg"))));
		assertArrayEquals(asset("photo3.jpg"), read(new java.io.FileInputStream(new File(dir, "wallpaper1.jpg"))));
		Intent chooser = shadowOf(gallery).getNextStartedActivity();
		// The chooser wraps an ACTION_ATTACH_DATA intent that offers the copy to other apps.
		assertEquals(Intent.ACTION_ATTACH_DATA, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
	}

	@Test
	public void wallpaperAsksForStoragePermissionFirst() {
		shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		contextItem(0, R.string.photo_context_menu_wallpaper);
		// With the permission denied, the gallery requests exactly that one permission.
		assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
				shadowOf(gallery).getLastRequestedPermission().requestedPermissions);
	}

	@Test
	public void recycledViewDoesNotGetLateThumbnail() throws Exception {
		String path = "Photogallery_1606313765_776234ada5/gallery_1/photo3.jpg";
		ImageCache cache = ImageCache.getInstance(app);
		ImageView recycled = new ImageView(app);
		ImageView kept = new ImageView(app);
		// Another photo for the kept view, so its load cannot find the first one already cached.
		String other = "Photogallery_1606313765_776234ada5/gallery_1/photo2.jpg";
		recycled.setTag(path);
		kept.setTag(other);
		// Both calls return null, so each load was queued on the decoder and not served from the
		// cache.
		assertNull(cache.loadBitmap(path, new ThumbnailLoadCallback(recycled, path)));
		assertNull(cache.loadBitmap(other, new ThumbnailLoadCallback(kept, other)));
		// Acts as recycling: the view is rebound to another image before its decode finishes.
		recycled.setTag("another photo");
		// Polls up to 100 times at 20 ms, about two seconds, running the queued main-thread
		// callbacks each time. The decoder runs loads in order, so by the time kept has its image,
		// the recycled view's callback has already run.
		for (int i = 0; i < 100 && kept.getDrawable() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(kept.getDrawable() != null);
		// That callback found a different tag and left the view empty.
		assertNull(recycled.getDrawable());
	}
}
