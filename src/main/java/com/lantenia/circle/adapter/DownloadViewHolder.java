/*
 * Caches the download button of one circle detail row; CircleDetailAdapter2 fills it on inflation.
 */
package com.lantenia.circle.adapter;

import android.widget.Button;

/**
 * 
*@功能描述：下载关联按钮的ViewHolder
 */
final class DownloadViewHolder {

	// 下载按钮
	Button downloadButton;

	DownloadViewHolder(CircleDetailAdapter2 circleDetailAdapter) {
	}
}
