/*
 * Starts ImagePagerActivity from the adapter's context for a single image message; image_urls
 * holds only the message's image path.
 */
package com.lantenia.circle.adapter;

import android.content.Intent;
import android.view.View;

import com.lantenia.circle.activity.ImagePagerActivity;
import com.lantenia.circle.model.ChatMsgModel;

import java.util.ArrayList;
import java.util.List;

final class ImageMessageClickListener implements View.OnClickListener {
	private ChatMsgAdapter adapter;
	private final ChatMsgModel message;

	ImageMessageClickListener(ChatMsgAdapter chatMsgAdapter, ChatMsgModel chatimagemessage) {
		adapter = chatMsgAdapter;
		message = chatimagemessage;
	}

	@Override
	public final void onClick(View view) {
		List<String> list = new ArrayList<String>();
		list.add(message.getMsgImagePath());
		String as[] = (String[]) list
				.toArray(new String[list.size()]);
		// The extras come from a one-element list, so the pager gets exactly one URL and
		// image_index is 1. isShowBottom is fixed at 1.
		Intent intent1 = new Intent(adapter.context, ImagePagerActivity.class);
		intent1.putExtra("image_urls", as);
		intent1.putExtra("image_index", list.size());
		intent1.putExtra("isShowBottom", 1);
		adapter.context.startActivity(intent1);
	}

}
