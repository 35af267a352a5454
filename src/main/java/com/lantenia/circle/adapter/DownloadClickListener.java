/*
 * Handles taps on the circle detail download button by switching that row's button to a disabled,
 * grey downloading state. It acts only on the holder it was built with, which CircleDetailAdapter2
 * supplies on each bind; the adapter argument is not stored.
 */
package com.lantenia.circle.adapter;

import android.graphics.Color;
import android.view.View;

import com.lantenia.circle.R;

/**
 * 
 * @功能描述：下载按钮点击事件
 */
final class DownloadClickListener implements View.OnClickListener {

	private final DownloadViewHolder holder;

	DownloadClickListener(CircleDetailAdapter2 circleDetailAdapter, DownloadViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		holder.downloadButton.setText("下载中");
		holder.downloadButton.setEnabled(false);
		holder.downloadButton.setBackgroundResource(R.drawable.btn_gray_bg);
		holder.downloadButton.setTextColor(Color.parseColor("#aeaeae"));
	}

}
