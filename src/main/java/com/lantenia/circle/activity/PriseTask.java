/*
 * Sends a praise of type 1, 2 or 3 for the current theme and, on success, updates the three count
 * labels and icons locally instead of reloading the detail. The activity's praiseType holds the
 * previous choice, with 0 meaning none. The new type's count goes up by one, the previous type's
 * count goes down by one, and praiseType becomes the new type. Counts are read back from the label
 * text, so they depend on DetailTask having filled the labels with integers.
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
 * 点赞
 */
class PriseTask extends AsyncTask<Integer, Void, ActionBean> {

	private HproseHttpClient rpcClient;
	private int praiseType;
	final ThemeDetailActivity activity;

	PriseTask(ThemeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ActionBean doInBackground(Integer... params) {
		ActionBean actionBean = null;
		// Kept in a field so that onPostExecute knows which branch to take.
		praiseType = params[0];
		String result = null;
		try {
			String token = CircleUtils.getPref(activity, "token", "");
			result = (String) rpcClient.invoke("setThemePraise",
					new Object[] { token, activity.themeId, praiseType });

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

				// All icons are reset to plain before the new one is selected.
				activity.praiseIcon1.setBackgroundResource(R.drawable.icon_praise1);
				activity.praiseIcon2.setBackgroundResource(R.drawable.icon_praise2);
				activity.praiseIcon3.setBackgroundResource(R.drawable.icon_praise3);

				// Example: praiseType was 2 with counts 3, 5, 0 and type 1 succeeds; the counts
				// become 4, 4, 0 and praiseType becomes 1.
				if (praiseType == 1) {

					if (activity.praiseType != 1) {// 原来没选这种
						activity.praiseCount1.setText((Integer.parseInt(activity.praiseCount1.getText().toString()) + 1) + "");// 数量+1
					}

					// 原来选过其他类型，对应数量-1
					if (activity.praiseType == 2) {
						activity.praiseCount2.setText((Integer.parseInt(activity.praiseCount2.getText().toString()) - 1) + "");
					} else if (activity.praiseType == 3) {
						activity.praiseCount3.setText((Integer.parseInt(activity.praiseCount3.getText().toString()) - 1) + "");
					}

					activity.praiseIcon1.setBackgroundResource(R.drawable.icon_praise1_selector);
					activity.praiseType = 1;
					Toast.makeText(activity, "棒棒哒", Toast.LENGTH_SHORT).show();
				} else if (praiseType == 2) {

					if (activity.praiseType != 2) {// 原来没选这种
						activity.praiseCount2.setText((Integer.parseInt(activity.praiseCount2.getText().toString())) + 1 + "");// 数量+1
					}

					if (activity.praiseType == 1) {
						activity.praiseCount1.setText(Integer.parseInt(activity.praiseCount1.getText().toString()) - 1 + "");
					} else if (activity.praiseType == 3) {
						activity.praiseCount3.setText(Integer.parseInt(activity.praiseCount3.getText().toString()) - 1 + "");
					}

					activity.praiseType = 2;
					activity.praiseIcon2.setBackgroundResource(R.drawable.icon_praise2_selector);
					Toast.makeText(activity, "喜欢", Toast.LENGTH_SHORT).show();
				} else {

					if (activity.praiseType != 3) {// 原来没选这种
						activity.praiseCount3.setText((Integer.parseInt(activity.praiseCount3.getText().toString())) + 1 + "");
					}

					if (activity.praiseType == 1) {
						activity.praiseCount1.setText(Integer.parseInt(activity.praiseCount1.getText().toString()) - 1 + "");
					} else if (activity.praiseType == 2) {
						activity.praiseCount2.setText(Integer.parseInt(activity.praiseCount2.getText().toString()) - 1 + "");
					}

					activity.praiseType = 3;
					activity.praiseIcon3.setBackgroundResource(R.drawable.icon_praise3_selector);
					Toast.makeText(activity, "扔鸡蛋", Toast.LENGTH_SHORT).show();
				}
			} else {
				// On failure the counts, icons and praiseType are left untouched.
				Toast.makeText(activity, actionBean.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
		}

		super.onPostExecute(actionBean);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// onPreExecute runs before doInBackground, so the client exists by the time invoke is
		// called.
		rpcClient = new HproseHttpClient("https://app.service-host.example/index.php/Service/ServiceInterface11");
		rpcClient.setTimeout(10000);
	}
}
