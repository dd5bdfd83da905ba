package com.renlavex.raz.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
 * token gets 401; an asset pack holds its marker files.
 */
public class RazServerTest {

	private RazServer server;
	private int status;

	@Before
	public void start() throws Exception {
		server = RazServer.start(0);
	}

	@After
	public void stop() {
		server.stop();
	}

	private JsonObject call(String url, String form) throws Exception {
		Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.port()));
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection(url.contains("127.0.0.1") ? Proxy.NO_PROXY : proxy);
		if (form != null) {
			c.setDoOutput(true);
			try (OutputStream out = c.getOutputStream()) {
				out.write(form.getBytes(StandardCharsets.UTF_8));
			}
		}
		status = c.getResponseCode();
		try (InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream()) {
			return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	@Test
	public void registerAndLoginWithTheSentCodeThenCoinsShowInTheProfile() throws Exception {
		String base = server.baseUrl();
		call("http://oauth.app.example/oauth2/authcode?", "phone=13800000000&client_id=YOUR_CLIENT_ID");
		String code = server.lastSmsCode();
		String client = "&client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET";

		JsonObject wrong = call(base + "oauth2/access_token?", "grant_type=phone&phone=13800000000&authcode=x" + client);
		assertTrue(wrong.has("error_code"));

		JsonObject unknown = call(base + "oauth2/access_token?", "grant_type=phone&phone=13800000000&authcode=" + code + client);
		assertEquals("404", unknown.get("error_code").getAsString());
		JsonObject user = call(base + "users/register?access_token=", "type=phone&email=&password=&phone=13800000000&authcode=" + code);
		assertEquals("13800000000", user.get("phone").getAsString());

		JsonObject token = call(base + "oauth2/access_token?", "grant_type=phone&phone=13800000000&authcode=" + code + client);
		String access = token.get("access_token").getAsString();
		assertTrue(access.length() > 10);

		JsonObject after = call(base + "raz/user/modify_coin?access_token=" + access, "coin=35");
		assertEquals(35, after.get("coin").getAsInt());
		call(base + "raz/user/modify_coin?access_token=" + access, "coin=-5");
		assertEquals(30, call(base + "raz/user/profile?access_token=" + access + "&", null).get("coin").getAsInt());

		JsonObject refreshed = call(base + "oauth2/access_token?",
				"grant_type=refresh_token&refresh_token=" + token.get("refresh_token").getAsString() + client);
		assertEquals(30, call(base + "raz/user/profile?access_token=" + refreshed.get("access_token").getAsString(), null)
				.get("coin").getAsInt());
	}

	@Test
	public void anAssetPackHoldsTheFilesItsCallersCheck() throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "download/passport.zip").openConnection();
		List<String> names = new ArrayList<>();
		try (ZipInputStream zip = new ZipInputStream(c.getInputStream())) {
			for (ZipEntry e; (e = zip.getNextEntry()) != null;)
				names.add(e.getName());
		}
		assertTrue(names.contains("pp_01.png"));
		assertTrue(names.contains("pp_nosign_20.png"));
	}

	@Test
	public void aBadTokenGets401() throws Exception {
		JsonObject reply = call(server.baseUrl() + "raz/user/profile?access_token=0123456789abcdef", null);
		assertEquals(401, status);
		assertEquals("401", reply.get("error_code").getAsString());
	}
}
