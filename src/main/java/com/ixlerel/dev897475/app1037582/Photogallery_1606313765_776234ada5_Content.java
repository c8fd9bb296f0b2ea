/*
 * Shows a swipeable gallery of photos bundled as assets, one PhotoViewerFragment per page, built
 * from three parallel string-array resources of file names, titles and captions. The options and
 * context menus let the user share the current photo, set it as wallpaper or toggle captions.
 * Sharing copies the asset into the app's files directory and offers it through a FileProvider
 * URI. Wallpaper needs the storage permission, requested with code 2 and resumed in
 * onRequestPermissionsResult; the photo is copied to public Pictures storage and handed to an
 * ACTION_ATTACH_DATA chooser, with a direct WallpaperManager write as fallback. The caption flag
 * captionsShown is shared state: it is saved in the instance bundle, passed to new fragments, and
 * pushed to live fragments that the adapter tracks through weak references.
 */
package com.ixlerel.dev897475.app1037582;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Photogallery_1606313765_776234ada5_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
	PhotoPagerAdapter pagerAdapter;
	PhotoViewPager pager;
	int currentPosition = -1;
	/**
	 * Static, so one policy object serves every instance; isPaidUser asks it about the key "none".
	 */
	private static AndromoActivity.ActivityPolicy actionHelper = new AndromoActivity.ActivityPolicy();
	/**
	 * When true, onCreate jumps to the page given by the launching intent's "index_position"
	 * extra.
	 */
	private boolean scrollToIntentIndex = true;
	/**
	 * Fixed once per instance from FeatureFlags; it gates the wallpaper menu item, the context
	 * item and both wallpaper methods.
	 */
	private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
	private boolean shareEnabled = true;
	private boolean captionsAvailable = true;
	/**
	 * Set to 2 before requesting, matching the case 2 handled in onRequestPermissionsResult.
	 */
	private int storagePermissionRequestCode;
	private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangeReceiver();
	/**
	 * Set just before a direct WallpaperManager write and cleared on an IOException or once
	 * WallpaperChangeReceiver has shown its success toast.
	 */
	private boolean wallpaperPending = false;
	private boolean captionsShown = captionsAvailable;
	/**
	 * Shared image cache handed to every page fragment; it is null until onCreate runs.
	 */
	private ImageCache photoSource = null;

	@Override
	protected boolean isPaidUser() {
        return actionHelper.isAllowed(this, "none");
	}

	@Override
	protected int getActivityTheme() {
		int theme = super.getActivityTheme();

		// Only the two unpinned detail themes are swapped for their pinned forms; any other theme
		// is returned unchanged.
		if (theme == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
			theme = R.style.DetailOverrides_PinnedWithBackgroundImage;
		else if (theme == R.style.DetailOverrides_UnpinnedNoImage)
			theme = R.style.DetailOverrides_PinnedNoImage;

		return theme;
	}

    @Override
    public String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

	@Override
	protected String getActivityTitle() {
		return getString(R.string.Photogallery_1606313765_776234ada5_activity_title);
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.photo_main);
	}

	@Override
	protected boolean isDrawerEnabled() {
		return true;
	}

	@Override
	protected String getActivityTypeName() {
		return "Photo";
	}

	/** Called when the activity is first created. */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		setActivityTitle(R.string.Photogallery_1606313765_776234ada5_activity_title);

		if (savedInstanceState != null) {
			// A saved caption toggle wins over the default; a bundle without the key gives true.
			captionsShown = savedInstanceState.getBoolean("CaptionState", true);
		} else {
			captionsShown = captionsAvailable;
		}

		// Must be set before the adapter is attached, because getItem passes it to every fragment
		// it creates.
		photoSource = ImageCache.getInstance(this);

		final IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Paired with the unregisterReceiver call in onDestroy.
		registerReceiver(wallpaperChangeReceiver, filter);

		pagerAdapter =  new PhotoPagerAdapter(getSupportFragmentManager());

        pager = findViewById(R.id.pager);

		// 16 dp converted to pixels for the gap between pages, e.g. 32 px on a screen with density
		// 2.0.
		pager.setPageMargin((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP,
				16, getResources().getDisplayMetrics()));

		pager.setAdapter(pagerAdapter);
		// The activity listens itself so caption visibility follows each scroll and page change.
		pager.setOnPageChangeListener(this);

		if (scrollToIntentIndex) {
			// Go to select photo
			final Bundle extras = getIntent().getExtras();
			final int index;

			if (extras != null) {
				// A missing extra or missing bundle yields -1, which leaves the pager on its first
				// page.
				index = extras.getInt("index_position", -1);
			} else {
				index = -1;
			}

			if (index != -1) {
				pager.showPage(index, false);
			}
		}

        // refreshAds repeats this same load into the same layout.
        AdLoader.loadAd(
                this,
                findViewById(R.id.contentAdLayout),
                AdSettings.Placement.CONTENT);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wallpaperChangeReceiver);
	}

	@Override
	public void refreshAds() {
		super.refreshAds();

        AdLoader.loadAd(
                this,
                findViewById(R.id.contentAdLayout),
                AdSettings.Placement.CONTENT);
	}

	/**
	 * Returns null when sharing is off, the index has no photo or the copy fails. The asset is
	 * copied into getFilesDir() under a time-based name that keeps the original extension, e.g.
	 * "c.jpg" at time 12345 becomes "12345.jpg", and exposed through the FileProvider authority
	 * "<package>.provider".
	 */
	private Intent createShareIntent(final int index) {
		if (!shareEnabled) return null;

		final Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/*");

		final String photoFile = getPhotoPath(index);

		if (photoFile != "") {
			final String extension =
					photoFile.substring(photoFile.lastIndexOf("."));

			final File sharedFile = new File(
					getFilesDir(),
					System.currentTimeMillis() + extension);

			final AssetManager assetManager = getAssets();

			try (final InputStream inputStream = assetManager.open(photoFile);
					final FileOutputStream fileOutputStream = new FileOutputStream(sharedFile)) {
				final byte[] buffer = new byte[1024];

				int read;

				// Copies 1 KB at a time until read reports no more bytes.
				while ((read = inputStream.read(buffer, 0, buffer.length)) > 0) {
					fileOutputStream.write(buffer, 0, read);
				}

				final Uri sharedFileUri = FileProvider.getUriForFile(
						getApplicationContext(),
						getPackageName() + ".provider",
						sharedFile);

				// Without the read grant the receiving app could not open the provider URI.
				share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				share.putExtra(Intent.EXTRA_STREAM, sharedFileUri);

				return share;
			} catch (final Exception e) {
				return null;
			}
		}

		return null;
	}

	private Intent createShareChooser(final int index) {
		if (!shareEnabled) return null;

		final Intent share = createShareIntent(index);

		// A null share intent passes through as null, so callers must check before starting it.
		return share != null ? Intent.createChooser(
			share,
			getString(R.string.share_using)) : null;
	}

	/**
	 * Out-of-range indexes and blank entries return "", which every caller treats as failure; e.g.
	 * index 2 with entry "c.jpg" gives "Photogallery_1606313765_776234ada5/gallery_1/c.jpg".
	 */
	private String getPhotoPath(final int index) {
		final String photoFiles[] = getResources().getStringArray(R.array.Photogallery_1606313765_776234ada5_photo_files);

		if (index < 0 || index >= photoFiles.length || "".equals(photoFiles[index]))
			return ""; // Return empty path to indicate failure

		return "Photogallery_1606313765_776234ada5/gallery_1/" + photoFiles[index];
	}

	private void updateFragmentCaptions(final int index, final boolean show, final boolean animate) {
		// Also drops position + 1 past the last page when called from onPageScrolled.
		if (index < 0 || index >= pagerAdapter.getCount()) return;

		final PhotoViewerFragment fragment =
				(PhotoViewerFragment)pagerAdapter.instantiateItem(pager, index);

		if (fragment != null) {
			fragment.setCaptionsVisible(show, animate);
		}
	}

	@Override
	public void onPageScrolled(
			final int position,
			final float positionOffset,
			final int positionOffsetPixels) {
		// While scrolling, the page at position and the one after it are both partly visible, so
		// both get the current caption state without animation.
		updateFragmentCaptions(
				position,
				captionsShown,
				false);

		updateFragmentCaptions(
				position + 1,
				captionsShown,
				false);
	}

	@Override
	public void onPageScrollStateChanged(final int state) {
	}

	@Override
	public void onPageSelected(final int position) {
		// Clears the pager's pendingSwipe whenever a new page becomes selected.
		pager.pendingSwipe = null;

		// Update captions
		updateFragmentCaptions(
				position,
				captionsShown,
				false);
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);

		if (menu != null) {
			// Menu items for features turned off are removed after inflation.
			if (!captionsAvailable) {
				menu.removeItem(R.id.captions);
			}
			if (!wallpaperEnabled) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}

		if (shareEnabled) {
			// The share action is added in code with an always-visible icon instead of coming from
			// the menu resource.
			final MenuItem shareItem = menu.add(
					0,
					R.id.share,
					0,
					R.string.options_menu_share);

			if (shareItem != null) {
				shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				shareItem.setIcon(R.drawable.ic_share_black_24dp);
			}
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			case R.id.share: {
				// Shares the page currently shown; a null chooser means a failure and nothing is
				// started, but the event is still consumed.
				final Intent share = createShareChooser(pager.getCurrentItem());

				if (share != null) {
					startActivity(share);
				}
				return true;
			}
			case R.id.set_as_wallpaper: {
				setAsWallpaper();
				return true;
			}
			case R.id.captions: {
				// The current page fades its captions with animation; every other live fragment
				// reached through its weak reference switches at once, and fragments created later
				// read the flag in getItem.
				captionsShown = !captionsShown;

				final int currentPageIndex = pager.getCurrentItem();

				updateFragmentCaptions(currentPageIndex, captionsShown, true);

				for (int i = 0; i < pagerAdapter.getCount(); i++) {
					final WeakReference<Fragment> fragmentRef = pagerAdapter.fragmentRefs.get(i);
					final PhotoViewerFragment fragment =
							(PhotoViewerFragment)(fragmentRef != null ? fragmentRef.get() : null);

					if (i != currentPageIndex && fragment != null) {
						fragment.setCaptionsVisible(captionsShown, false);
					}
				}

				return true;
			}
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	private void setAsWallpaper() {
		storagePermissionRequestCode = 2;

		if (android.support.v4.content.ContextCompat.checkSelfPermission(
				this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			// When a rationale is due, the request happens only if the user taps the dialog's
			// positive button.
			if (ActivityCompat.shouldShowRequestPermissionRationale(
					this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				showMessageDialog(
						getString(R.string.file_save_permission_request),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								if (which != DialogInterface.BUTTON_POSITIVE) return;

								ActivityCompat.requestPermissions(
										Photogallery_1606313765_776234ada5_Content.this,
										new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
										storagePermissionRequestCode);
							}
						});

				return;
			} else {
				ActivityCompat.requestPermissions(
						this,
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						2);
			}

			return;
		}

		// Permission already granted, so the wallpaper step runs at once.
		setWallpaper(pager.getCurrentItem());
	}

	private void showMessageDialog(final String message, final DialogInterface.OnClickListener listener) {
		new android.support.v7.app.AlertDialog.Builder(this)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, listener)
				.setNegativeButton(android.R.string.cancel, listener)
				.create()
				.show();
	}

	@Override
	public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
		switch (requestCode) {
			case 2:
				// An empty result array, as for a cancelled request, leaves the wallpaper
				// unchanged.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setWallpaper(pager.getCurrentItem());
				}

				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void onCreateContextMenu(
			final ContextMenu menu,
			final View v,
			final ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		menu.setHeaderTitle(R.string.photo_context_menu_title);

		if (wallpaperEnabled) {
			// Items are told apart by group id (1 wallpaper, 3 share) because every item id is 0.
			menu.add(
					1,
					0,
					0,
					R.string.photo_context_menu_wallpaper);
		}

		if (shareEnabled) {
			menu.add(
					3,
					0,
					0,
					R.string.photo_context_menu_share);
		}
	}

	@Override
	public boolean onContextItemSelected(final MenuItem item) {
		final int index = pager.getCurrentItem();

		if (index != -1) {
			// Group 2 is consumed without action; any unmatched group falls through to the
			// superclass.
			switch (item.getGroupId()) {
				case 1: {
					if (wallpaperEnabled) {
						setAsWallpaper();
					}
					return true;
				}
				case 2: {
					return true;
				}
				case 3: {
					if (shareEnabled) {
						final Intent share = createShareChooser(index);

						if (share != null) {
							startActivity(share);
						}
					}
					return true;
				}
			}
		}

		return super.onContextItemSelected(item);
	}

	private void setWallpaper(final int index) {
		if (!wallpaperEnabled) return;

		// The intent route runs on API 9 and later or when WallpaperHelper reports support;
		// otherwise the asset stream goes straight to WallpaperManager.
		if (Build.VERSION.SDK_INT >= 9 || WallpaperHelper.isIntentSupported()) {
			setWallpaperViaIntent(index);
		} else {
			final String wallpaperAssetPath = getPhotoPath(index);

			if (wallpaperAssetPath != "") {
				try {
					// Set before setStream so the ACTION_WALLPAPER_CHANGED broadcast that follows
					// shows the success toast.
					wallpaperPending = true;

					// Set the wallpaper
					final InputStream is = getResources().getAssets().open(wallpaperAssetPath);
					try {
						WallpaperManager.getInstance(Photogallery_1606313765_776234ada5_Content.this).setStream(is);
					} finally {
						is.close();
					}
				} catch (IOException e) {
					wallpaperPending = false;
					Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	/**
	 * Copies the photo to public storage, resolves it to a MediaStore URI and offers it to apps
	 * that accept ACTION_ATTACH_DATA. A failed copy shows a toast, and a null media URI ends the
	 * method silently.
	 */
	private void setWallpaperViaIntent(final int index) {
		if (!wallpaperEnabled) return;

		final String wallpaperAssetPath = getPhotoPath(index);

		if (wallpaperAssetPath != "") {
			final Uri wallpaperPhotoUri = savePhotoForWallpaper(index, wallpaperEnabled);

			if (wallpaperPhotoUri == null) {
				Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				return;
			}

			final Uri wallpaperMediaUri = getMediaUriForFile(this, new File(wallpaperPhotoUri.getPath()));

			if (wallpaperMediaUri != null) {
				final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);

				intent.setDataAndType(wallpaperMediaUri, "image/*");
				intent.putExtra("mimeType", "image/*");
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

				Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));

				// NEW_TASK lets the chosen app start in its own task.
				chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				try {
					startActivity(chooser);
				} catch (ActivityNotFoundException ex) {
					// With no matching app, the system wallpaper picker is tried first and the
					// direct WallpaperManager write is the last resort.
					if (WallpaperHelper.isPickerAvailable()) {
						WallpaperHelper.openPicker(this);

						return;
					}

					try {
						if (wallpaperAssetPath != "") {
							wallpaperPending = true;

							// Set the wallpaper
							final InputStream is = getResources().getAssets().open(wallpaperAssetPath);
							try {
								WallpaperManager.getInstance(Photogallery_1606313765_776234ada5_Content.this).setStream(is);
							} finally {
								is.close();
							}
						}
					} catch (IOException e) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					} catch (NullPointerException e) {

					}
				}
			}
		}
	}

	/*
    * Gets the content:// URI from the given corresponding path to a file
    * @param context
    * @param imageFile
    * @return content Uri
    */
	private static Uri getMediaUriForFile(final Context context, final File imageFile) {
		// An existing MediaStore row with a matching DATA path gives its content URI, e.g. id 42
		// gives EXTERNAL_CONTENT_URI + "/42". Otherwise a row is inserted for a file that exists,
		// and a missing file returns null.
		final String filePath = imageFile.getAbsolutePath();

		final Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID },
				MediaStore.Images.Media.DATA + "=? ",
				new String[] { filePath }, null
		);

		if (cursor != null && cursor.moveToFirst()) {
			final int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
			// The cursor is closed on both the found and not-found paths before returning.
			cursor.close();

			return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
		}
		if (cursor != null) {
			cursor.close();
		}
		if (imageFile.exists()) {
			final ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, filePath);

			try {
			return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			} catch (IllegalArgumentException e) {
				// Scoped storage refuses a DATA path, so the copy is offered through the FileProvider.
				return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", imageFile);
			}
		} else {
			return null;
		}
	}

	private Uri savePhotoForWallpaper(final int index, final boolean forWallpaper) {
		final String wallpaperAssetPath = getPhotoPath(index);
		File wallpaperPhotoFile = null;

		if (wallpaperAssetPath != "") {
			final Uri assetFileUri = Uri.parse(wallpaperAssetPath);

			if (assetFileUri != null) {
				// Extract path
				final String photoName = assetFileUri.getLastPathSegment();
				String extension = photoName.substring(photoName.lastIndexOf("."));
				String base = photoName;

				if (forWallpaper) {
					if (photoName != null && !"".equals(photoName)) {
						extension = photoName.substring(photoName.lastIndexOf("."));
						base = "wallpaper";
					} else {
						extension = ".jpg";
						base = "wallpaper";
					}
				} else {
					if (photoName == null || "".equals(photoName)) {
						extension = ".jpg";
						base = "image";
					}
				}


				File externalStorageLocation;

				// Both branches resolve to the same fixed subfolder of Pictures; API 8 and later
				// use the public-directory call.
				if (Build.VERSION.SDK_INT >= 8) {
					externalStorageLocation = new File(
							Environment.getExternalStoragePublicDirectory(
									Environment.DIRECTORY_PICTURES
							),
							File.separator + "ULTIMATE BOXING"
					);
				} else {
					externalStorageLocation = new File(
							Environment.getExternalStorageDirectory() +
								File.separator +
								Environment.DIRECTORY_PICTURES +
								File.separator +
								"ULTIMATE BOXING"
					);
				}

				if (!externalStorageLocation.exists()) {
					// The folder is created on first use.
					externalStorageLocation.mkdirs();
				}

				// Generate unique file url
				final String url = findUniqueFileUrl(
						externalStorageLocation.getAbsolutePath(),
						base,
						extension);

				// findUniqueFileUrl always returns a string, so a URI is parsed here.
				final Uri photoFileUri = url != null ? Uri.parse(url) : null;

				if (photoFileUri != null) {
					wallpaperPhotoFile = new File(photoFileUri.getPath());
				}

				// Save asset file
				if (wallpaperPhotoFile != null) {
					try {
						copyAssetToFile(
								getResources().getAssets().openFd(wallpaperAssetPath),
								wallpaperPhotoFile);

						// Asks the media scanner to index the new file so gallery and wallpaper
						// apps can find it.
						sendBroadcast(
								new Intent(
										Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
										photoFileUri));
					} catch (IOException e) {
						e.printStackTrace();
						return null;
					}
				}

				return photoFileUri;
			}
		}

		return null;
	}

	/**
	 * Finds a unique photo url based on filename.
	 * For example, try.jpg, try1.jpg, try2.jpg
	 */
	private static String findUniqueFileUrl(final String savePath,
									 final String fileName,
									 final String extension) {
		int unique = 0;
		String uniqueUrl;
		final File directory = new File(savePath);

		uniqueUrl = fileName + extension;
		File file = new File(directory, uniqueUrl);

		while (file.exists()) {
			uniqueUrl = fileName + ++unique + extension;
			file = new File(directory, uniqueUrl);
		}

		return "file://" + savePath + File.separator + uniqueUrl;
	}

	/**
	 * Copy AssetFileDescriptor into local file
	 *
	 * @param fd
	 * @param outFile
	 * @throws IOException
	 */
	private static void copyAssetToFile(final AssetFileDescriptor fd, final File outFile) throws IOException {
		InputStream inputStream = null;
		OutputStream outputStream = null;

		try {
			// Copies through 8 KB buffered streams; copy and close errors are logged and then
			// rethrown to the caller.
			final byte buffer[] = new byte[8192];

			inputStream = new BufferedInputStream(fd.createInputStream());
			outputStream = new BufferedOutputStream(new FileOutputStream(outFile));

			int read;

			while ((read = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, read);
			}
		} catch (final IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}

				if (outputStream != null) {
					outputStream.close();
				}
			} catch (final IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);

		if (outState != null) {
			// Uses the same "CaptionState" key that onCreate and onRestoreInstanceState read.
			outState.putBoolean("CaptionState", captionsShown);
		}
	}

	@Override
	protected void onRestoreInstanceState(final Bundle savedInstanceState) {
		// Always call the superclass so it can restore the view hierarchy
		if (savedInstanceState != null) {
			// Same key and default as onCreate, so either restore path yields the same toggle.
			captionsShown = savedInstanceState.getBoolean("CaptionState", true);
		}

		super.onRestoreInstanceState(savedInstanceState);
	}

    @Override
    public void onStart() {
		super.onStart();
    }

    @Override
    public void onStop() {
		super.onStop();
    }

    @Override
    public void onPause() {
		super.onPause();
    }

	@Override
    public void onResume() {
		super.onResume();
    }

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
		/**
		 * Maps each page position to its last instantiated fragment; weak references let destroyed
		 * fragments be collected while the caption toggle can still reach live ones.
		 */
		Map<Integer, WeakReference<Fragment>> fragmentRefs =
				new HashMap<>();

		public PhotoPagerAdapter(final FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// Re-reads the file array on each call, so the page count always matches the resource.
			return getResources().getStringArray(R.array.Photogallery_1606313765_776234ada5_photo_files).length;
		}

		@Override
		public Fragment getItem(final int position) {
			final Resources resources = getResources();

			if (resources != null) {
				final String[] photoFileNames =
						resources.getStringArray(R.array.Photogallery_1606313765_776234ada5_photo_files);
				final String[] photoTitles =
						resources.getStringArray(R.array.Photogallery_1606313765_776234ada5_photo_titles);
				final String[] photoCaptions =
						resources.getStringArray(R.array.Photogallery_1606313765_776234ada5_photo_captions);

				if (photoFileNames != null &&
					photoTitles != null &&
					photoCaptions != null) {
					final String photoAssetPath =
							"Photogallery_1606313765_776234ada5/gallery_1/" + photoFileNames[position];

					return PhotoViewerFragment.newInstance(
							photoAssetPath,
							photoTitles[position],
							photoCaptions[position],
							captionsShown,
							photoSource);
				}
			}

			return null;
		}

		@Override
		public void destroyItem(
				final ViewGroup container,
				final int position,
				final Object object) {
			super.destroyItem(container, position, object);

			// Only the reference is cleared; the map entry stays, so later lookups get null from
			// get().
			final WeakReference<Fragment> weakRef = fragmentRefs.get(position);

			if (weakRef != null) {
				weakRef.clear();
			}
		}

		@Override
		public Object instantiateItem(final ViewGroup container, final int position) {
			// Every page is cast to PhotoViewerFragment, and any previous reference for the
			// position is replaced.
			final Object obj = super.instantiateItem(container, position);

			if (obj != null) {
				final PhotoViewerFragment fragment =
						(PhotoViewerFragment)obj;

				final WeakReference<Fragment> weakRef =
						fragmentRefs.get(position);

				if (weakRef != null) {
					weakRef.clear();
				}
				fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
			}

			return obj;
		}
	}

	final class WallpaperChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(final Context context, final Intent intent) {
			// Only a change this activity started directly triggers the toast; other wallpaper
			// changes are ignored.
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}
}
