/*
 * Dispatches each op number to a handler that reads and edits the shared db object under one lock,
 * so records added by submits, game joins, unfriending or profile updates show up in later
 * queries. Lookups scan a named top-level array for a string match through s(), which turns absent
 * or JSON-null fields into an empty string, while n() turns unparsable numbers into 0. Person rows
 * come from person(), which copies a user, drops Code and Level, and adds level, region, school
 * and course-category data looked up by id. List answers go through paged(), which uses ten rows
 * per page when PageSize is missing or not positive.
 */
package com.finance.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's API server: the work of each op on the seed data, recording what the app
 * sends so later requests show it.
 */
final class Ops {
	private static final String[] PERSON_TEXT = { "UserId", "UserName", "CnName", "NickName", "AveLevelName", "AveTitle",
			"PhotoFileName", "Province", "City", "Sex", "SchoolId", "SchoolName", "IsOnline", "IsPKing", "LastLoginPosition",
			"DefaultCourseTypeID", "DefaultCourseTypeName", "PhoneNumber", "QQ", "EnrolDate", "DefaultPKCourseID" };
	final JsonObject db;

	Ops(JsonObject db) {
		this.db = db;
	}

	synchronized JsonElement answer(int op, JsonObject rq) {
		JsonObject u = user(s(rq, "UserID"));
		switch (op) {
		case 0:
			JsonObject login = find("users", "PhoneNumber", s(rq, "PhoneNumber"));
			return login != null && s(login, "Code").equals(s(rq, "PhoneVC")) ? person(login) : status(1);
		case 1:
			return u == null ? status(1) : fullPerson(u);
		case 2:
			return db.get("config");
		case 5:
			return rows(list("topics", "cid", s(rq, "CID")));
		case 6:
			return contacts(rq, u);
		case 8:
			JsonObject auto = new JsonObject();
			auto.add("AutoTestSubjects", rows(questions(s(rq, "CID"), s(rq, "CatID"))));
			return auto;
		case 11:
			return pkPaper(find("pkPapers", "PKId", s(rq, "PKId")));
		case 12:
		case 37:
		case 10004:
			return submit(op, rq);
		case 13:
			return paged(persons(filter(friendsOf(s(rq, "UserID")), s(rq, "QueryKey"), "NickName", "PhoneNumber")), rq);
		case 14:
			return status(unfriend(s(rq, "UserID"), s(rq, "FriendId")) ? 0 : 1);
		case 18:
			return u == null ? status(1) : person(u);
		case 23:
			return schools(s(rq, "CityZoneId"));
		case 24:
			List<JsonObject> circle = friendsOf(s(rq, "UserID"));
			if (u != null) {
				circle.add(u);
			}
			return paged(persons(byPoints(circle)), rq);
		case 25:
			return paged(persons(byPoints(province(s(rq, "ProvinceId")))), rq);
		case 29:
			if (u == null || courseCat(s(rq, "CourseType")) == null) {
				return status(1);
			}
			u.addProperty("DefaultCourseTypeID", s(rq, "CourseType"));
			return status(0);
		case 30:
			return status(updateProfile(u, rq) ? 0 : 1);
		case 31:
			return paged(history("scores", s(rq, "UserID"), "", "TestDate"), rq);
		case 32:
			return paged(history("pkHistory", s(rq, "UserID"), s(rq, "QueryKey"), "PKDate"), rq);
		case 33:
			return rows(list("courses", "CTID", s(rq, "CTID")));
		case 35:
			return rows(regions());
		case 667:
			return mistakes(s(rq, "UserID"));
		case 680:
			return collections(s(rq, "UserID"));
		case 682:
			return status(remove("collections", "FID", s(rq, "FID")) ? 0 : 1);
		case 684:
			return upgrade(u);
		case 685:
			return paged(persons(strangers(s(rq, "UserID"))), rq);
		case 801:
			if (u == null) {
				return status(1);
			}
			u.addProperty("LastLoginPosition", s(rq, "GPS"));
			return status(0);
		case 10000:
			return games(s(rq, "UserID"));
		case 10001:
			return status(join(find("games", "GameId", s(rq, "GameID")), s(rq, "UserID")) ? 0 : 1);
		case 10002:
			JsonObject game = find("games", "GameId", s(rq, "GameID"));
			return game == null ? new JsonArray() : rows(byIds(game.getAsJsonArray("Questions")));
		case 10003:
			for (JsonObject r : gameRanking(s(rq, "GameID"))) {
				if (s(r, "UserId").equals(s(rq, "UserID"))) {
					return r;
				}
			}
			return status(1);
		case 10005:
			return paged(gameRanking(s(rq, "GameID")), rq);
		case 40000:
			return db.get("channels");
		case 40001:
			List<JsonObject> posts = list("posts", "PTId", s(rq, "CatID"));
			sortDesc(posts, "PubDate");
			return paged(posts, rq);
		case 50000:
			return db.get("courseCats");
		case 88880:
			return share(rq);
		default:
			return null;
		}
	}

