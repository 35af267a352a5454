package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.ActionBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;

import hprose.client.HproseHttpClient;

/*** report 报名 ***/
class PartyDetailActivity$PartyRegisterTask extends AsyncTask<Void, Void, ActionBean> {

	private HproseHttpClient rpcClient;

	final PartyDetailActivity activity;
	
	PartyDetailActivity$PartyRegisterTask(PartyDetailActivity context){
		activity=context;
	}
	
	@Override
	protected ActionBean doInBackground(Void... params) {
		ActionBean action = null;
		try {
			String token = CircleUtils.getPreference(activity, "token",
					"");
			String string = (String) rpcClient.invoke("setPartyRegister", new Object[] {
					token, activity.partyId });

			action = new Gson().fromJson(string, ActionBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return action;
	}

	@Override
	protected void onPostExecute(ActionBean result) {
		if (result != null) {
			if (result.getError() == 0) {
				activity.registerText.setText("已参加");
				activity.goArrow.setVisibility(View.GONE);
				activity.registerLayout.setOnClickListener(null);
			}
			Toast.makeText(activity, result.getMessage(),
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity,
					R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// 远程服务
		rpcClient = new HproseHttpClient("https://app.circle.example/index.php/Service/ServiceInterface11");
		rpcClient.setTimeout(10000);
	}

}
