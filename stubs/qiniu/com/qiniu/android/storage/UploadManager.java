// Stand-in for the Qiniu SDK's UploadManager: uploads a file under a key; there is no Qiniu cloud here, so the file is stored in a local folder and the handler is answered.
package com.qiniu.android.storage;

import android.util.Log;

import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores each upload as &lt;java.io.tmpdir&gt;/qiniu/&lt;key&gt; and answers the handler at once.
 * An upload without a token, or whose file can't be read, fails (status -1 with the reason);
 * the answer JSON of a stored file carries its "key".
 */
public class UploadManager {

	private static final String TAG = "UploadManager";

	public void put(File file, String key, String token, UpCompletionHandler handler, Object options) {
		ResponseInfo info;
		JSONObject response = null;
		if (token == null || token.length() == 0) {
			info = new ResponseInfo(-1, "no upload token");
		} else {
			try {
				File dir = new File(System.getProperty("java.io.tmpdir"), "qiniu");
				dir.mkdirs();
				copy(file, new File(dir, key));
				response = new JSONObject();
				response.put("key", key);
				info = new ResponseInfo(200, null);
			} catch (IOException e) {
				info = new ResponseInfo(-1, e.toString());
			} catch (JSONException e) {
				info = new ResponseInfo(-1, e.toString());
			}
		}
		Log.d(TAG, "put " + key + ": " + info);
		handler.complete(key, info, response);
	}

	private static void copy(File from, File to) throws IOException {
		InputStream in = new FileInputStream(from);
		try {
			OutputStream out = new FileOutputStream(to);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}
}
