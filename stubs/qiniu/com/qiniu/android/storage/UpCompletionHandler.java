// Stand-in for the Qiniu SDK's UpCompletionHandler: told the key, the status and the answer JSON when an upload ends.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {

	void complete(String key, ResponseInfo info, JSONObject response);
}
