// Stand-in for the Qiniu SDK's upload completion handler (its proguarded name p): told the key, the status and the answer JSON when an upload ends.
package com.qiniu.android.c;

import com.qiniu.android.b.t;

import org.json.JSONObject;

public interface p {

	void a(String key, t info, JSONObject response);
}
