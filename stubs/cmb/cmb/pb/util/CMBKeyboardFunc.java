// Stand-in for China Merchants Bank's CMBKeyboardFunc: the secure-keyboard helper of the bank's payment page; without the bank's keyboard it consumes no URL.
package cmb.pb.util;

import android.app.Activity;
import android.webkit.WebView;

public class CMBKeyboardFunc {

	public CMBKeyboardFunc(Activity activity) {
	}

	/** True when the URL was a call for the bank's keyboard and was handled here; there is none here. */
	public boolean HandleUrlCall(WebView webView, String url) {
		return false;
	}
}
