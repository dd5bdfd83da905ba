/*
 * Shows the order-result page in a WebView and turns links passed to handleUri into app screens.
 * onCreate runs init, which scales against a 1280x720 reference and builds the page URL from the
 * access token and the intent's order id. It then runs initViews, which places the back button and
 * loads that URL. parseUri reads a link's scheme, path and product_id and hands them to routeLink,
 * which opens native screens for app-scheme links and detail or web screens for https links.
 * onDestroy tears the WebView down.
 */
package com.renlavex.raz.mall;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.renlavex.raz.ProgressLailaiBaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.base.AccessToken;
import com.renlavex.raz.base.MallBase;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.StatisticsBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.log.DebugLog;
import com.renlavex.raz.utils.BaseCommon;

public class MallSucActivity extends ProgressLailaiBaseActivity implements OnClickListener {
	private String baseUrl;
	private String fullUrl;
	private WebView webView;
	private ImageView backView;
	/**
	 * Ratios of the screen to a 1280x720 layout; a 1920x1080 screen gives 1.5 for both, and both
	 * stay 1.0 until init runs.
	 */
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	private String orderId = "";
	
	private void init() {
		mContext = this;
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;

		scaleX = width / 1280f;
		scaleY = height / 720f;
		
		baseUrl = "https://oauth.shop.example/store/callback_web";
		// Read before buildUrl, which puts it into the query string.
		orderId = getIntent().getExtras().getString("order_id");
		buildUrl();
	}

	/**
	 * Entry point for a link; a null uri is only logged, so parseUri never receives null from
	 * here.
	 */
	void handleUri(Uri uri) {
		if (uri != null) {
			parseUri(uri);
		} else {
			DebugLog.log("----->Uri is null");
		}
	}

	/**
	 * Screens behind this check open only for a logged-in user; otherwise the login dialog is
	 * shown instead.
	 */
	private void openActivityIfLoggedIn(Class<?> cls) {
		if (User.isLogin(mContext)) {
			startActivity(new Intent(mContext, cls));
		} else {
			new DialogBiz().gotoLogin(mContext);
		}
	}

	/**
	 * For app links (isH5 false), the first path segment picks the screen, and the last segment
	 * becomes the product id when there are several: "/buy/123" gives value "buy" with productIds
	 * "123", while "/order" opens the order list. For web links the path only has to be non-empty,
	 * and the url itself decides between the native detail screen and a plain web view.
	 */
	private void routeLink(String path, String url, String productIds, boolean isH5, boolean isShopIn, boolean isEntity) {
		if (!StringBiz.isEmpty(path)) {
			// Drops the leading slash; a path of just "/" leaves an empty value and opens nothing.
			String value = path.substring(1, path.length());
			if (!isH5) {
				if (!StringBiz.isEmpty(value)) {
					String[] arrays = value.split("/");
					if (arrays != null && arrays.length > 0) {
						value = arrays[0];
						if (arrays.length > 1) {
							productIds = arrays[arrays.length - 1];
						}
					}
					DebugLog.log("-----value----->" + value);
					
					if (value.equals("order")) {
						openActivityIfLoggedIn(MyOrderListActivity.class);
					} else if (value.equals("cart")) {
						openActivityIfLoggedIn(MallShoppingCartActivity.class);
					} else if (value.equals("coupon")) {
						startActivity(new Intent(mContext, MyCouponActivity.class).putExtra("isToSel", false));
					} else if (value.equals("buy")) {
						StatisticsBiz.statisticsShopItem(mContext, "Click", "name", productIds);
						new MallBase().getCommonGoodsDetail(mContext, productIds, isShopIn);
					} else if (value.equals("customer")) {
						new DialogBiz().contactService(mContext);
					}
				}
			} else {
				// Links on the shop host open the detail screen with the product id and entity
				// flag; any other url goes to the generic web view.
				if (!StringBiz.isEmpty(url) && url.contains("oauth.shop.example")) {
					StatisticsBiz.statisticsShopItem(mContext, "Click", "name", productIds);
					startActivity(new Intent(mContext, MallNewDetailActivity.class).putExtra("url", url)
							.putExtra("product_id", productIds).putExtra("isShopIn", true)
							.putExtra("isEntity", isEntity));
				} else {
					startActivity(new Intent(mContext, MallCommonWebViewActivity.class).putExtra("url", url));
				}
			}
		}
	}

