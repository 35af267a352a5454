package com.lantenia.circle.util;

import android.media.MediaRecorder;

import java.io.File;

/** Records a voice message (AMR) to a file with MediaRecorder; driven by RecordButton. */
public final class AudioRecorder {
	private MediaRecorder recorder;
	private String path;

	public void start(String path) {
		cancel();
		this.path = path;
		File parent = new File(path).getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}
		MediaRecorder r = new MediaRecorder();
		try {
			r.setAudioSource(MediaRecorder.AudioSource.MIC);
			r.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			r.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			r.setOutputFile(path);
			r.prepare();
			r.start();
			recorder = r;
		} catch (Exception e) {
			r.release();
			new File(path).delete();
		}
	}

	/** Ends the recording; returns the file path, or null when nothing was recorded. */
	public String stop() {
		if (recorder == null) {
			return null;
		}
		MediaRecorder r = recorder;
		recorder = null;
		try {
			r.stop();
			return path;
		} catch (RuntimeException e) {
			new File(path).delete();
			return null;
		} finally {
			r.release();
		}
	}

	/** Ends the recording and deletes the file. */
	public void cancel() {
		String p = stop();
		if (p != null) {
			new File(p).delete();
		}
	}

	public int getAmplitude() {
		return recorder == null ? 0 : recorder.getMaxAmplitude();
	}
}
