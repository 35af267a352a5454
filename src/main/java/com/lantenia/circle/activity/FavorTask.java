/*
 * Toggles whether the current theme is a favorite. It sends the opposite of the activity's
 * favorState and flips favorState only after the server reports success, so the popup menu's label
 * follows the server. A progress dialog covers the request and is removed on every outcome.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.ActionBean;
import com.lantenia.circle.widget.QrProgressDialog;
import com.google.gson.Gson;

/**
 * 收藏
 */
class FavorTask extends AsyncTask<Void, Void, ActionBean> {

	final ThemeDetailActivity activity;

	FavorTask(ThemeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ActionBean doInBackground(Void... params) {
		ActionBean actionBean = null;
		String result;
		try {
			// favorState 0 sends 1 (add); any other value sends 0 (remove).
			if (activity.favorState == 0) {
				result = (String) activity.rpcClient.invoke("setThemeFavor",
						new Object[] { activity.token, activity.themeId, 1 });
			} else {
				result = (String) activity.rpcClient.invoke("setThemeFavor",
						new Object[] { activity.token, activity.themeId, 0 });
			}

			Gson gson = new Gson();
			actionBean = gson.fromJson(result, ActionBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return actionBean;
	}

	@Override
	protected void onPostExecute(ActionBean actionBean) {

		if (actionBean != null) {

			if (actionBean.getError() == 0) {

				if(activity.favorState == 0){
					activity.favorState = 1;
				}else{
					activity.favorState = 0;
				}
				
			} else {
				// On an error or no response, favorState stays unchanged.
				Toast.makeText(activity, actionBean.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
		}
		QrProgressDialog.removeProgressDialog(activity);
		super.onPostExecute(actionBean);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		QrProgressDialog.showProgressDialog(activity, "加载中，请稍后");
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		if (isCancelled()) {
			return;
		}
	}
}
