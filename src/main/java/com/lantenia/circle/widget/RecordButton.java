package com.lantenia.circle.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.Toast;

import com.lantenia.circle.config.StoragePaths;
import com.lantenia.circle.util.AudioRecorder;

/**
 * Hold-to-talk button: records with the AudioRecorder while pressed and, on release, hands the
 * recorded file's path to the RecordListener. Recordings under one second are dropped.
 */
public class RecordButton extends Button {

	public interface RecordListener {
		void recordEnd(String filePath);
	}

	private static final long MIN_MILLIS = 1000;

	private AudioRecorder audioRecorder;
	private RecordListener recordListener;
	private long startTime;
	private boolean recording;

	public RecordButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("按住 说话");
	}

	public void setAudioRecord(AudioRecorder audioRecorder) {
		this.audioRecorder = audioRecorder;
	}

	public void setRecordListener(RecordListener recordListener) {
		this.recordListener = recordListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (audioRecorder != null && !recording) {
				audioRecorder.start(StoragePaths.cacheDir + "voice_" + System.currentTimeMillis() + ".amr");
				recording = true;
				startTime = SystemClock.uptimeMillis();
				setText("松开 结束");
			}
			break;
		case MotionEvent.ACTION_UP:
			if (recording) {
				if (SystemClock.uptimeMillis() - startTime < MIN_MILLIS) {
					onRelase();
					Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
				} else {
					recording = false;
					setText("按住 说话");
					String path = audioRecorder.stop();
					if (recordListener != null && path != null) {
						recordListener.recordEnd(path);
					}
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			onRelase();
			break;
		}
		return true;
	}

	/** Stops and discards a running recording. */
	public void onRelase() {
		if (recording) {
			recording = false;
			audioRecorder.cancel();
		}
		setText("按住 说话");
	}
}
