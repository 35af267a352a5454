/*
 * Click handler that opens CircleDetailActivity for the group activity's circle. It reads circleId
 * from the activity at click time, so it always uses the current value rather than one captured at
 * construction.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class CircleDetailOpener implements View.OnClickListener {

	private ChatGroupActivity chatGroupActivity;

	CircleDetailOpener(ChatGroupActivity chatGroupActivity) {
		this.chatGroupActivity = chatGroupActivity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this.chatGroupActivity, CircleDetailActivity.class);

		Bundle bundle = new Bundle();
		bundle.putInt("circleId", this.chatGroupActivity.circleId);// 圈子id

		intent.putExtras(bundle);
		this.chatGroupActivity.startActivity(intent);
	}

}
