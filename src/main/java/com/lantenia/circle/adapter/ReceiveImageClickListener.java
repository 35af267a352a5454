/*
 * Opens ImagePagerActivity for a received image message from the adapter's context. It passes the
 * message's one image path as a one-element array under image_urls, the value 1 under image_index,
 * and 1 under isShowBottom.
 */
package com.lantenia.circle.adapter;

import android.content.Intent;
import android.view.View;

import com.lantenia.circle.activity.ImagePagerActivity;
import com.lantenia.circle.model.ChatGroupMsgModel;

import java.util.ArrayList;
import java.util.List;

final class ReceiveImageClickListener implements View.OnClickListener {

	private ChatMessageAdapter chatAdapter;
	private final ChatGroupMsgModel model;

	ReceiveImageClickListener(ChatMessageAdapter chatAdapter, ChatGroupMsgModel model) {
		this.chatAdapter = chatAdapter;
		this.model = model;
	}

	@Override
	public final void onClick(View v) {
		List<String> urls = new ArrayList<String>();
		// The path is passed as stored, without the server prefix the adapter adds when it
		// displays the image.
		urls.add(this.model.getMsgImagePath());
		String[] url = (String[]) urls.toArray(new String[urls.size()]);
		Intent image = new Intent(this.chatAdapter.context, ImagePagerActivity.class);
		image.putExtra("image_urls", url);
		image.putExtra("image_index", urls.size());
		image.putExtra("isShowBottom", 1);
		this.chatAdapter.context.startActivity(image);
	}

}
