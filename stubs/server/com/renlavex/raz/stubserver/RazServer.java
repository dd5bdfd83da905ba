package com.renlavex.raz.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.Executors;

/**
 * A stand-in for the app's backend, which can't be had: a small HTTP server on loopback that
 * answers the paths the app calls (shared/notes/server-api.md) in the shapes the app's parsers
 * read. Every reply comes from state kept from earlier requests (accounts made by the SMS-code
 * login, tokens, coins, levels, items, books, games, cart, addresses, ...); nothing is bought
 * unless a test calls {@link #grantPurchase}. Requests in proxy form (an absolute URL in the
 * request line, e.g. http://oauth.app.example/oauth2/authcode?) are dispatched on their path, and
 * a GET of a *.zip path answers an asset pack built by {@link AssetPacks}. It starts with its own
 * catalogue (catalogue.json beside its sources: online settings, web pages, products, lists, system
 * messages, gift codes); a test that seeds a list replaces the catalogue's items in that list.
 */
public final class RazServer {

	static final String CLIENT_ID = "YOUR_CLIENT_ID";
	static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
	static final int EXPIRES_IN = 7200;

	private final HttpServer http;
	private final SecureRandom random = new SecureRandom();
	private final Map<String, String> authcodes = new HashMap<>();
	private String lastSmsCode;
	private final Map<String, Account> accountsByPhone = new LinkedHashMap<>();
	private final List<Account> accounts = new ArrayList<>();
	private final Map<String, Session> sessions = new HashMap<>();
	private final Map<String, Account> refreshTokens = new HashMap<>();
	private final Map<String, byte[]> files = new HashMap<>();
	private final Map<String, JsonObject> products = new LinkedHashMap<>();
	private final Map<String, String> productLists = new HashMap<>();
	private final Map<String, List<JsonObject>> lists = new HashMap<>();
	private final List<JsonObject> messages = new ArrayList<>();
	private final TreeSet<String> readMessages = new TreeSet<>();
	private final Map<String, String> giftCodes = new HashMap<>();
	private final Map<String, String> configs = new LinkedHashMap<>();
	private final Map<String, String[]> pages = new HashMap<>();
	/** The lists a test has seeded: the catalogue's items there gave way to the test's. */
	private final Set<String> seeded = new HashSet<>();
	private final List<JsonObject> orders = new ArrayList<>();
	private final Map<JsonObject, Account> orderOwners = new IdentityHashMap<>();
	private final List<JsonObject> audios = new ArrayList<>();
	private final Map<JsonObject, Account> audioOwners = new IdentityHashMap<>();
	private final String alipayKey;
	private JsonObject release = new JsonObject();

	/** One user of the app (a phone account, or the guest behind a visitor token). */
	static final class Account {
		final int uid;
		final String phone;
		String name = "", gender = "2", birthday = "", entryLevel = "-1", levelV2 = "", letterState = "";
		String avatar = "", deviceToken = "", gameState = "", timestamp = "", channel = "";
		int coin, level, islandLevel;
		long updatedAt = System.currentTimeMillis();
		boolean giftGot;
		final TreeSet<Integer> items = new TreeSet<>();
		final TreeMap<Integer, Integer> bookState = new TreeMap<>();
		final TreeMap<Integer, int[]> cardGames = new TreeMap<>();
		long cardGamesAt;
		final TreeMap<Integer, String> scanCards = new TreeMap<>();
		final TreeMap<Integer, int[]> amusement = new TreeMap<>();
		final Map<String, TreeSet<String>> errorWords = new TreeMap<>();
		final TreeMap<String, Integer> medals = new TreeMap<>();
		final Map<String, TreeSet<String>> purchases = new TreeMap<>();
		final TreeSet<String> favoriteSongs = new TreeSet<>();
		int reviewTimes, reviewCoin;
		final List<JsonObject> cart = new ArrayList<>();
		final List<JsonObject> addresses = new ArrayList<>();
		final List<JsonObject> coupons = new ArrayList<>();
		int nextAddressId = 1;

		Account(int uid, String phone) {
			this.uid = uid;
			this.phone = phone;
			for (String kind : new String[] { "purchases", "bundles", "reviews", "courses", "books", "cards", "basic" })
				purchases.put(kind, new TreeSet<>());
		}
	}

	static final class Session {
		final Account account;
		final long expiresAt;

		Session(Account account, long expiresAt) {
			this.account = account;
			this.expiresAt = expiresAt;
		}
	}

	/** A request with its query and form fields merged. */
	static final class Request {
		final String method, path;
		final Map<String, String> params = new LinkedHashMap<>();
		Account account;

		Request(String method, String path) {
			this.method = method;
			this.path = path;
		}

		String get(String key) {
			String v = params.get(key);
			return v == null ? "" : v;
		}

		int getInt(String key) {
			return Integer.parseInt(get(key).trim());
		}
	}

	/** A reply: status, body and content type. */
	static final class Reply {
		final int status;
		final byte[] body;
		final String type;

		Reply(int status, byte[] body, String type) {
			this.status = status;
			this.body = body;
			this.type = type;
		}

		static Reply json(int status, JsonElement json) {
			return new Reply(status, json.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
		}
	}

	/** Thrown by a handler to answer {"error_code": code, "error": message}. */
	static final class ApiError extends RuntimeException {
		final int status;

		ApiError(int status, String message) {
			super(message);
			this.status = status;
		}
	}

