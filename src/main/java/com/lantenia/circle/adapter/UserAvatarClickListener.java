/*
 * Opens the user info screen for a dynamic's author.
 */
package com.lantenia.circle.adapter;

import android.content.Intent;
import android.view.View;

import com.lantenia.circle.activity.UserInfoActivity;
import com.lantenia.circle.bean.CircleDynamicBean;

	final class UserAvatarClickListener implements View.OnClickListener {

		private final CircleDynamicBean bean;
		private CircleDynamicAdapter adapter;
		UserAvatarClickListener(CircleDynamicAdapter   a,CircleDynamicBean bean) {
			this.adapter = a;
			this.bean = bean;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(adapter.context, UserInfoActivity.class);
			// Extras carry the author's id, nickname and photo path so the screen can show them
			// before loading more.
			intent.putExtra("userId", bean.getUserId());
			intent.putExtra("nickName", bean.getNickName());
			intent.putExtra("headUrl", bean.getUserPhoto());
			adapter.context.startActivity(intent);
		}

	}
