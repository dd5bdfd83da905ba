/*
 * Sends one HTTP request per call through HttpURLConnection and reads the whole reply into a UTF-8
 * string. A form string makes the request a POST with a URL-encoded body; without one it is a GET.
 * Any exception gives null.
 */
package com.renlavex.raz.server;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 * 与服务器交互：GET / 表单 POST，返回响应正文；网络失败返回 null。
 * 服务器的错误回复（如 {"error_code":"401",...}）也作为正文返回，由调用方判断。
 */
public class InteractingWithServer {

	private static final int TIMEOUT = 15000;

	// GET 请求
	public static String getData(String url) {
		return request(url, null);
	}

	// POST 表单（调用方已在 url 中带上 access_token）
	public String postData(String url, List<? extends NameValuePair> params) {
		return request(url, URLEncodedUtils.format(params, "UTF-8"));
	}

	// 获取 access_token 时使用，不带 access_token
	public String postDataNew(String url, List<NameValuePair> params) {
		// Builds the same body as postData; the two differ only in the type of parameter list they
		// accept.
		return request(url, URLEncodedUtils.format(params, "UTF-8"));
	}

	private static String request(String url, String form) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setUseCaches(false);
			// The body has to be written before getResponseCode, because reading the response
			// completes the request.
			if (form != null) {
				byte[] body = form.getBytes("UTF-8");
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			int code = conn.getResponseCode();
			// For status 400 and above the error stream is read, so server error replies come back
			// as text; if that stream is null, the method returns null.
			InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
			if (in == null) {
				return null;
			}
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) != -1) {
				bos.write(buf, 0, len);
			}
			in.close();
			return bos.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// The connection is disconnected on every path: success, a null stream or an
			// exception.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
