/*
 * Runs a camera preview that decodes barcodes and acts on the scanned text. The camera is opened
 * by initCamera only once a preview surface exists. onResume calls it directly when hasSurface is
 * already true. Otherwise it registers this activity as the surface callback, and surfaceCreated
 * opens the camera later. onPause stops the decode handler and closes the camera, so each resume
 * starts it afresh. Decoded text goes to handleDecode, which beeps or vibrates, parses the text as
 * JSON into a QrCodeBean and picks an action from its act field.
 */
package com.lantenia.circle.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.QrCodeBean;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zxing.camera.CameraManager;
import com.zxing.decoding.CaptureActivityHandler;
import com.zxing.decoding.InactivityTimer;
import com.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

public class CaptureActivity extends Activity implements SurfaceHolder.Callback {

	private CaptureActivityHandler captureHandler;
	private ViewfinderView viewfinderView;
	private boolean hasSurface;
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer beepPlayer;
	private boolean playBeep;
	private boolean vibrate;
	private Button cancelButton;
	private String resultText;

	private final MediaPlayer.OnCompletionListener beepListener = new CaptureSoundLoopListener(
			this);

	/**
	 * An IOException or RuntimeException while opening the camera is swallowed and no handler is
	 * created, so getHandler returns null and nothing is decoded. A handler is built only when
	 * none exists; onPause nulls it, so each resume gets a new one.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		if (captureHandler == null) {
			captureHandler = new CaptureActivityHandler(this, null, null);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}

	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public void handleDecode(Result rawResult) {
		inactivityTimer.onActivity();

		if (playBeep && beepPlayer != null) {
			beepPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(200L);
		}
		String result = rawResult.getText();
		// Empty text only shows a toast and leaves the activity open for another scan.
		if (result.equals("")) {
			Toast.makeText(this, "Scan failed!", Toast.LENGTH_SHORT).show();
		} else {
			try {
				resultText = result;
				QrCodeBean codeBean = new Gson().fromJson(resultText,
						QrCodeBean.class);
				if (codeBean != null) {
					Intent i = new Intent();
					// A null act, or a val that Integer.parseInt rejects, throws here and lands in
					// the catch below, which shows a toast and finishes.
					if (codeBean.getAct().equals("userCode")) {
						i.setClass(this, UserInfoActivity.class);
						i.putExtra("userId", Integer.parseInt(codeBean.getVal()));
						CaptureActivity.this.startActivity(i);
						CaptureActivity.this.finish();
					} else if (codeBean.getAct().equals("CIR_PMO")) {
						// This branch does not finish the activity; the task gets this activity
						// and the code's val.
						new CircleInfoScanTask(this, (byte) 0).execute(codeBean.getVal());
					} else {
						Toast.makeText(this, "不能识别该二维码", Toast.LENGTH_SHORT)
								.show();
						CaptureActivity.this.finish();
					}

				} else {
					Toast.makeText(this, "不能识别该二维码", Toast.LENGTH_SHORT).show();
					CaptureActivity.this.finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this, "不能识别该二维码", Toast.LENGTH_SHORT).show();
				CaptureActivity.this.finish();
			}
		}
	}

	/**
	 * Returns null while the camera is not running, for example after onPause or a failed
	 * initCamera.
	 */
	public Handler getHandler() {
		return captureHandler;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		CameraManager.init(getApplication());
		this.viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		this.cancelButton = (Button) findViewById(R.id.btn_cancel_scan);
		this.hasSurface = false;
		this.inactivityTimer = new InactivityTimer(this);
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The handler is stopped before the camera driver closes, and nulled so initCamera builds
		// a fresh one on resume.
		if (captureHandler != null) {
			captureHandler.quitSynchronously();
			captureHandler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			// SURFACE_TYPE_PUSH_BUFFERS is the legacy surface type that older Android versions
			// need for a camera preview.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;
		playBeep = true;
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// The beep is allowed only in normal ringer mode; silent and vibrate modes turn it off for
		// this resume.
		if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		// The player is built once and kept across resumes, and only while beeping is allowed.
		if (playBeep && beepPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			beepPlayer = new MediaPlayer();
			beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			beepPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				beepPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				beepPlayer.setVolume(0.10f, 0.10f);
				beepPlayer.prepare();
			} catch (IOException e) {
				// A failed load leaves beepPlayer null, which handleDecode checks before starting
				// it.
				beepPlayer = null;
			}
		}
		vibrate = true;

		cancelButton.setOnClickListener(new CaptureCloseListener(this));
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing this makes the next onResume wait for surfaceCreated instead of opening the
		// camera at once.
		hasSurface = false;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();

	}
}
