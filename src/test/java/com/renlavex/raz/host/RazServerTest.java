/*
 * Starts the stub backend on a free port before each test, stops it after, and talks to it over
 * real HTTP with form bodies, reading every reply as a JSON object. The call helper also keeps the
 * reply's HTTP status in a shared field, so a test can check it after an error reply. Requests
 * depend on what came before: the SMS code kept by the server logs a phone in, and the access
 * token that login returns is appended to later calls. Seeded products, messages, gift codes and
 * review grants change what later calls answer, and one test reads only the entry names of
 * downloaded zip packs.
 */
package com.renlavex.raz.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renlavex.raz.stubserver.RazServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The backend stand-in keeps what it was told: the sent code logs in, added coins show, a bad
 * token gets 401; an asset pack holds its marker files; seeded products, messages, gift codes and
 * reviews answer from what was seeded and what the user did with them.
 */
public class RazServerTest {

	/**
	 * Set by start before each test and stopped by stop after it, so each test works against the
	 * instance it started.
	 */
	private RazServer server;
	/**
	 * Status of the most recent call, stored before the body is read; aBadTokenGets401 checks it
	 * after the reply has been parsed.
	 */
	private int status;

	@Before
	public void start() throws Exception {
		// Port 0 lets the stub take any free port; port() and baseUrl() then report the one it
		// got.
		server = RazServer.start(0);
	}

	@After
	public void stop() {
		server.stop();
	}

