// Shortened name of the image loader: hands each call on to the served universal-image-loader ImageLoader.getInstance().
package com.b.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public final class f {
    private static final f INSTANCE = new f();

    private f() {
    }

    public static f a() {
        return INSTANCE;
    }

    public boolean b() {
        return ImageLoader.getInstance().isInited();
    }

    public void a(String uri, ImageView view) {
        ImageLoader.getInstance().displayImage(uri, view);
    }

    public void a(String uri, ImageView view, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(uri, view, options);
    }

    public void a(String uri, ImageView view, ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(uri, view, listener);
    }
}
