/*
 * Hosts a customer-service web page in a WebView, loaded with the user's access token as a query
 * parameter, and lets that page upload one picture. When the page asks for a file,
 * ContactServiceChromeClient stores the page's callback in filePathCallback and offers a local
 * picture or the camera. onActivityResult then turns the activity result into a Uri, hands it back
 * through that callback and clears it. Request code 0 reads the Uri from the returned data, and
 * request code 1 reads it from pictureIntent's EXTRA_OUTPUT extra.
 */
package com.renlavex.raz.mall;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.renlavex.raz.ProgressLailaiBaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.base.AccessToken;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;

/**
 * 联系客服（H5）：客服页面可上传图片，本地图片或拍照。
 */
public class ContactServiceActivity extends ProgressLailaiBaseActivity implements View.OnClickListener {

	private static final String SERVICE_URL = "https://oauth.shop.example/raz/mall/customer";

	private WebView webView;
	private ImageView backButton;

	/** 页面选择文件时的回调，选完或取消后置空 */
	ValueCallback<Uri[]> filePathCallback;
	/** 选图或拍照的Intent，拍照时从中取照片的Uri */
	Intent pictureIntent;

	private void initViews() {
		setTopView("正在加载中...");
		webView = (WebView) findViewById(R.id.web_view);
		backButton = (ImageView) findViewById(R.id.iv_back);
		// Scales the back button's position from a 1280×720 reference layout to the current width
		// and height.
		new VideoBiz().setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ,
				width / 1280f, height / 720f);
		backButton.setOnClickListener(this);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setWebViewClient(new ContactServiceWebViewClient(this));
		webView.setWebChromeClient(new ContactServiceChromeClient(this));
		// The token is Uri-encoded so characters such as & or = in it cannot break the query
		// string, and LOAD_NO_CACHE above makes each visit fetch the page again.
		webView.loadUrl(SERVICE_URL + "?access_token=" + Uri.encode(new AccessToken().getAccessToken(mContext)));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// With no page request waiting, the result is ignored.
		if (filePathCallback == null)
			return;
		Uri uri = null;
		// Any outcome other than RESULT_OK, or an unknown request code, leaves uri null, and the
		// page then receives null as it would for a cancel.
		if (resultCode == RESULT_OK) {
			if (requestCode == 0 && data != null) {
				uri = data.getData();
			} else if (requestCode == 1 && pictureIntent != null) {
				uri = pictureIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			}
		}
		filePathCallback.onReceiveValue(uri == null ? null : new Uri[] { uri });
		// The callback is cleared after its single answer, so a later result with no new request
		// falls into the early return above.
		filePathCallback = null;
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_service);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		webView.removeAllViews();
		webView.destroy();
	}
}
