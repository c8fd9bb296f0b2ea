/*
 * Shows a grid of photo thumbnails read from the app's assets and, from each photo's long-press
 * menu, sets the photo as wallpaper or shares it. GalleryAdapter fills the grid, and its view
 * holders report taps to onItemClick, which opens a detail activity, and build a context menu
 * whose item id is the photo's position. onContextItemSelected reads that position back and sends
 * wallpaper requests through a storage permission check, using pendingPosition, into setWallpaper.
 * That method either streams the asset into WallpaperManager or exports a copy to public storage
 * and offers it to other apps. The wallpaperPending flag is shared with the wallpaper-changed
 * receiver, so the success toast follows only a direct set.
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
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows the photo gallery as a grid of thumbnails, with wallpaper and share
 * actions in the context menu of each photo.
 */
public class Photogallery_1606313765_776234ada5 extends AndromoActivity implements ItemClickListener {

	// Feature switches for the wallpaper and share context menu actions.
	private static boolean WALLPAPER_FEATURE_ENABLED = !FeatureFlags.isWallpaperDisabled();
	/**
	 * Static so that the static nested view holder can read it when it decides whether to register
	 * a context menu listener.
	 */
	private static boolean SHARE_FEATURE_ENABLED = true;

	private static AndromoActivity.ActivityPolicy activityPolicy = new AndromoActivity.ActivityPolicy();
	
    @Override
    protected final boolean isPaidUser() {
    	// Delegates to the shared activity policy, passing the fixed key "none".
    	return activityPolicy.isAllowed(this, "none");
    }
	
	/**
	 * @return the class names listed in the activity_000_classes array.
	 */
    @Override
	public final String[] getActivityClasses() {
    	return this.getResources().getStringArray(R.array.activity_000_classes);
    }
    
    @Override
	protected final String getActivityTitle() {
        return this.getString(R.string.Photogallery_1606313765_776234ada5_activity_title);
    }
	
	@Override
	protected final boolean isDrawerEnabled() {
		return false;
	}

	@Override
	protected final String getActivityTypeName() {
		return "Photo Index";
	}

	@Override
	protected final void initContentView() {
		// Apply the particular activity layout defined in the resources.
		setContentView(R.layout.photo_index_main);
	}
	
