package stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XUtilsReplacementTest {
	public static class Note {
		@Id
		public int _id;
		public String title;
		public int userId;
		public boolean read;
	}

	private static Note note(String title, int userId) {
		Note n = new Note();
		n.title = title;
		n.userId = userId;
		return n;
	}

	@Test
	public void savedEntityIsFoundAgainBySelector() throws Exception {
		DbUtils db = DbUtils.create(RuntimeEnvironment.getApplication(), "save.db");
		Note a = note("a", 7);
		a.read = true;
		db.save(a);
		db.save(note("b", 7));
		Note found = db.findFirst(Selector.from(Note.class).where("userId", "=", 7).and("title", "=", "a"));
		assertEquals(a._id, found._id);
		assertEquals("a", found.title);
		assertTrue(found.read);
		assertEquals("b", ((Note) db.findAll(Selector.from(Note.class).where("userId", "=", 7).orderBy("_id", true)).get(0)).title);
	}

	@Test
	public void deleteAllEmptiesTheTable() throws Exception {
		DbUtils db = DbUtils.create(RuntimeEnvironment.getApplication(), "delete.db");
		db.saveAll(Arrays.asList(note("a", 1), note("b", 2)));
		assertEquals(2, db.findAll(Selector.from(Note.class)).size());
		db.deleteAll(Note.class);
		assertEquals(0, db.findAll(Selector.from(Note.class)).size());
	}

	@Test
	public void uploadSendsItsFileParts() throws Exception {
		final StringBuffer received = new StringBuffer();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			received.append(new String(ex.getRequestBody().readAllBytes(), "UTF-8"));
			byte[] ok = "ok".getBytes("UTF-8");
			ex.sendResponseHeaders(200, ok.length);
			ex.getResponseBody().write(ok);
			ex.close();
		});
		server.start();
		try {
			File voice = File.createTempFile("voice", ".amr");
			try (FileOutputStream out = new FileOutputStream(voice)) {
				out.write("VOICE-DATA".getBytes("UTF-8"));
			}
			RequestParams params = new RequestParams();
			params.addBodyParameter("token", "tok");
			params.addBodyParameter("voiceFile", voice, "audio/AMR");
			final String[] result = new String[1];
			new HttpUtils(5000).send(HttpMethod.POST, "http://127.0.0.1:" + server.getAddress().getPort() + "/up", params,
					new RequestCallBack<String>() {
						@Override
						public void onSuccess(ResponseInfo<String> info) {
							result[0] = info.result;
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							result[0] = "failed: " + msg;
						}
					});
			for (int i = 0; i < 100 && result[0] == null; i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertEquals("ok", result[0]);
			String body = received.toString();
			assertTrue(body, body.contains("name=\"voiceFile\"; filename=\"" + voice.getName() + "\"\r\nContent-Type: audio/AMR\r\n\r\nVOICE-DATA"));
			assertTrue(body, body.contains("name=\"token\"") && body.contains("\r\n\r\ntok\r\n"));
		} finally {
			server.stop(0);
		}
	}
}
