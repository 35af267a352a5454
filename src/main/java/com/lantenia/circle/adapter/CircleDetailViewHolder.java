/*
 * Holds the five views of one circle-detail row for reuse through the row's tag; the constructor
 * ignores its adapter.
 */
package com.lantenia.circle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * (圈详情ui更新控件)
 *	
 */
final class CircleDetailViewHolder {
	/**头像 */
	ImageView headImage;
	/**圈名称 */
	TextView circleNameText;
	/**成员数量 */
	TextView memberNumText;
	/**主题数量 */
	TextView themeNumText;
	/**介绍文本 */
	TextView introText;

	CircleDetailViewHolder(CircleDetailAdapter adapter) {
	}

}
