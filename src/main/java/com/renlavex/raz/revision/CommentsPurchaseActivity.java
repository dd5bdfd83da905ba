/*
 * Shows a purchase screen for virtual goods with two selectable tabs and a buy button, laying out
 * each view from a 1280x720 design table scaled to the screen. onCreate calls initData, which
 * checks connectivity and starts a PurchaseLoadTask on a background thread, and only then calls
 * bindViews, which finds, positions and wires the views. Tab clicks copy goodsIdFirst or
 * goodsIdSecond into selectedGoodsId and restyle both tabs. The buy button needs a logged-in user
 * and a non-empty selected ID before it asks MallBase for the goods detail; otherwise it prompts
 * for login or reloads. A result with request code 2 also triggers a reload.
 */
package com.renlavex.raz.revision;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.base.MallBase;
import com.renlavex.raz.base.RecordGoods;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.MyToast;

/**
 * 虚拟商品购买
 */
public class CommentsPurchaseActivity extends BaseActivity implements
		View.OnClickListener {
	Context context;
	private VideoBiz videoBiz;

	private float scaleX = 1.0f;
	private float scaleY = 1.0f;

	private ImageView backButton;
	private ImageView imageFirst;
	private ImageView imageSecond;
	private ImageView imageThird;
	private ImageView imageFourth;
	private RelativeLayout firstTabLayout;
	private RelativeLayout secondTabLayout;
	private ImageView firstTabIndicator;
	private ImageView secondTabIndicator;
	private TextView firstTabText;
	private TextView secondTabText;
	private Button buyButton;

	private ImageView imageSeventh;
	private ImageView imageEighth;

	RecordGoods recordGoods;

	TextView priceOneText;
	TextView priceTwoText;
	TextView priceThreeText;
	TextView priceFourText;

	/**
	 * Which tab is highlighted; bindViews applies this initial true, so the first tab starts
	 * selected.
	 */
	private boolean selectedFirst = true;

	// 每个虚拟产品的ID
	String goodsIdFirst = "";
	String goodsIdSecond = "";
	/**
	 * Holds the ID the buy button sends. Within this class only tab clicks assign it, so it stays
	 * null until a tab is tapped.
	 */
	String selectedGoodsId;
	
	boolean ready = true;

	/**
	 * Created during construction, before onCreate starts the loader thread.
	 */
	Handler handler = new CommentsPurchaseHandler(this);

	private void initData() {
		context = this;
		// Scale factors map the 1280x720 layout tables to this screen; for example, a 1920x1080
		// screen gives scaleX = 1.5 and scaleY = 1.5.
		scaleX = width / 1280f;
		scaleY = height / 720f;

		videoBiz = new VideoBiz();

		ready = true;
		// The loader thread starts here, before bindViews has assigned the view fields.
		checkNetworkAndLoad();

	}

	/**
	 * Takes both tab backgrounds, indicator visibilities and text colours as arguments so
	 * selectTab can swap them in one call. The labels are rebuilt each time because the colour is
	 * built into the mosaic text.
	 */
	private void updateTabStyle(int firstLayout, int secondLayout,
			int firstIndicator, int secondIndicator, int firstText,
			int secondText) {
		firstTabLayout.setBackgroundResource(firstLayout);
		secondTabLayout.setBackgroundResource(secondLayout);
		firstTabIndicator.setVisibility(firstIndicator);
		secondTabIndicator.setVisibility(secondIndicator);
		setMosaicText(firstTabText, "1", getString(R.string.text_credits),
				firstText);
		setMosaicText(secondTabText, "3",
				getString(R.string.purchase_days_left), secondText);
	}

	private void positionView(View view, int rowNo) {
		// rowNo picks a row of the rectSetAeUpper table, scaled by scaleX and scaleY with zero
		// offsets and a 1.0 factor.
		videoBiz.setViewPosition(view, rowNo, ViewLayoutTables.rectSetAeUpper,
				scaleX, scaleY, 0, 0, 1.0f);

	}

	private void setMosaicText(TextView textView, String originalText,
			String suffix, int color) {
		// Passes the same colour twice, so the prefix and the suffix share one colour.
		textView.setText(StringBiz.mosaicString(context, originalText, suffix,
				color, color));
	}

	private void selectTab(boolean isFirst) {
		selectedFirst = isFirst;
		// The selected tab gets the btn_selected background, a visible indicator and dark
		// 0xff333333 text; the other tab gets the selector background, a gone indicator and
		// lighter 0xff999999 text.
		if (selectedFirst) {
			updateTabStyle(R.drawable.btn_selected,
					R.drawable.btn_unselected_selector, View.VISIBLE,
					View.GONE, 0xff333333, 0xff999999);
		} else {
			updateTabStyle(R.drawable.btn_unselected_selector,
					R.drawable.btn_selected, View.GONE, View.VISIBLE, 0xff999999,
					0xff333333);
		}
	}

	private void bindViews() {

		backButton = (ImageView) findViewById(R.id.iv_back);
		imageFirst = (ImageView) findViewById(R.id.iv_first_background);
		imageSecond = (ImageView) findViewById(R.id.iv_second_background);
		imageThird = (ImageView) findViewById(R.id.iv_third_background);
		imageFourth = (ImageView) findViewById(R.id.iv_fourth_background);
		imageSeventh = (ImageView) findViewById(R.id.iv_seventh_background);
		imageEighth = (ImageView) findViewById(R.id.iv_eighth_background);
		firstTabIndicator = (ImageView) findViewById(R.id.iv_days_left);
		secondTabIndicator = (ImageView) findViewById(R.id.iv_tip_round2);
		firstTabLayout = (RelativeLayout) findViewById(R.id.rl_firt_feature_label);
		secondTabLayout = (RelativeLayout) findViewById(R.id.rl_second_feature_label);
		priceOneText = (TextView) findViewById(R.id.text_blue_month);
		priceTwoText = (TextView) findViewById(R.id.text_red_month);
		priceThreeText = (TextView) findViewById(R.id.text_blue_year);
		priceFourText = (TextView) findViewById(R.id.text_red_year);
		firstTabText = (TextView) findViewById(R.id.tv_first_feature_label);
		secondTabText = (TextView) findViewById(R.id.tv_second_feature_label);
		buyButton = (Button) findViewById(R.id.bt_buy);

		VideoBiz vb = new VideoBiz();
		// The back button is placed from its own table, rectSetUpperZ, rather than the one
		// positionView uses.
		vb.setViewPosition(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX,
				scaleY, 0, 0, 1.0f);

		positionView(imageFirst, 0);
		positionView(imageSecond, 1);
		positionView(imageThird, 2);
		positionView(imageFourth, 3);
		positionView(firstTabLayout, 4);
		positionView(secondTabLayout, 5);
		positionView(imageSeventh, 6);
		positionView(imageEighth, 7);

		// Applies the styling for the current selection, which is the first tab on a fresh
		// activity.
		selectTab(selectedFirst);

		// These two calls repeat the label colours that selectTab(true) sets when the first tab is
		// selected.
		setMosaicText(firstTabText, "1", getString(R.string.text_credits),
				0xff333333);
		setMosaicText(secondTabText, "3",
				getString(R.string.purchase_days_left), 0xff999999);
		backButton.setOnClickListener(this);
		firstTabLayout.setOnClickListener(this);
		secondTabLayout.setOnClickListener(this);
		buyButton.setOnClickListener(this);

	}

	private void checkNetworkAndLoad() {
		MyToast mt = new MyToast();
		// Without a connection, only a toast is shown and nothing loads.
		if (!mt.hasInternetConnection(context)) {
			mt.showTextToast(context,
					getString(R.string.toast_error_network_not_available));
			return;
		}
		new Thread(new PurchaseLoadTask(this)).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {

		// Request code 2 reloads the goods data on return.
		case 2:
			checkNetworkAndLoad();

			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == firstTabLayout) {
			selectedGoodsId = goodsIdFirst;
			selectTab(true);
		} else if (v == secondTabLayout) {
			selectedGoodsId = goodsIdSecond;
			selectTab(false);
		} else if (v == buyButton) {
			// A user who is not logged in gets the login prompt, and nothing is bought.
			if (!User.isLogin(context)) {
				DialogBiz db = new DialogBiz();
				db.gotoLogin(context);
			} else {
				if (!StringBiz.isEmpty(selectedGoodsId)) {
					MallBase mbase = new MallBase();
					mbase.getVirtualGoodsDetail(context, selectedGoodsId);

				} else {
					// An empty ID shows a failure toast and re-runs the network check and load.
					new MyToast().showTextToast(context, "获取产品Id失败");
					checkNetworkAndLoad();
				}
			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_purchase_revision);
		// initData must run before bindViews because positionView needs the videoBiz and scale
		// factors that initData sets.
		initData();
		bindViews();

	}

}
