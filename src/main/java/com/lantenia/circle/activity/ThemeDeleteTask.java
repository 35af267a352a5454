/*
 * Deletes a theme by the id passed to execute and closes the activity when the server reports
 * success.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.ActionBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;

import hprose.client.HproseHttpClient;

/**
 * 删除话题
 */
class ThemeDeleteTask extends AsyncTask<Integer, Integer, ActionBean> {
	
	private HproseHttpClient rpcClient;
	final ThemeDetailActivity activity;

	ThemeDeleteTask(ThemeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ActionBean doInBackground(Integer... params) {
		ActionBean actionBean = null;
		try {
			String token = CircleUtils.getPref(activity, "token", "");
			String result = (String) rpcClient.invoke("setThemeDelete",
					new Object[] { token, params[0] });
			
			Gson gson = new Gson();
			actionBean = gson.fromJson(result, ActionBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return actionBean;
	}

	@Override
	protected void onPostExecute(ActionBean bean) {
		if (bean != null) {
			// The server message is shown for both success and error results.
			Toast.makeText(activity, bean.getMessage(), Toast.LENGTH_SHORT).show();
			if(bean.getError() == 0){
				// After a successful delete the screen is closed.
				activity.finish();
			}
		} else {
			Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
		}
		super.onPostExecute(bean);
	}

	@Override
	protected void onPreExecute() {
		// Built in onPreExecute, which runs before doInBackground, so invoke has a client.
		rpcClient = new HproseHttpClient(
				"https://app.service-host.example/index.php/Service/ServiceInterface11");
		rpcClient.setTimeout(10000);
	}
}
