/*
 * Shows a single product. initData copies the product's id, page URL, title, picture URL, price
 * and isShopIn flag from the extras, and initView places the title, price and picture over a
 * WebView that loads the product page. The buy, share and contact buttons each require login first
 * and otherwise open phone login. Buying also needs a network connection: it records a statistic
 * and sends a one-item Products list to SubmitOrderActivity, while share starts an AddToCartTask
 * on a new thread. onCreate must run initData before initView and initWebView, because both read
 * the fields initData fills.
 */
package com.renlavex.raz.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renlavex.raz.ProgressLailaiBaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.base.Products;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.StatisticsBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.ClickImageView;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.MyToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MallDetailActivity extends ProgressLailaiBaseActivity implements View.OnClickListener {
    Context context;
    private WebView webView;
    
    private RelativeLayout layout;
    private ImageView backButton;
    private ImageView productImage;
    private TextView titleView;
    private TextView priceView;
    private ClickImageView buyButton;
    private ClickImageView shareButton;
    private ClickImageView contactButton;
    
    private String url;
    String productId;
    private String productTitle;
    private String picUrl;
    private String price;
    /**
     * Chooses which statistics call counts a buy, and is forwarded to the order screen.
     */
    private boolean isShopIn = false;
    
    private ImageLoader configManager;
    
    private VideoBiz videoBiz;
    
    private float scaleX = 1.0f;
    private float scaleY = 1.0f;
    
    private void initData() {
	context = this;	
	scaleX = width / 1280.0F;
	scaleY = height / 720.0F;
	videoBiz = new VideoBiz();
	
	// Shared ImageLoader instance; displayImage below fetches the picture into productImage
	// asynchronously.
	configManager = ImageLoader.getInstance();
	
	productId = getIntent().getExtras().getString("productId");
	url = getIntent().getExtras().getString("url");
	productTitle = getIntent().getExtras().getString("title");
	picUrl = getIntent().getExtras().getString("picUrl");
	price = getIntent().getExtras().getString("price");
	// getBoolean yields false when the key is absent, so a missing flag counts as out of shop.
	isShopIn = getIntent().getExtras().getBoolean("isShopIn");
    }
    
    /**
     * order picks a slot in rectSetE. This screen uses slots 0 to 2 and 4 to 8, with zero offsets
     * and a factor of 1.0.
     */
    private void layoutView(View view, int order) {
	videoBiz.setViewPosition(view, order, ViewLayoutTables.rectSetE, scaleX, scaleY, 0, 0, 1.0f);
    }
    
    /**
     * Records YES for a logged-in buy with network and NO for a logged-out one, while a logged-in
     * buy without network records nothing.
     */
    private void statisticsBuy(String event){
    	if (isShopIn) {
    		StatisticsBiz.statisticsShopItem(context, "Buy", "Login", event);
		} else {
			StatisticsBiz.statisticsShopItemOut(context, "Buy", "Login", event);
		}
    }

    private void initView() {
    	setTopView("正在加载中...");
	webView = (WebView) findViewById(R.id.web_rmall_detail);
	backButton = (ImageView) findViewById(R.id.iv_video_back);
	buyButton = (ClickImageView) findViewById(R.id.iv_rmall_detail_buy);
	shareButton = (ClickImageView) findViewById(R.id.iv_rmall_detail_share);
	contactButton = (ClickImageView) findViewById(R.id.iv_rmall_detail_contact);
	layout = (RelativeLayout) findViewById(R.id.ll_rmall_detail_buy);
	productImage = (ImageView) findViewById(R.id.iv_rmall_detail_parent);
	titleView = (TextView) findViewById(R.id.iv_video_title);
	priceView = (TextView) findViewById(R.id.iv_rmall_detail_price);
	
	backButton.setOnClickListener(this);
	buyButton.setOnClickListener(this);
	shareButton.setOnClickListener(this);
	contactButton.setOnClickListener(this);
	
	// Only the back button uses the rectSetUpperZ placement, while every other view goes through
	// layoutView.
	videoBiz.setViewPositionNoSuoxiao(backButton, 0,
		ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
	
	layoutView(layout, 0);
	layoutView(buyButton, 1);
	layoutView(shareButton, 2);
	layoutView(webView, 4);
	layoutView(titleView, 5);
	layoutView(productImage, 6);
	layoutView(priceView, 7);
	layoutView(contactButton, 8);
	
	titleView.setText(productTitle);
	// The price is shown after a fixed currency sign, so a null price prints as null.
	priceView.setText("\uffe5" + price);
	
	configManager.displayImage(picUrl, productImage);
    }

    private void initWebView() {

    	webView.getSettings().setJavaScriptEnabled(true);
    	webView.setHorizontalScrollBarEnabled(true);

	webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
	
	webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
	webView.getSettings().setUseWideViewPort(true);
	webView.getSettings().setLoadWithOverviewMode(true);
	webView.setWebViewClient(new DetailWebClient(this));
	webView.setWebChromeClient(new DetailChromeClient(MallDetailActivity.this));
	webView.loadUrl(url);
    }
    
    private void shareProduct(){
    	// Without a connection only a toast is shown and no task starts.
    	if (new MyToast().hasInternetConnection(context)) {
            new Thread(new AddToCartTask(MallDetailActivity.this)).start();
        } else {
            new MyToast().showTextToast(context, getString(R.string.str_net_exception));
        }
    }

    Handler handler = new MallDetailHandler(this);

    @Override
    public void onClick(View v) {
    	if (v == backButton) {
    		finish();
		} else if (v == buyButton) {
			// Login is checked before the network, so a logged-out user is sent to login even when
			// offline.
			if (User.isLogin(context)) {
				if (new MyToast().hasInternetConnection(context)) {
					statisticsBuy("YES");
					Products product = new Products();
					product.setId(productId);
					product.setName(productTitle);
					product.setPic(picUrl);
					product.setPrice(price);
					// The quantity is fixed at 1, and the store URL is the detail page URL.
					product.setNum(1);
					product.setStore_url(url);
					List<Products> productList = new ArrayList<Products>();
					productList.add(product);
					
					// The list goes as a Serializable extra together with isCart false, the shop
					// flag and isEntity true.
					startActivity(new Intent(context, SubmitOrderActivity.class)
						.putExtra("products", (Serializable) productList)
						.putExtra("isCart", false)
						.putExtra("isShopIn", isShopIn)
						.putExtra("isEntity", true));
				} else {
					new MyToast().showTextToast(context, "网络异常，请检查网络是否连接...");
				}
			} else {
				statisticsBuy("NO");
				ActivityBiz.gotoPhoneLogin(context);
			}
		} else if (v == shareButton) {
			if (User.isLogin(context)) {
				shareProduct();
			} else {
				ActivityBiz.gotoPhoneLogin(context);
			}
		} else if (v == contactButton) {
			if (User.isLogin(context)) {
				new DialogBiz().contactService(context);
			} else {
				ActivityBiz.gotoPhoneLogin(context);
			}
		}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview_mall_detail);
		initData();
		initView();
		initWebView();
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
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the detail screen directly, without stepping back through the WebView
            // history.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
