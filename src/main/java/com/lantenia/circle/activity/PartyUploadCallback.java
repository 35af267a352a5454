/*
 * Handles the HTTP result of a party upload. Both outcomes delete the temporary JPEG files for the
 * uploaded images and remove the progress dialog. On success the response is parsed into
 * SubmitCircleBean. An error code of 0 then toasts success, sends a broadcast and finishes the
 * activity, while any other code toasts the server message.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.SubmitCircleBean;
import com.lantenia.circle.config.StoragePaths;
import com.lantenia.circle.widget.QrProgressDialog;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.List;

final class PartyUploadCallback extends RequestCallBack<String> {

	private PartyPublishActivity activity;

	/**
	 * Only this list's size is used, to know how many temp files to delete.
	 */
	private final List<String> images;

	PartyUploadCallback(PartyPublishActivity activity, List<String> images) {
		this.activity = activity;
		this.images = images;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		File file = null;
		for (int i = 0; i < images.size(); i++) {
			// Temp files are named by index; for example, 3 images give partyupload0_temp.jpg
			// through partyupload2_temp.jpg under StoragePaths.imagesDir, and files that are
			// missing are skipped.
			file = new File(StoragePaths.imagesDir + "partyupload" + i + "_temp.jpg");
			if (file.exists()) {
				file.delete();
			}
		}
		Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
		QrProgressDialog.removeProgressDialog(activity);
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		QrProgressDialog.removeProgressDialog(activity);
		Gson gson = new Gson();
		SubmitCircleBean scb = null;
		// A body that is not valid JSON leaves scb null, which is reported below as a network
		// error after the temp files are removed.
		try {
			scb = gson.fromJson(response.result, SubmitCircleBean.class);
		} catch (JsonParseException e) {
			e.printStackTrace();
		}
		File file = null;
		for (int i = 0; i < images.size(); i++) {
			file = new File(StoragePaths.imagesDir + "partyupload" + i + "_temp.jpg");
			if (file.exists()) {
				file.delete();
			}
		}
		if (scb == null) {
			Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
			return;
		}
		if (scb.getError() == 0) {
			Toast.makeText(activity, "发表成功", Toast.LENGTH_SHORT).show();
			// The ACTION_REFRESH_THEME broadcast goes out before the activity finishes.
			activity.sendBroadcast(new Intent().setAction("com.lantenia.service.ACTION_REFRESH_THEME"));
			activity.finish();
		} else {
			Toast.makeText(activity, scb.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

}
