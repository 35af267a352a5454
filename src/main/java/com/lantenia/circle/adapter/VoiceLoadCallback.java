/*
 * Handles the download of one chat voice clip into a local file and sizes its bubble text view to
 * match. onStart gives the bubble a minimum width while loading. onSuccess reads the clip length,
 * widens the bubble to suit it and attaches a playback listener. onFailure deletes the target
 * file.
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

final class VoiceLoadCallback extends RequestCallBack<File> {
    private final String filePath;

    ChatMessageAdapter owner;

    private final Boolean alignRight;

    private final EmoticonsTextView textView;

    VoiceLoadCallback(ChatMessageAdapter adapter, EmoticonsTextView tv,
            Boolean Right, String path) {
        owner = adapter;

        textView = tv;
        alignRight = Right;
        filePath = path;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Removes whatever was written at the target path, so a failed download leaves no partial
        // file.
        new File(filePath).delete();
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }

    @Override
    public void onStart() {
        // Until the length is known, the bubble takes a quarter of the adapter's screen width.
        ViewGroup.LayoutParams p = textView.getLayoutParams();
        p.width = owner.screenWidth / 4;
        if (alignRight) {
            textView.setGravity(Gravity.RIGHT);
        } else {
            textView.setGravity(Gravity.LEFT);
        }
        textView.setLayoutParams(p);
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            // Reads the clip's length with a player built from the downloaded file, released
            // right after, so the adapter's shared player stays as it is.
            MediaPlayer durationPlayer = MediaPlayer.create(owner.context, Uri.parse(filePath));

        	// MediaPlayer.create returns null when the file cannot be opened. The resulting
        	// exception is caught, which leaves the length at 0 and skips the release.
        	int voicelength=0;
        	try {
        		voicelength=durationPlayer.getDuration()/1000;
        	} catch (Exception e) {
                e.printStackTrace();
            }
            if (durationPlayer != null) {
                durationPlayer.release();
            }
            textView.setText(voicelength+"″((");
            ViewGroup.LayoutParams lParams = textView.getLayoutParams();
            // The width grows with the seconds. Under 3 s it is a quarter of the screen. From 3 to
            // 24 s it adds seconds times screenWidth*5/12/25. From 25 s up it is two thirds.
            // Example with screenWidth 1080 and 10 s: 270 + 180 = 450.
            if(voicelength<25){
            	if(voicelength<3){
                	lParams.width = owner.screenWidth / 4;
                }else{
            	lParams.width =owner.screenWidth / 4+voicelength*owner.screenWidth*5/12/25;
                }
            }else{
            	lParams.width = owner.screenWidth*2/3;
            }
           
            if (alignRight) {// 右
                textView.setGravity(Gravity.RIGHT);
            } else {// 左
                textView.setGravity(Gravity.LEFT);
            }
            textView.setLayoutParams(lParams);
            textView.setOnClickListener(new VoiceItemClickListener(
                    VoiceLoadCallback.this, filePath));
        }
    }
}