	/**
	 * Registered in onCreate and unregistered in onDestroy, so it listens for wallpaper changes
	 * for the whole life of the activity.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
	GalleryAdapter adapter;
	/**
	 * -1 means not yet assigned; onCreate then fills it from the navigation helper.
	 */
	int sourceId = -1;
	private int selectedIndex = -1;
	// columns
	private int itemWidth = 0;
	/**
	 * Derived in onCreate from the display size, then used both for the grid span count and for
	 * the square thumbnail size.
	 */
	private int columnCount = 0;

	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	/**
	 * Any value other than 0 or 1 falls back to a list layout in onCreate's switch.
	 */
	private int layoutMode = 1; // 0 = list, 1 = grid

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);
        
        if (sourceId == -1) {
        	// Only looked up while still unset, so a value assigned before onCreate is kept.
        	sourceId = NavigationHelper.getActivityIndex(this);
        }

        setActivityTitle(R.string.Photogallery_1606313765_776234ada5_activity_title);
        
        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
			Display display = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
			// The column width starts at a third of the shorter display side. For example, a
			// 1000x1920 display gives min(333, 640) = 333.
			itemWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			columnCount = display.getWidth() / itemWidth;
			// Integer division truncates, so a leftover fraction adds a column. With 1000/333 = 3
			// but 3.003 as a double, the count becomes 4.
			if (columnCount < (double)display.getWidth() / itemWidth) {
				columnCount += 1;
			}
			// Widens or narrows the items so that the columns fill the width exactly: 1000/4 = 250
			// px each. On a 1080-wide display, 1080/3 = 360 and 3 columns stay.
			itemWidth = display.getWidth() / columnCount;

			/*
			 * bind adapter
			 */			
			recyclerView.setHasFixedSize(true);
			// setup layout manager
			switch(layoutMode) {
				case 0:
					layoutManager = new LinearLayoutManager(this);
					break;
				case 1:
					layoutManager = new GridLayoutManager(this,columnCount);
					break;
				default:
					layoutManager = new LinearLayoutManager(this);
			}
			// set it to be the layout manager for our recyclerview
			recyclerView.setLayoutManager(layoutManager);
			// create an adapter
			adapter = new GalleryAdapter(this, itemWidth, this);
			// apply item decorations
			if (layoutMode == 1) { // grid
				// Spacing is added only for the grid, because the list layout has no gutters
				// between columns.
				recyclerView.addItemDecoration(new SpacingItemDecoration(this, 4.0f));
			}
			// set the adapter for our recyclerview
			recyclerView.setAdapter(adapter);
        }

        // Load the ads into the content ad layout.
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdSettings.Placement.CONTENT);
    }

	@Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperReceiver);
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

	@Override
	public final void refreshAds() {
		super.refreshAds();
		// Reloads the content-area ad after the base class refresh, repeating the call made at the
		// end of onCreate.
		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdSettings.Placement.CONTENT);
	}

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The item id is not a menu constant. It carries the adapter position that
        // onCreateContextMenu stored, while the group id picks the action.
        final int position = item.getItemId();
    	// -1 is RecyclerView's NO_POSITION, meaning the holder was no longer bound when the menu
    	// was built, so no photo can be chosen.
    	if (position == -1) {
    		return super.onContextItemSelected(item);
    	}
    	
    	switch (item.getGroupId()) {
    	case MENU_GROUP_WALLPAPER:
			if (WALLPAPER_FEATURE_ENABLED) {
		 		// Check if write permission is OK
				permissionRequestCode = WRITE_STORAGE_REQUEST_CODE;
				// Saved before the permission check so that onRequestPermissionsResult can still
				// set the right photo after the asynchronous grant.
				pendingPosition = position;
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					// If the system asks for a rationale, a dialog is shown first, and the
					// permission is requested only when the user presses OK.
					if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						// Explain why the permission is needed before asking for it.
						String message = getString(R.string.file_save_permission_request);
						DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
							@Override
							public final void onClick(DialogInterface dialog, int which) {
								if (which == DialogInterface.BUTTON_POSITIVE) {
									ActivityCompat.requestPermissions(Photogallery_1606313765_776234ada5.this,
											new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
											permissionRequestCode);
								}
							}
						};
						new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
						// The wallpaper is not set yet. It is set later from
						// onRequestPermissionsResult once the request is granted.
						return true;
					}
					ActivityCompat.requestPermissions(this,
							new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_STORAGE_REQUEST_CODE);
					return true;
				}
				// Reached only when the permission is already held.
				setWallpaper(pendingPosition);
			}
			return true;
    	case 2: // MENU_GROUP_EMAIL:
    		return true;
    	case MENU_GROUP_SHARE:
    		Intent shareIntent = null;
    		if (SHARE_FEATURE_ENABLED) {
    			Intent share = new Intent(Intent.ACTION_SEND);
    			share.setType("image/jpeg");
    			final String path = getPhotoPath(position);
    			// An empty path means the photo files array has a blank entry at this position, so
    			// no chooser is opened.
    			if (path != "") {
    				// Share the photo URI of the selected photo.
    				Uri uri = Uri.parse("content://com.ixlerel.dev897475.app1037582.provider.FileAssetProvider/" + path);
        			share.putExtra(Intent.EXTRA_STREAM, uri);
        			shareIntent = Intent.createChooser(share, getString(R.string.share_using));
    			}
    		}
    		if (shareIntent != null) {
    			startActivity(shareIntent);
    		}
    		return true;
		default:
	    	return super.onContextItemSelected(item);
    	}
    }

	////////////////////////////////////////////////////////////////////////////////////////////////
	//
	// Runtime permission request-related declarations and methods.
	//
	////////////////////////////////////////////////////////////////////////////////////////////////

	private static final int WRITE_STORAGE_REQUEST_CODE = 2;

	// Kept for permission callback handlers.
	int permissionRequestCode;
	// When on runtime permission callback we still need to take some action afterwards.
	private int pendingPosition;

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
			case WRITE_STORAGE_REQUEST_CODE:
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setWallpaper(pendingPosition);
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}
	}

	////////////////////////////////////////////////////////////////////////////////////////////////
	//
	// Options menu.
	//
	////////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

    private String getPhotoPath(int position) {
        // Reads the full-size photo list, not the thumbnail list the adapter uses. Both are
        // indexed by the same grid position, so their entries correspond by order.
        String[] files = getResources().getStringArray(R.array.Photogallery_1606313765_776234ada5_photo_files);
        String path = "";
		if (!"".equals(files[position])) {
			// For example, an entry "a.jpg" becomes the asset path under the gallery_1 folder. A
			// blank entry returns an empty string, which every caller treats as "skip".
			path = "Photogallery_1606313765_776234ada5/gallery_1/" + files[position];
		}
		return(path);
    }

    /**
     * Set to true just before each direct setStream call and cleared by the receiver or by a
     * failed set. Wallpapers applied through other apps never set it, so no toast follows them.
     */
    private boolean wallpaperPending = false;
    
    private void setWallpaper(int position) {
    	if (WALLPAPER_FEATURE_ENABLED) {
    		// Below API 9, where the intent is not supported, the asset is streamed straight
    		// into WallpaperManager. Otherwise the photo is exported and handed to another app.
    		if (Build.VERSION.SDK_INT < 9 && !WallpaperHelper.isIntentSupported()) {
    			final String path = getPhotoPath(position);
    			if (path != "") {
    				try {
    					wallpaperPending = true;
    					InputStream in = getResources().getAssets().open(path);
						WallpaperManager wm = WallpaperManager.getInstance(this);
						try {
							wm.setStream(in);
						} finally {
							in.close();
						}
					} catch (IOException e) {
						// Cleared so that a later wallpaper change made elsewhere does not produce
						// a false success toast.
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
    			}
    		} else {
    			setImageAsWallpaper(position);
    		}
    	}
    }
      
    private void setImageAsWallpaper(int position) {
    	if (WALLPAPER_FEATURE_ENABLED) {
    		final String path = getPhotoPath(position);
    		if (path != "") {
    			// Exports a file copy first because other apps cannot read the packaged asset. A
    			// null result means the copy failed.
    			Uri wallpaperUri = exportPhoto(position, WALLPAPER_FEATURE_ENABLED);
    			if (wallpaperUri == null) {
    				Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
    				return;
    			}
    			Uri contentUri = getMediaStoreUri(this, new File(wallpaperUri.getPath()));
    			if (contentUri != null) {
    				Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
    				intent.setDataAndType(contentUri, "image/*");
    				intent.putExtra("mimeType", "image/*");
    				// Grants let the chosen app read, and if it needs to write, the MediaStore or
    				// FileProvider URI.
    				intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    				intent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
    				// NEW_TASK is added to the chooser intent after it is wrapped, so the flag
    				// applies to the chooser launch itself.
    				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    				try {
    					startActivity(intent);
    				}
    				catch (ActivityNotFoundException e) {
    					// When no app handles ACTION_ATTACH_DATA, the system wallpaper picker
    					// opens if available. Otherwise the asset is set directly, the same way as the
    					// pre-API-9 branch.
    					if (WallpaperHelper.isPickerAvailable()) {
    						// Opening the picker ends the attempt. The user chooses a wallpaper
    						// there and no direct set is made.
    						WallpaperHelper.openPicker(this);
    						return;
    					}
    					try {
    						if (path != "") {
    							try {
    								wallpaperPending = true;
    								InputStream in = getResources().getAssets().open(path);
    								WallpaperManager wm = WallpaperManager.getInstance(this);
    								try {
    									wm.setStream(in);
    								} finally {
    									in.close();
    								}
    							} catch (IOException e2) {
    								wallpaperPending = false;
    								Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
    							}
    						}
    					}
    					catch (NullPointerException e2) {
    					}
    				}
    			}
    		}
    	}
    }

    final class WallpaperReceiver extends BroadcastReceiver {
    	private WallpaperReceiver() {
    	}

    	@Override
        public final void onReceive(Context context, Intent intent) {
        	// Only a change that follows this activity's own setStream call is reported. Clearing
        	// the flag makes the toast appear once per set.
        	if (wallpaperPending) {
        		Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
        		wallpaperPending = false;
        	}
        }
    }

    /**
     * Helper function for getting the content uri to use with intent.
     */
    private static Uri getMediaStoreUri(Context context, File imageFile) {
        // The absolute path is the key matched against the MediaStore DATA column.
        String filePath = imageFile.getAbsolutePath();
        // Finds an existing image row by its DATA path. If there is none, a row is inserted for
        // the file if it exists (or its FileProvider URI is returned where MediaStore refuses
        // the path), and null is returned if it does not.
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath }, null);
        if (cursor != null && cursor.moveToFirst()) {
            // The first matching row's id is appended to the images collection URI. For example,
            // id 42 gives the external images URI plus "/42".
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else {
            // The cursor is closed on every path before returning, including a query that found no
            // row.
            if (cursor != null) cursor.close();
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                try {
		        return context.getContentResolver().insert(
		        	MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
		        	values);
                } catch (IllegalArgumentException e) {
                    // Scoped storage refuses a DATA path, so the copy is offered through the
                    // FileProvider instead.
                    return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", imageFile);
                }
            } else {
                // A missing file gives null. setImageAsWallpaper then silently skips starting the
                // chooser.
                return null;
            }
        }
    }

    /**
     * Copies the selected photo from the assets into the public pictures folder.
     * @param position Position of the photo within the photo files array.
     * @param isWallpaper Whether the copy is named as a wallpaper.
     * @return the file uri of the copy, or null.
     */
    private Uri exportPhoto(int position, boolean isWallpaper) {
    	final String path = getPhotoPath(position);
    	Uri oUri = null;
    	if (path != "") {
    		// Parsed only to take its last path segment, which is the photo's file name.
    		Uri mUri = Uri.parse(path);

    		String destPath = null;

    		if (mUri != null) {
    			String name = mUri.getLastPathSegment();

    			String title = null;
    			String ext = name.substring(name.lastIndexOf("."));
    			if (isWallpaper) {
    				if (name == null || "".equals(name)) {
						// Wallpaper copies are always titled "wallpaper". Only the extension of
						// the source name is kept, so repeated exports are numbered by
						// uniqueFileUri.
						title = "wallpaper";
						ext = ".jpg";
					} else {
						title = "wallpaper";
						ext = name.substring(name.lastIndexOf("."));
					}
    			} else {
    				if (name == null || "".equals(name)) {
    					title = "image";
    					ext = ".jpg";
    				} else {
    					title = name;
    					ext = name.substring(name.lastIndexOf("."));
    				}
    			}

    			// Create destination dir if needed
    			File dst = null;
    			// API level 8 added getExternalStoragePublicDirectory. Older devices build the
    			// same Pictures subfolder by hand under the storage root.
    			if (android.os.Build.VERSION.SDK_INT >= 8) {
    				dst = new File(
						Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
						File.separator + "ULTIMATE BOXING");
    			} else {
    				dst = new File(
						Environment.getExternalStorageDirectory()
						+ File.separator + "Pictures" + File.separator + "ULTIMATE BOXING");
    			}
    			if (!dst.exists()) {
    				// The mkdirs result is not checked. If the folder cannot be made, the later
    				// copy fails with an IOException and null is returned.
    				dst.mkdirs();
    			}

    			// Get destination file target paths
    			destPath = dst.getAbsolutePath();
    			if (destPath != null) {
    				destPath = uniqueFileUri(destPath, title, ext);
    			}

    			Uri dstUri = null;
    			if (destPath != null) {
    				dstUri = Uri.parse(destPath);
    				if (dstUri != null) {
    					dst = new File(dstUri.getPath());
    				} else {
    					dst = null;
    				}
    			} else {
    				dstUri = null;
    				dst = null;
    			}

    			// Copy and notify
    			if (dst != null) {
    				try {
    					// The asset is opened as a file descriptor, and the copy is streamed from
    					// it into the destination file.
    					copyStream(getResources().getAssets().openFd(path), dst);
                        // Asks the media scanner to index the new file so that gallery apps and
                        // the later MediaStore lookup can find it.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                     dstUri));
    				} catch (IOException e) {
    					e.printStackTrace();
    					// Any copy failure returns null, and the caller turns that into a failure
    					// toast.
    					return null;
    				}
    			}
                oUri = dstUri;
    		}
    	}

    	return(oUri);
    }

    private static String uniqueFileUri(String parent, String title, String extension) {
        String uri = null;
        // The first candidate has no number. Numbers start at 1 and increase until no existing
        // file has the name.
        String fileName = title + extension;
        File file = new File(parent, fileName);
        int uniqueNumber = 0;
        while (file.exists()) {
            uniqueNumber++;
            fileName = title + uniqueNumber + extension;
            file = new File(parent, fileName);
        }
        // The result is a file URI string, not a File, and exportPhoto parses it back with
        // Uri.parse.
        uri = "file://" + parent + File.separator + fileName;
        return(uri);
    }

    private static void copyStream(AssetFileDescriptor afd, File dst)
            throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            // Copies in 8 KB chunks and writes only the bytes each read returned, so the last
            // partial chunk is not padded.
            int bufferSize = 1024 * 8;
            byte[] buffer = new byte[bufferSize];
            in = new BufferedInputStream(afd.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(dst));

			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
        } catch (IOException e) {
            e.printStackTrace();
            // Logged and then rethrown, so exportPhoto still sees the failure and returns null.
            throw e;
        } finally {
            try {
                if(in != null) in.close();
				// Closing the buffered output also flushes its last buffered bytes to the file.
				if(out != null) out.close();
            } catch (IOException e) { 
                e.printStackTrace();
                throw e;
            }
        }
    }

    @Override
	public final void onItemClick(int position) {
        try {
			// The detail activity is found by name at run time. If the class cannot be found, the
			// tap does nothing.
			Class clazz = Class.forName("com.ixlerel.dev897475.app1037582.Photogallery_1606313765_776234ada5_Content");
			Intent openIntent = new Intent(this, clazz);
			// CLEAR_TOP removes activities above an existing instance of the detail screen rather
			// than stacking a new one on top.
			openIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The detail screen reads the tapped position from this extra, so it must use the same
			// order as the photo arrays.
			openIntent.putExtra("index_position", position);
            // Launch the activity
        	MenuActions.launch(this, openIntent);
        }
        catch (ClassNotFoundException e) {
        }
    }

    // Context menu group IDs
    private final static int MENU_GROUP_WALLPAPER = 1;
    /**
     * Group id 2 sits between these two and is handled in onContextItemSelected without building
     * any intent.
     */
    private final static int MENU_GROUP_SHARE = 3;
    
    public static final class GalleryAdapter extends RecyclerView.Adapter {

    	private ImageCache imageCache = null;
    	Resources resources;
    	
    	/**
    	 * This is the thumbnail list. It is separate from the full-size photo files that
    	 * getPhotoPath reads, but both use the same positions.
    	 */
    	int photoArrayResId = R.array.Photogallery_1606313765_776234ada5_photo_index_files;
        String[] photoFiles;
        
		private final LayoutInflater inflater;
		private int thumbWidth;
        private ItemClickListener clickListener;
        
        public GalleryAdapter(Context context, int thumbWidth, ItemClickListener listener) {
			inflater = LayoutInflater.from(context);
        	// Thumbnails come from a shared image cache instance rather than being decoded by the
        	// adapter.
        	imageCache = ImageCache.getInstance(context);
        	resources = context.getResources();
        	photoFiles = resources.getStringArray(photoArrayResId);
			this.thumbWidth = thumbWidth;
			clickListener = listener;
        }
        
        @Override
        public final int getItemCount() {
            // One grid cell per entry in the thumbnail array, blank entries included.
            return photoFiles.length;
        }

        // inflates the item layout from xml and returns as viewholder
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
			// inflate the layout
			View itemView = LayoutInflater.from(viewGroup.getContext())
					.inflate(R.layout.index_grid_entry, viewGroup, false);
			// Every holder gets the same square size and the same click listener, so all cells are
			// sized alike.
			return new ThumbnailViewHolder(itemView, thumbWidth, clickListener);
		}

        // binds data for each viewholder, called for each row
		// update the contents of the itemview
        @Override
		public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
			ThumbnailViewHolder holder = (ThumbnailViewHolder) viewHolder;

			if (holder != null && holder.thumbnail != null) {
				// construct the photo filename
				String photoFileName = "Photogallery_1606313765_776234ada5/gallery_1/" + photoFiles[position];

				// callback that receives the loaded thumbnail
				ThumbnailLoadCallback callback = new ThumbnailLoadCallback(holder.thumbnail, photoFileName);
				// set the tag
				holder.thumbnail.setTag(photoFileName);
				// use the cached bitmap right away when available
				BitmapDrawable bmp = imageCache.loadBitmap(photoFileName, callback);
				// On a cache hit the drawable is applied immediately, and the tag is cleared
				// because nothing is still waiting. On a miss, the image is left to the callback
				// handed to loadBitmap.
				if (bmp != null) {
					holder.thumbnail.setImageDrawable(bmp);
					holder.thumbnail.setTag(null);
				}
			}
		}

        public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
			private ItemClickListener listener;

            public ThumbnailViewHolder(View layout, int thumbWidth, ItemClickListener listener) {
                super(layout);
				this.listener = listener;

                layout.setOnClickListener(this);
                
                // Without either feature, no context menu listener is registered, so a long press
                // opens no menu.
                if (WALLPAPER_FEATURE_ENABLED || SHARE_FEATURE_ENABLED) {
					layout.setOnCreateContextMenuListener(this);
				}
				this.thumbnail = layout.findViewById(R.id.thumbnail);
				if (this.thumbnail != null) {
					// The thumbnail is forced to a thumbWidth square, so each cell matches the
					// column width computed in onCreate.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(thumbWidth, thumbWidth);
					this.thumbnail.setLayoutParams(params);
				}
            }

            @Override
            public final void onClick(View v) {
             	// Notify the listener on item clicks and pass the adapter position
     			if (listener != null) {
     				// The adapter position, not the layout position, is passed, so it matches the
     				// indexes of the photo arrays.
     				int position = getAdapterPosition();
     				listener.onItemClick(position);
     			}
            }

     		@Override
            public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
            	// May be -1 if the holder was unbound. That value is stored as the item id, and
            	// onContextItemSelected rejects it.
            	final int position = getAdapterPosition();
        		menu.setHeaderTitle(R.string.photo_context_menu_title);
        		if (WALLPAPER_FEATURE_ENABLED) {
        			// The group id selects the action, and the position travels as the item id.
        			menu.add(MENU_GROUP_WALLPAPER, position, 0, R.string.photo_context_menu_wallpaper);
        		}
        		if (SHARE_FEATURE_ENABLED) {
        			menu.add(MENU_GROUP_SHARE, position, 0, R.string.photo_context_menu_share);
        		}
            }
        }
    }
}
