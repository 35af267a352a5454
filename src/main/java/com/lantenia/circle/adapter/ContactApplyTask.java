/*
 * Sends an add-contact request to the remote service off the main thread and reflects the outcome
 * in CircleAddContactAdapter. onPreExecute builds the Hprose client on the UI thread.
 * doInBackground calls setRelationRequest with the stored token and parses the JSON reply into an
 * ActionBean. onPostExecute marks the contact's row, broadcasts a contact-refresh action and shows
 * the reply message.
 */
package com.lantenia.circle.adapter;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.bean.ActionBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;

import hprose.client.HproseHttpClient;

/**
 * 申请添加联系人任务
 */

final class ContactApplyTask extends AsyncTask {

	private CircleAddContactAdapter adapter;

	private HproseHttpClient client;

	private String position;

	private String requestTag;

	ContactApplyTask(CircleAddContactAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	/**
	 * params holds the user id, list position and request tag in that order; any exception from
	 * the call or the JSON parsing yields null, which onPostExecute reports with a network-timeout
	 * toast.
	 */
	private ActionBean sendRelationRequest(String... params) {
		var bean = (ActionBean) null;
		try {
			var token = CircleUtils.getString(this.adapter.context, "token", "");
			this.position = params[1];
			this.requestTag = params[2];
			var result = (String) this.client.invoke("setRelationRequest", new Object[] {
					token, params[0], this.requestTag });
			var gson = new Gson();
			bean = gson.fromJson(result, ActionBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bean;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return this.sendRelationRequest((String[]) params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		var bean = (ActionBean) result;

		if (bean != null) {
			if (bean.getError() == 0) {
				try {
					var broadIntent = new Intent()
							.setAction("com.lantenia.service.ACTION_REFRESH_CONTACT");
					this.adapter.context.sendBroadcast(broadIntent);
					// The position survives only as a string, so it is parsed back; a stale or
					// non-numeric position throws and is caught, skipping the status update but
					// not the toast.
					var contact = this.adapter.contacts.get(Integer
								.parseInt(this.position));
					contact.setApplyStatus("0");
					this.adapter.setContacts(this.adapter.contacts);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			Toast.makeText(this.adapter.context, bean.getMessage(),
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this.adapter.context, "网络超时", Toast.LENGTH_SHORT)
					.show();
		}

		super.onPostExecute(bean);
	}

	@Override
	protected final void onPreExecute() {
		this.client = new HproseHttpClient("https://service.example/index.php/Service/ServiceInterface11");
		this.client.setTimeout(10000);
	}

}