	static String s(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	static int n(JsonObject o, String key) {
		try {
			return Integer.parseInt(s(o, key).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static JsonObject status(int status) {
		JsonObject o = new JsonObject();
		o.addProperty("STATUS", status);
		return o;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private JsonArray a(String name) {
		return db.getAsJsonArray(name);
	}

	private JsonObject find(String arr, String key, String value) {
		for (JsonElement e : a(arr)) {
			if (s(e.getAsJsonObject(), key).equals(value)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private List<JsonObject> list(String arr, String key, String value) {
		List<JsonObject> r = new ArrayList<JsonObject>();
		for (JsonElement e : a(arr)) {
			if (key == null || s(e.getAsJsonObject(), key).equals(value)) {
				r.add(e.getAsJsonObject());
			}
		}
		return r;
	}

	private boolean remove(String arr, String key, String value) {
		for (Iterator<JsonElement> it = a(arr).iterator(); it.hasNext();) {
			if (s(it.next().getAsJsonObject(), key).equals(value)) {
				it.remove();
				return true;
			}
		}
		return false;
	}

	private static JsonArray rows(List<JsonObject> list) {
		JsonArray r = new JsonArray();
		for (JsonObject o : list) {
			r.add(o);
		}
		return r;
	}

	private static JsonObject paged(List<JsonObject> all, JsonObject rq) {
		int size = n(rq, "PageSize") > 0 ? n(rq, "PageSize") : 10;
		int from = Math.min(all.size(), Math.max(0, n(rq, "PageIndex")) * size);
		JsonObject o = new JsonObject();
		o.addProperty("TotalCount", all.size());
		o.add("Data", rows(all.subList(from, Math.min(all.size(), from + size))));
		return o;
	}

	private static List<JsonObject> filter(List<JsonObject> list, String key, String... fields) {
		List<JsonObject> r = new ArrayList<JsonObject>();
		for (JsonObject o : list) {
			for (String f : fields) {
				if (s(o, f).contains(key)) {
					r.add(o);
					break;
				}
			}
		}
		return r;
	}

	private static void sortDesc(List<JsonObject> list, final String key) {
		Collections.sort(list, new Comparator<JsonObject>() {
			public int compare(JsonObject x, JsonObject y) {
				return s(y, key).compareTo(s(x, key));
			}
		});
	}

	private JsonObject user(String id) {
		return find("users", "UserId", id);
	}

	private static List<JsonObject> byPoints(List<JsonObject> users) {
		Collections.sort(users, new Comparator<JsonObject>() {
			public int compare(JsonObject x, JsonObject y) {
				return n(y, "AveUserPoints") - n(x, "AveUserPoints");
			}
		});
		return users;
	}

	private JsonObject level(int index) {
		JsonArray levels = a("levels");
		return index < levels.size() ? levels.get(index).getAsJsonObject() : null;
	}

	private JsonObject courseCat(String id) {
		for (JsonElement sup : a("courseCats")) {
			for (JsonElement cat : sup.getAsJsonObject().getAsJsonArray("CourseCats")) {
				if (s(cat.getAsJsonObject(), "CatID").equals(id)) {
					return cat.getAsJsonObject();
				}
			}
		}
		return null;
	}

	private List<JsonObject> regions() {
		List<JsonObject> r = new ArrayList<JsonObject>();
		for (JsonElement p : a("regions")) {
			for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) {
				for (JsonElement z : c.getAsJsonObject().getAsJsonArray("zones")) {
					JsonObject row = new JsonObject();
					row.addProperty("ProviceId", s(p.getAsJsonObject(), "id"));
					row.addProperty("ProviceMc", s(p.getAsJsonObject(), "name"));
					row.addProperty("CityId", s(c.getAsJsonObject(), "id"));
					row.addProperty("CityMc", s(c.getAsJsonObject(), "name"));
					row.addProperty("ZoneId", s(z.getAsJsonObject(), "id"));
					row.addProperty("ZoneMc", s(z.getAsJsonObject(), "name"));
					r.add(row);
				}
			}
		}
		return r;
	}

	private JsonObject regionOf(JsonObject u) {
		return zone(s(find("schools", "SchoolId", s(u, "SchoolId")), "ZoneId"));
	}

	private JsonObject zone(String zoneId) {
		for (JsonObject row : regions()) {
			if (s(row, "ZoneId").equals(zoneId)) {
				return row;
			}
		}
		return new JsonObject();
	}

	private JsonArray schools(String regionId) {
		JsonArray r = new JsonArray();
		for (JsonObject school : list("schools", null, null)) {
			JsonObject region = zone(s(school, "ZoneId"));
			if (regionId.equals(s(region, "ProviceId")) || regionId.equals(s(region, "CityId")) || regionId.equals(s(region, "ZoneId"))) {
				JsonObject o = new JsonObject();
				o.addProperty("SchoolId", s(school, "SchoolId"));
				o.addProperty("SchoolName", s(school, "SchoolName"));
				r.add(o);
			}
		}
		return r;
	}

	private List<JsonObject> province(String provinceId) {
		List<JsonObject> r = new ArrayList<JsonObject>();
		for (JsonObject u : list("users", null, null)) {
			if (provinceId.isEmpty() || provinceId.equals(s(regionOf(u), "ProviceId"))) {
				r.add(u);
			}
		}
		return r;
	}

	private JsonObject person(JsonObject u) {
		JsonObject p = u.deepCopy();
		p.remove("Code");
		p.remove("Level");
		JsonObject level = level(n(u, "Level"));
		JsonObject region = regionOf(u);
		JsonObject school = find("schools", "SchoolId", s(u, "SchoolId"));
		JsonObject cat = courseCat(s(u, "DefaultCourseTypeID"));
		p.addProperty("UserName", s(u, "PhoneNumber"));
		p.addProperty("AveLevelName", s(level, "LevelName"));
		p.addProperty("AveTitle", s(level, "Title"));
		p.addProperty("Province", s(region, "ProviceMc"));
		p.addProperty("City", s(region, "CityMc"));
		p.addProperty("SchoolName", s(school, "SchoolName"));
		p.addProperty("IsPKing", "false");
		p.addProperty("Type", 1);
		p.addProperty("LastLoginPosition", s(u, "LastLoginPosition"));
		p.addProperty("DefaultCourseTypeName", s(cat, "CatName"));
		p.addProperty("DefaultPKCourseID", s(cat, "DefaultPKCourseID"));
		int order = 1;
		for (JsonObject other : list("users", null, null)) {
			order += n(other, "AveUserPoints") > n(u, "AveUserPoints") ? 1 : 0;
		}
		p.addProperty("ShowOrder", order);
		return p;
	}

	private List<JsonObject> persons(List<JsonObject> users) {
		List<JsonObject> r = new ArrayList<JsonObject>();
		for (JsonObject u : users) {
			r.add(person(u));
		}
		return r;
	}

	private JsonObject fullPerson(JsonObject u) {
		JsonObject p = person(u);
		p.addProperty("AppVersion", n(db.getAsJsonObject("config"), "AppVersion"));
		p.add("MyFriends", rows(persons(friendsOf(s(u, "UserId")))));
		Map<String, Integer> sums = new LinkedHashMap<String, Integer>();
		for (JsonObject score : list("scores", "UserId", s(u, "UserId"))) {
			Integer sum = sums.get(s(score, "CatName"));
			sums.put(s(score, "CatName"), (sum == null ? 0 : sum) + n(score, "Score"));
		}
		JsonArray recruits = new JsonArray();
		for (Map.Entry<String, Integer> e : sums.entrySet()) {
			JsonObject r = new JsonObject();
			r.addProperty("CatName", e.getKey());
			r.addProperty("Score", e.getValue());
			recruits.add(r);
		}
		p.add("UserBigRecruit", recruits);
		return p;
	}

	private List<JsonObject> friendsOf(String id) {
		List<JsonObject> r = new ArrayList<JsonObject>();
		for (JsonElement e : a("friends")) {
			JsonArray pair = e.getAsJsonArray();
			for (int i = 0; i < 2; i++) {
				if (pair.get(i).getAsString().equals(id) && user(pair.get(1 - i).getAsString()) != null) {
					r.add(user(pair.get(1 - i).getAsString()));
				}
			}
		}
		return byPoints(r);
	}

	private boolean unfriend(String id, String friendId) {
		for (Iterator<JsonElement> it = a("friends").iterator(); it.hasNext();) {
			JsonArray pair = it.next().getAsJsonArray();
			String x = pair.get(0).getAsString(), y = pair.get(1).getAsString();
			if (x.equals(id) && y.equals(friendId) || x.equals(friendId) && y.equals(id)) {
				it.remove();
				return true;
			}
		}
		return false;
	}

	private List<JsonObject> strangers(String id) {
		List<JsonObject> r = list("users", null, null);
		r.removeAll(friendsOf(id));
		r.remove(user(id));
		return byPoints(r);
	}

	private JsonObject contacts(JsonObject rq, JsonObject me) {
		Set<String> phones = new LinkedHashSet<String>();
		Matcher m = Pattern.compile("\\d{5,}").matcher(s(rq, "PhoneIdens"));
		while (m.find()) {
			phones.add(m.group());
		}
		JsonArray users = new JsonArray();
		for (String phone : phones) {
			JsonObject found = null;
			for (JsonObject u : list("users", null, null)) {
				found = !s(u, "PhoneNumber").isEmpty() && phone.endsWith(s(u, "PhoneNumber")) ? u : found;
			}
			if (found == null) {
				JsonObject blank = new JsonObject();
				for (String key : PERSON_TEXT) {
					blank.addProperty(key, "");
				}
				blank.addProperty("NickName", phone);
				blank.addProperty("PhoneNumber", phone);
				blank.addProperty("AveUserPoints", 0);
				blank.addProperty("Type", 0);
				blank.addProperty("ShowOrder", 0);
				users.add(blank);
			} else if (found != me) {
				users.add(person(found));
			}
		}
		JsonObject o = new JsonObject();
		o.add("AddressUsers", users);
		o.addProperty("DownUrlAndriod", s(db.getAsJsonObject("config"), "DownUrlAndriod"));
		o.addProperty("DownTip", s(db.getAsJsonObject("config"), "DownTip"));
		return o;
	}

	private boolean updateProfile(JsonObject u, JsonObject rq) {
		String school = s(rq, "SchoolId"), type = s(rq, "CourseType");
		if (u == null || !school.isEmpty() && find("schools", "SchoolId", school) == null
				|| !type.isEmpty() && courseCat(type) == null) {
			return false;
		}
		String[][] fields = { { "EnrollDate", "EnrolDate" }, { "SchoolId", "SchoolId" }, { "Sex", "Sex" },
				{ "CourseType", "DefaultCourseTypeID" }, { "NickName", "NickName" }, { "QQ", "QQ" },
				{ "PhoneNumber", "PhoneNumber" } };
		for (String[] f : fields) {
			if (rq.has(f[0])) {
				u.addProperty(f[1], s(rq, f[0]));
			}
		}
		return true;
	}

	private JsonObject upgrade(JsonObject u) {
		JsonObject next = u == null ? null : level(n(u, "Level") + 1);
		JsonObject o = status(1);
		if (u == null || next == null) {
			o.addProperty("ERROR_VER10", "已是最高等级");
		} else if (n(u, "TotalPoints") < n(next, "Points")) {
			o.addProperty("ERROR_VER10", "积分不足，升级需要" + n(next, "Points") + "积分");
		} else {
			u.addProperty("Level", n(u, "Level") + 1);
			o = status(0);
			o.addProperty("AveLevelName", s(next, "LevelName"));
			o.addProperty("AveTitle", s(next, "Title"));
		}
		return o;
	}

	private List<JsonObject> questions(String cid, String catId) {
		List<JsonObject> r = new ArrayList<JsonObject>();
		for (JsonObject q : list("questions", null, null)) {
			JsonObject topic = find("topics", "CatId", s(q, "CatId"));
			if (catId.isEmpty() ? s(topic, "cid").equals(cid) : s(q, "CatId").equals(catId)) {
				r.add(q);
			}
		}
		return r;
	}

	private List<JsonObject> byIds(JsonArray ids) {
		List<JsonObject> r = new ArrayList<JsonObject>();
		for (JsonElement id : ids) {
			r.add(find("questions", "SId", id.getAsString()));
		}
		return r;
	}

	private JsonObject pkPaper(JsonObject paper) {
		if (paper == null) {
			return status(1);
		}
		JsonArray subjects = new JsonArray();
		for (JsonObject q : byIds(paper.getAsJsonArray("Questions"))) {
			JsonObject ps = q.deepCopy();
			ps.addProperty("PSId", s(q, "SId"));
			subjects.add(ps);
		}
		JsonObject o = new JsonObject();
		o.addProperty("PKId", s(paper, "PKId"));
		o.add("PKSubjects", subjects);
		return o;
	}

	private JsonObject submit(int op, JsonObject rq) {
		JsonObject ans;
		try {
			ans = JsonParser.parseString(s(rq, "AnsData")).getAsJsonObject();
		} catch (RuntimeException e) {
			return status(1);
		}
		JsonObject u = user(s(ans, "UserId").isEmpty() ? s(ans, "UserID") : s(ans, "UserId"));
		JsonArray answers = new JsonArray();
		for (String key : new String[] { "Ans", "GameAns", "PKAns" }) {
			answers = ans.has(key) ? ans.getAsJsonArray(key) : answers;
		}
		JsonObject paper = find("pkPapers", "PKId", s(ans, "PKId"));
		JsonObject game = find("games", "GameId", s(ans, "GameId"));
		if (u == null || answers.size() == 0 || op == 37 && paper == null || op == 10004 && (game == null || n(game, "GameStatus") == 1)) {
			return status(1);
		}
		int score = 0, right = 0, seconds = 0, total = 0;
		String catId = null;
		for (JsonElement e : answers) {
			JsonObject a = e.getAsJsonObject();
			JsonObject q = find("questions", "SId", s(a, "SId").isEmpty() ? s(a, "PSId") : s(a, "SId"));
			if (q == null) {
				continue;
			}
			catId = catId == null ? s(q, "CatId") : catId;
			total++;
			seconds += n(a, "DoSeconds");
			if (s(a, "UserAnswer").trim().equalsIgnoreCase(s(q, "Answer"))) {
				score += n(q, "Score");
				right++;
			} else if (mistakeOf("mistakes", s(u, "UserId"), s(q, "SId")) == null) {
				JsonObject mistake = new JsonObject();
				mistake.addProperty("UserId", s(u, "UserId"));
				mistake.addProperty("SId", s(q, "SId"));
				a("mistakes").add(mistake);
			}
		}
		u.addProperty("AveUserPoints", n(u, "AveUserPoints") + score);
		JsonObject rec = new JsonObject();
		rec.addProperty("UserId", s(u, "UserId"));
		rec.addProperty("Score", score);
		if (op == 10004) {
			dropResult("gameResults", s(game, "GameId"), s(u, "UserId"));
			rec.addProperty("GameId", s(game, "GameId"));
			rec.addProperty("RightCount", right);
			rec.addProperty("DoSeconds", seconds);
			a("gameResults").add(rec);
			return status(0);
		}
		rec.addProperty("CatName", s(find("topics", "CatId", op == 37 ? s(paper, "CatId") : catId), "CatName"));
		rec.addProperty("AddTime", now());
		if (op == 12) {
			rec.addProperty("RightCount", right);
			rec.addProperty("TotalCount", total);
			a("scores").add(rec);
		} else {
			String rival = "";
			for (JsonElement player : paper.getAsJsonArray("Players")) {
				rival = player.getAsString().equals(s(u, "UserId")) ? rival : player.getAsString();
			}
			paper.getAsJsonObject("Scores").addProperty(s(u, "UserId"), score);
			rec.addProperty("RivalNickName", s(user(rival), "NickName"));
			rec.addProperty("RivalScore", n(paper.getAsJsonObject("Scores"), rival));
			a("pkHistory").add(rec);
		}
		return status(0);
	}

	private JsonObject mistakeOf(String arr, String userId, String sid) {
		for (JsonObject o : list(arr, "UserId", userId)) {
			if (s(o, "SId").equals(sid)) {
				return o;
			}
		}
		return null;
	}

	private void dropResult(String arr, String gameId, String userId) {
		for (Iterator<JsonElement> it = a(arr).iterator(); it.hasNext();) {
			JsonObject o = it.next().getAsJsonObject();
			if (s(o, "GameId").equals(gameId) && s(o, "UserId").equals(userId)) {
				it.remove();
			}
		}
	}

	private List<JsonObject> history(String arr, String userId, String key, String dateAlias) {
		List<JsonObject> r = new ArrayList<JsonObject>();
		for (JsonObject o : filter(list(arr, "UserId", userId), key, "RivalNickName", "CatName")) {
			JsonObject row = o.deepCopy();
			row.addProperty(dateAlias, s(o, "AddTime"));
			row.addProperty("MyScore", n(o, "Score"));
			r.add(0, row);
		}
		sortDesc(r, "AddTime");
		return r;
	}

	private JsonArray mistakes(String userId) {
		Map<String, JsonObject> byCourse = new LinkedHashMap<String, JsonObject>();
		for (JsonObject m : list("mistakes", "UserId", userId)) {
			JsonObject course = courseOf(s(m, "SId"));
			JsonObject row = byCourse.get(s(course, "Cid"));
			if (row == null) {
				row = new JsonObject();
				row.addProperty("CourseName", s(course, "CourseName"));
				byCourse.put(s(course, "Cid"), row);
			}
			row.addProperty("ErrorCount", n(row, "ErrorCount") + 1);
		}
		return rows(new ArrayList<JsonObject>(byCourse.values()));
	}

	private JsonObject courseOf(String sid) {
		JsonObject topic = find("topics", "CatId", s(find("questions", "SId", sid), "CatId"));
		return find("courses", "Cid", s(topic, "cid"));
	}

	private JsonArray collections(String userId) {
		JsonArray r = new JsonArray();
		for (JsonObject c : list("collections", "UserId", userId)) {
			JsonObject q = find("questions", "SId", s(c, "SId"));
			JsonObject course = courseOf(s(c, "SId"));
			JsonObject row = new JsonObject();
			row.addProperty("FID", s(c, "FID"));
			row.addProperty("CourseName", s(course, "CourseName"));
			row.addProperty("Title", s(q, "Content"));
			r.add(row);
		}
		return r;
	}

	private JsonArray games(String userId) {
		JsonArray r = new JsonArray();
		for (JsonObject g : list("games", null, null)) {
			JsonObject o = g.deepCopy();
			o.remove("Questions");
			JsonObject joined = joinOf(s(g, "GameId"), userId);
			o.addProperty("AlJoinGame", joined != null);
			o.addProperty("AlPKTimes", n(joined, "Times"));
			r.add(o);
		}
		return r;
	}

	private JsonObject joinOf(String gameId, String userId) {
		for (JsonObject j : list("joins", "GameId", gameId)) {
			if (s(j, "UserId").equals(userId)) {
				return j;
			}
		}
		return null;
	}

	private boolean join(JsonObject game, String userId) {
		JsonObject joined = game == null ? null : joinOf(s(game, "GameId"), userId);
		if (game == null || user(userId) == null || n(game, "GameStatus") == 1 || n(joined, "Times") >= n(game, "PKTimes")) {
			return false;
		}
		if (joined == null) {
			joined = new JsonObject();
			joined.addProperty("GameId", s(game, "GameId"));
			joined.addProperty("UserId", userId);
			a("joins").add(joined);
		}
		joined.addProperty("Times", n(joined, "Times") + 1);
		return true;
	}

	private List<JsonObject> gameRanking(String gameId) {
		List<JsonObject> r = list("gameResults", "GameId", gameId);
		Collections.sort(r, new Comparator<JsonObject>() {
			public int compare(JsonObject x, JsonObject y) {
				int d = n(y, "Score") - n(x, "Score");
				return d != 0 ? d : n(x, "DoSeconds") - n(y, "DoSeconds");
			}
		});
		List<JsonObject> ranked = new ArrayList<JsonObject>();
		for (JsonObject res : r) {
			JsonObject o = res.deepCopy();
			o.addProperty("NickName", s(user(s(res, "UserId")), "NickName"));
			o.addProperty("PhotoFileName", s(user(s(res, "UserId")), "PhotoFileName"));
			o.addProperty("Rank", ranked.size() + 1);
			ranked.add(o);
		}
		return ranked;
	}

	private JsonObject share(JsonObject rq) {
		JsonObject game = find("games", "GameId", s(rq, "DataID"));
		if (game == null) {
			return status(1);
		}
		JsonObject o = new JsonObject();
		o.addProperty("Title", s(game, "GameName"));
		o.addProperty("Content", s(game, "GameRule"));
		o.addProperty("Url", s(db.getAsJsonObject("config"), "ShareUrl") + "?type=" + s(rq, "ShareType") + "&id="
				+ s(game, "GameId") + "&u=" + s(rq, "UserID"));
		o.addProperty("Photo", s(game, "GameShowImg"));
		return o;
	}
}
