/*
 * Submits the nickname carried in the clicked view's tag, or shows a toast when it is empty.
 */
package com.lantenia.circle.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

final class NicknameClickListener implements View.OnClickListener{
	private ChatGroupDetailActivity activity;
	NicknameClickListener(ChatGroupDetailActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onClick(View v) {
		// The view must carry the entered nickname as its tag, set before the click.
		String nicknameTitle=v.getTag().toString();
		if(!TextUtils.isEmpty(nicknameTitle)){
			new NicknameUpdateTask(activity).execute(nicknameTitle);
		}else{
			Toast.makeText(activity, "昵称不能为空",Toast.LENGTH_SHORT).show();
		}
	}
}
