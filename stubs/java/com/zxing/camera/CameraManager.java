// Stand-in for the ZXing demo's CameraManager (a device): there is no camera here. Frames may come from an image file
// named by the system property "circle.camera.image", so that a scan can be tried.
package com.zxing.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {
    private static CameraManager manager;

    private Bitmap frame;

    public static void init(Context context) {
        if (manager == null) {
            manager = new CameraManager();
        }
    }

    public static CameraManager get() {
        return manager;
    }

    /** Opens the "camera": the image file named by circle.camera.image; without one there is no camera. */
    public void openDriver(SurfaceHolder holder) throws IOException {
        String path = System.getProperty("circle.camera.image");
        Bitmap image = path == null ? null : BitmapFactory.decodeFile(path);
        if (image == null) {
            throw new IOException("no camera");
        }
        frame = image;
    }

    public void closeDriver() {
        frame = null;
    }

    /** Sends the next frame to the handler: message what, arg1 width, arg2 height, obj the ARGB pixels. */
    public void requestPreviewFrame(Handler handler, int what) {
        Bitmap image = frame;
        if (image != null) {
            int w = image.getWidth();
            int h = image.getHeight();
            int[] pixels = new int[w * h];
            image.getPixels(pixels, 0, w, 0, 0, w, h);
            handler.sendMessageDelayed(handler.obtainMessage(what, w, h, pixels), 300);
        }
    }
}