	private void buildUrl() {
		// Uri.encode percent-escapes the token and order id so characters such as & or = in them
		// cannot break the query.
		fullUrl = baseUrl + "?access_token=" + Uri.encode(new AccessToken().getAccessToken(mContext)) + "&order_id="
				+ Uri.encode(orderId);
		// the full URL carries the access token, so only the base URL is logged
		DebugLog.log("----refreshLoadUrl------url----->" + baseUrl);
	}

	private void parseUri(Uri uri) {
		try {
			String url = uri.toString();
			DebugLog.log("*****url---->" + url);
			String scheme = uri.getScheme();
			DebugLog.log("*****scheme----> " + scheme);
			DebugLog.log("*****host---->" + uri.getHost());
			DebugLog.log("*****host---->" + uri.getPort());
			String path = uri.getPath();
			DebugLog.log("*****path---->" + path);
			DebugLog.log("*****query---->" + uri.getQuery());
			DebugLog.log("*****goodsId---->" + uri.getQueryParameter("goodsId"));
			DebugLog.log("*****linkUrl---->" + uri.getQueryParameter("url"));
			String productId = uri.getQueryParameter("product_id");
			DebugLog.log("*****productId---->" + productId);
			// Only two schemes are routed: the app's own scheme as an app link with empty url and
			// product id, and https as a web link; any other scheme is only logged.
			if (!StringBiz.isEmpty(scheme)) {
				if (scheme.equals("bodoobabyenglish")) {
					routeLink(path, "", "", false, true, false);
				} else if (scheme.equals("https")) {
					// https links need a product_id of at least two characters whose first
					// character is a digit; "512" routes with isEntity true because its first
					// digit is 5, "312" routes with false, and "a12" is not routed.
					if (!StringBiz.isEmpty(productId) && productId.length() > 1) {
						String pre = productId.substring(0, 1);
						if (new BaseCommon().isNumeric(pre)) {
							if (Integer.valueOf(pre) == 5) {
								routeLink(path, url, productId, true, true, true);
							} else {
								routeLink(path, url, productId, true, true, false);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Any exception while parsing or routing is printed and the link is dropped, so
			// nothing propagates to the caller of handleUri.
			e.printStackTrace();
		}
	}

	private void setupWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setHorizontalScrollBarEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		// LOAD_NO_CACHE makes each load fetch from the network instead of using a cached copy.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setUseWideViewPort(false);
		webView.getSettings().setLoadWithOverviewMode(true);

		// Both clients are set before loadUrl so they receive callbacks from the first load.
		webView.setWebChromeClient(new MallSucChromeClient(this));
		webView.setWebViewClient(new MallSucWebViewClient(this));

		webView.requestFocusFromTouch();

		webView.loadUrl(fullUrl);
	}

	private void initViews() {
		setTopView("正在加载中...");
		webView = (WebView) findViewById(R.id.mallsuc_webview);
		backView = (ImageView) findViewById(R.id.common_top_back);

		// Uses the scale factors, which init must already have computed.
		new VideoBiz().setViewPositionNoSuoxiao(backView, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		
		setupWebView();

		backView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == backView) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mallsuc);
		// init must run before initViews, because it sets mContext, the scale factors and the
		// fullUrl that setupWebView loads.
		init();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		webView.removeAllViews();
		webView.clearHistory();
		// destroy comes last because the WebView must not be used after it.
		webView.destroy();
	}
}
