/*
 * Fetches one dynamic's details and, for an image dynamic that has images, shows them in the
 * CircleHomeFragment's grid. onPreExecute builds the client, and doInBackground calls
 * getDynamicDetail with the token and the fixed id 58, returning null on any failure.
 * onPostExecute updates the fragment's views. When images are shown it also reveals the scroll
 * view and hides the error panel; other outcomes leave both untouched.
 */
package com.lantenia.circle.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.lantenia.circle.adapter.EmotionMoreImageAdapter;
import com.lantenia.circle.bean.CircleDynamicBean;
import com.lantenia.circle.bean.CircleDynamicDetailBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;

import hprose.client.HproseHttpClient;

/**
 * 获取动态详情并显示其图片
 *
 */
final class DynamicDetailTask extends AsyncTask<Object, Void, Object>{
	private HproseHttpClient rpcClient;
	/**
	 * Package-private so EmotionDetailClickListener can reach the fragment through this task.
	 */
	CircleHomeFragment fragment;
	DynamicDetailTask(CircleHomeFragment circleHomeFragment) {
		this.fragment = circleHomeFragment;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadDynamicDetail();
	}

	private CircleDynamicDetailBean loadDynamicDetail() {
		CircleDynamicDetailBean result = null;
		try {
	         String token = CircleUtils.getString(fragment.getActivity(), "token", "");
	         int dynamicId = 58;
	         String json = (String) rpcClient.invoke("getDynamicDetail",new Object[]{token, dynamicId});
	         result = new Gson().fromJson(json, CircleDynamicDetailBean.class);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(Object result) {
		// The declared result type is Object, but loadDynamicDetail only returns a detail bean or
		// null.
		CircleDynamicDetailBean res = (CircleDynamicDetailBean) result;
		try {		
			if(res!=null){
				if(res.getError()==0){
					// Only type 1 is handled. A null or empty image list hides the grid, and other
					// types change nothing.
					CircleDynamicBean dymanic = res.getResult();
					// 图片类型的动态
					if(dymanic.getDynamicType()== 1){
						if(dymanic.getImages()==null ||dymanic.getImages().size()<=0){
							fragment.imageGridView.setVisibility(View.GONE);
						}else{
							fragment.circleScrollView.setVisibility(View.VISIBLE);
							fragment.errorLayout.setVisibility(View.GONE);
							fragment.imageGridView.setVisibility(View.VISIBLE);
							EmotionMoreImageAdapter imageAdapter = new EmotionMoreImageAdapter(dymanic.getImages(), fragment.getActivity());
							fragment.imageGridView.setAdapter(imageAdapter);
							fragment.imageGridView.setOnItemClickListener(new EmotionDetailClickListener(this));
						}
						
					}
				}
			}
			// An exception during the view updates, such as from a null result body, is caught and
			// printed rather than propagated.
			super.onPostExecute(res);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
		rpcClient = new HproseHttpClient("https://app.service.example/index.php/Service/ServiceInterface11");
        rpcClient.setTimeout(10000);
	}


	
}
