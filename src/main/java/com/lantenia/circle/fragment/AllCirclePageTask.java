/*
 * Fetches the circle home page data from the RPC service on a background thread and applies it to
 * a CircleHomeFragment's views on the UI thread. doInBackground reads the stored token, calls
 * getCircleAllPage and parses the JSON reply with Gson. onPostExecute picks one of three outcomes.
 * On success it shows the scroll view and refills the fragment's shared circleCats list. A nonzero
 * error code hides the content and toasts the server message, and a null result does the same with
 * the no-network string.
 */
package com.lantenia.circle.fragment;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleAllPageBean;
import com.lantenia.circle.bean.RndCircleCatsBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;

import java.util.List;

import hprose.client.HproseHttpClient;

/**
 * 加载所有分类界面数据
 *
 */
final class AllCirclePageTask extends AsyncTask<Object, Void, CircleAllPageBean>{
	private CircleHomeFragment fragment;
	AllCirclePageTask(CircleHomeFragment circleHomeFragment) {
		this.fragment = circleHomeFragment;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected CircleAllPageBean doInBackground(Object... params) {
		return loadAllCircles();

	}

	/**
	 * The client is created on each call with a 10 second timeout. An exception from the token
	 * read, the RPC call or parsing is printed and gives null, which onPostExecute treats as a
	 * network failure.
	 */
	private CircleAllPageBean loadAllCircles() {
        HproseHttpClient rpcClient = new HproseHttpClient("https://app.service.example/index.php/Service/ServiceInterface11");
        rpcClient.setTimeout(10000);
        CircleAllPageBean result = null;
		try {
			 String token = CircleUtils.getString(fragment.activity, "token", "");
			 String json = (String) rpcClient.invoke("getCircleAllPage", new Object[]{token});
			 result = new Gson().fromJson(json, CircleAllPageBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(CircleAllPageBean result) {
		if (result!=null) {
			if (result.getError() == 0) {
				fragment.circleScrollView.setVisibility(View.VISIBLE);
				fragment.errorLayout.setVisibility(View.GONE);
				// circleCats is cleared and refilled in place, so it stays the same list instance
				// the adapter was built over. A null category list shows the empty hint and hides
				// the list instead.
				List<RndCircleCatsBean> catsList = result.getResult().getRndCircleCats();
				if (catsList != null) {
					fragment.circleCats.clear();						
					fragment.circleCats.addAll(result.getResult().getRndCircleCats());					
					fragment.adapter.setCategories(fragment.circleCats);	
					fragment.emptyText.setVisibility(View.GONE);
					fragment.dynamicList.setVisibility(View.VISIBLE);
				} else {
					fragment.emptyText.setVisibility(View.VISIBLE);
					fragment.dynamicList.setVisibility(View.GONE);
				}
				
				CircleHomeFragment.setListViewHeightBasedOnChildren(fragment.dynamicList);//设置ListView完全展开
				
			} else {
				fragment.searchLayout.setVisibility(View.GONE);
				fragment.circleScrollView.setVisibility(View.GONE);
				fragment.errorLayout.setVisibility(View.VISIBLE);
				Toast.makeText(fragment.activity, result.getMessage(), Toast.LENGTH_SHORT)
						.show();
			}
		}else{//服务器数据返回为空
			fragment.searchLayout.setVisibility(View.GONE);
			fragment.circleScrollView.setVisibility(View.GONE);
			fragment.errorLayout.setVisibility(View.VISIBLE);
			Toast.makeText(fragment.activity, R.string.error_nonetwork,
					Toast.LENGTH_SHORT).show();
		}
	}	

}