	private RazServer(int port) throws IOException {
		try {
			KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA");
			rsa.initialize(1024);
			alipayKey = Base64.getEncoder().encodeToString(rsa.generateKeyPair().getPrivate().getEncoded());
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::handle);
		http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "raz-stand-in");
			t.setDaemon(true);
			return t;
		}));
	}

	/** Starts the stand-in on the given loopback port (0 picks a free one). */
	public static RazServer start(int port) throws IOException {
		RazServer server = new RazServer(port);
		server.loadCatalogue();
		server.http.start();
		return server;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** The base URL the app's Constant.serverName takes from the "raz.server" setting. */
	public String baseUrl() {
		return "http://127.0.0.1:" + port() + "/";
	}

	public void stop() {
		http.stop(0);
	}

	/** The stand-in's own catalogue, from catalogue.json on the class path; "{base}" in it is the base URL. */
	private synchronized void loadCatalogue() throws IOException {
		JsonObject c;
		try (InputStream in = RazServer.class.getResourceAsStream("/catalogue.json")) {
			if (in == null)
				throw new IOException("catalogue.json is not on the class path");
			c = JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8).replace("{base}", baseUrl())).getAsJsonObject();
		}
		for (Map.Entry<String, JsonElement> e : c.getAsJsonObject("configs").entrySet())
			configs.put(e.getKey(), e.getValue().getAsString());
		for (Map.Entry<String, JsonElement> e : c.getAsJsonObject("pages").entrySet()) {
			JsonArray page = e.getValue().getAsJsonArray();
			pages.put(e.getKey(), new String[] { page.get(0).getAsString(), page.get(1).getAsString() });
		}
		for (JsonElement e : c.getAsJsonArray("products")) {
			JsonObject p = e.getAsJsonObject();
			String id = p.get("id").getAsString();
			JsonObject product = putProduct(p.get("list").getAsString(), id, p.get("name").getAsString(), p.get("price").getAsString(),
					p.get("need_post").getAsBoolean());
			product.addProperty("pic", baseUrl() + "media/products/" + id + ".png");
			if (p.has("num")) // a review product's count of reviews (CommentsHandler reads num)
				product.add("num", p.get("num"));
		}
		for (Map.Entry<String, JsonElement> e : c.getAsJsonObject("lists").entrySet())
			for (JsonElement item : e.getValue().getAsJsonArray())
				lists.computeIfAbsent(e.getKey(), k -> new ArrayList<>()).add(item.getAsJsonObject());
		for (JsonElement e : c.getAsJsonArray("messages")) {
			JsonObject m = e.getAsJsonObject();
			putMessage(m.get("title").getAsString(), m.get("content").getAsString(), m.get("type").getAsString(), m.get("value").getAsString());
		}
		for (Map.Entry<String, JsonElement> e : c.getAsJsonObject("giftCodes").entrySet())
			giftCodes.put(e.getKey(), e.getValue().getAsString());
	}

	/** A test's first item in a list takes the catalogue's items there away. */
	private void seed(String list) {
		if (!seeded.add(list))
			return;
		lists.remove(list);
		productLists.entrySet().removeIf(e -> e.getValue().equals(list) && products.remove(e.getKey()) != null);
		if (list.equals("raz/system_messages/list"))
			messages.clear();
	}

	/** For a test only: records a purchase (kind: purchases, bundles, reviews, courses, books, cards, basic). */
	public synchronized void grantPurchase(String phone, String kind, String id) {
		accountsByPhone.get(phone).purchases.get(kind).add(id);
	}

	/** For a test only: puts a product in the shop's list (store/products), which the shop's web home lists. */
	public void addProduct(String id, String name, String price, boolean needPost) {
		addProduct("store/products", id, name, price, needPost);
	}

	/**
	 * For a test only: puts a product in the catalogue under the path whose list shows it
	 * (store/products, raz/amusement/products, raz/general/return_bonus, raz/user_audios/products).
	 */
	public synchronized void addProduct(String list, String id, String name, String price, boolean needPost) {
		seed(list);
		putProduct(list, id, name, price, needPost);
	}

	private JsonObject putProduct(String list, String id, String name, String price, boolean needPost) {
		JsonObject p = new JsonObject();
		p.addProperty("id", id);
		p.addProperty("name", name);
		p.addProperty("description", name);
		p.addProperty("price", price);
		p.addProperty("original_price", price);
		p.addProperty("pic", "");
		p.addProperty("store_url", "");
		p.addProperty("need_post", needPost ? "1" : "0");
		products.put(id, p);
		productLists.put(id, list);
		return p;
	}

	/** For a test only: adds an item to a list that the stand-in answers as {"list": [...]} (raz/guide/videos, raz/illustrated/list, raz/videos/book_room, ...); under raz/videos/volume, a volume answered by its id. */
	public synchronized void addListItem(String path, JsonObject item) {
		seed(path);
		lists.computeIfAbsent(path, k -> new ArrayList<>()).add(item);
	}

	/** For a test only: a system message for every user, newest first. */
	public synchronized void addMessage(String title, String content, String type, String value) {
		seed("raz/system_messages/list");
		putMessage(title, content, type, value);
	}

	private void putMessage(String title, String content, String type, String value) {
		JsonObject m = new JsonObject();
		m.addProperty("id", String.valueOf(messages.size() + 1));
		m.addProperty("title", title);
		m.addProperty("content", content);
		m.addProperty("type", type);
		m.addProperty("value", value);
		m.addProperty("created_at", httpDate(System.currentTimeMillis()));
		messages.add(0, m);
	}

	/** For a test only: a gift code that giftcodes/exchange takes once, answering {"id": id}. */
	public synchronized void addGiftCode(String code, String id) {
		giftCodes.put(code, id);
	}

	/** For a test only: the account has bought reviews; each applied review brings the given coins. */
	public synchronized void grantReviews(String phone, int times, int coin) {
		Account a = accountsByPhone.get(phone);
		a.reviewTimes += times;
		a.reviewCoin = coin;
	}

	/** For a test only: the payment platform reports the order paid; its products count as purchased. */
	public synchronized void payOrder(String orderId) {
		JsonObject order = findById(orders, orderId);
		order.addProperty("status", "1");
		order.addProperty("paid_at", httpDate(System.currentTimeMillis()));
		for (JsonElement p : order.getAsJsonArray("products"))
			orderOwners.get(order).purchases.get("purchases").add(p.getAsJsonObject().get("id").getAsString());
	}

	/** For a test only: a version of the app is out; global/razversions offers it, and its APK downloads from here. */
	public synchronized void publishRelease(int versionCode, String versionName, String description) {
		release = new JsonObject();
		release.addProperty("Update_VersionCode", versionCode);
		release.addProperty("Update_VersionName", versionName);
		release.addProperty("Update_Download", baseUrl() + "apk/raz_" + versionName + ".apk");
		release.addProperty("Update_Description", description);
	}

	/**
	 * A newer version of the app (RunApp's -Drelease=VERSION): its version code is the name's
	 * digits (2.0 is 20, newer than the installed 1), its description a placeholder.
	 */
	public void publishRelease(String versionName) {
		publishRelease(Integer.parseInt(versionName.replaceAll("\\D", "")), versionName, "新版本（占位）；更快的下载（占位）");
	}

	/** For a test only: the account gets a coupon worth discount (whole yuan) on an order of at least need. */
	public synchronized void grantCoupon(String phone, String id, String name, int discount, int need) {
		accountsByPhone.get(phone).coupons.add(coupon(id, name, discount, need));
	}

	private static JsonObject coupon(String id, String name, int discount, int need) {
		JsonObject c = new JsonObject();
		c.addProperty("id", id);
		c.addProperty("name", name);
		c.addProperty("product_id", "");
		c.addProperty("product_name", "");
		c.addProperty("discount_amount", String.valueOf(discount));
		c.addProperty("need_amount", String.valueOf(need));
		c.addProperty("valid_flag", "1");
		c.addProperty("used_at", "");
		c.addProperty("start_date", httpDate(System.currentTimeMillis()));
		c.addProperty("end_date", httpDate(System.currentTimeMillis() + 30L * 24 * 3600 * 1000));
		return c;
	}

	/** For a test only: the shop sends the paid order's parcel with this carrier and number. */
	public synchronized void shipOrder(String orderId, String expressCom, String expressNumber) {
		JsonObject order = findById(orders, orderId);
		order.addProperty("status", "2");
		order.addProperty("express_com", expressCom);
		order.addProperty("express_number", expressNumber);
	}

	/** The code of the last SMS the stand-in would have sent (the runner types it for "{sms}"). */
	public synchronized String lastSmsCode() {
		return lastSmsCode;
	}

	public static void main(String[] args) throws IOException {
		RazServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("Raz backend stand-in on port " + server.port() + " (" + server.baseUrl() + ")");
	}

	// ---------------------------------------------------------------------------------------------
	// HTTP plumbing

	private void handle(HttpExchange ex) throws IOException {
		Reply reply;
		try {
			String path = ex.getRequestURI().getRawPath();
			path = path == null ? "" : URLDecoder.decode(path, StandardCharsets.UTF_8);
			while (path.startsWith("/"))
				path = path.substring(1);
			Request req = new Request(ex.getRequestMethod(), path);
			parseForm(ex.getRequestURI().getRawQuery(), req.params);
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			byte[] body = readAll(ex.getRequestBody());
			if (type == null || type.startsWith("application/x-www-form-urlencoded"))
				parseForm(new String(body, StandardCharsets.UTF_8), req.params);
			reply = dispatch(req, ex.getRequestHeaders().getFirst("Authorization"));
		} catch (ApiError e) {
			reply = error(e.status, e.getMessage());
		} catch (IllegalArgumentException | IllegalStateException | JsonParseException e) {
			// a missing or malformed field (a number, a JSON value, base64)
			reply = error(400, "参数错误");
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply = error(500, String.valueOf(e));
		}
		ex.getResponseHeaders().set("Content-Type", reply.type);
		ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(reply.body);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		in.transferTo(bos);
		return bos.toByteArray();
	}

	private static void parseForm(String text, Map<String, String> into) {
		if (text == null || text.isEmpty())
			return;
		for (String pair : text.split("&")) {
			if (pair.isEmpty())
				continue;
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	static Reply error(int status, String message) {
		JsonObject o = new JsonObject();
		o.addProperty("error_code", String.valueOf(status));
		o.addProperty("error", message);
		return Reply.json(status, o);
	}

	private Reply dispatch(Request req, String authorization) {
		String p = req.path;
		if (p.endsWith(".zip") && req.method.equals("GET"))
			return AssetPacks.zip(p.substring(p.lastIndexOf('/') + 1));
		if (p.startsWith("apk/") && p.endsWith(".apk") && req.method.equals("GET"))
			return new Reply(200, new byte[200 * 1024], "application/vnd.android.package-archive");
		if (p.startsWith("songs/") && req.method.equals("GET")) // a song's mp3 and lyrics (WearEarActivity)
			return new Reply(200, AssetPacks.placeholder(p), "application/octet-stream");
		if (p.startsWith("media/") && req.method.equals("GET")) // the catalogue's pictures and videos
			return new Reply(200, AssetPacks.placeholder(p), p.endsWith(".png") ? "image/png" : "application/octet-stream");
		if (p.startsWith("store/qrcode/") && p.endsWith(".png"))
			return new Reply(200, AssetPacks.placeholder(p), "image/png");
		if (p.startsWith("avatars/")) {
			byte[] file;
			synchronized (this) {
				file = files.get(p);
			}
			return file == null ? error(404, "not found") : new Reply(200, file, "image/png");
		}
		switch (p) {
		case "oauth2/authcode":
			return ok(authcode(req));
		case "oauth2/access_token":
			return ok(accessToken(req));
		case "users/register":
			return ok(register(req));
		case "withoutoauth/configs": {
			// the online settings that the launch stores, each a string
			if (!CLIENT_ID.equals(req.get("client_id")))
				throw new ApiError(400, "invalid_client");
			JsonObject o = new JsonObject();
			synchronized (this) {
				configs.forEach(o::addProperty);
			}
			return ok(o);
		}
		case "withoutoauth/raz_tv_videos":
			synchronized (this) {
				return ok(listOf("items", p));
			}
		case "raz/mall/index": // the shop's web pages (the app's web views open them through the proxy)
			return page(shopPage());
		case "raz/mall/detail": {
			String html = productPage(req.get("product_id"));
			return html == null ? error(404, "商品不存在") : page(html);
		}
		case "query": // the parcel-tracking service (KuaiDi), reached through the proxy
			return ok(parcel(req.get("type"), req.get("postid")));
		}
		if (p.startsWith("pages/")) { // the pages the online settings name
			String[] page;
			synchronized (this) {
				page = pages.get(p.substring(6));
			}
			return page == null ? error(404, "not found") : page(html(page[0], "<p>" + escape(page[1]) + "</p>"));
		}
		String token = req.get("access_token");
		if (token.isEmpty() && authorization != null && authorization.startsWith("Bearer "))
			token = authorization.substring(7).trim();
		synchronized (this) {
			Session s = sessions.get(token);
			if (s == null || s.expiresAt < System.currentTimeMillis())
				return error(401, "invalid_token");
			req.account = s.account;
			return ok(api(req));
		}
	}

	private static Reply ok(JsonElement json) {
		return Reply.json(200, json);
	}

	// ---------------------------------------------------------------------------------------------
	// oauth2

	private synchronized JsonObject authcode(Request req) {
		String phone = req.get("phone");
		if (!CLIENT_ID.equals(req.get("client_id")))
			throw new ApiError(400, "invalid_client");
		if (!phone.matches("\\+?[0-9]{5,20}"))
			throw new ApiError(400, "手机号码格式不正确");
		String code = String.format("%04d", random.nextInt(10000));
		authcodes.put(phone, code);
		lastSmsCode = code;
		// The four-digit code is only printed to standard output and kept for lastSmsCode and for
		// the next login or registration of that phone; no SMS goes out, so a test reads the code
		// here rather than from a handset.
		System.out.println("SMS code for " + phone + ": " + code);
		return new JsonObject();
	}

	private synchronized JsonObject accessToken(Request req) {
		if (!CLIENT_ID.equals(req.get("client_id")) || !CLIENT_SECRET.equals(req.get("client_secret")))
			throw new ApiError(400, "invalid_client");
		Account account;
		switch (req.get("grant_type")) {
		case "phone": {
			String phone = req.get("phone");
			checkAuthcode(phone, req.get("authcode"));
			account = accountsByPhone.get(phone);
			if (account == null)
				throw new ApiError(404, "用户不存在");
			authcodes.remove(phone);
			break;
		}
		case "client_credentials":
			account = newAccount("");
			break;
		case "refresh_token":
			account = refreshTokens.get(req.get("refresh_token"));
			if (account == null)
				throw new ApiError(401, "invalid_grant");
			refreshTokens.remove(req.get("refresh_token"));
			break;
		default:
			throw new ApiError(400, "unsupported_grant_type");
		}
		String access = newToken(), refresh = newToken();
		sessions.put(access, new Session(account, System.currentTimeMillis() + EXPIRES_IN * 1000L));
		refreshTokens.put(refresh, account);
		JsonObject o = new JsonObject();
		o.addProperty("access_token", access);
		o.addProperty("expires_in", String.valueOf(EXPIRES_IN));
		o.addProperty("token_type", "bearer");
		o.addProperty("refresh_token", refresh);
		return o;
	}

	private void checkAuthcode(String phone, String code) {
		if (!code.equals(authcodes.get(phone)))
			throw new ApiError(400, "验证码错误");
	}

	/** users/register, type phone: the sent code registers the phone; the code then still logs in. */
	private synchronized JsonObject register(Request req) {
		String phone = req.get("phone");
		if (!req.get("type").equals("phone"))
			throw new ApiError(400, "不支持的注册方式");
		checkAuthcode(phone, req.get("authcode"));
		if (accountsByPhone.containsKey(phone))
			throw new ApiError(400, "该手机号已注册");
		Account a = newAccount(phone);
		accountsByPhone.put(phone, a);
		return user(a);
	}

	private static JsonObject user(Account a) {
		JsonObject o = new JsonObject();
		o.addProperty("uid", String.valueOf(a.uid));
		o.addProperty("phone", a.phone);
		o.addProperty("email", "");
		o.addProperty("avatar", a.avatar);
		return o;
	}

	private Account newAccount(String phone) {
		Account a = new Account(accounts.size() + 1, phone);
		accounts.add(a);
		return a;
	}

	private String newToken() {
		byte[] b = new byte[16];
		random.nextBytes(b);
		StringBuilder sb = new StringBuilder();
		for (byte x : b)
			sb.append(String.format("%02x", x));
		return sb.toString();
	}

	// ---------------------------------------------------------------------------------------------
	// The calls that need a token (run under the server's lock)

	private JsonElement api(Request req) {
		Account a = req.account;
		switch (req.path) {
		// user
		case "users/show":
			return user(a);
		case "raz/user/profile":
			return profile(a);
		case "raz/user/modify_coin":
			a.coin += req.getInt("coin");
			return touched(a);
		case "raz/user/save_level":
			if (req.params.containsKey("level"))
				a.level = req.getInt("level");
			if (req.params.containsKey("island_level"))
				a.islandLevel = req.getInt("island_level");
			if (req.params.containsKey("level_v2"))
				a.levelV2 = req.get("level_v2");
			if (req.params.containsKey("entry_level"))
				a.entryLevel = req.get("entry_level");
			if (req.params.containsKey("letter_state"))
				a.letterState = req.get("letter_state");
			return touched(a);
		case "raz/user/update_baby_profile": {
			a.name = req.get("name");
			a.gender = req.get("gender");
			a.birthday = req.get("birthday");
			a.updatedAt = System.currentTimeMillis();
			JsonObject o = new JsonObject();
			o.addProperty("name", a.name);
			o.addProperty("gender", a.gender);
			o.addProperty("birthday", httpDate(a.birthday));
			return o;
		}
		case "raz/user/update_avatar": {
			if (req.get("image").isEmpty())
				throw new ApiError(400, "image 不能为空");
			String name = "avatars/" + a.uid + "-" + System.currentTimeMillis() + ".png";
			files.put(name, Base64.getMimeDecoder().decode(req.get("image")));
			a.avatar = baseUrl() + name;
			JsonObject o = new JsonObject();
			o.addProperty("avatar", a.avatar);
			return o;
		}
		case "raz/user/items":
			return items(a);
		case "raz/user/save_items":
			for (String id : req.get("item_ids").split(","))
				if (!id.trim().isEmpty())
					a.items.add(Integer.parseInt(id.trim()));
			return items(a);
		case "raz/user/purchases": {
			JsonObject o = new JsonObject();
			for (Map.Entry<String, TreeSet<String>> e : a.purchases.entrySet()) {
				JsonArray arr = new JsonArray();
				for (String id : e.getValue()) {
					if (e.getKey().equals("purchases")) {
						JsonObject p = new JsonObject();
						p.addProperty("id", id);
						arr.add(p);
					} else {
						arr.add(Long.parseLong(id));
					}
				}
				o.add(e.getKey(), arr);
			}
			return o;
		}
		case "global/update_token":
			a.deviceToken = req.get("token");
			return new JsonObject();
		case "global/timestamp":
			a.timestamp = req.get("timestamp");
			a.channel = req.get("channel");
			return new JsonObject();
		case "global/razversions":
			return release;
		case "Weixinopen/getconfig": {
			// the one-time WeChat subscription the gift box asks for
			JsonObject o = new JsonObject();
			o.addProperty("template_id", "TEMPLATE_GIFT_BOX");
			o.addProperty("scene", "1000");
			o.addProperty("reserved", "gift" + a.uid);
			return o;
		}
		case "Weixinopen/sendmessage":
			return new JsonObject();
		case "payment/products": {
			JsonObject o = new JsonObject();
			o.add("products", new JsonObject());
			return o;
		}
		case "giftcodes/exchange": {
			String id = giftCodes.remove(req.get("gift_code"));
			if (id == null)
				throw new ApiError(404, "兑换码无效");
			JsonObject o = new JsonObject();
			o.addProperty("id", id);
			return o;
		}

		// books, games, cards
		case "raz/books/load":
			return bookState(a);
		case "raz/books/save": {
			JsonObject sent = JsonParser.parseString(req.get("book_states")).getAsJsonObject();
			for (Map.Entry<String, JsonElement> e : sent.entrySet())
				a.bookState.merge(Integer.valueOf(e.getKey()), e.getValue().getAsInt(), (x, y) -> x | y);
			return bookState(a);
		}
		case "raz/games/save":
			a.gameState = req.get("game_states");
			// fall through
		case "raz/games/load": {
			JsonObject o = new JsonObject();
			o.addProperty("game_state", a.gameState);
			return o;
		}
		case "raz/cards/cardgame_save": {
			int[] s = a.cardGames.computeIfAbsent(req.getInt("game_id"), k -> new int[2]);
			s[0] = Math.max(s[0], req.getInt("stage"));
			s[1] = Math.max(s[1], req.getInt("star"));
			a.cardGamesAt = System.currentTimeMillis();
		}
			// fall through
		case "raz/cards/cardgame_load":
			return states("cardgame_state", "game_id", a.cardGames);
		case "raz/cards/scancard_save":
			a.scanCards.put(req.getInt("card_id"), req.get("state"));
			// fall through
		case "raz/cards/scancard_load": {
			JsonArray arr = new JsonArray();
			for (Map.Entry<Integer, String> e : a.scanCards.entrySet()) {
				JsonObject o = new JsonObject();
				o.addProperty("card_id", e.getKey());
				o.addProperty("state", e.getValue());
				arr.add(o);
			}
			JsonObject o = new JsonObject();
			o.add("scancard_state", arr);
			return o;
		}
		case "raz/cards/toplist":
			return toplist(a, req);
		case "raz/amusement/save": {
			int[] s = a.amusement.computeIfAbsent(req.getInt("game_id"), k -> new int[2]);
			s[0] = req.getInt("stage");
			s[1] = req.getInt("star");
			a.coin += req.getInt("coin");
			a.updatedAt = System.currentTimeMillis();
		}
			// fall through
		case "raz/amusement/load":
			return amusement(a);
		case "raz/amusement/products":
		case "raz/user_audios/products":
		case "raz/general/return_bonus":
		case "store/products":
			return productList(req.path);
		case "raz/amusement/error_word_add":
			for (String w : req.get("words").split(","))
				if (!w.trim().isEmpty())
					a.errorWords.computeIfAbsent(req.get("game_id"), k -> new TreeSet<>()).add(w.trim());
			return new JsonObject();
		case "raz/achievements/list":
			return medals(a);
		case "raz/achievements/record":
			return recordMedals(a, req.get("achievements"));

		// books' media and recordings
		case "raz/illustrated/list":
		case "raz/videos/book_room":
		case "raz/videos/basic":
		case "raz/videos/albums":
		case "raz/guide/videos":
		case "raz/songs/list":
			return listOf("list", req.path);
		case "raz/videos/speak_loudly": {
			// a row counts as bought once the account has bought one of its products
			JsonObject o = listOf("list", req.path);
			for (JsonElement row : o.getAsJsonArray("list"))
				for (JsonElement product : row.getAsJsonObject().has("products") ? row.getAsJsonObject().getAsJsonArray("products") : new JsonArray())
					if (a.purchases.get("purchases").contains(product.getAsJsonObject().get("id").getAsString()))
						row.getAsJsonObject().addProperty("purchased", "1");
			return o;
		}
		case "raz/videos/volume":
			// a volume that a test added under this path, by its id
			for (JsonObject v : lists.getOrDefault(req.path, new ArrayList<>()))
				if (v.get("id").getAsString().equals(req.get("volume_id")))
					return v.deepCopy();
			throw new ApiError(404, "没有这一辑");
		case "raz/songs/favorite":
			if (req.get("favorite").equals("1"))
				a.favoriteSongs.add(req.get("music_id"));
			else
				a.favoriteSongs.remove(req.get("music_id"));
			// fall through
		case "raz/songs/favorites": {
			JsonArray items = new JsonArray();
			for (String id : a.favoriteSongs) {
				JsonObject song = new JsonObject();
				song.addProperty("id", Integer.parseInt(id));
				items.add(song);
			}
			JsonObject o = new JsonObject();
			o.add("items", items);
			return o;
		}
		case "raz/user_audios/qiniu_token": {
			JsonObject o = new JsonObject();
			o.addProperty("qiniu_token", newToken());
			return o;
		}
		case "raz/user_audios/upload_book_audio":
		case "raz/user_audios/upload_illustrated_audio": {
			// JsonResponseParser.parseShareInfo reads the id under the key that the source blanked
			JsonObject o = uploadAudio(a, req);
			o.add("", o.get("id"));
			return o;
		}
		case "raz/user_audios/list": {
			List<JsonObject> mine = new ArrayList<>();
			for (JsonObject audio : audios)
				if (audioOwners.get(audio) == a && (req.get("book_id").equals("all") || audio.get("book_id").getAsString().equals(req.get("book_id"))))
					mine.add(audio);
			return page("items", mine, req.get("cursor"));
		}
		case "raz/user_audios/book_audios": {
			List<JsonObject> book = new ArrayList<>();
			for (JsonObject audio : audios)
				if (audio.get("book_id").getAsString().equals(req.get("book_id")))
					book.add(audio);
			return page("items", book, req.get("cursor"));
		}
		case "raz/user_audios/destroy": {
			JsonObject audio = ownAudio(a, req.get("user_audio_id"));
			audios.remove(audio);
			audioOwners.remove(audio);
			JsonObject o = new JsonObject();
			o.addProperty("success", true);
			return o;
		}
		case "raz/user_audios/apply_review": {
			// a teacher's review is bought; only grantReviews buys one
			JsonObject audio = ownAudio(a, req.get("user_audio_id"));
			if (a.reviewTimes <= 0)
				throw new ApiError(403, "点评次数不足");
			if (audio.has("review"))
				throw new ApiError(400, "已申请点评");
			a.reviewTimes--;
			JsonObject review = new JsonObject();
			review.addProperty("audio_comment", baseUrl() + "user_audios/review/" + audio.get("id").getAsString() + ".mp3");
			review.addProperty("coin", a.reviewCoin);
			review.addProperty("received_at", "");
			audio.add("review", review);
			List<JsonObject> one = new ArrayList<>();
			one.add(audio);
			return page("items", one, "0");
		}
		case "raz/user_audios/receive_coin": {
			JsonObject review = ownAudio(a, req.get("user_audio_id")).getAsJsonObject("review");
			if (review == null || !review.get("received_at").getAsString().isEmpty())
				throw new ApiError(404, "没有可领取的金币");
			a.coin += review.get("coin").getAsInt();
			review.addProperty("received_at", httpDate(System.currentTimeMillis()));
			return touched(a);
		}
		case "raz/user_audios/excellent_audios":
			return list("items");

		// general
		case "raz/general/themes": {
			JsonObject o = new JsonObject();
			o.addProperty("current_id", "0");
			o.add("themes", new JsonArray());
			return o;
		}
		case "raz/general/home_push":
			return new JsonObject();
		case "raz/general/gift_package": {
			JsonObject o = new JsonObject();
			o.addProperty("is_got", a.giftGot ? "1" : "0");
			o.addProperty("url", "");
			return o;
		}
		case "raz/general/get_gift_package": {
			JsonObject o = new JsonObject();
			o.addProperty("success", !a.giftGot);
			// the new user's gift: a coupon in the account's list
			if (!a.giftGot)
				a.coupons.add(coupon("gift-" + a.uid, "新用户礼券", 10, 0));
			a.giftGot = true;
			return o;
		}
		case "raz/general/daily_coupon":
			return new JsonObject();
		case "raz/general/around_packages":
			return list("package");
		case "raz/system_messages/list": {
			JsonObject o = page("messages", messages, req.get("cursor"));
			int unread = 0;
			for (JsonObject m : messages)
				if (!readMessages.contains(m.get("id").getAsString()))
					unread++;
			o.addProperty("unread_num", unread);
			return o;
		}
		case "raz/system_messages/destroy":
			for (String id : req.get("ids").split(","))
				messages.remove(findById(messages, id.trim()));
			return new JsonObject();
		case "raz/system_messages/mark_read":
			// ids "" (Notice.noticeUnread) marks every message
			for (JsonObject m : messages)
				if (req.get("ids").isEmpty() || Arrays.asList(req.get("ids").split(",")).contains(m.get("id").getAsString()))
					readMessages.add(m.get("id").getAsString());
			return new JsonObject();

		// store
		case "store/products_detail": {
			JsonArray arr = new JsonArray();
			for (String id : req.get("product_ids").split(","))
				arr.add(product(id.trim()));
			JsonObject o = new JsonObject();
			o.add("products", arr);
			return o;
		}
		case "store/shopping_cart":
			return page("cart", a.cart, req.get("cursor"));
		case "store/cart_add": {
			String id = req.get("product_id");
			JsonObject item = findById(a.cart, id);
			if (item == null) {
				item = product(id);
				item.addProperty("num", 0);
				a.cart.add(item);
			}
			item.addProperty("num", item.get("num").getAsInt() + 1);
			return page("cart", a.cart, "0");
		}
		case "store/cart_update":
			updateCart(a, req.get("products"));
			return page("cart", a.cart, "0");
		case "store/order_create":
			return payment(createOrder(a, req), req.get("platform"));
		case "store/order_check": {
			JsonObject order = ownOrder(a, req.get("order_id"));
			if (!order.get("status").getAsString().equals("0"))
				throw new ApiError(400, "订单不是待付款状态");
			return payment(order, req.get("platform"));
		}
		case "store/orders": {
			List<JsonObject> mine = new ArrayList<>();
			for (JsonObject order : orders) {
				String status = order.get("status").getAsString();
				if (orderOwners.get(order) == a && (!req.get("state").equals("processing") || status.matches("[0124]")))
					mine.add(order);
			}
			JsonObject o = page("orders", mine, req.get("cursor"));
			o.addProperty("unread_num", "0");
			return o;
		}
		case "store/order_detail":
			return ownOrder(a, req.get("order_id")).deepCopy();
		case "store/order_confirm": {
			JsonObject order = ownOrder(a, req.get("order_id"));
			if (!order.get("status").getAsString().equals("2"))
				throw new ApiError(400, "订单还没有发货");
			order.addProperty("status", "3");
			order.addProperty("updated_at", httpDate(System.currentTimeMillis()));
			return order.deepCopy();
		}
		case "store/order_cancel": {
			JsonObject order = ownOrder(a, req.get("order_id"));
			if (!order.get("status").getAsString().equals("0"))
				throw new ApiError(400, "订单不能取消");
			order.addProperty("status", "11");
			order.addProperty("updated_at", httpDate(System.currentTimeMillis()));
			return order.deepCopy();
		}
		case "store/coupons": {
			// state "valid": the usable ones; "invalid": the used ones
			List<JsonObject> mine = new ArrayList<>();
			for (JsonObject c : a.coupons)
				if (c.get("valid_flag").getAsString().equals("1") == req.get("state").equals("valid"))
					mine.add(c);
			return page("coupons", mine, req.get("cursor"));
		}
		case "store/order_coupons": {
			// the unused coupons that an order of these products reaches
			double amount = 0;
			for (Map.Entry<String, JsonElement> e : JsonParser.parseString(req.get("products")).getAsJsonObject().entrySet())
				amount += Double.parseDouble(product(e.getKey()).get("price").getAsString()) * e.getValue().getAsInt();
			List<JsonObject> usable = new ArrayList<>();
			for (JsonObject c : a.coupons)
				if (c.get("valid_flag").getAsString().equals("1") && amount >= c.get("need_amount").getAsInt())
					usable.add(c);
			return page("coupons", usable, req.get("cursor"));
		}
		case "users/addresses":
			return addresses(a);
		case "users/create_address": {
			JsonObject ad = new JsonObject();
			ad.addProperty("id", String.valueOf(a.nextAddressId++));
			fillAddress(a, ad, req);
			a.addresses.add(ad);
			return addresses(a);
		}
		case "users/update_address": {
			JsonObject ad = findById(a.addresses, req.get("address_id"));
			if (ad == null)
				throw new ApiError(404, "地址不存在");
			fillAddress(a, ad, req);
			return addresses(a);
		}
		case "users/delete_address": {
			JsonObject ad = findById(a.addresses, req.get("address_id"));
			if (ad == null)
				throw new ApiError(404, "地址不存在");
			a.addresses.remove(ad);
			return addresses(a);
		}
		}
		throw new ApiError(404, "no such api: " + req.path);
	}

	/** Dates go out as the app's DateUtil parses them: "Thu, 23 Jan 2014 03:15:45 GMT". */
	static String httpDate(long millis) {
		SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.ENGLISH);
		f.setTimeZone(TimeZone.getTimeZone("GMT"));
		return f.format(new Date(millis));
	}

	/** The birthday arrives as epoch seconds (DateUtil.timeInMillis); "" stays "". */
	private static String httpDate(String epochSeconds) {
		return epochSeconds.isEmpty() ? "" : httpDate(Long.parseLong(epochSeconds) * 1000L);
	}

	/** {key: [the items kept under path]} */
	private JsonObject listOf(String key, String path) {
		JsonArray arr = new JsonArray();
		for (JsonObject item : lists.getOrDefault(path, new ArrayList<>()))
			arr.add(item.deepCopy());
		JsonObject o = new JsonObject();
		o.add(key, arr);
		return o;
	}

	private static Reply page(String html) {
		return new Reply(200, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
	}

	private static String html(String title, String body) {
		return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head>\n<body><h1>"
				+ escape(title) + "</h1>\n" + body + "</body></html>\n";
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/**
	 * The shop's home page: the shop's products, each a link to its detail page on the shop's host
	 * (MallBiz opens such a link, with its product_id, as the native product screen), and the
	 * app's own links to the cart, the orders and the coupons.
	 */
	private synchronized String shopPage() {
		StringBuilder body = new StringBuilder("<ul>\n");
		for (Map.Entry<String, JsonObject> e : products.entrySet())
			if (productLists.get(e.getKey()).equals("store/products"))
				body.append("<li><a href=\"http://oauth.shop.example/raz/mall/detail?product_id=").append(e.getKey()).append("\">")
						.append(escape(e.getValue().get("name").getAsString())).append(" ￥").append(e.getValue().get("price").getAsString())
						.append("</a></li>\n");
		body.append("</ul>\n<p><a href=\"bodoobabyenglish://shop/cart\">购物车</a> <a href=\"bodoobabyenglish://shop/order\">我的订单</a>"
				+ " <a href=\"bodoobabyenglish://shop/coupon\">优惠券</a></p>\n");
		return html("商城", body.toString());
	}

	/** A product's detail page (null for an unknown one): its name and price, and the app's links that add it to the cart or buy it. */
	private synchronized String productPage(String id) {
		JsonObject p = products.get(id);
		if (p == null)
			return null;
		return html(p.get("name").getAsString(), "<p>￥" + p.get("price").getAsString() + "</p>\n<p><a href=\"bodoobabyenglish://shop/add_cart/" + id
				+ "\">加入购物车</a> <a href=\"bodoobabyenglish://shop/buy/" + id + "\">立即购买</a> <a href=\"bodoobabyenglish://shop/cart\">购物车</a></p>\n");
	}

	private static JsonObject list(String key) {
		JsonObject o = new JsonObject();
		o.add(key, new JsonArray());
		return o;
	}

	/** The catalogue's products that addProduct put under this path. */
	private JsonObject productList(String path) {
		JsonArray arr = new JsonArray();
		for (Map.Entry<String, JsonObject> e : products.entrySet())
			if (productLists.get(e.getKey()).equals(path))
				arr.add(e.getValue().deepCopy());
		JsonObject o = new JsonObject();
		o.add("products", arr);
		return o;
	}

	/**
	 * Twenty items from the cursor on (an offset; "0" or a non-number is the first page); the app
	 * takes a shorter page for the last one. The next cursor is the offset after them.
	 */
	private static JsonObject page(String key, List<JsonObject> items, String cursor) {
		int from = cursor.matches("\\d+") ? Integer.parseInt(cursor) : 0, to = Math.min(items.size(), from + 20);
		JsonArray arr = new JsonArray();
		for (int i = from; i < to; i++)
			arr.add(items.get(i).deepCopy());
		JsonObject o = new JsonObject();
		o.add(key, arr);
		o.addProperty("next_cursor", String.valueOf(Math.max(to, from)));
		o.addProperty("next_cursor_str", String.valueOf(Math.max(to, from)));
		o.addProperty("previous_cursor", String.valueOf(Math.max(0, from - 20)));
		o.addProperty("previous_cursor_str", String.valueOf(Math.max(0, from - 20)));
		return o;
	}

	private JsonObject product(String id) {
		JsonObject p = products.get(id);
		if (p == null)
			throw new ApiError(404, "商品不存在: " + id);
		return p.deepCopy();
	}

	private JsonObject ownOrder(Account a, String id) {
		JsonObject order = findById(orders, id);
		if (order == null || orderOwners.get(order) != a)
			throw new ApiError(404, "订单不存在");
		return order;
	}

	private JsonObject ownAudio(Account a, String id) {
		JsonObject audio = findById(audios, id);
		if (audio == null || audioOwners.get(audio) != a)
			throw new ApiError(404, "录音不存在");
		return audio;
	}

	/** products = {"<product_id>": num, ...}; a product to be posted needs the address. */
	private JsonObject createOrder(Account a, Request req) {
		JsonArray items = new JsonArray();
		double amount = 0;
		boolean needPost = false;
		for (Map.Entry<String, JsonElement> e : JsonParser.parseString(req.get("products")).getAsJsonObject().entrySet()) {
			JsonObject item = product(e.getKey());
			int num = e.getValue().getAsInt();
			if (num <= 0)
				throw new ApiError(400, "商品数量不正确");
			item.addProperty("num", num);
			amount += Double.parseDouble(item.get("price").getAsString()) * num;
			needPost |= item.get("need_post").getAsString().equals("1");
			items.add(item);
		}
		if (items.size() == 0)
			throw new ApiError(400, "没有商品");
		JsonObject address = findById(a.addresses, req.get("address_id"));
		if (needPost && address == null)
			throw new ApiError(400, "请填写收货地址");
		JsonObject coupon = null;
		if (!req.get("coupon_id").isEmpty()) {
			coupon = findById(a.coupons, req.get("coupon_id"));
			if (coupon == null || !coupon.get("valid_flag").getAsString().equals("1") || amount < coupon.get("need_amount").getAsInt())
				throw new ApiError(400, "优惠券不可用");
			amount -= coupon.get("discount_amount").getAsInt();
		}
		String now = httpDate(System.currentTimeMillis());
		JsonObject order = new JsonObject();
		order.addProperty("id", String.valueOf(100001 + orders.size()));
		order.addProperty("amount", String.format(Locale.ROOT, "%.2f", amount));
		order.addProperty("status", "0");
		order.addProperty("created_at", now);
		order.addProperty("updated_at", now);
		order.addProperty("paid_at", "");
		order.addProperty("express_com", "");
		order.addProperty("express_number", "");
		order.addProperty("address", address == null ? ""
				: address.get("real_name").getAsString() + "," + address.get("phone").getAsString() + "," + address.get("address").getAsString());
		order.add("products", items);
		if (coupon != null) {
			order.add("coupon", coupon.deepCopy());
			coupon.addProperty("valid_flag", "2");
			coupon.addProperty("used_at", now);
		}
		orders.add(order);
		orderOwners.put(order, a);
		return order;
	}

	/** What the client needs to pay the order on the platform (alipay, wxpay, qrcode, cmbpay). */
	private JsonObject payment(JsonObject order, String platform) {
		String id = order.get("id").getAsString();
		JsonArray items = order.getAsJsonArray("products");
		JsonObject o = new JsonObject();
		o.addProperty("out_trade_no", id);
		o.addProperty("subject", items.get(0).getAsJsonObject().get("name").getAsString());
		o.addProperty("body", items.size() + " 件商品");
		o.addProperty("price", order.get("amount").getAsString());
		switch (platform) {
		case "alipay":
			o.addProperty("partner", "stand-in");
			o.addProperty("seller_email", "");
			o.addProperty("private_key", alipayKey);
			o.addProperty("notify_url", baseUrl() + "payment/notify");
			o.addProperty("it_b_pay", "30m");
			break;
		case "wxpay":
			o.addProperty("prepay_id", "wx" + id);
			break;
		case "qrcode":
			o.addProperty("qrcode_img_url", baseUrl() + "store/qrcode/" + id + ".png");
			break;
		case "cmbpay":
			o.addProperty("xml", "<order><id>" + id + "</id><amount>" + order.get("amount").getAsString() + "</amount></order>");
			break;
		default:
			throw new ApiError(400, "不支持的支付方式");
		}
		return o;
	}

	/** A shipped order's parcel as the tracking service lists it; an unknown one has no records. */
	private synchronized JsonObject parcel(String com, String number) {
		JsonObject o = new JsonObject();
		o.addProperty("com", com);
		o.addProperty("nu", number);
		o.addProperty("ischeck", "0");
		JsonArray data = new JsonArray();
		for (JsonObject order : orders)
			if (order.get("express_com").getAsString().equals(com) && order.get("express_number").getAsString().equals(number)) {
				JsonObject step = new JsonObject();
				step.addProperty("time", order.get("updated_at").getAsString());
				// The tracking reply holds one fixed "已揽收" step per order shipped with this
				// carrier and number, timed at that order's updated_at, rather than a carrier's
				// real scan history; a number that shipOrder never gave answers status "201" with
				// no records.
				step.addProperty("context", "已揽收");
				data.add(step);
			}
		o.addProperty("status", data.size() == 0 ? "201" : "200");
		o.addProperty("message", data.size() == 0 ? "快递单号不存在" : "ok");
		o.add("data", data);
		return o;
	}

	private static JsonObject findById(List<JsonObject> list, String id) {
		for (JsonObject o : list)
			if (o.get("id").getAsString().equals(id))
				return o;
		return null;
	}

	private static JsonObject touched(Account a) {
		a.updatedAt = System.currentTimeMillis();
		return profile(a);
	}

	private static JsonObject profile(Account a) {
		JsonObject o = new JsonObject();
		o.addProperty("uid", a.uid);
		o.addProperty("phone", a.phone);
		o.addProperty("name", a.name);
		o.addProperty("gender", a.gender);
		o.addProperty("birthday", httpDate(a.birthday));
		o.addProperty("avatar", a.avatar);
		o.addProperty("coin", a.coin);
		o.addProperty("level", a.level);
		o.addProperty("island_level", a.islandLevel);
		o.addProperty("level_v2", a.levelV2);
		o.addProperty("entry_level", a.entryLevel);
		o.addProperty("letter_state", a.letterState);
		// bought reviews (grantReviews) last a year
		o.addProperty("audio_review_expire", a.reviewTimes > 0 ? httpDate(System.currentTimeMillis() + 365L * 86400000) : "");
		o.addProperty("audio_review_times", a.reviewTimes > 0 ? String.valueOf(a.reviewTimes) : "");
		o.addProperty("bind_weixin", "");
		o.addProperty("updated_at", httpDate(a.updatedAt));
		return o;
	}

	/**
	 * The two characters' outfits. Item codes are 1cxxx for Lailai and 2cxxx for the other
	 * character, c the kind: 0 shangyi, 2 toushi; 1 and 3 go under the key that the source
	 * blanked (both of its arrays are read from that one key).
	 */
	private static JsonObject items(Account a) {
		JsonObject o = new JsonObject();
		String[] chars = { "lailai", "" };
		for (int who = 0; who < 2; who++) {
			JsonObject c = new JsonObject();
			JsonArray toushi = new JsonArray(), shangyi = new JsonArray(), other = new JsonArray();
			for (int id : a.items) {
				if (id / 10000 != who + 1)
					continue;
				int kind = id / 1000 % 10;
				(kind == 0 ? shangyi : kind == 2 ? toushi : other).add(id);
			}
			c.add("toushi", toushi);
			c.add("shangyi", shangyi);
			c.add("", other);
			o.add(chars[who], c);
		}
		return o;
	}

	private static JsonObject bookState(Account a) {
		JsonObject states = new JsonObject();
		for (Map.Entry<Integer, Integer> e : a.bookState.entrySet())
			states.addProperty(String.valueOf(e.getKey()), e.getValue());
		JsonObject o = new JsonObject();
		o.add("book_state", states);
		return o;
	}

	private static JsonObject states(String key, String idKey, Map<Integer, int[]> map) {
		JsonArray arr = new JsonArray();
		for (Map.Entry<Integer, int[]> e : map.entrySet()) {
			JsonObject s = new JsonObject();
			s.addProperty(idKey, e.getKey());
			s.addProperty("stage", e.getValue()[0]);
			s.addProperty("star", e.getValue()[1]);
			arr.add(s);
		}
		JsonObject o = new JsonObject();
		o.add(key, arr);
		return o;
	}

	private static int sum(Map<Integer, int[]> map, int index) {
		int n = 0;
		for (int[] s : map.values())
			n += s[index];
		return n;
	}

	/** Card-game ranking over every account that has played: stars, then stages. */
	private JsonObject toplist(Account self, Request req) {
		long since = req.get("range").equals("week") ? System.currentTimeMillis() - 7L * 24 * 3600 * 1000 : 0;
		List<Account> ranked = new ArrayList<>();
		for (Account a : accounts)
			if (!a.cardGames.isEmpty() && a.cardGamesAt >= since)
				ranked.add(a);
		ranked.sort((x, y) -> sum(y.cardGames, 1) != sum(x.cardGames, 1) ? sum(y.cardGames, 1) - sum(x.cardGames, 1)
				: sum(y.cardGames, 0) - sum(x.cardGames, 0));
		int limit = req.params.containsKey("limit") ? req.getInt("limit") : 50;
		JsonArray items = new JsonArray();
		for (int i = 0; i < ranked.size() && i < limit; i++) {
			JsonObject it = new JsonObject();
			it.addProperty("name", ranked.get(i).name);
			it.addProperty("star", sum(ranked.get(i).cardGames, 1));
			it.addProperty("stage", sum(ranked.get(i).cardGames, 0));
			items.add(it);
		}
		JsonObject me = new JsonObject();
		me.addProperty("star", sum(self.cardGames, 1));
		me.addProperty("stage", sum(self.cardGames, 0));
		me.addProperty("rank", ranked.indexOf(self) + 1);
		JsonObject o = new JsonObject();
		o.add("self", me);
		o.add("items", items);
		return o;
	}

	private JsonObject amusement(Account self) {
		JsonObject o = states("state", "raz_cardgame_id", self.amusement);
		int stars = sum(self.amusement, 1), rank = 1;
		for (Account a : accounts)
			if (a != self && sum(a.amusement, 1) > stars)
				rank++;
		JsonObject p = new JsonObject();
		p.addProperty("coin", String.valueOf(self.coin));
		p.addProperty("star", String.valueOf(stars));
		p.addProperty("rank", String.valueOf(rank));
		o.add("profile", p);
		return o;
	}

	/**
	 * list{id: {"": 1}}: the source blanked the keys of isComplete, current and total alike, so a
	 * recorded medal (every one completes when first recorded) reads 1 for all three.
	 */
	private static JsonObject medals(Account a) {
		JsonObject list = new JsonObject();
		for (Map.Entry<String, Integer> e : a.medals.entrySet()) {
			JsonObject m = new JsonObject();
			m.addProperty("", e.getValue());
			list.add(e.getKey(), m);
		}
		JsonObject o = new JsonObject();
		o.add("list", list);
		return o;
	}

	/** achievements = {"<medalId>": n, ...}; replies the medals completed by this call. */
	private static JsonObject recordMedals(Account a, String achievements) {
		JsonArray complete = new JsonArray();
		for (Map.Entry<String, JsonElement> e : JsonParser.parseString(achievements).getAsJsonObject().entrySet()) {
			if (e.getValue().getAsInt() > 0 && a.medals.put(e.getKey(), 1) == null) {
				JsonObject c = new JsonObject();
				c.addProperty("", Integer.parseInt(e.getKey()));
				complete.add(c);
			}
		}
		JsonObject o = new JsonObject();
		o.add("complete", complete);
		o.add("update", new JsonArray());
		return o;
	}

	/** A recording uploaded to the cloud under qiniu_key; kept in the shape of the app's Recorder. */
	private JsonObject uploadAudio(Account a, Request req) {
		String key = req.get("qiniu_key");
		if (key.isEmpty())
			throw new ApiError(400, "qiniu_key 不能为空");
		String id = String.valueOf(audios.size() + 1);
		JsonObject audio = new JsonObject();
		audio.addProperty("id", id);
		audio.addProperty("book_id", req.params.containsKey("book_id") ? req.get("book_id") : req.get("illustrated_id"));
		audio.addProperty("book_name", "");
		audio.addProperty("book_cover", "");
		audio.addProperty("url", baseUrl() + "user_audios/" + key);
		audio.addProperty("audio_url", baseUrl() + "user_audios/" + key);
		audio.addProperty("share_url", baseUrl() + "user_audios/share/" + id);
		audio.addProperty("audio_length", req.get("audio_length"));
		audio.addProperty("created_at", httpDate(System.currentTimeMillis()));
		audios.add(audio);
		audioOwners.put(audio, a);
		return audio.deepCopy();
	}

	/** products: the cart's new quantities, {"<product_id>": num, ...}; 0 removes the item. */
	private static void updateCart(Account a, String products) {
		for (Map.Entry<String, JsonElement> e : JsonParser.parseString(products).getAsJsonObject().entrySet()) {
			JsonObject item = findById(a.cart, e.getKey());
			if (item == null)
				continue;
			int num = e.getValue().getAsInt();
			if (num <= 0)
				a.cart.remove(item);
			else
				item.addProperty("num", num);
		}
	}

	private static JsonObject addresses(Account a) {
		JsonArray arr = new JsonArray();
		for (JsonObject ad : a.addresses)
			arr.add(ad.deepCopy());
		JsonObject o = new JsonObject();
		o.add("addresses", arr);
		return o;
	}

	private static void fillAddress(Account a, JsonObject ad, Request req) {
		for (String k : new String[] { "real_name", "phone", "address", "city_id" })
			ad.addProperty(k, req.get(k));
		boolean isDefault = req.get("is_default").equals("1") || a.addresses.isEmpty();
		if (isDefault)
			for (JsonObject other : a.addresses)
				other.addProperty("is_default", "0");
		ad.addProperty("is_default", isDefault ? "1" : "0");
	}
}
