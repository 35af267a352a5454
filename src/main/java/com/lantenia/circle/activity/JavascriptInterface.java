/*
 * Receives image clicks from the script injected into the theme page and opens the image pager at
 * the picture that was clicked.
 */
package com.lantenia.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class JavascriptInterface{

	final ThemeDetailActivity activity;
	
	private Context context;

	public JavascriptInterface(ThemeDetailActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}


	/**
	 * urls is every image src joined with '@'; e.g. "a@b@c" with url "b" opens at index 1, and a
	 * url not found in the list opens nothing.
	 */
	@android.webkit.JavascriptInterface
	public void openImage(String urls, String url) {
		String [] photoUrl = urls.split("@");

		int position = -1;
		for (int i = 0; i < photoUrl.length; i++) {
			if(photoUrl[i].equals(url)){
				position = i;
				break;
			}
		}

		if(position >= 0){
			Intent intent = new Intent(activity, ImagePagerActivity.class);
			intent.putExtra("image_urls", photoUrl);
			intent.putExtra("image_index", position);
			activity.startActivity(intent);
		}
		Log.d("urls", urls);
		Log.d("url", url + "");
	}

}
