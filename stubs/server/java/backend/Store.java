// Backend replacement (test/start support, not app code): the one in-memory store of the stand-in server.
// Tables are lists of Gson JsonObject rows, filled from stubs/server/seed.json on reset. Tests read and
// set it through Backend.store() (smsCode, markPaid, pushQueue, table ...).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

public final class Store {
	final Map<String, List<JsonObject>> tables = new HashMap<>();
	final Map<String, Integer> tokens = new HashMap<>();
	final Map<String, String> sms = new HashMap<>();
	final Map<String, String> marks = new HashMap<>();
	final Map<String, byte[]> files = new HashMap<>();
	final Map<String, List<JsonObject>> push = new HashMap<>();
	JsonObject settings = new JsonObject();
	final Random random = new Random();
	int seq;

	/** Back to the seed: everything the app made is dropped. */
	public synchronized void reset(Path seed) {
		tables.clear(); tokens.clear(); sms.clear(); marks.clear(); files.clear(); push.clear();
		seq = 1000;
		try {
			JsonObject root = JsonParser.parseString(Files.readString(seed, StandardCharsets.UTF_8)).getAsJsonObject();
			for (Map.Entry<String, JsonElement> e : root.entrySet()) {
				if (e.getKey().startsWith("_")) continue;
				if (e.getKey().equals("settings")) { settings = e.getValue().getAsJsonObject(); continue; }
				List<JsonObject> rows = table(e.getKey());
				for (JsonElement r : e.getValue().getAsJsonArray()) rows.add(r.getAsJsonObject());
			}
		} catch (Exception e) {
			throw new IllegalStateException("seed " + seed + ": " + e, e);
		}
	}

	public synchronized List<JsonObject> table(String name) {
		return tables.computeIfAbsent(name, k -> new ArrayList<>());
	}

	public synchronized List<JsonObject> where(String name, Predicate<JsonObject> p) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject o : table(name)) if (p.test(o)) out.add(o);
		return out;
	}

	public synchronized JsonObject find(String name, String key, int id) {
		for (JsonObject o : table(name)) if (o.has(key) && Rpc.i(o.get(key)) == id) return o;
		return null;
	}

	/** Adds a row; a missing id key gets the next id (ids only grow, so chat msgIds are ordered). */
	public synchronized JsonObject insert(String name, String key, JsonObject row) {
		if (key != null && !row.has(key)) row.addProperty(key, ++seq);
		table(name).add(row);
		return row;
	}

	public synchronized JsonObject user(int userId) { return find("users", "userId", userId); }

	public synchronized JsonObject userByPhone(String phone) {
		for (JsonObject u : table("users")) if (!phone.isEmpty() && phone.equals(Rpc.s(u.get("userPhone")))) return u;
		return null;
	}

	/** The SMS code last sent to this phone (null if none), as the phone would show it. */
	public synchronized String smsCode(String phone) { return sms.get(phone); }

	synchronized String newSmsCode(String phone) {
		String code = String.format("%06d", random.nextInt(1000000));
		sms.put(phone, code);
		System.out.println("[backend] SMS to " + phone + ": " + code);
		return code;
	}

	/** Only a test's own call pays an order: marks it paid and gives the package's VIP time and payment record. */
	public synchronized boolean markPaid(String paySN) {
		JsonObject o = null;
		for (JsonObject r : table("orders")) if (paySN.equals(Rpc.s(r.get("paySN")))) o = r;
		if (o == null || Rpc.i(o.get("payResult")) == 1) return false;
		o.addProperty("payResult", 1);
		o.addProperty("payTime", now());
		JsonObject u = user(Rpc.i(o.get("userId")));
		JsonObject p = find("packages", "packageId", Rpc.i(o.get("packageId")));
		if (u != null && p != null) {
			long base = System.currentTimeMillis();
			try {
				if (Rpc.i(u.get("isVip")) == 1) base = Math.max(base, fmt().parse(Rpc.s(u.get("vipMaturityDate"))).getTime());
			} catch (Exception ignored) { }
			int days = p.has("vipDays") ? Rpc.i(p.get("vipDays")) : 30;
			u.addProperty("isVip", 1);
			u.addProperty("vipMaturityDate", fmt().format(new Date(base + days * 86400000L)));
			Rpc.notice(this, Rpc.i(u.get("userId")), -1, "PAY_PKG", "套餐支付成功：" + Rpc.s(p.get("packageName")), "", null);
		}
		return true;
	}

	/** The push payloads waiting for a user's push client (queue key = the userId as decimal string). */
	public synchronized List<JsonObject> pushQueue(String cid) { return push.computeIfAbsent(cid, k -> new ArrayList<>()); }

	synchronized JsonArray takePush(String cid) {
		JsonArray a = new JsonArray();
		List<JsonObject> q = push.remove(cid);
		if (q != null) q.forEach(a::add);
		return a;
	}

	synchronized void push(int userId, String key, JsonObject value) {
		JsonObject p = new JsonObject();
		p.addProperty("key", key);
		p.addProperty("value", value.toString());
		pushQueue(String.valueOf(userId)).add(p);
	}

	public synchronized String token(int userId) {
		for (Map.Entry<String, Integer> e : tokens.entrySet()) if (e.getValue() == userId) return e.getKey();
		String t = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Integer.toHexString(++seq);
		tokens.put(t, userId);
		return t;
	}

	synchronized String saveFile(String ext, byte[] data) {
		String path = "upload/" + (++seq) + "." + ext;
		files.put(path, data);
		return path;
	}

	static SimpleDateFormat fmt() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); }

	static String now() { return fmt().format(new Date()); }
}
