/*
 * Answers fixed capability checks and opens the system wallpaper chooser.
 */
package com.ixlerel.dev897475.app1037582;

import android.app.Activity;
import android.content.Intent;

/**
 * The ways a photo can become the wallpaper, for the gallery and the viewer.
 */
final class WallpaperHelper {

	/**
	 * @return whether a photo can be offered to other apps with ACTION_ATTACH_DATA; every
	 * supported Android version has it.
	 */
	static boolean isIntentSupported() {
		return true;
	}

	/**
	 * @return whether the system wallpaper chooser (ACTION_SET_WALLPAPER) can be opened; every
	 * supported Android version has it.
	 */
	static boolean isPickerAvailable() {
		return true;
	}

	static void openPicker(Activity activity) {
		// Wrapped in a chooser titled from set_as_chooser_title, so the user picks the app that
		// sets the wallpaper.
		activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER),
				activity.getString(R.string.set_as_chooser_title)));
	}
}
