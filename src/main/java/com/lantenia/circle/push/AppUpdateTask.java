package com.lantenia.circle.push;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lantenia.circle.R;
import com.lantenia.circle.bean.AppUpdateBean;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.CustomAlertDialog;

import hprose.client.HproseHttpClient;

/**
 * Update check (RPC checkAppUpdate(packageName, versionName)): when the server names a newer
 * version than the installed one, a dialog offers its download. userAsked (the about screen's
 * button) also reports "already the latest" and failures.
 */
public final class AppUpdateTask extends AsyncTask<Object, Object, AppUpdateBean> {
	private Activity activity;
	private boolean userAsked;

	public AppUpdateTask(Activity activity, boolean userAsked) {
		this.activity = activity;
		this.userAsked = userAsked;
	}

	/**
	 * Compares dotted version names part by part as numbers ("1.10" is newer than "1.9"); a
	 * missing or non-numeric part counts as 0. Returns true when remote is newer than local.
	 */
	public static boolean isNewer(String remote, String local) {
		String[] r = remote.split("\\.");
		String[] l = local == null ? new String[0] : local.split("\\.");
		for (int i = 0; i < Math.max(r.length, l.length); i++) {
			int a = part(r, i), b = part(l, i);
			if (a != b) {
				return a > b;
			}
		}
		return false;
	}

	private static int part(String[] parts, int i) {
		try {
			return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	@Override
	protected AppUpdateBean doInBackground(Object... params) {
		try {
			HproseHttpClient client = new HproseHttpClient("https://app.service.example/index.php/Service/ServiceInterface11");
			client.setTimeout(10000);
			String json = (String) client.invoke("checkAppUpdate",
					new Object[] { activity.getPackageName(), CircleUtils.getVersionName() });
			return new Gson().fromJson(json, AppUpdateBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(final AppUpdateBean bean) {
		if (activity.isFinishing()) {
			return;
		}
		if (bean == null || bean.getError() != 0) {
			if (userAsked) {
				Toast.makeText(activity, bean == null ? activity.getString(R.string.error_nonetwork) : bean.getMessage(),
						Toast.LENGTH_SHORT).show();
			}
		} else if (bean.getVersionName() != null && isNewer(bean.getVersionName(), CircleUtils.getVersionName())) {
			new CustomAlertDialog(activity).builder(false)
					.setTitle("发现新版本 " + bean.getVersionName())
					.setMsg(bean.getUpdateInfo())
					.setPositiveButton("立即更新", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getUpdateURL())));
						}
					})
					.setNegativeButton("以后再说", null).show();
		} else if (userAsked) {
			Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
		}
	}
}
