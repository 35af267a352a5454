package com.lantenia.circle.activity;

import android.widget.Toast;

import com.lantenia.circle.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * 表情图片下载完成：全部完成后按钮显示"已下载"，失败时可重新下载
 */
final class EmotionDownloadCallback extends RequestCallBack<File> {
	private EmotionDetailActivity activity;

	EmotionDownloadCallback(EmotionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<File> info) {
		if (--activity.pendingDownloads == 0) {
			activity.loadButton.setText("已下载");
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		if (activity.pendingDownloads > 0) {
			Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
			activity.loadButton.setText(R.string.download);
			activity.loadButton.setEnabled(true);
		}
		activity.pendingDownloads = -1;
	}
}
