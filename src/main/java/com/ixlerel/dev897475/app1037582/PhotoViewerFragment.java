/*
 * Builds one viewer page from its argument bundle and fills the photo through ImageCache, with the
 * view's tag as the claim that ThumbnailLoadCallback checks. Caption visibility lives in the
 * arguments, so a newly created view and setCaptionsVisible read and write the same flag.
 */
package com.ixlerel.dev897475.app1037582;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the photo viewer: the photo with its title and caption. A long press on the photo
 * opens the activity's context menu.
 */
public class PhotoViewerFragment extends Fragment {

	/**
	 * Argument keys; unlike fields, the arguments are kept when the framework recreates the
	 * fragment.
	 */
	private static final String ARG_ASSET_PATH = "assetPath";
	private static final String ARG_TITLE = "title";
	private static final String ARG_CAPTION = "caption";
	private static final String ARG_CAPTIONS_SHOWN = "captionsShown";

	private ImageCache imageCache;
	private View captions;

	public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
			boolean captionsShown, ImageCache imageCache) {
		PhotoViewerFragment fragment = new PhotoViewerFragment();
		Bundle args = new Bundle();
		args.putString(ARG_ASSET_PATH, assetPath);
		args.putString(ARG_TITLE, title);
		args.putString(ARG_CAPTION, caption);
		args.putBoolean(ARG_CAPTIONS_SHOWN, captionsShown);
		fragment.setArguments(args);
		// Set as a field and not as an argument, so it is absent after a recreate and onCreateView
		// falls back to getInstance.
		fragment.imageCache = imageCache;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		View view = inflater.inflate(R.layout.photo_page, container, false);
		((TextView) view.findViewById(R.id.photo_title)).setText(args.getString(ARG_TITLE));
		((TextView) view.findViewById(R.id.photo_caption)).setText(args.getString(ARG_CAPTION));
		captions = view.findViewById(R.id.photo_captions);
		captions.setVisibility(args.getBoolean(ARG_CAPTIONS_SHOWN) ? View.VISIBLE : View.GONE);

		// A fragment that the pager restored after a recreate was not handed the cache.
		if (imageCache == null) {
			imageCache = ImageCache.getInstance(getActivity());
		}
		ImageView photo = view.findViewById(R.id.photo);
		String assetPath = args.getString(ARG_ASSET_PATH);
		// The tag must name the path before the load starts, so that a later callback accepts the
		// image.
		photo.setTag(assetPath);
		BitmapDrawable cached = imageCache.loadBitmap(assetPath, new ThumbnailLoadCallback(photo, assetPath));
		if (cached != null) {
			photo.setImageDrawable(cached);
			// A cache hit queues no decode; clearing the tag marks the view as already filled.
			photo.setTag(null);
		}
		// Registers the photo with the hosting activity, so the long-press menu is built and
		// handled there.
		getActivity().registerForContextMenu(photo);
		return view;
	}

	/**
	 * Shows or hides the title and caption, fading them when animate is set. The choice is kept
	 * for a view that is not created yet.
	 */
	public void setCaptionsVisible(boolean show, boolean animate) {
		// Stored first, so a view created later starts in the chosen state even while captions is
		// still null.
		getArguments().putBoolean(ARG_CAPTIONS_SHOWN, show);
		if (captions == null) {
			return;
		}
		captions.setVisibility(show ? View.VISIBLE : View.GONE);
		if (animate) {
			// Fades from 0 to 1 when showing and from 1 to 0 when hiding, over 300 ms.
			AlphaAnimation fade = new AlphaAnimation(show ? 0f : 1f, show ? 1f : 0f);
			fade.setDuration(300);
			captions.startAnimation(fade);
		}
	}
}
