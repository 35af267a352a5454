// Backend replacement (test/start support, not app code): the stand-in for the app's PHP service.
// A JDK HttpServer (and HttpsServer when a keystore is given) on 127.0.0.1 answers every host name the app
// uses (stubs/server/hosts points them here): hprose RPC at .../ServiceInterface11 (Rpc), the multipart
// upload, payment and crash-log endpoints, the push queue (GET /queue?cid=<userId>), app pages, and GET of
// stored files (a small generated PNG for seed images that have no bytes).
// System properties: backend.http.port (80), backend.https.port (443), backend.crash.port (14008, https),
// backend.seed (stubs/server/seed.json), backend.keystore + backend.keystore.password (no https if absent).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import hprose.common.HproseContext;
import hprose.io.ByteBufferStream;
import hprose.server.HproseService;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static backend.Rpc.i;
import static backend.Rpc.o;
import static backend.Rpc.s;

public final class Backend {
	static final String HOST_URL = "http://app.service.example/";
	static final String PAGE_URL = HOST_URL + "index.php/Home/Page/show/key/";

	private static final Store STORE = new Store();
	private static final Rpc RPC = new Rpc(STORE);
	private static final List<HttpServer> SERVERS = new ArrayList<>();

	static final class Service extends HproseService {
		byte[] serve(byte[] request) throws IOException {
			ByteBufferStream out = handle(ByteBufferStream.wrap(request), new HproseContext());
			out.flip();
			return out.toArray();
		}
	}

	private static final Service SERVICE = new Service();

	private Backend() { }

	public static Store store() { return STORE; }

	/** Starts the servers once (later calls do nothing) with the store at its seed. */
	public static synchronized void start() {
		if (!SERVERS.isEmpty()) return;
		reset();
		try {
			SERVICE.addMissingMethod("call", RPC);
			InetSocketAddress http = addr("backend.http.port", 80);
			SERVERS.add(HttpServer.create(http, 0));
			String ks = System.getProperty("backend.keystore");
			if (ks != null && new File(ks).isFile()) {
				char[] pw = System.getProperty("backend.keystore.password", "").toCharArray();
				KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
				kmf.init(KeyStore.getInstance(new File(ks), pw), pw);
				SSLContext ctx = SSLContext.getInstance("TLS");
				ctx.init(kmf.getKeyManagers(), null, null);
				HttpsServer https = HttpsServer.create(addr("backend.https.port", 443), 0);
				https.setHttpsConfigurator(new HttpsConfigurator(ctx));
				SERVERS.add(https);
				HttpsServer crash = HttpsServer.create(addr("backend.crash.port", 14008), 0);
				crash.setHttpsConfigurator(new HttpsConfigurator(ctx));
				SERVERS.add(crash);
			}
			for (HttpServer s : SERVERS) {
				s.createContext("/", Backend::exchange);
				s.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend"); t.setDaemon(true); return t; }));
				s.start();
				System.out.println("[backend] listening on " + s.getAddress() + (s instanceof HttpsServer ? " (https)" : ""));
			}
		} catch (Exception e) {
			stop();
			throw new IllegalStateException("backend start: " + e, e);
		}
	}

	public static synchronized void stop() {
		for (HttpServer s : SERVERS) s.stop(0);
		SERVERS.clear();
	}

	/** The store back to the seed file. */
	public static void reset() {
		STORE.reset(Path.of(System.getProperty("backend.seed", "stubs/server/seed.json")));
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		System.out.println("[backend] running; SMS codes are printed here. Ctrl-C to stop.");
		Thread.currentThread().join();
	}

	private static InetSocketAddress addr(String prop, int port) {
		return new InetSocketAddress("127.0.0.1", Integer.getInteger(prop, port));
	}

	// ---- HTTP ----

