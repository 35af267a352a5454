package com.lantenia.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

/**
 * js通信接口
 */
public class PartyDetailActivity$JavascriptInterface {

	final PartyDetailActivity activity;
	
	@JavascriptInterface
	public void openImage(String urls, String url) {
		String[] imgs = urls.split("@");
		int index = -1;
		for (int i = 0; i < imgs.length; i++) {
			if (imgs[i].equals(url)) {
				index = i;
				break;
			}
		}

		if (index >= 0) {
			Intent intent = new Intent(activity, ImagePagerActivity.class);
			intent.putExtra("image_urls", imgs);
			intent.putExtra("image_index", index);
			activity.startActivity(intent);
		}
		Log.d("urls", urls);
		Log.d("url", url + "");
	}
	
	private Context context;

	public PartyDetailActivity$JavascriptInterface(PartyDetailActivity activiy, Context context) {
		activity=activiy;
		this.context = context;
	}
}
