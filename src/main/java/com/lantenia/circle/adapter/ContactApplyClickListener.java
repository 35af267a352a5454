/*
 * Opens an EditDialog with an empty text field and a title asking for a verification message
 * before a contact request is sent. The send button gets a ContactApplyConfirmListener carrying
 * this contact and its list position, which starts the request; the cancel button gets a
 * ContactApplyCancelListener.
 */
package com.lantenia.circle.adapter;

import android.view.View;

import com.lantenia.circle.bean.CircleAddContactResultBean;
import com.lantenia.circle.widget.EditDialog;

/**
 * 申请添加联系人
 */

final class ContactApplyClickListener implements View.OnClickListener {

	/**
	 * Package-visible so ContactApplyConfirmListener can reach the adapter, and through it the
	 * context and contact list, via parent.adapter.
	 */
	final CircleAddContactAdapter adapter;
	private final CircleAddContactResultBean contact;

	private final int position;

	ContactApplyClickListener(CircleAddContactAdapter adapter,
			CircleAddContactResultBean contact, int position) {
		super();
		this.adapter = adapter;
		this.contact = contact;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		var editDialog = new EditDialog(this.adapter.context);
		editDialog
				.builder()
				.setTitle("你需要发送验证信息等待对方通过")
				.setEditText("")
				.setPositiveButton("发送",
						new ContactApplyConfirmListener(this, this.contact,
								this.position))
				.setNegativeButton("取消", new ContactApplyCancelListener(this))
				.show();
		return;
	}

}
