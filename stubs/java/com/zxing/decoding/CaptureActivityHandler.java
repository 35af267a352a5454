// Replacement for the ZXing demo's CaptureActivityHandler (not a published library): decodes the camera's frames
// with the served zxing core on a decode thread and hands the result to CaptureActivity.handleDecode.
package com.zxing.decoding;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.lantenia.circle.activity.CaptureActivity;
import com.zxing.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

public final class CaptureActivityHandler extends Handler {
    private static final int DECODE = 1;
    private static final int SUCCEEDED = 2;
    private static final int FAILED = 3;

    private final CaptureActivity activity;
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    private final Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
    private boolean done;

    public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> formats, String charset) {
        super(Looper.getMainLooper());
        this.activity = activity;
        if (formats != null) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        }
        if (charset != null) {
            hints.put(DecodeHintType.CHARACTER_SET, charset);
        }
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Result result = decode((int[]) msg.obj, msg.arg1, msg.arg2, hints);
                CaptureActivityHandler.this.obtainMessage(result != null ? SUCCEEDED : FAILED, result).sendToTarget();
            }
        };
        requestFrame();
    }

    /** Decodes one frame of ARGB pixels; null when it holds no code. */
    public static Result decode(int[] pixels, int width, int height, Map<DecodeHintType, ?> hints) {
        MultiFormatReader reader = new MultiFormatReader();
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))),
                    hints.isEmpty() ? null : hints);
        } catch (Exception e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private void requestFrame() {
        CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
        activity.drawViewfinder();
    }

    @Override
    public void handleMessage(Message msg) {
        if (done) {
            return;
        }
        if (msg.what == SUCCEEDED) {
            activity.handleDecode((Result) msg.obj);
        } else if (msg.what == FAILED) {
            requestFrame();
        }
    }

    public void quitSynchronously() {
        done = true;
        decodeThread.quit();
        try {
            decodeThread.join(500);
        } catch (InterruptedException e) {
            // go on closing
        }
        removeMessages(SUCCEEDED);
        removeMessages(FAILED);
    }
}