	private static void exchange(HttpExchange ex) throws IOException {
		byte[] reply;
		String type = "application/json; charset=utf-8";
		int code = 200;
		try {
			String path = ex.getRequestURI().getPath(), name = path.substring(path.lastIndexOf('/') + 1);
			byte[] body = ex.getRequestBody().readAllBytes();
			Map<String, String> fields = new HashMap<>();
			Map<String, byte[]> files = new HashMap<>();
			form(ex.getRequestURI().getRawQuery(), fields);
			if (ex.getRequestMethod().equals("POST") && name.startsWith("ServiceInterface")) {
				reply = SERVICE.serve(body);
				type = "text/plain; charset=utf-8";
			} else if (path.equals("/queue")) {
				reply = STORE.takePush(fields.getOrDefault("cid", "")).toString().getBytes(StandardCharsets.UTF_8);
			} else if (ex.getRequestMethod().equals("POST")) {
				String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
				if (ct.startsWith("multipart/")) multipart(body, ct, fields, files);
				else form(new String(body, StandardCharsets.ISO_8859_1), fields);
				String r;
				synchronized (STORE) {
					try { r = post(name, fields, files); } catch (Rpc.Fail f) { r = Rpc.err(f.getMessage()); }
				}
				System.out.println("[backend] POST " + path + " " + fields + " files " + files.keySet() + " -> " + r);
				reply = r.getBytes(StandardCharsets.UTF_8);
			} else {
				String rel = path.replaceFirst("^/+", "");
				Matcher page = Pattern.compile("Page/show/key/([^/]+)").matcher(rel);
				byte[] stored;
				synchronized (STORE) { stored = STORE.files.get(rel); }
				if (stored != null) {
					reply = stored;
					type = rel.endsWith(".amr") ? "audio/amr" : "image/jpeg";
				} else if (page.find()) {
					reply = page(page.group(1)).getBytes(StandardCharsets.UTF_8);
					type = "text/html; charset=utf-8";
				} else if (rel.matches("(?i).+\\.(png|jpe?g|gif|bmp|webp)")) {
					reply = png(rel.hashCode());
					type = "image/png";
				} else {
					code = 404;
					reply = "not found".getBytes(StandardCharsets.UTF_8);
					type = "text/plain";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			code = 500;
			reply = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, reply.length == 0 ? -1 : reply.length);
		if (reply.length > 0) ex.getResponseBody().write(reply);
		ex.close();
	}

	private static void form(String q, Map<String, String> into) {
		if (q == null || q.isEmpty()) return;
		for (String kv : q.split("&")) {
			int e = kv.indexOf('=');
			if (e > 0) into.put(URLDecoder.decode(kv.substring(0, e), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(e + 1), StandardCharsets.UTF_8));
		}
	}

	private static void multipart(byte[] body, String ct, Map<String, String> fields, Map<String, byte[]> files) {
		String boundary = ct.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
		String all = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : all.split(Pattern.quote("--" + boundary))) {
			int h = part.indexOf("\r\n\r\n");
			if (h < 0) continue;
			String head = part.substring(0, h), data = part.substring(h + 4);
			if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
			Matcher name = Pattern.compile("(?<![A-Za-z])name=\"([^\"]*)\"").matcher(head);
			if (!name.find()) continue;
			byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
			if (head.contains("filename=")) files.put(name.group(1), bytes);
			else fields.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
		}
	}

	private static String page(String key) {
		for (JsonObject u : STORE.table("appUrls"))
			if (s(u.get("key")).equals(key))
				return "<html><head><meta charset=\"utf-8\"><title>" + s(u.get("title")) + "</title></head><body><h3>" + s(u.get("title"))
						+ "</h3>" + s(u.get("html")) + "</body></html>";
		return "<html><body>页面不存在</body></html>";
	}

	/** A 16x16 PNG of one colour (derived from the seed), for images that exist only as names. */
	static byte[] png(int seed) throws IOException {
		ByteArrayOutputStream raw = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
		int r = 96 + (seed & 127), g = 96 + ((seed >> 8) & 127), b = 96 + ((seed >> 16) & 127);
		for (int y = 0; y < 16; y++) {
			raw.write(0);
			for (int x = 0; x < 16; x++) { raw.write(r); raw.write(g); raw.write(b); }
		}
		Deflater d = new Deflater();
		d.setInput(raw.toByteArray());
		d.finish();
		byte[] buf = new byte[4096];
		int len = d.deflate(buf);
		DataOutputStream o = new DataOutputStream(out);
		o.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
		chunk(o, "IHDR", new byte[] {0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
		chunk(o, "IDAT", java.util.Arrays.copyOf(buf, len));
		chunk(o, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(DataOutputStream o, String type, byte[] data) throws IOException {
		CRC32 crc = new CRC32();
		crc.update(type.getBytes(StandardCharsets.US_ASCII));
		crc.update(data);
		o.writeInt(data.length);
		o.writeBytes(type);
		o.write(data);
		o.writeInt((int) crc.getValue());
	}

	// ---- the non-RPC endpoints ----

	private static String post(String name, Map<String, String> f, Map<String, byte[]> files) {
		String now = Store.now();
		if (name.equals("uploadCrashLog")) {
			JsonObject log = new JsonObject();
			f.forEach(log::addProperty);
			log.addProperty("createTime", now);
			STORE.insert("crashLogs", "logId", log);
			return Rpc.ok("");
		}
		int me = RPC.me(f.get("token"));
		JsonObject u = STORE.user(me);
		switch (name) {
		case "uploadUserPhoto": {
			byte[] img = files.get("userPhoto");
			if (img == null || img.length == 0) return Rpc.err("请选择头像图片");
			u.addProperty("userPhoto", STORE.saveFile("jpg", img));
			return Rpc.ok("修改成功");
		}
		case "submitCircleTheme": {
			int cid = i(f.get("circleId"));
			RPC.circle(cid);
			JsonObject mem = RPC.member(cid, me);
			if (mem == null) return Rpc.err("请先加入该圈子");
			if (i(mem.get("isBanned")) == 1) return Rpc.err("你已被禁言");
			if (s(f.get("themeTitle")).trim().isEmpty()) return Rpc.err("请输入话题标题");
			JsonArray images = images(files, "themePhoto");
			String content = s(f.get("themeContent"));
			JsonObject t = STORE.insert("themes", "themeId", o("circleId", cid, "themeTitle", f.get("themeTitle"), "themeContent",
					content.replaceAll("<图片\\d+>", "").trim(), "themeHtml", html(content, images), "themeType", 1, "isShow", 1,
					"createSource", "APP", "createUserId", me, "createTime", now, "images", images));
			JsonObject r = Rpc.env(0, "发布成功");
			r.add("result", o("themeId", i(t.get("themeId")), "photoCount", images.size()));
			return r.toString();
		}
		case "submitCircleDynamic": {
			JsonArray images = images(files, "imagePhoto");
			if (s(f.get("dynamicContent")).trim().isEmpty() && images.isEmpty()) return Rpc.err("请输入动态内容");
			int open = i(f.get("openStatus"));
			RPC.newDynamic(me, 1, s(f.get("dynamicContent")), open < 1 || open > 3 ? 1 : open, images, "", "", null);
			return Rpc.ok("发布成功");
		}
		case "submitCircleParty": {
			int cid = i(f.get("circleId"));
			if (i(RPC.circle(cid).get("adminUserId")) != me) return Rpc.err("只有圈主可以发布活动");
			if (s(f.get("partyName")).trim().isEmpty()) return Rpc.err("请输入活动名称");
			if (i(f.get("regMaxNum")) <= 0) return Rpc.err("请输入报名人数");
			String start = sec(f.get("partyStartTime")), end = sec(f.get("partyEndTime"));
			if (start.isEmpty() || end.compareTo(start) < 0) return Rpc.err("活动时间有误");
			JsonArray images = images(files, "partyPhoto");
			String price = s(f.get("regPrice")).trim();
			try { Double.parseDouble(price); } catch (NumberFormatException e) { price = "0"; }
			JsonObject p = STORE.insert("parties", "partyId", o("circleId", cid, "partyType", 1, "partyName", f.get("partyName"),
					"partyContent", html(s(f.get("partyContent")), images), "partyCover", images.isEmpty() ? "" : s(images.get(0).getAsJsonObject().get("imageUrl")),
					"partyUrl", "", "partyAddr", f.get("partyAddr"), "gpsLat", s(f.get("gpsLat")), "gpsLng", s(f.get("gpsLng")),
					"partyStartTime", start, "partyEndTime", end, "regStartTime", now, "regEndTime", start, "regMaxNum", i(f.get("regMaxNum")),
					"regPrice", price, "regPriceIntro", "", "regStatus", 1, "createUserId", me, "createTime", now));
			JsonObject r = Rpc.env(0, "发布成功");
			r.add("result", o("partyId", i(p.get("partyId")), "photoCount", images.size()));
			return r.toString();
		}
		case "submitChatMsg_image": case "submitChatMsg_voice": case "submitChatGroupMsg_image": case "submitChatGroupMsg_voice": {
			boolean voice = name.endsWith("voice"), group = name.contains("Group");
			byte[] data = files.get(voice ? "voiceFile" : "imageFile");
			if (data == null || data.length == 0) return Rpc.err("文件上传失败");
			String path = STORE.saveFile(voice ? "amr" : "jpg", data), task = s(f.get("taskId"));
			int type = voice ? 3 : 2;
			String img = voice ? "" : path, v = voice ? path : "";
			if (group) return Rpc.obj(RPC.groupView(RPC.groupChat(me, i(f.get("circleId")), task, type, "", "", "", img, v), true), "");
			return Rpc.obj(RPC.chatView(RPC.chat(me, i(f.get("targetUserId")), task, type, "", "", "", img, v), me), "");
		}
		case "wxPayPkgScan": case "wxPayPkgApp2": {
			JsonObject p = RPC.pkg(i(f.get("packageId")));
			if ("0".equals(s(p.get("enabled")))) return Rpc.err("该套餐已停用");
			String sn = "SN" + System.currentTimeMillis() + (STORE.seq + 1);
			STORE.insert("orders", "orderId", o("paySN", sn, "userId", me, "packageId", i(p.get("packageId")), "packageName",
					p.get("packageName"), "totalPrice", s(p.get("totalAmount")), "payResult", 0, "payTime", "", "createTime", now));
			if (name.equals("wxPayPkgScan")) return Rpc.obj(o("paySN", sn, "payCode", "weixin://wxpay/bizpayurl?pr=" + sn), "");
			return Rpc.obj(o("pay_appid", "wx-standin", "pay_partnerid", "standin", "pay_prepayid", sn, "pay_package", "Sign=WXPay",
					"pay_noncestr", Long.toHexString(STORE.random.nextLong()), "pay_timestamp", String.valueOf(System.currentTimeMillis() / 1000),
					"pay_sign", Integer.toHexString(sn.hashCode())), "");
		}
		case "wxPayCancelOrder": case "wxPayCheckOrder": {
			String sn = s(f.getOrDefault("tradeSN", f.get("paySN")));
			JsonObject order = null;
			for (JsonObject r : STORE.table("orders")) if (sn.equals(s(r.get("paySN"))) && i(r.get("userId")) == me) order = r;
			if (order == null) return Rpc.err("订单不存在");
			if (name.equals("wxPayCancelOrder")) {
				if (i(order.get("payResult")) == 1) return Rpc.err("订单已支付");
				order.addProperty("payResult", -1);
				return Rpc.ok("订单已取消");
			}
			return Rpc.obj(o("packageId", s(order.get("packageId")), "packageName", order.get("packageName"), "paySN", sn,
					"payFinishTime", s(order.get("payTime")), "totalPrice", s(order.get("totalPrice")), "payResult", i(order.get("payResult"))), "");
		}
		default:
			return Rpc.err("未知的接口：" + name);
		}
	}

	private static JsonArray images(Map<String, byte[]> files, String prefix) {
		JsonArray a = new JsonArray();
		for (int k = 1; files.containsKey(prefix + k); k++)
			a.add(o("imageId", STORE.seq + 1, "imageIndex", k, "imageUrl", STORE.saveFile("jpg", files.get(prefix + k))));
		return a;
	}

	/** Submitted text with <图片N> placeholders as absolute <img> tags (the detail WebView has no base URL). */
	private static String html(String content, JsonArray images) {
		String h = content.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br/>");
		for (int k = 0; k < images.size(); k++)
			h = h.replace("&lt;图片" + (k + 1) + "&gt;", "<img src=\"" + HOST_URL + s(images.get(k).getAsJsonObject().get("imageUrl")) + "\" width=\"100%\"/>");
		return h.replaceAll("&lt;图片\\d+&gt;", "");
	}

	private static String sec(String t) {
		t = s(t).trim();
		return t.length() == 16 ? t + ":00" : t;
	}
}
