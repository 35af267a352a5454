/*
 * Shows one image full screen with pinch-zoom from PhotoViewAttacher. newInstance stores the URL
 * in the arguments bundle, and onCreate reads it back and makes it absolute. onCreateView builds
 * the zoomable view and its tap listener. onActivityCreated, which runs after the view exists,
 * then starts the image load into it.
 */
package com.lantenia.circle.fragment;

import uk.co.senab.photoview.PhotoViewAttacher;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lantenia.circle.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class ImageFragmentFactory extends Fragment {
	private String imageUrl;
	private ImageView imageView;
	ProgressBar progressBar;
	PhotoViewAttacher attacher;

	public static ImageFragmentFactory newInstance(String imageUrl) {
		final ImageFragmentFactory f = new ImageFragmentFactory();
		final Bundle args = new Bundle();
		// Passing the URL through arguments lets it survive the system recreating the fragment.
		args.putString("url", imageUrl);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// imageView is set by onCreateView, which runs before this callback.
		ImageLoader.getInstance().displayImage(imageUrl, imageView, new ImageLoadListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageUrl = getArguments() != null ? getArguments().getString("url") : null;
		if (imageUrl.indexOf("http://") == -1) {
			imageUrl = "http://app.service.example/" + imageUrl;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
		imageView = (ImageView) v.findViewById(R.id.image);
		attacher = new PhotoViewAttacher(imageView);
		
		attacher.setOnPhotoTapListener(new FinishOnTapListener(this));
		
		progressBar = (ProgressBar) v.findViewById(R.id.loading);
		return v;
	}

}
