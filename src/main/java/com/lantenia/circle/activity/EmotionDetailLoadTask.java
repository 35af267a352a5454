/*
 * Loads one dynamic's detail over Hprose in the background and fills EmotionDetailActivity's image
 * grid from it. onPreExecute builds the client, and AsyncTask runs it before doInBackground uses
 * the client. On error code 0 the dynamic's content is stored in the activity's packageName field.
 * For dynamic type 1, the grid shows the images and gets a click listener, or it is hidden when
 * there are none.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.view.View;

import com.lantenia.circle.adapter.EmotionImageAdapter;
import com.lantenia.circle.bean.CircleDynamicBean;
import com.lantenia.circle.bean.CircleDynamicDetailBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;
import hprose.client.HproseHttpClient;

final class EmotionDetailLoadTask extends AsyncTask {
	private HproseHttpClient client;
	EmotionDetailActivity activity;
	
	 EmotionDetailLoadTask(EmotionDetailActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * The byte argument is ignored and the call only forwards to the one-argument constructor.
	 */
	EmotionDetailLoadTask(EmotionDetailActivity activity, byte marker) {
		this(activity);
	}
	
	private CircleDynamicDetailBean loadDetail() {
		CircleDynamicDetailBean bean =null;
		try {
			String token =CircleUtils.getPreference(activity, "token", "");
			// Sends the saved token and the fixed value 58; any exception, including a Gson parse
			// error, is printed and yields a null bean.
			String send =(String) client.invoke("getDynamicDetail", new Object[] {token, 58});
			Gson gson =new Gson();
			bean =gson.fromJson(send, CircleDynamicDetailBean.class);
		} catch(Exception e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return loadDetail();
	}
	
	@Override
	protected void onPostExecute(Object result) {
		CircleDynamicDetailBean bean =(CircleDynamicDetailBean) result;
		try {
			if (bean != null) {
				if (bean.getError() == 0) {
					CircleDynamicBean cBean =bean.getResult();
					activity.packageName = cBean.getContent();
					// Other dynamic types leave the grid's visibility and adapter as they were.
					if (cBean.getDynamicType() == 1) {
						if (cBean.getImages() != null && cBean.getImages().size() > 0) {
							activity.emotionGrid.setVisibility(View.VISIBLE);
							activity.emotionGrid.setAdapter(new EmotionImageAdapter(cBean.getImages(), activity));
							activity.emotionGrid.setOnItemClickListener(new EmotionImageClickListener(this, cBean));
						} else {
							activity.emotionGrid.setVisibility(View.GONE);
						}
					}
				}
			}
			// Exceptions thrown while filling the grid are printed rather than raised on the UI
			// thread.
			super.onPostExecute(result);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onPreExecute() {
		client =new HproseHttpClient("https://app.service.example/index.php/Service/ServiceInterface11");
		client.setTimeout(10000);
	}
}
