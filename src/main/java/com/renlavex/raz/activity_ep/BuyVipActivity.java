/*
 * Shows a fixed-price offer with buy and cancel buttons. Buy builds an Alipay web payment URL from
 * the user's access token, opens it in WebViewActivity and closes this screen; cancel only closes
 * it. initContext must run before any click, because the URL builder reads the access token
 * through context.
 */
package com.renlavex.raz.activity_ep;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.WebViewActivity;
import com.renlavex.raz.base.AccessToken;
import com.renlavex.raz.custom.XButton;

public class BuyVipActivity extends BaseActivity implements View.OnClickListener{
	
	private TextView priceView;
	private XButton buyButton, cancelButton;
	
	private Context context;
	
	private void initContext(){
		context = this;
	}
	
	private void initViews(){
		priceView = (TextView) findViewById(R.id.priceView);
		buyButton = (XButton) findViewById(R.id.buy_button);
		cancelButton = (XButton) findViewById(R.id.cancel_button);
		priceView.setText("￥60元购买欧洲所有课程与图书");
		buyButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}
	
	/**
	 * Query values are joined by plain concatenation, so with price 60 and product 5 the URL ends
	 * in amount=60, then the subject, then product_id=5. The amount here and the price text set in
	 * initViews are separate literals that must be changed together.
	 */
	private void getAlipayUrl(){
		int price = 60;
		int productId = 5;
		String url = "https://oauth.appserver.example/payment/alipay_web?";
		String params = "access_token="+ new AccessToken().getAccessToken(context)
						+ "&amount=" + price
						+ "&subject=欧洲购买"
						+ "&product_id=" + productId;
		url += params;
		startActivity(new Intent(context, WebViewActivity.class)
		.putExtra("url", url)
		.putExtra("title", "支付宝支付"));
	}
	
	@Override
	public void onClick(View v) {
		if(v == buyButton){
			// Disabling the button before launching the payment screen stops a second tap from
			// opening another one while this activity finishes.
			buyButton.setEnabled(false);
			getAlipayUrl();
			finish();
		}else if(v == cancelButton){
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_buyvip);
		initContext();
		initViews();
	}

}
