/*
 * Click listener that does nothing; its constructor ignores the CircleDetailLoadTask passed in.
 */
package com.lantenia.circle.activity;

import android.view.View;

/**
 * @see 不执行任何操作的点击事件监听器
 */
final class EmptyClickListener2 implements View.OnClickListener {

	EmptyClickListener2(CircleDetailLoadTask mainActivity) {

	}

	@Override
	public void onClick(View v) {
	}

}
