/*
 * Opens a chat image in the full-screen pager. A click wraps the message's single image path in a
 * one-element URL array and starts ImagePagerActivity from the chat adapter's context.
 */
package com.lantenia.circle.adapter;

import android.content.Intent;
import android.view.View;

import com.lantenia.circle.activity.ImagePagerActivity;
import com.lantenia.circle.model.ChatGroupMsgModel;

import java.util.ArrayList;
import java.util.List;

final class ImagePreviewClickListener implements View.OnClickListener {
    private final ChatGroupMsgModel message;

    private ChatMessageAdapter owner;

    ImagePreviewClickListener(ChatMessageAdapter adapter, ChatGroupMsgModel msg) {
        owner = adapter;

        message = msg;
    }

    public final void onClick(View v) {
        List<String> picList = new ArrayList<String>();
        picList.add(message.getMsgImagePath()); // 添加图片地址
        // 直接跳转到查看大图页
        String[] urls = picList.toArray(new String[picList.size()]);

        Intent intent = new Intent(owner.context, ImagePagerActivity.class);
        // 传入Urls和需要展示图片的position
        intent.putExtra("image_urls", urls);
        // The index extra carries picList.size(), which here is always 1, and the bottom-bar flag
        // is passed as the int 1.
        intent.putExtra("image_index", picList.size());
        intent.putExtra("isShowBottom", 1);
        owner.context.startActivity(intent);
    }
}
