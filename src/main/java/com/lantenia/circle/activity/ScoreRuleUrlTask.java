/*
 * Asks the server, through the activity's RPC client, for the app URL stored under the key
 * score_rule. On the UI thread it then opens that URL and its title in WebViewActivity, or it
 * shows the server's message or a no-network toast. The activity's progress dialog is removed
 * after each of the three branches.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.GetAppUrlBean;
import com.lantenia.circle.widget.QrProgressDialog;
import com.google.gson.Gson;

final class ScoreRuleUrlTask extends AsyncTask<Integer, Void, GetAppUrlBean> {

	private UserPointActivity activity;
	
	ScoreRuleUrlTask(UserPointActivity activity) {
		this.activity = activity;
	}
	
	/* (non-Javadoc)
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected GetAppUrlBean doInBackground(Integer... params) {
		// The params given to execute are never read.
		return fetchScoreRuleUrl();
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
	 */
	@Override
	protected void onPostExecute(GetAppUrlBean result) {
		if(result != null) {
			if(result.getError() == 0 && result.getResult() != null) {//查询成功
				Intent intent = new Intent(activity, WebViewActivity.class);
				intent.putExtra("url", result.getResult().getUrl());
				intent.putExtra("title", result.getResult().getTitle());
				activity.startActivity(intent);
			}
			else {//查询失败
				Toast.makeText(activity.context, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
		else {//发生异常
			Toast.makeText(activity.context, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
		}
		
		QrProgressDialog.removeProgressDialog(activity);
	}

	private GetAppUrlBean fetchScoreRuleUrl() {
		GetAppUrlBean result = null;
        
		try {
			// rpcClient belongs to the activity, and UserWealthTask uses it too. The single
			// argument chooses which app URL the server returns.
			String resultStr = (String) activity.rpcClient.invoke("getAppUrl", new Object[] { "score_rule" });
			result = new Gson().fromJson(resultStr, GetAppUrlBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	
}
