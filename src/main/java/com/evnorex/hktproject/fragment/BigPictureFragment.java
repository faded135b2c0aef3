/*
 * Shows one image full size, loading an optional thumbnail first and then the original into the
 * same ImageView. newInstance stores both paths as arguments, onCreate reads them back,
 * onCreateView binds the views, and onActivityCreated starts the loads, so the paths are set
 * before any load begins. When the original is ready, the progress bar is hidden and a
 * PhotoViewAttacher is attached for zooming. From then on, a tap on the photo or the view around
 * it finishes the hosting activity.
 */
package com.evnorex.hktproject.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.evnorex.hktproject.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import uk.co.senab.photoview.PhotoViewAttacher;

public class BigPictureFragment extends Fragment implements PhotoViewAttacher.OnPhotoTapListener,
		PhotoViewAttacher.OnViewTapListener {

	/**
	 * Argument keys shared by newInstance and onCreate; changing one without the other leaves that
	 * path null.
	 */
	private static final String THUMB_PATH = "thumbPath";
	private static final String ORIGINAL_PATH = "originalPath";
	private String thumbPath;
	private String originalPath;

	private ImageView mImageView;
	private ProgressBar mpProgressBar;
	private PhotoViewAttacher mAttacher;
	private View rootView;

	/**
	 * Create a new instance of BigPictureFragment that will be initialized with the
	 * given arguments.
	 */
	public static BigPictureFragment newInstance(String thumbPath, String originalPath) {
		BigPictureFragment f = new BigPictureFragment();
		Bundle args = new Bundle();
		args.putString(THUMB_PATH, thumbPath);
		args.putString(ORIGINAL_PATH, originalPath);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Retrieve the arguments
		thumbPath = getArguments() != null ? getArguments().getString(THUMB_PATH) : null;
		originalPath = getArguments() != null ? getArguments().getString(ORIGINAL_PATH) : null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.big_picture_fragment, container, false);
		mImageView = (ImageView) view.findViewById(R.id.original_img);
		mpProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
		rootView = view.findViewById(R.id.root);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The original is requested once the thumbnail has loaded or failed to load.
		if (thumbPath != null) {
			// thumbnail first, then the original image
			Glide.with(this).load(thumbPath).listener(new RequestListener<String, GlideDrawable>() {
				@Override
				public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
					// A failed thumbnail still starts the original load, so the original appears
					// even without a preview.
					loadOriginalImg();
					// Returning false leaves Glide's default handling of the result in place
					// instead of consuming it here.
					return false;
				}

				@Override
				public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache,
						boolean isFirstResource) {
					// The original is requested from inside the thumbnail callback, so the two
					// loads run one after the other rather than in parallel.
					loadOriginalImg();
					return false;
				}
			}).into(mImageView);
		} else {
			// With no thumbnail path, the original is loaded at once.
			loadOriginalImg();
		}
	}

	/**
	 * Loads originalPath into mImageView. The progress bar is hidden on both success and failure,
	 * but zoom and tap handling are added only on success.
	 */
	private void loadOriginalImg() {
		Glide.with(this).load(originalPath).listener(new RequestListener<String, GlideDrawable>() {
			@Override
			public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
				mpProgressBar.setVisibility(View.GONE);
				return false;
			}

			@Override
			public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache,
					boolean isFirstResource) {
				mpProgressBar.setVisibility(View.GONE);
				// Built only after the original drawable is in place. After a failed load no
				// attacher exists, so the tap handlers below are never reached.
				mAttacher = new PhotoViewAttacher(mImageView);
				mAttacher.setOnViewTapListener(BigPictureFragment.this);
				mAttacher.setOnPhotoTapListener(BigPictureFragment.this);
				return false;
			}
		}).into(mImageView);
	}

	/**
	 * onPhotoTap and onViewTap both finish the activity, so a tap on the image or on the area
	 * around it closes the viewer.
	 */
	@Override
	public void onPhotoTap(View view, float x, float y) {
		getActivity().finish();
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		getActivity().finish();
	}
}
