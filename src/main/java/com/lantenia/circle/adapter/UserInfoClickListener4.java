/*
 * Opens UserInfoActivity for one contact when clicked, passing the contact's user id, nickname and
 * photo as the extras userId, nickName and headUrl. The activity is started from the context held
 * by CircleAddContactAdapter, and the contact is fixed at construction.
 */
package com.lantenia.circle.adapter;

import android.content.Intent;
import android.view.View;

import com.lantenia.circle.activity.UserInfoActivity;
import com.lantenia.circle.bean.CircleAddContactResultBean;

/**
 * 查看用户详情
 */

final class UserInfoClickListener4 implements View.OnClickListener {

	private CircleAddContactAdapter adapter;
	private final CircleAddContactResultBean contact;

	UserInfoClickListener4(CircleAddContactAdapter adapter,
			CircleAddContactResultBean contact) {
		super();
		this.adapter = adapter;
		this.contact = contact;
	}

	@Override
	public final void onClick(View v) {
		var userIntent = new Intent();
		userIntent.setClass(this.adapter.context, UserInfoActivity.class);
		userIntent.putExtra("userId", this.contact.getmOrderUserId());
		userIntent.putExtra("nickName", this.contact.getNickName());
		userIntent.putExtra("headUrl", this.contact.getUserPhoto());
		this.adapter.context.startActivity(userIntent);
	}

}
