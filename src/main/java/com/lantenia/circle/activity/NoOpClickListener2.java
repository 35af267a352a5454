/*
 * A click listener that does nothing; the task passed to its constructor is ignored.
 */
package com.lantenia.circle.activity;

import android.view.View;

/**
 * 空操作的点击事件
 */
final class NoOpClickListener2 implements View.OnClickListener {

        NoOpClickListener2(CheckPayPasswordTask checkPayPasswordTask) {
		super();
	}

	@Override
        public final void onClick(View v) {
                return;
        }
}