	private JsonObject call(String url, String form) throws Exception {
		// A proxy pointing at the stub itself, so a URL naming another host, such as the first
		// test's authcode request, is still sent to the stub.
		Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.port()));
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection(url.contains("127.0.0.1") ? Proxy.NO_PROXY : proxy);
		// A null form sends a plain GET with no body; writing a body makes HttpURLConnection send
		// a POST instead.
		if (form != null) {
			c.setDoOutput(true);
			try (OutputStream out = c.getOutputStream()) {
				out.write(form.getBytes(StandardCharsets.UTF_8));
			}
		}
		// Reading the response code sends the request, so status is known before the body is
		// chosen.
		status = c.getResponseCode();
		// For a status of 400 or more, getInputStream would throw, so the error stream is read
		// instead.
		try (InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream()) {
			// The reply must be a JSON object; an array or a non-JSON body makes this throw and
			// fails the test.
			return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	@Test
	public void registerAndLoginWithTheSentCodeThenCoinsShowInTheProfile() throws Exception {
		String base = server.baseUrl();
		// Sent to a host other than the stub through the proxy; the stub keeps the SMS code, which
		// lastSmsCode reads back.
		call("http://oauth.app.example/oauth2/authcode?", "phone=13800000000&client_id=YOUR_CLIENT_ID");
		String code = server.lastSmsCode();
		String client = "&client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET";

		JsonObject wrong = call(base + "oauth2/access_token?", "grant_type=phone&phone=13800000000&authcode=x" + client);
		assertTrue(wrong.has("error_code"));

		// The right code for a phone that is not registered yet gives error 404, not a token.
		JsonObject unknown = call(base + "oauth2/access_token?", "grant_type=phone&phone=13800000000&authcode=" + code + client);
		assertEquals("404", unknown.get("error_code").getAsString());
		JsonObject user = call(base + "users/register?access_token=", "type=phone&email=&password=&phone=13800000000&authcode=" + code);
		assertEquals("13800000000", user.get("phone").getAsString());

		// The code from before registration still logs in, so neither registering nor the failed
		// login used it up.
		JsonObject token = call(base + "oauth2/access_token?", "grant_type=phone&phone=13800000000&authcode=" + code + client);
		String access = token.get("access_token").getAsString();
		assertTrue(access.length() > 10);

		// modify_coin applies a signed change: 0 + 35 = 35, then 35 − 5 = 30, which the profile
		// then reports.
		JsonObject after = call(base + "raz/user/modify_coin?access_token=" + access, "coin=35");
		assertEquals(35, after.get("coin").getAsInt());
		call(base + "raz/user/modify_coin?access_token=" + access, "coin=-5");
		assertEquals(30, call(base + "raz/user/profile?access_token=" + access + "&", null).get("coin").getAsInt());

		// A refresh-token grant returns a new access token that sees the same account, so the
		// balance is still 30.
		JsonObject refreshed = call(base + "oauth2/access_token?",
				"grant_type=refresh_token&refresh_token=" + token.get("refresh_token").getAsString() + client);
		assertEquals(30, call(base + "raz/user/profile?access_token=" + refreshed.get("access_token").getAsString(), null)
				.get("coin").getAsInt());
	}

	/** Registers the phone and logs in with the sent code; the access token. */
	private String login(String phone) throws Exception {
		String base = server.baseUrl(), client = "&client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET";
		// Each request here depends on the one before: the authcode request makes the server hold
		// a code, and that same code is used to register and then to log in.
		call(base + "oauth2/authcode?", "phone=" + phone + "&client_id=YOUR_CLIENT_ID");
		call(base + "users/register?access_token=", "type=phone&phone=" + phone + "&authcode=" + server.lastSmsCode());
		JsonObject token = call(base + "oauth2/access_token?", "grant_type=phone&phone=" + phone + "&authcode=" + server.lastSmsCode() + client);
		return token.get("access_token").getAsString();
	}

	@Test
	public void productsShowInTheirOwnListAndAGiftCodeIsTakenOnce() throws Exception {
		String q = "?access_token=" + login("13800000001");
		// The four-argument form puts the product in the store list; the five-argument form names
		// the list path it belongs to.
		server.addProduct("5001", "绘本套装", "30.00", true);
		server.addProduct("raz/amusement/products", "6001", "门票", "6.00", false);
		JsonArray store = call(server.baseUrl() + "store/products" + q, null).getAsJsonArray("products");
		assertEquals(1, store.size());
		assertEquals("5001", store.get(0).getAsJsonObject().get("id").getAsString());
		JsonArray game = call(server.baseUrl() + "raz/amusement/products" + q, null).getAsJsonArray("products");
		assertEquals("6001", game.get(0).getAsJsonObject().get("id").getAsString());
		// The closing quote in the pattern means only a JSON string value ending in 6001 would
		// match.
		assertFalse(call(server.baseUrl() + "raz/user_audios/products" + q, null).toString().contains("6001\""));

		server.addGiftCode("ABCD", "4000001");
		assertEquals("4000001", call(server.baseUrl() + "giftcodes/exchange" + q, "gift_code=ABCD").get("id").getAsString());
		// Exchanging the same code a second time answers 404, so a gift code can be used only
		// once.
		assertEquals("404", call(server.baseUrl() + "giftcodes/exchange" + q, "gift_code=ABCD").get("error_code").getAsString());
	}

	@Test
	public void messagesAreMarkedReadAndDestroyed() throws Exception {
		String q = "?access_token=" + login("13800000002");
		server.addMessage("一", "first", "0", "");
		server.addMessage("二", "second", "0", "");
		JsonObject list = call(server.baseUrl() + "raz/system_messages/list" + q + "&cursor=0", null);
		assertEquals(2, list.get("unread_num").getAsInt());
		// The message seeded second, with id 2, is listed first.
		assertEquals("2", list.getAsJsonArray("messages").get(0).getAsJsonObject().get("id").getAsString());
		// An empty ids list marks every message read, which is why the next list reports 0 unread.
		call(server.baseUrl() + "raz/system_messages/mark_read" + q, "ids=");
		// Destroying id 2 leaves only the first message, so the list shrinks from 2 to 1.
		call(server.baseUrl() + "raz/system_messages/destroy" + q, "ids=2");
		list = call(server.baseUrl() + "raz/system_messages/list" + q + "&cursor=0", null);
		assertEquals(0, list.get("unread_num").getAsInt());
		assertEquals(1, list.getAsJsonArray("messages").size());
	}

	@Test
	public void aGrantedReviewBringsItsCoinsOnce() throws Exception {
		String q = "?access_token=" + login("13800000003");
		JsonObject audio = call(server.baseUrl() + "raz/user_audios/upload_book_audio" + q, "book_id=7&audio_length=3&qiniu_key=k1");
		String id = audio.get("").getAsString();
		// Before any grant, asking for a review is refused with 403.
		assertEquals("403", call(server.baseUrl() + "raz/user_audios/apply_review" + q, "user_audio_id=" + id).get("error_code").getAsString());
		server.grantReviews("13800000003", 1, 20);
		JsonObject reviewed = call(server.baseUrl() + "raz/user_audios/apply_review" + q, "user_audio_id=" + id);
		// The granted review carries 20 coins, the last argument given to grantReviews.
		assertEquals(20, reviewed.getAsJsonArray("items").get(0).getAsJsonObject().getAsJsonObject("review").get("coin").getAsInt());
		assertEquals(20, call(server.baseUrl() + "raz/user_audios/receive_coin" + q, "user_audio_id=" + id).get("coin").getAsInt());
		// A second receive_coin for the same audio answers 404, so the coins come only once.
		assertEquals("404", call(server.baseUrl() + "raz/user_audios/receive_coin" + q, "user_audio_id=" + id).get("error_code").getAsString());
	}

	@Test
	public void anAssetPackHoldsTheFilesItsCallersCheck() throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "download/passport.zip").openConnection();
		List<String> names = new ArrayList<>();
		// Entries are read one after another from the response stream; only their names are kept.
		try (ZipInputStream zip = new ZipInputStream(c.getInputStream())) {
			for (ZipEntry e; (e = zip.getNextEntry()) != null;)
				names.add(e.getName());
		}
		assertTrue(names.contains("pp_01.png"));
		assertTrue(names.contains("pp_nosign_20.png"));

		c = (HttpURLConnection) new URL(server.baseUrl() + "download/letters_q.zip").openConnection();
		// The list is reused for the second pack, so it is cleared first.
		names.clear();
		try (ZipInputStream zip = new ZipInputStream(c.getInputStream())) {
			for (ZipEntry e; (e = zip.getNextEntry()) != null;)
				names.add(e.getName());
		}
		assertTrue(names.contains("images/q_pic2_6.png"));
		assertTrue(names.contains("images/q_physical_bg.png"));
	}

	@Test
	public void aBadTokenGets401() throws Exception {
		// The token was never issued, so the stub answers 401 both in the HTTP status and in the
		// error_code field.
		JsonObject reply = call(server.baseUrl() + "raz/user/profile?access_token=0123456789abcdef", null);
		assertEquals(401, status);
		assertEquals("401", reply.get("error_code").getAsString());
	}
}
