/*
 * Sizes and wires a voice-message bubble around a clip download to filePath. onStart gives the
 * bubble a quarter-screen width and aligns it right for the user's own messages, left otherwise.
 * onSuccess reads the clip length, labels and widens the bubble, and attaches a
 * VoiceFileClickListener to play it. onFailure deletes the file.
 */
package com.lantenia.circle.adapter;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;

import com.lantenia.circle.widget.EmoticonsTextView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

final class VoiceDownloadCallback extends RequestCallBack<File> {
	ChatMsgAdapter adapter;
	private final EmoticonsTextView textView;
	private final Boolean isSelf;
	private final String filePath;

	VoiceDownloadCallback(ChatMsgAdapter chatMsgAdapter, EmoticonsTextView emoticonstextview,
			Boolean bool, String filePath) {
		super();
		adapter = chatMsgAdapter;
		textView = emoticonstextview;
		isSelf = bool;
		this.filePath = filePath;
	}

	@Override
	public final void onFailure(HttpException httpexception, String s) {
		new File(filePath).delete();
	}

	@Override
	public final void onLoading(long l, long l1, boolean flag) {

	}

	@Override
	public final void onStart() {
		ViewGroup.LayoutParams layoutparams = textView.getLayoutParams();
		layoutparams.width = adapter.screenWidth / 4;
		if (isSelf)
			textView.setGravity(Gravity.RIGHT);
		else
			textView.setGravity(Gravity.LEFT);
		textView.setLayoutParams(layoutparams);
	}

	@Override
	public final void onSuccess(ResponseInfo<File> responseinfo) {
		File file = new File(filePath);
		if (file.exists() && file.isFile()) {
			// The clip's length is read with a player built from the downloaded file and released
			// right after, so the adapter's shared player stays as it is.
			MediaPlayer durationPlayer = MediaPlayer.create(adapter.context,
					Uri.parse(filePath));
			// If MediaPlayer.create returns null, getDuration throws into the catch and the
			// duration stays 0, which gives the minimum width.
			int duration = 0;
			try {
				duration = durationPlayer.getDuration() / 1000;
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (durationPlayer != null)
				durationPlayer.release();
			// The label is whole seconds, truncated, followed by the marker characters, for
			// example 7″((.
			textView.setText(duration + "″" + "((");
			// Worked example at screenWidth 1080: 2 s gives 270, and 10 s gives 270 +
			// 1080*5*10/12/25 = 450. 24 s gives 702, and 25 s or more gives 720.
			ViewGroup.LayoutParams layoutparams = textView.getLayoutParams();
			// Bubble width grows with the clip length, capped at two thirds of the screen
			if (duration < 25)
				if (duration < 3)
					layoutparams.width = adapter.screenWidth / 4;
				else
					layoutparams.width = adapter.screenWidth / 4
							+ adapter.screenWidth * 5 * duration / 12 / 25;
			else
				layoutparams.width = 2 * adapter.screenWidth / 3;
			if (isSelf)
				textView.setGravity(Gravity.RIGHT);
			else
				textView.setGravity(Gravity.LEFT);
			textView.setLayoutParams(layoutparams);
			textView.setOnClickListener(new VoiceFileClickListener(this,
					filePath));
		}
	}

}
