/*
 * Opens the detail screen for one dynamic when its comment area is clicked.
 */
package com.lantenia.circle.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lantenia.circle.activity.DynamicDeatilActivity;
import com.lantenia.circle.bean.CircleDynamicBean;

	final class DynamicDetailClickListener implements View.OnClickListener {

		private final CircleDynamicBean bean;
		private CircleDynamicAdapter adapter;
		DynamicDetailClickListener(CircleDynamicAdapter a, CircleDynamicBean bean) {
			this.adapter = a;
			this.bean = bean;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(adapter.context, DynamicDeatilActivity.class);
			Bundle bundle = new Bundle();
			// Only the dynamic id is passed; the detail screen works from that id.
			bundle.putInt("dynamicId", bean.getDynamicId());
			intent.putExtras(bundle);
			adapter.context.startActivity(intent);
		}
		
	}
