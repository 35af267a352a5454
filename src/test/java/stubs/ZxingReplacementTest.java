package stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.crash.handler.core.CrashReporter;
import com.crash.handler.core.http.RequestParams2;
import com.google.zxing.Result;
import com.sun.net.httpserver.HttpServer;
import com.zxing.camera.CameraManager;
import com.zxing.decoding.CaptureActivityHandler;
import com.zxing.encoding.EncodingHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZxingReplacementTest {
	@Test
	public void encodedCodeDecodesBackThroughTheCameraFrames() throws Exception {
		String text = "{\"act\":\"userCode\",\"val\":\"7\"}";
		Bitmap code = EncodingHandler.createQRCode(text, 400);
		File image = File.createTempFile("scan", ".png");
		try (FileOutputStream out = new FileOutputStream(image)) {
			code.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.setProperty("circle.camera.image", image.getPath());
		CameraManager.init(RuntimeEnvironment.getApplication());
		CameraManager.get().openDriver(null);
		final Message[] frame = new Message[1];
		CameraManager.get().requestPreviewFrame(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				frame[0] = Message.obtain(msg);
			}
		}, 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		CameraManager.get().closeDriver();
		System.clearProperty("circle.camera.image");
		assertNotNull(frame[0]);
		Result result = CaptureActivityHandler.decode((int[]) frame[0].obj, frame[0].arg1, frame[0].arg2,
				Collections.emptyMap());
		assertEquals(text, result.getText());
	}

	@Test
	public void crashPostsItsLog() throws Exception {
		final StringBuffer received = new StringBuffer();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			received.append(URLDecoder.decode(new String(ex.getRequestBody().readAllBytes(), "UTF-8"), "UTF-8"));
			ex.sendResponseHeaders(200, -1);
			ex.close();
		});
		server.start();
		Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
		final Throwable[] handedOn = new Throwable[1];
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn[0] = e);
		try {
			RequestParams2 params = new RequestParams2();
			params.put("token", "tok");
			CrashReporter.init(RuntimeEnvironment.getApplication(),
					"http://127.0.0.1:" + server.getAddress().getPort() + "/uploadCrashLog", params);
			RuntimeException crash = new RuntimeException("boom-42");
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
			assertTrue(received.toString(), received.toString().contains("token=tok"));
			assertTrue(received.toString(), received.toString().contains("boom-42"));
			assertEquals(crash, handedOn[0]);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(original);
			server.stop(0);
		}
	}
}
