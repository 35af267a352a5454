/*
 * Shares the item in activity.shareId with one chat user over Hprose RPC and, on success, asks
 * whether to open that chat. execute takes three strings, which shareToUser copies into fields so
 * the dialog's listeners can read them later. shareType 1 calls the theme-share method and 2 the
 * party-share method. With any other type no call is made, Gson gets null, and the null result is
 * reported as a network error.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.ActionBean;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.CustomAlertDialog;
import com.google.gson.Gson;

import hprose.client.HproseHttpClient;

final class ShareToChatTask extends AsyncTask {
	/**
	 * Written on the worker thread in shareToUser and read on the UI thread by
	 * ShareToChatOkListener.
	 */
	String targetUserId,targetNickName,targetPhoto;
	private HproseHttpClient rpcClient;
	CircleSelectSendActivity activity;
	ShareToChatTask(CircleSelectSendActivity activity)
	{
		this.activity = activity;
	}
	@Override
	protected final void onPreExecute()
	{
		rpcClient = new HproseHttpClient("https://app.circle.example/index.php/Service/ServiceInterface11");
		rpcClient.setTimeout(10000);
	}
	@Override
	protected final Object doInBackground(final Object... params)
	{
		// Arrays.copyOf turns the Object[] varargs into a String[]; a non-String argument throws
		// ArrayStoreException here, outside the try block.
		return shareToUser(java.util.Arrays.copyOf(params, params.length, String[].class));
	}
	// params: target user id, nickname, photo url
	private ActionBean shareToUser(final String... params) {
		ActionBean resultBean = null;
		try {
			String token = CircleUtils.getString(activity, "token", "");
			targetUserId = params[0];
			targetNickName = params[1];
			targetPhoto = params[2];
			String resultJson=null;
			if (activity.shareType == 1) 
			{
				resultJson = (String) rpcClient.invoke("setThemeShareToChatUser",new Object[] { token, 
					activity.shareId, params[0] });
			}
			else if(activity.shareType == 2) 
			{
				resultJson = (String) rpcClient.invoke("setPartyShareToChatUser",new Object[] { token, 
					activity.shareId, params[0] });
			}
			// An exception from the call or from parsing, including a missing third parameter,
			// leaves resultBean null.
			resultBean = new Gson().fromJson(resultJson,ActionBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultBean;

	}
	@Override
	protected final void onPostExecute(final Object result) {
		ActionBean resultBean = (ActionBean) result;
		super.onPostExecute(resultBean);
		if(resultBean!=null)
		{
			if(resultBean.getError()==0) 
			{
				// The dialog appears only for error 0. The toast below shows the server message
				// for both success and error codes.
				new CustomAlertDialog(activity).builder(false)
						.setTitle("提示").setMsg("是否跳转到聊天")
						.setPositiveButton("是",new ShareToChatOkListener(this))
						.setNegativeButton("否", new ShareToChatCancelListener(this)).show();
			}
			Toast.makeText(activity.getApplication(),resultBean.getMessage(), Toast.LENGTH_SHORT).show();
		}
		else 
		{
			Toast.makeText(activity.getApplication(),R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
		}
	}
}
