// Backend replacement (test/start support, not app code): the hprose RPC methods of the stand-in server.
// Every method works on the Store and answers the JSON string the app's beans read (envelopes
// {error, message[, result]} and paged {curPage, pageCount, total}; empty lists leave result out).
// Registered as hprose's missing-method handler, so any arity of a name reaches call().
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Rpc {
	static final class Fail extends RuntimeException {
		Fail(String m) { super(m, null, false, false); }
	}

	final Store st;

	Rpc(Store st) { this.st = st; }

	// ---- coercion and envelopes ----

	static int i(Object o) {
		if (o instanceof JsonElement e) {
			if (e.isJsonNull()) return 0;
			o = e.getAsJsonPrimitive().isBoolean() ? (Object) e.getAsBoolean() : e.getAsString();
		}
		if (o == null) return 0;
		if (o instanceof Number n) return n.intValue();
		if (o instanceof Boolean b) return b ? 1 : 0;
		try { return (int) Double.parseDouble(o.toString().trim()); } catch (NumberFormatException x) { return 0; }
	}

	static String s(Object o) {
		if (o instanceof JsonElement e) return e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
		return o == null ? "" : o.toString();
	}

	static Object arg(Object[] a, int k) { return k < a.length ? a[k] : null; }

	static JsonObject env(int error, String m) {
		JsonObject o = new JsonObject();
		o.addProperty("error", error);
		o.addProperty("message", m);
		return o;
	}

	static String ok(String m) { return env(0, m).toString(); }

	static String err(String m) { return env(1, m).toString(); }

	static String obj(JsonElement r, String m) {
		JsonObject o = env(0, m);
		o.add("result", r);
		return o.toString();
	}

	static JsonElement arr(List<JsonObject> l) {
		if (l.isEmpty()) return JsonNull.INSTANCE;
		JsonArray a = new JsonArray();
		l.forEach(a::add);
		return a;
	}

	static JsonObject paged(List<JsonObject> rows, Object pageArg, Object sizeArg, List<JsonObject> slice) {
		int size = i(sizeArg) > 0 ? i(sizeArg) : 10, page = Math.max(1, i(pageArg)), total = rows.size();
		JsonObject o = env(0, "");
		o.addProperty("curPage", page);
		o.addProperty("pageCount", (total + size - 1) / size);
		o.addProperty("total", total);
		for (int k = (page - 1) * size; k < Math.min(total, page * size); k++) slice.add(rows.get(k));
		return o;
	}

	static String page(List<JsonObject> rows, Object pageArg, Object sizeArg) {
		List<JsonObject> slice = new ArrayList<>();
		JsonObject o = paged(rows, pageArg, sizeArg, slice);
		if (!slice.isEmpty()) o.add("result", arr(slice));
		return o.toString();
	}

	static JsonObject o(Object... kv) {
		JsonObject o = new JsonObject();
		for (int k = 0; k < kv.length; k += 2) {
			Object v = kv[k + 1];
			if (v instanceof JsonElement e) o.add((String) kv[k], e);
			else if (v instanceof Number n) o.addProperty((String) kv[k], n);
			else o.addProperty((String) kv[k], v == null ? "" : v.toString());
		}
		return o;
	}

	static List<JsonObject> newest(List<JsonObject> l, String key) {
		l.sort(Comparator.comparingInt((JsonObject r) -> i(r.get(key))).reversed());
		return l;
	}

	static boolean has(String text, Object kw) { return s(kw).isEmpty() || text.contains(s(kw)); }

	// ---- users ----

	int me(Object token) {
		Integer u = st.tokens.get(s(token));
		if (u == null || st.user(u) == null) throw new Fail("登录已失效，请重新登录");
		return u;
	}

	JsonObject user(int id) {
		JsonObject u = st.user(id);
		if (u == null) throw new Fail("用户不存在");
		return u;
	}

	String mark(int viewer, int target) { return st.marks.getOrDefault(viewer + ":" + target, ""); }

	boolean friend(int a, int b) {
		return !st.where("relations", r -> i(r.get("userId")) == a && i(r.get("targetUserId")) == b).isEmpty();
	}

	static int level(JsonObject u) { return Math.min(10, 1 + i(u.get("userTotalScore")) / 100); }

	/** The user fields every embedding repeats, as seen by viewer. */
	JsonObject ub(int viewer, int uid) {
		JsonObject u = st.user(uid);
		if (u == null) u = o("nickName", "已注销");
		int lv = level(u);
		return o("userId", uid, "nickName", s(u.get("nickName")), "markName", mark(viewer, uid), "userPhoto", s(u.get("userPhoto")),
				"userSex", i(u.get("userSex")), "userSignature", s(u.get("userSignature")), "rankLevel", lv, "rankName", "LV" + lv);
	}

	JsonObject login(JsonObject u) {
		int id = i(u.get("userId"));
		return o("token", st.token(id), "userId", id, "userSex", i(u.get("userSex")), "userName", s(u.get("userName")),
				"userPhoto", s(u.get("userPhoto")), "userPhone", s(u.get("userPhone")), "userIMEI", s(u.get("userIMEI")),
				"nickName", s(u.get("nickName")), "userAuth", i(u.get("userAuth")));
	}

	JsonObject userInfo(int viewer, int uid) {
		JsonObject u = user(uid), v = ub(viewer, uid);
		int lv = level(u);
		for (String k : new String[] {"userName", "userPhone", "userScore", "userCoin", "userTotalScore", "userTotalCoin", "userAuth", "isVip"})
			v.add(k, u.has(k) ? u.get(k) : new JsonPrimitive(0));
		v.addProperty("loginName", s(u.get("userPhone")));
		v.addProperty("nextRank", "LV" + (lv + 1));
		v.addProperty("userRank", "LV" + lv);
		v.addProperty("userRankStart", (lv - 1) * 100);
		v.addProperty("userRankEnd", lv * 100);
		v.addProperty("rankEnd", lv * 100);
		v.addProperty("isFriend", friend(viewer, uid) ? 1 : 0);
		v.addProperty("isSetPwd", u.has("payPwd") ? 1 : 0);
		v.addProperty("themeSelfCount", st.where("themes", t -> i(t.get("createUserId")) == uid).size());
		v.addProperty("themeFavorCount", st.where("favors", t -> i(t.get("userId")) == uid).size());
		for (String k : new String[] {"CoinToScoreRatio", "CoinChargeRatio", "ScoreChargeRatio"}) v.add(k, st.settings.get(k));
		return v;
	}

	String smsSent(String phone) {
		st.newSmsCode(phone);
		return obj(o("sendInterval", i(st.settings.get("sendInterval")), "sendLimit", i(st.settings.get("sendLimit"))), "验证码已发送");
	}

	void checkCode(String phone, Object code) {
		String c = st.smsCode(phone);
		if (c == null || !c.equals(s(code).trim())) throw new Fail("验证码错误");
	}

	// ---- ledgers and notices ----

	void score(JsonObject u, int d, String type, String desc) {
		u.addProperty("userScore", i(u.get("userScore")) + d);
		if (d > 0) u.addProperty("userTotalScore", i(u.get("userTotalScore")) + d);
		st.insert("scoreLog", "scoreId", o("userId", i(u.get("userId")), "createTime", Store.now(), "scoreType", type, "scoreDesc", desc,
				"scoreIn", Math.max(d, 0), "scoreOut", Math.max(-d, 0), "scoreSum", d));
	}

	void coin(JsonObject u, int d, String type, String desc) {
		int pre = i(u.get("userCoin"));
		u.addProperty("userCoin", pre + d);
		if (d > 0) u.addProperty("userTotalCoin", i(u.get("userTotalCoin")) + d);
		st.insert("coinLog", "id", o("userId", i(u.get("userId")), "createTime", Store.now(), "coinType", type, "coinDesc", desc,
				"coinIn", Math.max(d, 0), "coinOut", Math.max(-d, 0), "coinSum", d, "coinPreSum", pre, "coinRemark", ""));
	}

	static void notice(Store st, int to, int from, String type, String content, String txt, JsonObject param) {
		if (to == from) return;
		st.push(to, type, st.insert("notices", "noticeId", o("toUserId", to, "userId", from, "noticeType", type, "noticeContent", content,
				"noticeTxt", txt, "noticeImg", "", "noticeParam", param == null ? "{}" : param.toString(), "noticeTime", Store.now(), "isRead", 0)));
	}

	// ---- circles ----

	JsonObject circle(int id) {
		JsonObject c = st.find("circles", "circleId", id);
		if (c == null) throw new Fail("圈子不存在");
		return c;
	}

	JsonObject member(int circleId, int uid) {
		for (JsonObject m : st.table("members")) if (i(m.get("circleId")) == circleId && i(m.get("userId")) == uid) return m;
		return null;
	}

	List<JsonObject> members(int circleId) { return st.where("members", m -> i(m.get("circleId")) == circleId); }

	JsonObject circleView(int viewer, JsonObject c, boolean hot) {
		int id = i(c.get("circleId"));
		JsonObject v = c.deepCopy(), cat = st.find("circleCats", "catId", i(c.get("circleCatId"))), admin = ub(viewer, i(c.get("adminUserId")));
		JsonObject m = member(id, viewer);
		v.addProperty("circleCatName", cat == null ? "" : s(cat.get("catName")));
		v.addProperty("adminNickName", s(admin.get("nickName")));
		v.addProperty("adminUserPhoto", s(admin.get("userPhoto")));
		v.addProperty("memberNum", members(id).size());
		List<JsonObject> themes = st.where("themes", t -> i(t.get("circleId")) == id);
		v.addProperty("themeCount", themes.size());
		v.addProperty("isJoined", m == null ? 0 : 1);
		v.addProperty("nickName", m == null ? "" : s(m.get("nickName_c")));
		v.addProperty("qrCode", o("act", "CIR_PMO", "val", "P" + id + "_" + viewer).toString());
		if (hot) {
			themes.sort(Comparator.comparingInt((JsonObject t) -> replies(i(t.get("themeId"))).size()).reversed());
			List<JsonObject> h = new ArrayList<>();
			for (JsonObject t : themes.subList(0, Math.min(5, themes.size()))) h.add(themeView(viewer, t, false));
			v.add("hotThemes", arr(h));
		}
		return v;
	}

	List<JsonObject> circles(int viewer, Predicate<JsonObject> p) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject c : st.table("circles")) if (i(c.get("isShow")) != 0 && p.test(c)) out.add(circleView(viewer, c, false));
		return out;
	}

	JsonObject memberView(int viewer, JsonObject m) {
		JsonObject v = ub(viewer, i(m.get("userId")));
		v.addProperty("nickName_c", s(m.get("nickName_c")));
		v.addProperty("isBanned", i(m.get("isBanned")));
		v.addProperty("createTime", s(m.get("createTime")));
		v.addProperty("partyId", i(m.get("partyId")));
		return v;
	}

	List<JsonObject> memberViews(int viewer, List<JsonObject> ms) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject m : ms) out.add(memberView(viewer, m));
		return out;
	}

	// ---- themes ----

	JsonObject theme(int id) {
		JsonObject t = st.find("themes", "themeId", id);
		if (t == null) throw new Fail("话题不存在或已删除");
		return t;
	}

	List<JsonObject> replies(int themeId) { return st.where("replies", r -> i(r.get("themeId")) == themeId); }

	JsonObject praiseOf(String table, String key, int id, int uid) {
		for (JsonObject p : st.table(table)) if (i(p.get(key)) == id && i(p.get("userId")) == uid) return p;
		return null;
	}

	void praiseCounts(JsonObject v, String table, String key, int id, int viewer) {
		int[] n = new int[4];
		for (JsonObject p : st.where(table, p -> i(p.get(key)) == id)) n[Math.min(3, Math.max(0, i(p.get("praiseType"))))]++;
		JsonObject mine = praiseOf(table, key, id, viewer);
		for (int k = 1; k <= 3; k++) v.addProperty("praise" + k + "Count", n[k]);
		v.addProperty("praiseCount", String.valueOf(n[1] + n[2] + n[3]));
		v.addProperty("praiseType", mine == null ? 0 : i(mine.get("praiseType")));
		v.addProperty("isPraised", mine == null ? 0 : 1);
	}

	JsonObject themeView(int viewer, JsonObject t, boolean detail) {
		int id = i(t.get("themeId")), uid = i(t.get("createUserId"));
		JsonObject v = t.deepCopy(), u = ub(viewer, uid), c = st.find("circles", "circleId", i(t.get("circleId")));
		v.remove("themeHtml");
		if (detail && t.has("themeHtml")) v.add("themeContent", t.get("themeHtml"));
		for (String k : new String[] {"nickName", "markName", "userPhoto", "rankName"}) v.add(k, u.get(k));
		v.addProperty("rankLevel", s(u.get("rankLevel")));
		v.addProperty("circleName", c == null ? "" : s(c.get("circleName")));
		v.addProperty("replyCount", replies(id).size());
		v.addProperty("isFavor", st.where("favors", f -> i(f.get("themeId")) == id && i(f.get("userId")) == viewer).isEmpty() ? 0 : 1);
		praiseCounts(v, "themePraises", "themeId", id, viewer);
		return v;
	}

	String themes(int viewer, Predicate<JsonObject> p, Object kw, Object page, Object size) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject t : newest(st.where("themes", p), "themeId"))
			if (has(s(t.get("themeTitle")) + s(t.get("themeContent")), kw)) out.add(themeView(viewer, t, false));
		return page(out, page, size);
	}

	static String firstImage(JsonObject x, String key) {
		JsonArray a = x.has(key) && x.get(key).isJsonArray() ? x.getAsJsonArray(key) : new JsonArray();
		return a.isEmpty() ? "" : s(a.get(0).getAsJsonObject().get("imageUrl"));
	}

	// ---- dynamics ----

	JsonObject dynamic(int id) {
		JsonObject d = st.find("dynamics", "dynamicId", id);
		if (d == null) throw new Fail("动态不存在或已删除");
		return d;
	}

	boolean visible(int viewer, JsonObject d) {
		int owner = i(d.get("userId")), open = i(d.get("openStatus"));
		return owner == viewer || open <= 1 || (open == 2 && friend(owner, viewer));
	}

	JsonObject discussView(int viewer, JsonObject r) {
		int t = i(r.get("targetUserId"));
		if (t == 0) t = i(st.find("dynamics", "dynamicId", i(r.get("dynamicId"))).get("userId")); // a plain comment answers the author
		JsonObject u = ub(viewer, i(r.get("userId"))), tu = ub(viewer, t);
		return o("commentId", s(r.get("commentId")), "userId", s(r.get("userId")),
				"nickName", u.get("nickName"), "markName", u.get("markName"), "userPhoto", u.get("userPhoto"), "content", r.get("content"),
				"createTime", r.get("createTime"), "targetUserId", s(r.get("targetUserId")), "targetNickName", tu.get("nickName"),
				"targetMarkName", tu.get("markName"), "targetUserPhoto", tu.get("userPhoto"));
	}

	JsonObject dynamicView(int viewer, JsonObject d) {
		int id = i(d.get("dynamicId"));
		JsonObject v = d.deepCopy(), u = ub(viewer, i(d.get("userId")));
		for (String k : new String[] {"nickName", "markName", "userPhoto", "userSex"}) v.add(k, u.get(k));
		List<JsonObject> ds = st.where("discussions", r -> i(r.get("dynamicId")) == id), cs = new ArrayList<>();
		v.addProperty("commentCount", ds.size());
		for (JsonObject r : ds) cs.add(discussView(viewer, r));
		v.add("comments", arr(cs));
		praiseCounts(v, "dynPraises", "dynamicId", id, viewer);
		return v;
	}

	String dynamics(int viewer, Predicate<JsonObject> p, Object page, Object size) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject d : newest(st.where("dynamics", p), "dynamicId")) if (visible(viewer, d)) out.add(dynamicView(viewer, d));
		return page(out, page, size);
	}

	JsonObject newDynamic(int uid, int type, String content, int open, JsonArray images, String qc, String qi, JsonObject qp) {
		return st.insert("dynamics", "dynamicId", o("dynamicType", type, "content", content, "createTime", Store.now(), "location", "",
				"userId", uid, "openStatus", open, "images", images, "viewCount", 0, "quoteContent", qc, "quoteImage", qi,
				"quoteParam", qp == null ? "" : qp.toString()));
	}

	String praise(int me, String table, String key, int id, int type, int owner, String noticeType) {
		JsonObject p = praiseOf(table, key, id, me);
		if (p != null && i(p.get("praiseType")) == type) return ok("已经赞过了");
		if (p == null) p = st.insert(table, null, o(key, id, "userId", me));
		p.addProperty("praiseType", type);
		p.addProperty("createTime", Store.now());
		notice(st, owner, me, noticeType, "赞了你", "", o(key, id, "praiseType", type));
		return ok("操作成功");
	}

	List<JsonObject> praiseList(int viewer, String table, String key, int id) {
		List<JsonObject> out = new ArrayList<>();
		List<JsonObject> ps = st.where(table, p -> i(p.get(key)) == id);
		Collections.reverse(ps);
		for (JsonObject p : ps) {
			JsonObject v = ub(viewer, i(p.get("userId")));
			v.add("praiseType", p.get("praiseType"));
			v.add("createTime", p.get("createTime"));
			out.add(v);
		}
		return out;
	}

	// ---- chat ----

	JsonObject chatView(JsonObject m, int viewer) {
		JsonObject v = m.deepCopy(), f = ub(viewer, i(m.get("userId"))), t = ub(viewer, i(m.get("targetUserId")));
		v.add("nickName", f.get("nickName"));
		v.add("markName", f.get("markName"));
		v.add("userPhoto", f.get("userPhoto"));
		v.add("targetNickName", t.get("nickName"));
		v.add("targetMarkName", t.get("markName"));
		v.add("targetPhoto", t.get("userPhoto"));
		return v;
	}

	JsonObject chat(int from, int to, String taskId, int type, String title, String content, String param, String img, String voice) {
		if (st.user(to) == null) throw new Fail("用户不存在");
		JsonObject m = st.insert("chats", "msgId", o("taskId", taskId, "msgType", type, "msgTitle", title, "msgContent", content,
				"msgParam", param, "msgImagePath", img, "msgVoicePath", voice, "isNotify", 0, "createTime", Store.now(), "userId", from,
				"targetUserId", to));
		JsonObject forTarget = chatView(m, to);
		forTarget.remove("taskId");
		st.push(to, "CHAT_MSG", forTarget);
		if (to != from) st.push(from, "CHAT_MSG", chatView(m, from));
		return m;
	}

	JsonObject groupView(JsonObject m, boolean withTask) {
		int cid = i(m.get("circleId")), uid = i(m.get("userId"));
		JsonObject v = m.deepCopy(), c = st.find("circles", "circleId", cid), mem = member(cid, uid), u = st.user(uid);
		String nc = mem == null ? "" : s(mem.get("nickName_c"));
		v.addProperty("nickName", !nc.isEmpty() ? nc : u == null ? "" : s(u.get("nickName")));
		v.addProperty("userPhoto", u == null ? "" : s(u.get("userPhoto")));
		v.addProperty("circleName", c == null ? "" : s(c.get("circleName")));
		v.addProperty("circlePhoto", c == null ? "" : s(c.get("circlePhoto")));
		if (!withTask) v.remove("taskId");
		return v;
	}

	JsonObject groupChat(int from, int cid, String taskId, int type, String title, String content, String param, String img, String voice) {
		circle(cid);
		JsonObject mem = member(cid, from);
		if (mem == null) throw new Fail("你不是该圈子成员");
		if (i(mem.get("isBanned")) == 1) throw new Fail("你已被禁言");
		JsonObject m = st.insert("groupChats", "msgId", o("taskId", taskId, "msgType", type, "msgTitle", title, "msgContent", content,
				"msgParam", param, "msgImagePath", img, "msgVoicePath", voice, "isNotify", type == 0 ? 1 : 0, "createTime", Store.now(),
				"userId", from, "circleId", cid));
		for (JsonObject r : members(cid)) st.push(i(r.get("userId")), "CHAT_GROUP_MSG", groupView(m, i(r.get("userId")) == from));
		return m;
	}

	static String param(String key, Object value) { return o("paramKey", key, "paramValue", s(value)).toString(); }

	// ---- parties ----

	JsonObject party(int id) {
		JsonObject p = st.find("parties", "partyId", id);
		if (p == null) throw new Fail("活动不存在");
		return p;
	}

	List<JsonObject> partyMembers(int id) { return st.where("partyMembers", m -> i(m.get("partyId")) == id); }

	JsonObject partyView(int viewer, JsonObject p, boolean detail) {
		int id = i(p.get("partyId"));
		JsonObject v = p.deepCopy(), u = ub(viewer, i(p.get("createUserId")));
		for (String k : new String[] {"nickName", "userPhoto", "userSex", "userSignature", "rankName", "rankLevel"}) v.add(k, u.get(k));
		List<JsonObject> ms = partyMembers(id);
		String now = Store.now();
		int n = ms.size();
		v.addProperty("circleId", s(p.get("circleId")));
		v.addProperty("regNum", n);
		v.addProperty("isJoined", ms.stream().anyMatch(m -> i(m.get("userId")) == viewer) ? 1 : 0);
		v.addProperty("regStatus", i(p.get("regStatus")) == -1 ? -1 : now.compareTo(s(p.get("partyEndTime"))) > 0 ? 3
				: n >= i(p.get("regMaxNum")) || now.compareTo(s(p.get("regEndTime"))) > 0 || now.compareTo(s(p.get("regStartTime"))) < 0 ? 2 : 1);
		if (detail) v.add("memberList", arr(memberViews(viewer, ms)));
		return v;
	}

	static double dist(JsonObject a, String la, String lo, JsonObject b, String lb, String lob) {
		double r = Math.PI / 180, x1 = Double.parseDouble(s(a.get(la))), y1 = Double.parseDouble(s(a.get(lo)));
		double x2 = Double.parseDouble(s(b.get(lb))), y2 = Double.parseDouble(s(b.get(lob)));
		double h = Math.pow(Math.sin((x2 - x1) * r / 2), 2) + Math.cos(x1 * r) * Math.cos(x2 * r) * Math.pow(Math.sin((y2 - y1) * r / 2), 2);
		return 12742000 * Math.asin(Math.sqrt(h));
	}

	static boolean located(JsonObject x, String la) { return !s(x.get(la)).isEmpty(); }

	JsonObject here(int me) {
		JsonObject u = user(me);
		return located(u, "wgLat") ? u : st.settings.getAsJsonObject("defaultLocation");
	}

	// ---- coupons ----

	JsonObject coupon(int id) {
		JsonObject c = st.find("coupons", "couponId", id);
		if (c == null) throw new Fail("优惠券不存在");
		return c;
	}

	JsonObject couponView(JsonObject c, JsonObject rec) {
		int id = i(c.get("couponId"));
		JsonObject v = c.deepCopy();
		int got = st.where("couponRecs", r -> i(r.get("couponId")) == id).size(), n = i(c.get("issueNum"));
		v.addProperty("receiveNum", got);
		v.addProperty("receiveProportion", String.valueOf(n == 0 ? 0 : got * 100 / n));
		if (rec != null) {
			for (String k : new String[] {"recId", "couponPwd", "couponQRcode", "useTime"}) v.add(k, rec.get(k));
			int used = i(rec.get("spendStatus")), st2 = used == 1 ? 1 : Store.now().compareTo(s(c.get("expiryEndDate"))) > 0 ? -1 : 0;
			v.addProperty("spendStatus", used);
			v.addProperty("recStatus", st2);
			v.addProperty("status", st2);
		}
		return v;
	}

	// ---- payments ----

	JsonObject pkg(int id) {
		JsonObject p = st.find("packages", "packageId", id);
		if (p == null) throw new Fail("套餐不存在");
		return p;
	}

	// ---- the methods ----

	public Object call(String name, Object[] a) {
		synchronized (st) {
			String r;
			try {
				r = dispatch(name, a == null ? new Object[0] : a);
			} catch (Fail f) {
				r = err(f.getMessage());
			}
			System.out.println("[backend] " + name + " -> " + (r.length() > 300 ? r.substring(0, 300) + "..." : r));
			return r;
		}
	}

	String dispatch(String n, Object[] a) {
		Object a1 = arg(a, 1), a2 = arg(a, 2), a3 = arg(a, 3), a4 = arg(a, 4);
		String now = Store.now();
		switch (n) {
		// user
		case "getSmsAuthCode": {
			String phone = s(arg(a, 0)).trim();
			if (!phone.matches("1\\d{10}")) return err("请输入正确的手机号码");
			return smsSent(phone);
		}
		case "getSmsAuthCodeByToken": return smsSent(s(user(me(arg(a, 0))).get("userPhone")));
		case "verifyMobile": {
			String phone = s(arg(a, 0)).trim();
			checkCode(phone, a1);
			JsonObject u = st.userByPhone(phone);
			if (u == null) {
				JsonObject o = env(0, "该手机号尚未注册，请注册或绑定已有账号");
				o.addProperty("resultCode", 31);
				return o.toString();
			}
			u.addProperty("userIMEI", s(a2));
			JsonObject o = env(0, "验证成功");
			o.addProperty("resultCode", 0);
			o.add("result", login(u));
			return o.toString();
		}
		case "verifyLogin": {
			String phone = s(a2).trim(), tel = s(a3).trim(), idCard = s(a4).trim();
			checkCode(phone, a1);
			JsonObject u = st.userByPhone(tel);
			if (u == null || idCard.isEmpty() || !idCard.equalsIgnoreCase(s(u.get("idCard")))) return err("身份信息不匹配");
			if (st.userByPhone(phone) != null && st.userByPhone(phone) != u) return err("该手机号已绑定其他账号");
			u.addProperty("userPhone", phone);
			u.addProperty("userIMEI", s(arg(a, 5)));
			return obj(login(u), "登录成功");
		}
		case "verifyRegister": {
			JsonObject info;
			try { info = JsonParser.parseString(s(a2)).getAsJsonObject(); } catch (Exception e) { return err("注册信息有误"); }
			String phone = s(info.get("mobilePhone")).trim(), name = s(info.get("userName")).trim();
			checkCode(phone, a1);
			if (st.userByPhone(phone) != null) return err("该手机号已注册");
			if (name.isEmpty()) return err("请填写姓名");
			JsonObject u = st.insert("users", "userId", o("userPhone", phone, "userName", name, "nickName", name, "idCard", info.get("idCard"),
					"address", info.get("address"), "userPhoto", "", "userSex", 2, "userSignature", "", "userAuth", 0, "userScore", 0,
					"userCoin", 0, "userTotalScore", 0, "userTotalCoin", 0, "isVip", 0, "createTime", now));
			String ref = s(info.get("refereeCode"));
			for (JsonObject r : st.table("users"))
				if (!ref.isEmpty() && ref.equals("CH" + i(r.get("userId")))) {
					score(r, i(st.settings.get("chScore")), "CHANNEL", "推荐新用户注册奖励");
					notice(st, i(r.get("userId")), i(u.get("userId")), "PAY_SCORE", "推荐用户注册成功", "", null);
					break;
				}
			return obj(login(u), "注册成功");
		}
		case "checkAutoLogin": {
			Integer uid = st.tokens.get(s(a2));
			if (uid == null || st.user(uid) == null || (i(a1) != 0 && i(a1) != uid)) return err("登录已失效，请重新登录");
			return obj(login(st.user(uid)), "");
		}
		case "setCircleUserPwd": {
			JsonObject u = user(me(arg(a, 0)));
			checkCode(s(u.get("userPhone")), a3);
			String p1 = s(a1), p2 = s(a2);
			if (!p1.matches("\\d{6}")) return err("密码须为6位数字");
			if (!p1.equals(p2)) return err("两次输入的密码不一致");
			u.addProperty("payPwd", p1);
			return ok("密码设置成功");
		}
		case "getCircleUserInfo": case "getCircleUserMainPage": {
			int me = me(arg(a, 0));
			return obj(userInfo(me, me), "");
		}
		case "getCircleTargetUserInfo": {
			int me = me(arg(a, 0)), t = i(a1);
			JsonObject v = userInfo(me, t);
			for (String k : new String[] {"userPhone", "userName", "loginName", "userScore", "userCoin", "isSetPwd"}) v.remove(k);
			JsonArray imgs = new JsonArray();
			for (JsonObject d : newest(st.where("dynamics", d -> i(d.get("userId")) == t && visible(me, d)), "dynamicId"))
				if (d.has("images")) for (JsonElement e : d.getAsJsonArray("images")) if (imgs.size() < 8) imgs.add(e);
			v.add("dynamicImgs", imgs);
			return obj(v, "");
		}
		case "setCircleUserInfo": {
			JsonObject u = user(me(arg(a, 0)));
			String f = s(a1), val = s(a2);
			if (f.equals("nickName") && val.trim().isEmpty()) return err("昵称不能为空");
			if (f.equals("userSex")) u.addProperty(f, i(val));
			else if (f.equals("nickName") || f.equals("userSignature")) u.addProperty(f, val);
			else return err("不支持的字段");
			return ok("修改成功");
		}
		case "getCircleUserByPhone": {
			int me = me(arg(a, 0));
			JsonObject u = st.userByPhone(s(a1).trim());
			if (u == null) return err("没有找到该用户");
			JsonObject v = ub(me, i(u.get("userId")));
			v.addProperty("userPhone", s(u.get("userPhone")));
			return obj(v, "");
		}
		case "checkAppUpdate": {
			JsonObject v = null;
			for (JsonObject r : st.table("appReleases")) if (s(r.get("packageName")).equals(s(arg(a, 0)))) v = r.deepCopy();
			if (v == null) return err("没有该应用的版本信息");
			v.addProperty("error", 0);
			v.addProperty("message", "");
			v.addProperty("checkingTime", now);
			return v.toString();
		}
		// circles
		case "getCircleCatList": me(arg(a, 0)); return obj(arr(st.where("circleCats", c -> has(s(c.get("catName")), a1))), "");
		case "getCircleList": {
			int me = me(arg(a, 0)), cat = i(a2);
			return page(circles(me, c -> (cat == 0 || i(c.get("circleCatId")) == cat) && has(s(c.get("circleName")), a1)), a3, a4);
		}
		case "getCircleListByJoined": {
			int me = me(arg(a, 0));
			return page(circles(me, c -> member(i(c.get("circleId")), me) != null && has(s(c.get("circleName")), a1)), a2, a3);
		}
		case "getCircleListByFriendJoined": {
			int me = me(arg(a, 0)), t = i(a1);
			return page(circles(me, c -> member(i(c.get("circleId")), t) != null && has(s(c.get("circleName")), a2)), a3, a4);
		}
		case "getCircleMainPage": {
			int me = me(arg(a, 0));
			List<JsonObject> in = circles(me, c -> member(i(c.get("circleId")), me) == null);
			return obj(o("interest", arr(in.subList(0, Math.min(8, in.size()))), "joined",
					arr(circles(me, c -> member(i(c.get("circleId")), me) != null))), "");
		}
		case "getCircleAllPage": {
			int me = me(arg(a, 0));
			List<JsonObject> top = new ArrayList<>(), rnd = new ArrayList<>();
			for (JsonObject cat : st.table("circleCats")) {
				int id = i(cat.get("catId"));
				if (top.size() < 7) top.add(cat);
				List<JsonObject> cs = circles(me, c -> i(c.get("circleCatId")) == id);
				if (!cs.isEmpty()) rnd.add(o("catId", id, "catName", cat.get("catName"), "circles", arr(cs.subList(0, Math.min(4, cs.size())))));
			}
			return obj(o("topCircleCats", arr(top), "rndCircleCats", arr(rnd)), "");
		}
		case "getCircleDetail": case "getCircleBarcoePmo": {
			int me = me(arg(a, 0));
			return obj(circleView(me, circle(i(a1)), n.equals("getCircleDetail")), "");
		}
		case "getCircleInfoScan": {
			int me = me(arg(a, 0));
			Matcher m = Pattern.compile("P(\\d+)_(-?\\d+)").matcher(s(a1));
			JsonObject c = m.matches() ? st.find("circles", "circleId", i(m.group(1))) : null;
			if (c == null) return "null";
			return o("circleId", i(c.get("circleId")), "circleName", c.get("circleName"), "isJoined",
					member(i(c.get("circleId")), me) == null ? 0 : 1, "pmoKey", s(a1)).toString();
		}
		case "setCircleUserJoin": {
			int me = me(arg(a, 0)), cid = i(a1);
			circle(cid);
			if (member(cid, me) != null) return err("你已经是该圈子成员");
			st.insert("members", null, o("circleId", cid, "userId", me, "nickName_c", "", "isBanned", 0, "createTime", now));
			Matcher m = Pattern.compile("P(\\d+)_(-?\\d+)").matcher(s(a2));
			if (m.matches() && i(m.group(1)) == cid && i(m.group(2)) != me && st.user(i(m.group(2))) != null) {
				score(st.user(i(m.group(2))), i(st.settings.get("pmoScore")), "PMO", "推广用户加入圈子奖励");
			}
			groupChat(me, cid, "", 0, "", s(user(me).get("nickName")) + "加入了圈子", "", "", "");
			List<JsonObject> h = st.where("groupChats", g -> i(g.get("circleId")) == cid), out = new ArrayList<>();
			for (JsonObject g : h.subList(Math.max(0, h.size() - 20), h.size())) out.add(groupView(g, false));
			return obj(arr(out), "加入成功");
		}
		case "setCircleUserQuit": {
			int me = me(arg(a, 0)), cid = i(a1);
			JsonObject mem = member(cid, me);
			if (mem == null) return err("你不是该圈子成员");
			if (i(circle(cid).get("adminUserId")) == me) return err("圈主不能退出圈子");
			st.table("members").remove(mem);
			return ok("已退出圈子");
		}
		case "getCircleSettingPage": {
			int me = me(arg(a, 0)), cid = i(a1);
			JsonObject c = circle(cid), mem = member(cid, me);
			return obj(o("circleId", cid, "circleName", c.get("circleName"), "memberNum", members(cid).size(), "nickName_c",
					mem == null ? "" : s(mem.get("nickName_c")), "memberList", arr(memberViews(me, members(cid)))), "");
		}
		case "setCircleNickName": {
			int me = me(arg(a, 0));
			JsonObject mem = member(i(a1), me);
			if (mem == null) return err("你不是该圈子成员");
			mem.addProperty("nickName_c", s(a2));
			return ok("修改成功");
		}
		case "getCircleMemberList": {
			int me = me(arg(a, 0)), cid = i(a1);
			JsonObject c = circle(cid);
			List<JsonObject> all = new ArrayList<>(), slice = new ArrayList<>();
			for (JsonObject v : memberViews(me, members(cid)))
				if (has(s(v.get("nickName")) + s(v.get("nickName_c")) + s(v.get("markName")), a2)) all.add(v);
			JsonObject o = paged(all, a3, a4, slice);
			o.add("result", o("circle", circleView(me, c, false), "members", arr(slice)));
			return o.toString();
		}
		case "setCircleUserBanned": case "setCircleUserUnbanned": {
			int me = me(arg(a, 0)), cid = i(a1), t = i(a2), ban = n.equals("setCircleUserBanned") ? 1 : 0;
			if (i(circle(cid).get("adminUserId")) != me) return err("只有圈主可以操作");
			JsonObject mem = member(cid, t);
			if (mem == null || t == me) return err("该用户不是圈子成员");
			mem.addProperty("isBanned", ban);
			notice(st, t, me, ban == 1 ? "CIR_BAN" : "CIR_UNBAN", (ban == 1 ? "你已被禁言：" : "你已被解除禁言：")
					+ s(circle(cid).get("circleName")), "", o("circleId", cid));
			return ok(ban == 1 ? "已禁言" : "已解除禁言");
		}
		// themes
		case "getThemeList": {
			int me = me(arg(a, 0)), cid = i(a1);
			return themes(me, t -> i(t.get("circleId")) == cid, a2, a3, a4);
		}
		case "getThemePolyList": {
			int me = me(arg(a, 0));
			return themes(me, t -> member(i(t.get("circleId")), me) != null, a1, a2, a3);
		}
		case "getThemeListBySelfFavor": case "getThemeListBySelfPublish": {
			int me = me(arg(a, 0));
			return themes(me, favOrOwn(n.endsWith("Favor"), me), a1, a2, a3);
		}
		case "getThemeListByFriendPublish": case "getCircleThemeListByFriendFavor": {
			int me = me(arg(a, 0));
			return themes(me, favOrOwn(n.endsWith("Favor"), i(a1)), a2, a3, a4);
		}
		case "getThemeDetail": {
			int me = me(arg(a, 0));
			return obj(themeView(me, theme(i(a1)), true), "");
		}
		case "getThemeReplyList": {
			int me = me(arg(a, 0)), tid = i(a1);
			theme(tid);
			List<JsonObject> out = new ArrayList<>();
			for (JsonObject r : replies(tid)) {
				JsonObject u = ub(me, i(r.get("replyUserId"))), v = r.deepCopy();
				v.add("replyNickName", u.get("nickName"));
				v.add("replyMarkName", u.get("markName"));
				v.add("replyUserPhoto", u.get("userPhoto"));
				v.add("replyRankName", u.get("rankName"));
				v.add("replyRankLevel", u.get("rankLevel"));
				JsonObject tr = st.find("replies", "replyId", i(r.get("targetReplyId")));
				int tu = i(r.get("targetUserId"));
				JsonObject t = ub(me, tu);
				v.addProperty("targetNickName", tu == 0 ? "" : s(t.get("nickName")));
				v.addProperty("targetMarkName", tu == 0 ? "" : s(t.get("markName")));
				v.addProperty("targetUserPhoto", tu == 0 ? "" : s(t.get("userPhoto")));
				v.addProperty("targetReplyContent", tr == null ? "" : s(tr.get("replyContent")));
				out.add(v);
			}
			return page(out, a2, a3);
		}
		case "setThemeReply": {
			int me = me(arg(a, 0));
			JsonObject t = theme(i(a1)), tr = st.find("replies", "replyId", i(a3));
			if (s(a2).trim().isEmpty()) return err("回复内容不能为空");
			int tu = tr == null ? 0 : i(tr.get("replyUserId"));
			st.insert("replies", "replyId", o("themeId", i(a1), "replyUserId", me, "replyContent", s(a2), "replyTime", now,
					"targetReplyId", tr == null ? 0 : i(a3), "targetUserId", tu));
			JsonObject p = o("themeId", i(a1), "praiseType", 0);
			notice(st, i(t.get("createUserId")), me, "TME_REP", "回复了你的话题", s(a2), p);
			if (tu != 0 && tu != i(t.get("createUserId"))) notice(st, tu, me, "TME_REP", "回复了你的评论", s(a2), p);
			return ok("回复成功");
		}
		case "setThemePraise": {
			int me = me(arg(a, 0)), type = i(a2);
			JsonObject t = theme(i(a1));
			if (type < 1 || type > 3) return err("参数错误");
			return praise(me, "themePraises", "themeId", i(a1), type, i(t.get("createUserId")), "TME_PRA");
		}
		case "getThemePraiseList": {
			int me = me(arg(a, 0));
			theme(i(a1));
			return page(praiseList(me, "themePraises", "themeId", i(a1)), a2, a3);
		}
		case "setThemeFavor": {
			int me = me(arg(a, 0)), tid = i(a1);
			theme(tid);
			st.table("favors").removeIf(f -> i(f.get("themeId")) == tid && i(f.get("userId")) == me);
			if (i(a2) == 1) st.insert("favors", null, o("themeId", tid, "userId", me, "createTime", now));
			return ok(i(a2) == 1 ? "收藏成功" : "已取消收藏");
		}
		case "setThemeDelete": {
			int me = me(arg(a, 0)), tid = i(a1);
			JsonObject t = theme(tid);
			int owner = i(t.get("createUserId")), admin = i(circle(i(t.get("circleId"))).get("adminUserId"));
			if (me != owner && me != admin) return err("没有权限删除该话题");
			st.table("themes").remove(t);
			for (String tb : new String[] {"replies", "themePraises", "favors"}) st.table(tb).removeIf(r -> i(r.get("themeId")) == tid);
			notice(st, owner, me, "TME_DEL", "你的话题已被圈主删除", s(t.get("themeTitle")), o("themeId", tid, "praiseType", 0));
			return ok("删除成功");
		}
		case "setThemeShareToDynamic": case "setPartyShareToDynamic": {
			int me = me(arg(a, 0)), id = i(a1);
			boolean th = n.startsWith("setTheme");
			JsonObject x = th ? theme(id) : party(id);
			String title = s(x.get(th ? "themeTitle" : "partyName")), photo = th ? firstImage(x, "images") : s(x.get("partyCover"));
			if (i(a2) == 1) newDynamic(me, 2, s(a3), 1, new JsonArray(), title, photo, o("paramKey", th ? "THEME_SHARE" : "PARTY_SHARE", "paramValue", s(id)));
			return obj(o("themeId", id, "shareTitle", title, "sharePhoto", photo), i(a2) == 1 ? "分享成功" : "");
		}
		case "setThemeShareToChatUser": case "setPartyShareToChatUser": case "setThemeShareToChatCircle": case "setPartyShareToChatCircle": {
			int me = me(arg(a, 0)), id = i(a1);
			boolean th = n.startsWith("setTheme");
			JsonObject x = th ? theme(id) : party(id);
			String title = s(x.get(th ? "themeTitle" : "partyName")), photo = th ? firstImage(x, "images") : s(x.get("partyCover"));
			String text = s(x.get(th ? "themeContent" : "partyAddr")), p = param(th ? "THEME_SHARE" : "PARTY_SHARE", id);
			if (n.endsWith("User")) chat(me, i(a2), "", 5, title, text, p, photo, "");
			else groupChat(me, i(a2), "", 5, title, text, p, photo, "");
			return ok("分享成功");
		}
		// dynamics
		case "getDynamicList": {
			int me = me(arg(a, 0));
			return dynamics(me, d -> i(d.get("userId")) == me || friend(me, i(d.get("userId"))), a1, a2);
		}
		case "getDynamicPersonalList": {
			int me = me(arg(a, 0)), t = i(a1);
			return dynamics(me, d -> i(d.get("userId")) == t, a2, a3);
		}
		case "getDynamicDetail": {
			int me = me(arg(a, 0));
			JsonObject d = dynamic(i(a1));
			if (!visible(me, d)) return err("没有权限查看该动态");
			d.addProperty("viewCount", i(d.get("viewCount")) + 1);
			return obj(dynamicView(me, d), "");
		}
		case "getDynamicDiscussList": {
			int me = me(arg(a, 0)), id = i(a1);
			dynamic(id);
			List<JsonObject> out = new ArrayList<>();
			for (JsonObject r : st.where("discussions", r -> i(r.get("dynamicId")) == id)) out.add(discussView(me, r));
			return page(out, a2, a3);
		}
		case "setDynamicDiscuss": {
			int me = me(arg(a, 0)), id = i(a1), t = i(a3);
			JsonObject d = dynamic(id);
			if (s(a2).trim().isEmpty()) return err("评论内容不能为空");
			st.insert("discussions", "commentId", o("dynamicId", id, "userId", me, "content", s(a2), "createTime", now, "targetUserId", t));
			JsonObject p = o("dynamicId", id, "praiseType", 0);
			notice(st, i(d.get("userId")), me, "DYN_REP", "评论了你的动态", s(a2), p);
			if (t != 0 && t != i(d.get("userId"))) notice(st, t, me, "DYN_REP", "回复了你的评论", s(a2), p);
			return ok("评论成功");
		}
		case "setDynamicPraise": {
			int me = me(arg(a, 0)), type = i(a2);
			JsonObject d = dynamic(i(a1));
			if (type < 1 || type > 2) return err("参数错误");
			return praise(me, "dynPraises", "dynamicId", i(a1), type, i(d.get("userId")), "DYN_PRA");
		}
		case "getDynamicPraiseList": {
			int me = me(arg(a, 0));
			dynamic(i(a1));
			return page(praiseList(me, "dynPraises", "dynamicId", i(a1)), a2, a3);
		}
		case "setDynamicDelete": {
			int me = me(arg(a, 0)), id = i(a1);
			JsonObject d = dynamic(id);
			if (i(d.get("userId")) != me) return err("只能删除自己的动态");
			st.table("dynamics").remove(d);
			for (String tb : new String[] {"discussions", "dynPraises"}) st.table(tb).removeIf(r -> i(r.get("dynamicId")) == id);
			return ok("删除成功");
		}
		// chat
		case "setChatMsg_text": {
			int me = me(arg(a, 0));
			String text = s(a3);
			if (text.trim().isEmpty()) return err("消息不能为空");
			boolean url = text.trim().matches("https?://\\S+");
			JsonObject m = chat(me, i(a1), s(a2), url ? 5 : 1, url ? text.trim() : "", text, url ? param("URL_OUTER", text.trim()) : "", "", "");
			return obj(chatView(m, me), "");
		}
		case "setChatGroupMsg_text": {
			int me = me(arg(a, 0));
			if (s(a3).trim().isEmpty()) return err("消息不能为空");
			return obj(groupView(groupChat(me, i(a1), s(a2), 1, "", s(a3), "", "", ""), true), "");
		}
		case "setChatMsgRevoke": case "setChatGroupMsgRevoke": {
			int me = me(arg(a, 0));
			boolean g = n.contains("Group");
			JsonObject m = st.find(g ? "groupChats" : "chats", "msgId", i(a1));
			if (m == null || i(m.get("userId")) != me) return err("只能撤回自己的消息");
			m.addProperty("msgType", 0);
			m.addProperty("isNotify", 1);
			m.addProperty("msgContent", "撤回了一条信息");
			if (g) for (JsonObject r : members(i(m.get("circleId")))) st.push(i(r.get("userId")), "CHAT_GROUP_MSG_REVOKE", groupView(m, false));
			else for (int u : new int[] {me, i(m.get("targetUserId"))}) st.push(u, "CHAT_MSG_REVOKE", chatView(m, u));
			return ok("已撤回");
		}
		// contacts
		case "getRelationList": {
			int me = me(arg(a, 0));
			List<JsonObject> out = new ArrayList<>();
			if (i(a1) == 1 && st.user(-1) != null) out.add(contact(me, -1));
			for (JsonObject r : st.where("relations", r -> i(r.get("userId")) == me)) out.add(contact(me, i(r.get("targetUserId"))));
			return obj(arr(out), "");
		}
		case "getRealtionRespond": {
			int me = me(arg(a, 0));
			List<JsonObject> out = new ArrayList<>();
			for (JsonObject q : newest(st.where("requests", q -> i(q.get("targetUserId")) == me && i(q.get("status")) == 0), "requestId"))
				out.add(requestView(me, q));
			return obj(arr(out), "");
		}
		case "setRelationRequest": {
			int me = me(arg(a, 0)), t = i(a1);
			user(t);
			if (t == me) return err("不能添加自己为好友");
			if (friend(me, t)) return err("对方已经是你的好友");
			st.table("requests").removeIf(q -> i(q.get("userId")) == me && i(q.get("targetUserId")) == t && i(q.get("status")) == 0);
			JsonObject q = st.insert("requests", "requestId", o("userId", me, "targetUserId", t, "applyMsg", s(a2), "status", 0, "createTime", now));
			st.push(t, "REL_REQ", requestView(t, q));
			return ok("好友请求已发送");
		}
		case "setRelationRespond": {
			int me = me(arg(a, 0));
			JsonObject q = st.find("requests", "requestId", i(a1));
			if (q == null || i(q.get("targetUserId")) != me || i(q.get("status")) != 0) return err("该请求已处理或不存在");
			int from = i(q.get("userId")), yes = i(a2) == 1 ? 1 : 2;
			q.addProperty("status", yes);
			if (yes == 1 && !friend(me, from)) {
				st.insert("relations", null, o("userId", me, "targetUserId", from));
				st.insert("relations", null, o("userId", from, "targetUserId", me));
			}
			return ok(yes == 1 ? "已添加为好友" : "已拒绝");
		}
		case "setRelationRelease": {
			int me = me(arg(a, 0)), t = i(a1);
			if (!friend(me, t)) return err("对方不是你的好友");
			st.table("relations").removeIf(r -> (i(r.get("userId")) == me && i(r.get("targetUserId")) == t)
					|| (i(r.get("userId")) == t && i(r.get("targetUserId")) == me));
			return ok("已解除好友关系");
		}
		case "setRelationMark": {
			int me = me(arg(a, 0)), t = i(a1);
			user(t);
			if (s(a2).trim().isEmpty()) st.marks.remove(me + ":" + t);
			else st.marks.put(me + ":" + t, s(a2).trim());
			return ok("备注已保存");
		}
		case "setUploadContactInfo": {
			int me = me(arg(a, 0));
			JsonArray in;
			try { in = JsonParser.parseString(s(a1)).getAsJsonArray(); } catch (Exception e) { return err("通讯录数据有误"); }
			List<JsonObject> out = new ArrayList<>();
			for (JsonElement e : in) {
				JsonObject c = e.getAsJsonObject();
				String attr = s(c.get("mAttribute")).replaceAll("[^0-9A-Za-z+/=]", "");
				for (JsonObject u : st.table("users")) {
					int uid = i(u.get("userId"));
					if (uid == me || uid < 0 || !phoneMatch(s(u.get("userPhone")), attr)) continue;
					boolean asked = !st.where("requests", q -> i(q.get("userId")) == me && i(q.get("targetUserId")) == uid && i(q.get("status")) == 0).isEmpty();
					out.add(o("mOrderId", i(c.get("mId")), "mOrderUserId", uid, "userId", uid, "nickName", u.get("nickName"), "userPhoto",
							u.get("userPhoto"), "applyStatus", friend(me, uid) ? "1" : asked ? "0" : ""));
				}
			}
			return obj(arr(out), "");
		}
		case "setUserGps": {
			JsonObject u = user(me(arg(a, 0))), g;
			try { g = JsonParser.parseString(s(a1)).getAsJsonObject(); } catch (Exception e) { return err("位置数据有误"); }
			u.addProperty("wgLat", g.get("wgLat").getAsDouble());
			u.addProperty("wgLon", g.get("wgLon").getAsDouble());
			return ok("");
		}
		case "getNearbyList": {
			int me = me(arg(a, 0));
			JsonObject h = here(me);
			List<JsonObject> out = new ArrayList<>();
			for (JsonObject u : st.table("users")) {
				int uid = i(u.get("userId"));
				if (uid == me || uid < 0 || !located(u, "wgLat")) continue;
				JsonObject v = ub(me, uid);
				v.addProperty("distance", (int) dist(h, "wgLat", "wgLon", u, "wgLat", "wgLon"));
				out.add(v);
			}
			out.sort(Comparator.comparingInt(v -> i(v.get("distance"))));
			return page(out, a1, a2);
		}
		// parties
		case "getPartyList": {
			int me = me(arg(a, 0)), cid = i(a1);
			List<JsonObject> out = new ArrayList<>();
			for (JsonObject p : newest(st.where("parties", p -> i(p.get("circleId")) == cid && has(s(p.get("partyName")), a2)), "partyId"))
				out.add(partyView(me, p, false));
			return page(out, a3, a4);
		}
		case "getNearbyPartyList": {
			int me = me(arg(a, 0));
			JsonObject h = here(me);
			List<JsonObject> ps = st.where("parties", p -> located(p, "gpsLat") && i(p.get("regStatus")) != -1), out = new ArrayList<>();
			ps.sort(Comparator.comparingDouble(p -> dist(h, "wgLat", "wgLon", p, "gpsLat", "gpsLng")));
			for (JsonObject p : ps) out.add(partyView(me, p, false));
			return page(out, a1, a2);
		}
		case "getPartyDetail": {
			int me = me(arg(a, 0));
			return obj(partyView(me, party(i(a1)), true), "");
		}
		case "getPartyMemberList": {
			int me = me(arg(a, 0));
			party(i(a1));
			return page(memberViews(me, partyMembers(i(a1))), a2, a3);
		}
		case "setPartyRegister": {
			int me = me(arg(a, 0));
			JsonObject v = partyView(me, party(i(a1)), false);
			if (i(v.get("isJoined")) == 1) return err("你已经报名了");
			if (i(v.get("regStatus")) != 1) return err(i(v.get("regNum")) >= i(v.get("regMaxNum")) ? "报名人数已满" : "当前不在报名时间内");
			st.insert("partyMembers", null, o("partyId", i(a1), "userId", me, "createTime", now));
			return ok("报名成功");
		}
		// coupons
		case "getCouponCatList": me(arg(a, 0)); return obj(arr(st.table("couponCats")), "");
		case "getCouponList": {
			me(arg(a, 0));
			int cat = i(a2);
			List<JsonObject> out = new ArrayList<>();
			for (JsonObject c : st.table("coupons"))
				if ((cat == 0 || i(c.get("catId")) == cat) && has(s(c.get("couponName")) + s(c.get("couponTitle")), a1)) out.add(couponView(c, null));
			return page(out, a3, a4);
		}
		case "getCouponDetail": me(arg(a, 0)); return obj(couponView(coupon(i(a1)), null), "");
		case "setCouponReceive": {
			JsonObject u = user(me(arg(a, 0))), c = coupon(i(a1));
			int me = i(u.get("userId")), id = i(a1), type = i(c.get("costType")), cost = i(c.get(type == 1 ? "costCoin" : "costScore"));
			if (st.where("couponRecs", r -> i(r.get("couponId")) == id).size() >= i(c.get("issueNum"))) return err("优惠券已领完");
			if (!st.where("couponRecs", r -> i(r.get("couponId")) == id && i(r.get("userId")) == me).isEmpty()) return err("你已经领取过该优惠券");
			if (now.compareTo(s(c.get("expiryEndDate"))) > 0) return err("优惠券已过期");
			if (type == 1 && i(u.get("userCoin")) < cost) return err("福袋不足");
			if (type == 2 && i(u.get("userScore")) < cost) return err("红心不足");
			if (type == 1 && cost > 0) coin(u, -cost, "COUPON", "领取优惠券：" + s(c.get("couponName")));
			if (type == 2 && cost > 0) score(u, -cost, "COUPON", "领取优惠券：" + s(c.get("couponName")));
			String pwd = String.format("%08d", st.random.nextInt(100000000));
			st.insert("couponRecs", "recId", o("couponId", id, "userId", me, "couponPwd", pwd, "couponQRcode",
					o("act", "COUPON", "val", pwd).toString(), "spendStatus", 0, "useTime", "", "createTime", now));
			return ok("领取成功");
		}
		case "getCouponListBySelf": {
			int me = me(arg(a, 0)), status = i(a1);
			List<JsonObject> out = new ArrayList<>();
			for (JsonObject r : newest(st.where("couponRecs", r -> i(r.get("userId")) == me), "recId")) {
				JsonObject c = st.find("coupons", "couponId", i(r.get("couponId")));
				if (c == null) continue;
				JsonObject v = couponView(c, r);
				if (i(v.get("status")) == status) out.add(v);
			}
			return page(out, a2, a3);
		}
		case "getCouponDetailBySelf": {
			int me = me(arg(a, 0));
			JsonObject r = st.find("couponRecs", "recId", i(a1));
			if (r == null || i(r.get("userId")) != me) return err("优惠券不存在");
			return obj(couponView(coupon(i(r.get("couponId"))), r), "");
		}
		// payment packages
		case "getPaymentPackageList": {
			me(arg(a, 0));
			return page(st.where("packages", p -> !"0".equals(s(p.get("enabled"))) && has(s(p.get("packageName")), a1)), a2, a3);
		}
		case "getPaymentPackageDetail": {
			me(arg(a, 0));
			JsonObject v = pkg(i(a1)).deepCopy();
			v.add("payMode", st.settings.get("payModes"));
			return obj(v, "");
		}
		case "getPaymentAccount": {
			JsonObject u = user(me(arg(a, 0)));
			int me = i(u.get("userId"));
			List<JsonObject> paid = new ArrayList<>();
			for (JsonObject r : newest(st.where("orders", r -> i(r.get("userId")) == me && i(r.get("payResult")) == 1), "orderId")) {
				JsonObject p = st.find("packages", "packageId", i(r.get("packageId")));
				JsonObject v = p == null ? new JsonObject() : p.deepCopy();
				v.add("paySN", r.get("paySN"));
				v.add("payTime", r.get("payTime"));
				v.add("totalAmount", r.get("totalPrice"));
				if (has(s(v.get("packageName")), a1)) paid.add(v);
			}
			List<JsonObject> slice = new ArrayList<>();
			if (a.length > 1) paged(paid, a2, a3, slice); else slice = paid;
			return obj(o("userName", u.get("userName"), "userPhone", u.get("userPhone"), "isVip", i(u.get("isVip")), "vipMaturityDate",
					s(u.get("vipMaturityDate")), "payPackageList", arr(slice)), "");
		}
		// points and coins
		case "getUserWealthPage": {
			JsonObject u = user(me(arg(a, 0)));
			return obj(o("userId", u.get("userId"), "userScore", i(u.get("userScore")), "userCoin", i(u.get("userCoin"))), "");
		}
		case "getUserScoreList": case "getUserCoinList": {
			int me = me(arg(a, 0));
			boolean sc = n.contains("Score");
			return page(newest(st.where(sc ? "scoreLog" : "coinLog", r -> i(r.get("userId")) == me), sc ? "scoreId" : "id"), a1, a2);
		}
		case "setUserScoreTransfer": case "setUserCoinTransfer": {
			JsonObject u = user(me(arg(a, 0))), t = user(i(a1));
			boolean sc = n.contains("Score");
			int me = i(u.get("userId")), amount = i(a2);
			checkPwd(u, a3);
			if (t == u) return err("不能转给自己");
			if (amount <= 0) return err("请输入正确的数量");
			double ratio = Double.parseDouble(s(st.settings.get(sc ? "ScoreChargeRatio" : "CoinChargeRatio")));
			int total = amount + (int) Math.ceil(amount * ratio);
			if (i(u.get(sc ? "userScore" : "userCoin")) < total) return err(sc ? "红心不足" : "福袋不足");
			String to = s(t.get("nickName")), from = s(u.get("nickName"));
			if (sc) { score(u, -total, "TRN", "转赠给" + to + "（含手续费）"); score(t, amount, "TRN", from + "转赠"); }
			else { coin(u, -total, "TRN", "转赠给" + to + "（含手续费）"); coin(t, amount, "TRN", from + "转赠"); }
			notice(st, i(t.get("userId")), me, sc ? "TRN_SCORE" : "TRN_COIN", from + "转赠给你" + amount + (sc ? "红心" : "福袋"), "", null);
			return ok("转赠成功");
		}
		case "setUserCoinTransferScore": {
			JsonObject u = user(me(arg(a, 0)));
			int amount = i(a1), r = i(st.settings.get("CoinToScoreRatio"));
			checkPwd(u, a2);
			if (amount <= 0) return err("请输入正确的数量");
			if (i(u.get("userCoin")) < amount) return err("福袋不足");
			coin(u, -amount, "EXC", "兑换红心");
			score(u, amount * r, "EXC", "福袋兑换");
			return ok("兑换成功");
		}
		case "getChannelBarcode": {
			int me = me(arg(a, 0));
			return obj(o("chBCode", o("act", "chCode", "val", "CH" + me).toString(), "chCode", "CH" + me, "chScore",
					i(st.settings.get("chScore"))), "");
		}
		// notices
		case "getNoticeList": {
			int me = me(arg(a, 0));
			List<JsonObject> out = new ArrayList<>();
			for (JsonObject x : newest(st.where("notices", x -> i(x.get("toUserId")) == me), "noticeId")) {
				JsonObject v = x.deepCopy(), u = ub(me, i(x.get("userId")));
				v.remove("toUserId");
				for (String k : new String[] {"nickName", "markName", "userPhoto"}) v.add(k, u.get(k));
				out.add(v);
				x.addProperty("isRead", 1);
			}
			return page(out, a1, a2);
		}
		case "setNoticeDelete": {
			int me = me(arg(a, 0)), id = i(a1);
			if (!st.table("notices").removeIf(x -> i(x.get("toUserId")) == me && (id == 0 || i(x.get("noticeId")) == id)) && id != 0)
				return err("消息不存在");
			return ok("删除成功");
		}
		// misc
		case "getAppUrl": {
			JsonObject u = null;
			for (JsonObject x : st.table("appUrls")) if (s(x.get("key")).equals(s(arg(a, 0)))) u = x;
			if (u == null) return err("页面不存在");
			return obj(o("url", Backend.PAGE_URL + s(u.get("key")), "title", u.get("title")), "");
		}
		case "setFeedback": {
			JsonObject f;
			try { f = JsonParser.parseString(s(arg(a, 0))).getAsJsonObject(); } catch (Exception e) { return err("反馈内容有误"); }
			int me = me(f.get("token") == null ? "" : s(f.get("token")));
			if (s(f.get("content")).trim().isEmpty()) return err("请输入反馈内容");
			f.remove("token");
			f.addProperty("userId", me);
			f.addProperty("createTime", now);
			st.insert("feedback", "feedbackId", f);
			return ok("感谢您的反馈");
		}
		default:
			throw new Fail("未知的方法：" + n);
		}
	}

	Predicate<JsonObject> favOrOwn(boolean favor, int uid) {
		return favor ? t -> !st.where("favors", f -> i(f.get("themeId")) == i(t.get("themeId")) && i(f.get("userId")) == uid).isEmpty()
				: t -> i(t.get("createUserId")) == uid;
	}

	JsonObject contact(int me, int uid) {
		JsonObject v = ub(me, uid);
		v.addProperty("userPhone", s(user(uid).get("userPhone")));
		return v;
	}

	JsonObject requestView(int viewer, JsonObject q) {
		JsonObject u = ub(viewer, i(q.get("userId")));
		return o("requestId", i(q.get("requestId")), "targetUserId", i(q.get("userId")), "nickName", u.get("nickName"), "userPhoto",
				u.get("userPhoto"), "userSex", u.get("userSex"), "applyMsg", q.get("applyMsg"));
	}

	static boolean phoneMatch(String phone, String attr) {
		if (phone.isEmpty() || attr.isEmpty()) return false;
		String digits = attr.replaceAll("^\\+?86", "");
		if (digits.equals(phone)) return true;
		try { return new String(java.util.Base64.getDecoder().decode(attr), "UTF-8").equals(phone); } catch (Exception e) { return false; }
	}

	void checkPwd(JsonObject u, Object pwd) {
		if (!u.has("payPwd")) throw new Fail("请先设置支付密码");
		if (!s(u.get("payPwd")).equals(s(pwd))) throw new Fail("支付密码错误");
	}
}
