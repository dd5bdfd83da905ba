/*
 * Shows a mall product detail page in a WebView sized from a 1280x720 design grid, and turns URIs
 * raised by that page into app actions. onCreate reads the intent extras and builds the page URL
 * with an access token, then sets up the WebView and back button and loads the URL. A result with
 * request code 2 rebuilds and reloads the URL. URIs go through handleUri and parseUri, which
 * flatten a "products" JSON object into comma-separated keys and route by scheme. Routing either
 * starts a background purchase task or passes an action word and product id to
 * MallBiz.processOnClick.
 */
package com.renlavex.raz.mall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.renlavex.raz.ProgressLailaiBaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.base.AccessToken;
import com.renlavex.raz.biz.MallBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.log.DebugLog;
import com.renlavex.raz.state.StatusState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**商城频道详情页（H5）
 */
public class MallNewDetailActivity extends ProgressLailaiBaseActivity implements OnClickListener {
	private WebView webView;
	private ImageView backButton;
	/**
	 * Ratio of screen width to the 1280-pixel design width (scaleY uses 720); it stays 1 until
	 * initData measures the display.
	 */
	private float scaleX = 1;
	private float scaleY = 1;
	/**
	 * Read from the intent; when false the WebView gets margins, the back button uses another
	 * image and position, and buildUrl appends "lite=1".
	 */
	boolean isShopIn = false;
	private String productId = "";
	private String url;
	private String accessToken = "";
	private String initialUrl = "";// 外部传入的商品详情页url，为空时按product_id拼接
	private static final String MALL_DETAIL_URL = "https://oauth.shop.example/raz/mall/detail";
	long timeoutMillis = 10*1000;
	Handler thisHandler = new TimeoutHandler(this);
	boolean isLoadingUrl = false; // 标记是否正在处理url
	Handler myHandler = new SubmitOrderHandler(this);
	Timer timer;
	
	/**
	 * Scales the design size to pixels, truncating. On a 1920x1080 screen (scale 1.5) and not
	 * shop-in, the margins become 270 left and right and 90 top and bottom.
	 */
	private LayoutParams createWebViewParams( int width, int height, float scaleX, float scaleY )
	{
		LayoutParams params = new LayoutParams(Float.valueOf(width * scaleX).intValue(), 
			 Float.valueOf(height * scaleY).intValue());
		if (!isShopIn)
		{
			int marginLeft = Float.valueOf(180 * scaleX).intValue();
			int marginTop = Float.valueOf(60 * scaleY).intValue();
			params.setMargins(marginLeft, marginTop, marginLeft, marginTop);
		}
		return params;
	}
	
