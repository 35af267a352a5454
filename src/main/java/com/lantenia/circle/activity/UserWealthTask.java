/*
 * Loads the user's score and coin balance with the stored token through the activity's RPC client.
 * On the UI thread it writes both into the activity's fields and text views. A failed reply or a
 * null result finishes the activity and shows a toast, and the progress dialog is removed
 * afterwards.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.UserScoreSimpleBean;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.QrProgressDialog;
import com.google.gson.Gson;

final class UserWealthTask extends AsyncTask<Integer, Void, UserScoreSimpleBean> {

	private UserPointActivity activity;
	
	UserWealthTask(UserPointActivity activity) {
		this.activity = activity;
	}
	
	/* (non-Javadoc)
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected UserScoreSimpleBean doInBackground(Integer... params) {
		return fetchUserWealth();
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
	 */
	@Override
	protected void onPostExecute(UserScoreSimpleBean result) {
		if(result != null) {
			if(result.getError() == 0 && result.getResult() != null) {//查询成功
				// The values are kept in activity fields as well as shown, so other activity code
				// can read them.
				activity.sourceScore = result.getResult().getUserScore();
				// StringBuilder turns the number into plain decimal text for the view.
				activity.sourceText.setText(new StringBuilder().append(activity.sourceScore).toString());
				
				activity.coinScore = result.getResult().getUserCoin();
				activity.coinText.setText(new StringBuilder().append(activity.coinScore).toString());

				// loaded works as a one-shot guard. It is cleared before the refresh broadcast, so
				// a task that UserInfoRefreshReceiver starts in response finds it false and does
				// not broadcast again.
				if(activity.loaded) {
					activity.loaded = false;
					activity.sendBroadcast(new Intent().setAction("com.lantenia.service.ACTION_REFRESH_USERINFOR"));
				}
			}
			else {//查询失败
				activity.finish();
				Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
		else {//发生异常
			activity.finish();
			Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
		}
		
		super.onPostExecute(result);
		// The progress dialog is removed even in the branches that have already called finish().
		QrProgressDialog.removeProgressDialog(activity);
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#onPreExecute()
	 */
	@Override
	protected void onPreExecute() {
	}

	private UserScoreSimpleBean fetchUserWealth() {
		UserScoreSimpleBean result = null;
        
		try {
			String token = CircleUtils.getPrefString(activity, "token", "");
			// An empty token is sent when none is saved. Any RPC or JSON failure makes this method
			// return null.
			String resultStr = (String) activity.rpcClient.invoke("getUserWealthPage", new Object[] { token });
			result = new Gson().fromJson(resultStr, UserScoreSimpleBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	
}
