/*
 * Handles the dialog's send button by starting a ContactApplyTask with three strings: the
 * contact's user id, its list position and the clicked view's tag as text.
 */
package com.lantenia.circle.adapter;

import android.view.View;

import com.lantenia.circle.bean.CircleAddContactResultBean;

/**
 * 申请添加联系人确认发送
 */

final class ContactApplyConfirmListener implements View.OnClickListener {

	private ContactApplyClickListener parent;

	private final CircleAddContactResultBean contact;

	private final int position;

	ContactApplyConfirmListener(ContactApplyClickListener parent,
			CircleAddContactResultBean contact, int position) {
		super();
		this.parent = parent;
		this.contact = contact;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// v.getTag() must be non-null here, or toString throws before the task starts.
		new ContactApplyTask(this.parent.adapter).execute(new String[] {
				this.contact.getmOrderUserId() + "", this.position + "",
				v.getTag().toString() });
	}

}