	/**
	 * Returns the top-level keys in the JSONObject iterator's order, e.g. {"12":1,"34":2} gives 12
	 * and 34. A parse error is printed and an empty list is returned.
	 */
	public static List<String> parseJsonKeys(String json)
	{
        List<String> list = new ArrayList<String>();
        JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(json);
			Iterator<String> iterator = jsonObj.keys();
			while (iterator.hasNext()) {
				String key = iterator.next();
				jsonObj.getString(key);
				list.add(key);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
        return list;
    }
	
	private void initData()
	{
		// mContext must be set before buildUrl, which reads the access token through it.
		mContext = this;
		DisplayMetrics dm = new DisplayMetrics();  
		getWindowManager().getDefaultDisplay().getMetrics(dm);  
		int screenWidth = dm.widthPixels;  
		int screenHeight = dm.heightPixels;
		// For example, 1920 / 1280 gives a scale of 1.5.
		scaleX = screenWidth / 1280f;
		scaleY = screenHeight / 720f;
		
		initialUrl = getIntent().getExtras().getString("url");
		productId = getIntent().getExtras().getString("product_id");  
		isShopIn = getIntent().getExtras().getBoolean("isShopIn");
		// Runs last because it reads initialUrl, productId and isShopIn set just above.
		buildUrl();
	}
	
	/**
	 * Runs a DelayedMessageTask on a new thread with the delay and message code.
	 */
	private void runDelayedTask(long delay,final int msgWhat) {
		DelayedMessageTask myRunnable = new DelayedMessageTask(MallNewDetailActivity.this, delay, msgWhat);
		Thread myUthread = new Thread(myRunnable);
		myUthread.start();
	}
	
	void handleUri(Uri data)
	{
		if (data != null)
		{
			parseUri(data);
		}else{
			DebugLog.log("----->Uri is null");
		}
	}
	
	/**
	 * Drops the first character of the path and splits the rest on "/". The first segment is the
	 * action and the last is the product id when there are two or more: "/detail/abc/42" gives
	 * "detail" and "42". The action "buy" with a non-empty product list starts buyProducts, and
	 * anything else goes to MallBiz.
	 */
	private void routeAction(String path, String classValue, String reference, boolean filterDup, boolean isShopIn, String products) 
	{
		if (!StringBiz.isEmpty(path))
		{
			String newPath = path.substring(1, path.length());// 去除第一个/
			String value = newPath;
			String productId = "";
			String[] kvs = newPath.split("/");
			if (kvs != null && kvs.length > 0)
			{
				value = kvs[0];
				if (kvs.length > 1)
				{
					productId = kvs[kvs.length-1];
				}
			}
			DebugLog.log("-----value----->" + value);
			DebugLog.log("-----productId----->" + productId);
			DebugLog.log("-----processOnClick-----isShopIn----->" + isShopIn);
			DebugLog.log("-----processOnClick-----productsValue----->" + products);
			
			if (!StringBiz.isEmpty(products) && !StringBiz.isEmpty(value) && value.equals("buy"))
			{
				buyProducts(products);
			}else{
				new MallBiz().processOnClick(
						mContext, value, productId, reference, filterDup, isShopIn);
			}
		}
	}
	
	/**
	 * An 87x87 button at scale 1.5 becomes 130x130, pinned to the parent's right edge with a
	 * 180-pixel right margin and a 45-pixel top margin.
	 */
	private LayoutParams createBackButtonParams( int width, int height, float scaleX, float scaleY )
	{
		LayoutParams params = new LayoutParams(Float.valueOf(width * scaleX).intValue(), 
			 Float.valueOf(height * scaleY).intValue());
		int paddingRight = Float.valueOf(120 * scaleX).intValue();
		int paddingTop = Float.valueOf(30 * scaleY).intValue();
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.setMargins(0, paddingTop, paddingRight, 0);
		return params;
	}
	
	/**
	 * Must run after initData: it uses the scales, isShopIn and the built url. The width and
	 * height passed below come from the base activity.
	 */
	private void initViews(){
		setTopView("正在加载中...");
		webView = (WebView)findViewById(R.id.web_view);
		webView.setLayoutParams(createWebViewParams(width, height, scaleX, scaleY));

		backButton = (ImageView) findViewById(R.id.back_button);
		if (!isShopIn)
		{
			backButton.setImageResource(R.drawable.bb);
			backButton.setLayoutParams(createBackButtonParams(87, 87, scaleX, scaleY));
		}else{
			backButton.setImageResource(R.drawable.back_png);
			new VideoBiz().setViewPositionNoSuoxiao(backButton, 0, 
					ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		}
		
		setupWebView();

		backButton.setOnClickListener(this);
	}
	
	private void parseUri(Uri data)
	{
		try
		{
		    String url = data.toString();  
		    DebugLog.log("---url---->" + url);
		    String scheme = data.getScheme();  
		    DebugLog.log("---scheme----> " + scheme); 
		    DebugLog.log("---host---->" + data.getHost()); 
		    DebugLog.log("---host---->" + data.getPort()); 
		    String path = data.getPath();
		    DebugLog.log("---path---->" + path);
		    DebugLog.log("---query---->" + data.getQuery()); 
		    // The goodsId value is only logged.
		    String categoryId = data.getQueryParameter("goodsId");  
		    DebugLog.log("---goodsId---->" + categoryId); 
		    String productId = data.getQueryParameter("product_id");  
		    DebugLog.log("---productId---->" + productId); 
		    String products = data.getQueryParameter("products");  
		    DebugLog.log("---products---->" + products);
		    
		    StringBuffer sbf = new StringBuffer();
			if (!StringBiz.isEmpty(products))
			{
				// Joins the JSON keys with commas, e.g. {"12":1,"34":2} becomes "12,34"; an empty
				// or unparsable value leaves the string empty.
				List<String> productIds = parseJsonKeys(products);
				if (productIds != null && productIds.size() > 0)
				{
					for (int i = 0; i < productIds.size(); i++)
					{
						if (i == 0)
							sbf.append("" + productIds.get(i));
						else 
							sbf.append("," + productIds.get(i));
						DebugLog.log("-----productId--i--->" + productIds.get(i));
					}
					DebugLog.log("-----sbf.toString()--->" + sbf.toString());
				}
			}
		    
			if (!StringBiz.isEmpty(scheme))
			{
				// The custom scheme always routes, with an empty reference and duplicate filtering
				// off.
				if (scheme.equals("bodoobabyenglish"))
				{
					routeAction(path, path, "", false, isShopIn, sbf.toString());
				}else if (scheme.contains("http"))
				{
					if (!isLoadingUrl)
					{
						isLoadingUrl = true;
						runDelayedTask(1000, 1);
						routeAction(path, productId, url, true, isShopIn, sbf.toString());
					}
				}
			}
		    
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Starts ProductsDetailTask on a new thread with the comma-separated product ids.
	 */
	private void buyProducts(String products)
	{
		ProductsDetailTask productsDetailTask = new ProductsDetailTask(this, products);
		Thread productsDetailThread = new Thread(productsDetailTask);
		productsDetailThread.start();
	}
	
	/**
	 * Turns on JavaScript and disables the cache so each load is fetched fresh. The clients are
	 * attached before loadUrl so that the first load already passes through them.
	 */
	@SuppressLint("SetJavaScriptEnabled") private void setupWebView(){
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setHorizontalScrollBarEnabled(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setUseWideViewPort(false);
		webView.getSettings().setLoadWithOverviewMode(true);

		webView.setWebChromeClient(new MallNewDetailChromeClient(this));
		webView.setWebViewClient(new MallNewDetailWebViewClient(this));

		webView.requestFocusFromTouch();
		
		webView.loadUrl(url);
	}
	
	/**
	 * With no initial URL and product "42", the result is the detail address plus
	 * "?product_id=42&access_token=<token>". A URL on the mall host gets the token added after
	 * "&", and any other URL gets no token. Outside the shop, "lite=1" is then joined with "?" or
	 * "&" depending on whether a query already exists.
	 */
	private void buildUrl(){
		accessToken = new AccessToken().getAccessToken(mContext);
		if (!StringBiz.isEmpty(initialUrl)) {
			if (isMallUrl(initialUrl))
				url = initialUrl + "&access_token=" + accessToken;
			else
				url = initialUrl;
		}
		else
			url = MALL_DETAIL_URL + "?product_id=" + productId + "&access_token=" +accessToken;
		if (!isShopIn)
			url += (url.contains("?") ? "&" : "?") + "lite=1";  
	}

	/**
	 * Compares only scheme and host, ignoring case; the path and port are not checked. A link with
	 * no scheme compares against null, which equalsIgnoreCase treats as false.
	 */
	private boolean isMallUrl(String link) {
		Uri base = Uri.parse(MALL_DETAIL_URL);
		Uri target = Uri.parse(link);
		return base.getScheme().equalsIgnoreCase(target.getScheme())
				&& base.getHost().equalsIgnoreCase(target.getHost());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 2 is handled. It posts StatusState(true) on EventBus, then rebuilds
		// the URL with a freshly read token and reloads it.
		switch(requestCode){
		case 2:
			EventBus.getDefault().post(new StatusState(true));
			buildUrl();
			webView.loadUrl(url);
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v == backButton){
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mall_new_detail);
		initData();
		initViews();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		webView.removeAllViews();
		webView.clearHistory();
		webView.destroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back finishes the activity instead of stepping back through the WebView history.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
		
	}
	
	@Override
	protected void onPause() {
		webView.reload();
		super.onPause();
	}

}
