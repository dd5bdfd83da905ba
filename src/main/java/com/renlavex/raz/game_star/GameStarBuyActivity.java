/*
 * Offers two purchase options whose ids and prices are loaded on a background thread through
 * GameStarBuyLoadRunnable and displayed by showProducts. Tapping either option opens
 * MallNewDetailActivity for that product and sets isToBuy; on the next resume this screen returns
 * result -1 with status "1" to its caller and closes. Tapping the root layout or the close button
 * finishes without setting a result.
 */
package com.renlavex.raz.game_star;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.base.Products;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.ClickImageView;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.mall.MallNewDetailActivity;
import com.renlavex.raz.widgets.StrokeTextView;

import java.util.List;

public class GameStarBuyActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView ivBg;
	private ClickImageView ivClose, ivSeasonTicket, ivAnnualTicket;
	private RelativeLayout rlLayout, rlSeasonTicket, rlAnnualTicket;
	private TextView tvSeasonTicket;
	private StrokeTextView tvAnnualTicket;
	private VideoBiz biz;
	private float scaleQPW = 1, scaleQPH = 1;
	/**
	 * Set when the mall screen is opened; checked and cleared in onResume.
	 */
	private boolean isToBuy = false;
	/**
	 * Limits the post-login reload in onActivityResult to a single run.
	 */
	private boolean isGetAgain = false;

	Context mContext;
	private String productId1;
	private String productId2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_star_buy);
		init();
		setView();

	}

	Handler handler = new GameStarBuyHandler(this);

	private void init() {
		mContext = this;
		// Ratios of the screen size to the 1280×720 design size used to scale every positioned
		// view.
		scaleQPW = (float) width / (float) 1280;
		scaleQPH = (float) height / (float) 720;
		biz = new VideoBiz();
		isToBuy = false;
		isGetAgain = false;
	}

	private void setView() {

		rlLayout = (RelativeLayout) findViewById(R.id.activity_game_star_buy);
		ivBg = (ImageView) findViewById(R.id.activity_game_star_buy_bg);
		ivSeasonTicket = (ClickImageView) findViewById(R.id.activity_game_star_buy_season);
		ivAnnualTicket = (ClickImageView) findViewById(R.id.activity_game_star_buy_annual);
		ivClose = (ClickImageView) findViewById(R.id.activity_game_star_buy_close);
		rlSeasonTicket = (RelativeLayout) findViewById(R.id.activity_game_star_buy_season_rl);
		rlAnnualTicket = (RelativeLayout) findViewById(R.id.activity_game_star_buy_annual_rl);
		tvSeasonTicket = (TextView) findViewById(R.id.activity_game_star_buy_season_tv);
		tvAnnualTicket = (StrokeTextView) findViewById(R.id.activity_game_star_buy_annual_tv);

		// Rows 0–5 of ViewLayoutTables.rectSetBo, in this order.
		setViewPosition(ivBg, 0);
		setViewPosition(ivSeasonTicket, 1);
		setViewPosition(ivAnnualTicket, 2);
		setViewPosition(ivClose, 3);
		setViewPosition(rlSeasonTicket, 4);
		setViewPosition(rlAnnualTicket, 5);
		// The root layout also closes the screen when tapped.
		rlLayout.setOnClickListener(this);
		ivSeasonTicket.setOnClickListener(this);
		ivAnnualTicket.setOnClickListener(this);
		ivClose.setOnClickListener(this);

		threadData();

	}

	private void setViewPosition(View v, int index) {
		biz.setViewPosition(v, index, ViewLayoutTables.rectSetBo, scaleQPW, scaleQPH, 0, 0, 1);
	}

	final void showProducts(List<Products> products) {
		// Needs at least two products: index 0 is the season option and index 1 the annual one;
		// with fewer, the ids stay null and the price texts are left unchanged.
		if (products != null && products.size() >= 2) {
			productId1 = products.get(0).getId();
			productId2 = products.get(1).getId();
			String priceSeason = products.get(0).getPrice();
			String priceAnnual = products.get(1).getPrice();
			fillData(StringBiz.numChange(priceSeason),
					StringBiz.numChange(priceAnnual));
		}
	}

	private void fillData(String priceSeason, String priceAnnual) {
		tvSeasonTicket.setText(priceSeason);
		tvAnnualTicket.setText(priceAnnual);
	}

	@Override
	public void onClick(View v) {
		if (v == rlLayout) {
			finish();
		} else if (v == ivSeasonTicket) {
			gotoBuy(productId1);
		} else if (v == ivAnnualTicket) {
			gotoBuy(productId2);
		} else if (v == ivClose) {
			finish();
		}
	}

	private void gotoBuy(String productId) {
		// Set before launching so onResume can tell the return from the mall screen apart from
		// other resumes.
		isToBuy = true;
		startActivityForResult(
				new Intent(mContext, MallNewDetailActivity.class)
						.putExtra("url", "").putExtra("product_id", productId)
						.putExtra("isShopIn", false)
						.putExtra("isEntity", false), 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Only request code 2 is handled: if the user is now logged in, the products are loaded
		// again, at most once.
		case 2:
			if (User.isLogin(mContext) && !isGetAgain) {
				isGetAgain = true;
				threadData();
			}
			break;
		}
	}

	private void clearMediaPlayer() {
		try {
			// Clears the images so their bitmaps can be dropped; exceptions are printed and
			// ignored.
			ivBg.setImageResource(0);
			ivSeasonTicket.setImageResource(0);
			ivAnnualTicket.setImageResource(0);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void threadData() {
		new Thread(new GameStarBuyLoadRunnable(this)).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fires on the first resume after gotoBuy, whatever the mall screen did; -1 equals
		// Activity.RESULT_OK.
		if (isToBuy) {
			isToBuy = false;
			setResult(-1, new Intent().putExtra("status", "1"));
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		clearMediaPlayer();
	}

}
