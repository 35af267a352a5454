/*
 * Handles the result of the HTTP upload of a new dynamic for DynamicPublishActivity. On either
 * outcome it deletes the temporary images, one per element of the list it was given, and dismisses
 * the progress dialog. On success it parses the body with Gson into a SubmitCircleBean. Error code
 * 0 sets result 0, opens DynamicActivity and finishes the publishing screen; any other code shows
 * the server message.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.widget.Toast;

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

final class DynamicPublishUploadCallback extends RequestCallBack<String> {
	private DynamicPublishActivity activity;
	/**
	 * Only its size is used: a list of 3 targets the temp files with indices 0, 1 and 2.
	 */
	private final List list;
	
	DynamicPublishUploadCallback(DynamicPublishActivity activity, List list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		// remove the temporary upload images
		for (int i=0; i<list.size(); i++) {
			// Names follow the upload pattern, for example dynamicupload0_temp.jpg under the
			// images directory; files already gone are skipped.
			File file =new File(StoragePaths.imagesDir + "dynamicupload" + i + "_temp.jpg");
			if (file.exists()) {
				file.delete();
			}
		}
		Toast.makeText(activity, "网络延时", Toast.LENGTH_SHORT).show();
		QrProgressDialog.removeProgressDialog(activity);
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		QrProgressDialog.removeProgressDialog(activity);
		Gson gson =new Gson();
		SubmitCircleBean bean = null;
		try {
			// A parse failure leaves bean null, and it is then reported with the same toast as a
			// network failure.
			bean =gson.fromJson(arg0.result, SubmitCircleBean.class);
		} catch (JsonParseException e) {
			e.printStackTrace();
		}
		// remove the temporary upload images
		for (int i=0; i<list.size(); i++) {
			File file =new File(StoragePaths.imagesDir + "dynamicupload" + i + "_temp.jpg");
			if (file.exists()) {
				file.delete();
			}
		}
		if (bean == null) {
			Toast.makeText(activity, "网络延时", Toast.LENGTH_SHORT).show();
			return;
		}
		if (bean.getError() == 0) {
			Toast.makeText(activity, "发表成功", Toast.LENGTH_SHORT).show();
			Intent intent =new Intent();
			// Result code 0 is set before finish so that the activity that started this one
			// receives it.
			activity.setResult(0, intent);
			activity.startActivity(new Intent().setClass(activity, DynamicActivity.class));
			activity.finish();
		} else {
			Toast.makeText(activity, bean.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

}
