/*
 * Lists the user's coupons in a paged, pull-to-refresh list. When opened with isToSel true, it
 * lets the caller pick one and returns it through setResult. loadCoupons starts MyCouponLoader on
 * a new thread, and onCouponListLoaded takes each returned CouponList, appends its coupons,
 * advances nextCursor and creates or updates the adapter. refresh resets the cursor, the selection
 * and the list before loading again; the select toggle uses it to reload with the other filter.
 * onDestroy drops queued handler messages.
 */
package com.renlavex.raz.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.ProgressLailaiBaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.adapter.CouponAdapter;
import com.renlavex.raz.base.Coupon;
import com.renlavex.raz.base.CouponList;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.ClickImageView;
import com.renlavex.raz.custom.RefreshableView;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MyToast;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends ProgressLailaiBaseActivity implements OnClickListener {
	private RelativeLayout headerLayout;
	private TextView titleText;
	private TextView customerServiceText;
	private TextView allCouponsText;
	private RelativeLayout contentLayout;
	private RelativeLayout selectLayout;
	private ImageView backView;
	private ClickImageView noCouponButton, confirmButton;
	private ClickImageView selectToggle;
	private ClickImageView shareButton;
	private ListView listView;
	RefreshableView refreshView;

	private View footerView;
	private ProgressBar footerProgressBar;
	private TextView footerLoadingText;
	private TextView footerHintText;

	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	private VideoBiz videoBiz;

	Context context;
	public CouponAdapter adapter;
	List<Coupon> coupons;

	/**
	 * Paging cursor for the next load; refresh puts it back to "0" to start over.
	 */
	String nextCursor = "0";
	boolean selectMode = false;
	/**
	 * Index into coupons of the chosen coupon; confirm treats -1 as nothing chosen.
	 */
	public int selectedIndex = 0;
	boolean selectAll = true;// 是否显示所有优惠券
	/**
	 * Set after the first 401 response, so a second 401 closes the screen instead of asking to log
	 * in again.
	 */
	private boolean loginPrompted = false;
	/**
	 * Lets the end-of-data toast appear only once per refresh.
	 */
	private boolean showEmptyToast = true;
	private String selectedCouponId = "";
	String[] couponIds;
	String[] couponNums;

	/**
	 * Returned to the caller to say whether the list was empty when the user confirmed.
	 */
	private boolean isEmptyData = false;
	boolean canRefresh = true;

	private void init() {
		context = this;
		// width and height come from the base activity; a 1280x720 screen gives 1.0 for both
		// factors.
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		coupons = new ArrayList<Coupon>();
		setTopView("正在加载中...");
		// Select mode also brings the preselected coupon id and the idArray and numArray extras
		// from the caller.
		selectMode = getIntent().getExtras().getBoolean("isToSel");
		if (selectMode) {
			selectedCouponId = getIntent().getExtras().getString("couponId");
			couponIds = getIntent().getExtras().getStringArray("idArray");
			couponNums = getIntent().getExtras().getStringArray("numArray");
		}
		loginPrompted = false;
	}

	private void positionView(View view, int layoutType) {
		videoBiz.setViewPosition(view, layoutType, ViewLayoutTables.rectSetAb, scaleX, scaleY, 0, 0, 1.0f);
	}

	Handler handler = new MyCouponHandler(this);

	/**
	 * Must run on the main thread because it changes views. A null list is ignored, and an empty
	 * msg means success. A success without a coupon list marks the end of the data: the toast
	 * shows only once until the next refresh, and the footer is hidden by a negative top padding
	 * equal to its height. An error code of "401" first opens the login dialog and on a repeat
	 * finishes the screen; any other error shows the message as a toast.
	 */
	final void onCouponListLoaded(CouponList couponList) {
		if (couponList != null) {
			String errorMessage = couponList.getMsg();
			if (StringBiz.isEmpty(errorMessage)) {
				List<Coupon> couponList2 = couponList.getListCoupon();
				rlDefineProgress.setVisibility(View.GONE);
				footerView.setVisibility(View.GONE);
				if (couponList2 != null) {
					nextCursor = couponList.getNext_cursor();
					// Pages are appended, so coupons holds every page loaded since the last
					// refresh.
					coupons.addAll(couponList2);
					bindAdapter();
				} else {
					if (showEmptyToast) {
						showEmptyToast = false;
						new MyToast().showTextToast(context, "木有数据了哦");
					}
					footerView.setPadding(0, -1 * footerView.getHeight(), 0, 0);
					footerView.setVisibility(View.GONE);
				}
			} else {
				String errCode = couponList.getErrCode();
				if (!StringBiz.isEmpty(errCode) && errCode.equals("401")) {
					if (!loginPrompted) {
						loginPrompted = true;
						new DialogBiz().gotoLogin(context);
					} else {
						finish();
					}
				} else {
					new MyToast().showTextToast(context, errorMessage);
				}
			}
		}
	}

	/**
	 * The caller reads discountAmount, couponId and isEmptyData from the result intent; the back
	 * button finishes without setting a result.
	 */
	private void finishWithCoupon(String disAmount, String cpId) {
		Intent intent = new Intent();
		intent.putExtra("discountAmount", disAmount);
		intent.putExtra("couponId", cpId);
		intent.putExtra("isEmptyData", isEmptyData);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	private void initViews() {
		contentLayout = (RelativeLayout) findViewById(R.id.coupons_content_layout);
		selectLayout = (RelativeLayout) findViewById(R.id.rllayout_one);
		backView = (ImageView) findViewById(R.id.common_top_back);

		videoBiz.setViewPositionNoSuoxiao(backView, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);

		noCouponButton = (ClickImageView) findViewById(R.id.coupons_no_img);
		confirmButton = (ClickImageView) findViewById(R.id.coupons_confirm_select_img);
		selectToggle = (ClickImageView) findViewById(R.id.coupons_allorselect_icon);
		shareButton = (ClickImageView) findViewById(R.id.coupons_share_img);
		refreshView = (RefreshableView) findViewById(R.id.refreshable_view);
		listView = (ListView) findViewById(R.id.coupon_listview);
		footerView = View.inflate(context, R.layout.homepage_listview_footer, null);
		footerProgressBar = (ProgressBar) footerView.findViewById(R.id.homepage_listview_footer_progressbar);
		footerLoadingText = (TextView) footerView.findViewById(R.id.homepage_listview_footer_loading);
		footerHintText = (TextView) footerView.findViewById(R.id.homepage_listview_footer_hint_tv);
		// The footer is added before any adapter is set, which older ListView versions require for
		// footers to show.
		listView.addFooterView(footerView);

		headerLayout = (RelativeLayout) findViewById(R.id.rllyt_coupon_header);
		titleText = (TextView) headerLayout.findViewById(R.id.common_top_title_text);
		customerServiceText = (TextView) headerLayout.findViewById(R.id.btn_coupon_customer_service);
		allCouponsText = (TextView) headerLayout.findViewById(R.id.btn_coupon_all);
		customerServiceText.setOnClickListener(this);
		allCouponsText.setOnClickListener(this);
		View lyt_progress = headerLayout.findViewById(R.id.lyt_define_progressbar);
		titleText.setText("我的优惠券");
		StringBiz.setTextPaint(titleText);
		allCouponsText.setVisibility(View.GONE);
		lyt_progress.setVisibility(View.GONE);
		if (selectMode) {
			selectLayout.setVisibility(View.VISIBLE);
			selectToggle.setVisibility(View.GONE);// 不需要现实全部多选
		} else {
			selectToggle.setVisibility(View.VISIBLE);
		}

		applyHeaderLayout();
		positionView(selectToggle, 4);
		positionView(shareButton, 5);

		// The spinner shows before the first load; onCouponListLoaded hides it on success.
		showLoading();
		loadCoupons();
		setRefreshListener();
		setScrollListener();

		shareButton.setVisibility(View.VISIBLE);
		shareButton.setOnClickListener(this);
		backView.setOnClickListener(this);
		noCouponButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		selectToggle.setOnClickListener(this);
	}

	private void showLoading() {
		rlDefineProgress.setVisibility(View.VISIBLE);
		startAnimationView();
	}

	private void applyHeaderLayout() {
		contentLayout.setLayoutParams(new LayoutParameters().setViewPositionParams2(ViewLayoutTables.rectSetAb[0][0],
				LayoutParams.WRAP_CONTENT, ViewLayoutTables.rectSetAb[0][2], scaleX, scaleY,
				R.id.rllyt_coupon_header, 0));
	}

	private void setScrollListener() {
		listView.setOnScrollListener(new MyCouponScrollListener(this));
	}

	private void setRefreshListener() {
		refreshView.setRefreshListener(new MyCouponLoadListener(this), 0);
	}

	boolean isRefreshing = false;
	boolean isLoadingMore = false;

	/**
	 * Clearing coupons and notifying before dropping the adapter empties the list at once. With
	 * adapter null, bindAdapter builds a new one that picks up the current selectAll and reapplies
	 * the preselected coupon.
	 */
	final void refresh() {
		isRefreshing = true;
		nextCursor = "0";
		selectedIndex = 0;
		showEmptyToast = true;
		coupons.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
			adapter = null;
		}
		showLoading();
		loadCoupons();
	}

	final void loadCoupons() {
		if (new MyToast().hasInternetConnection(context)) {
			// The load runs off the main thread; when offline nothing is started, the spinner is
			// hidden and isLoadingMore is cleared.
			new Thread(new MyCouponLoader(this)).start();
		} else {
			isLoadingMore = false;
			rlDefineProgress.setVisibility(View.GONE);
			new MyToast().showTextToast(context, getString(R.string.no_network));
		}
	}

	private void bindAdapter() {
		// Later pages only notify the adapter; the first page creates it, binds it to the list and
		// marks the initial selection.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		} else {
			adapter = new CouponAdapter(context, coupons, scaleX, scaleY, selectMode, selectAll);
			listView.setAdapter(adapter);
			selectInitialCoupon();
			adapter.setSelectedId(selectedIndex);
		}
	}

	/**
	 * Finds the caller's preselected coupon among the loaded ones: ids [a, b, c] with
	 * selectedCouponId b give selectedIndex 1. If none match, selectedIndex keeps its value, which
	 * is 0 at start and after a refresh. This only runs when the adapter is created, so only the
	 * first loaded page is searched.
	 */
	private void selectInitialCoupon() {
		if (!StringBiz.isEmpty(selectedCouponId)) {
			for (int j = 0; j < coupons.size(); j++) {
				String cpId = coupons.get(j).getId();
				if (!StringBiz.isEmpty(cpId) && cpId.equals(selectedCouponId)) {
					selectedIndex = j;
					break;
				}
			}
		}
	}

	final void showFooterLoading() {
		footerView.setVisibility(View.VISIBLE);
		footerProgressBar.setVisibility(View.VISIBLE);
		footerLoadingText.setVisibility(View.VISIBLE);
		footerHintText.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (v == backView) {
			finish();
			return;
		}
		if (v == noCouponButton) {
			finishWithCoupon("-1", "");
			return;
		}
		if (v == confirmButton) {
			if (selectedIndex == -1) {
				new MyToast().showTextToast(context, "您还没有选择优惠券哦");
			} else {
				// 抵用的优惠券金额
				String amount = "";
				String couponId = "";
				// With coupons loaded, only a coupon whose valid_flag is "1" gives its amount and
				// id; otherwise empty strings are returned. An empty list returns empty strings
				// with isEmptyData true.
				if (coupons != null && coupons.size() > 0) {
					String flag = coupons.get(selectedIndex).getValid_flag();
					if (!StringBiz.isEmpty(flag) && flag.equals("1")) {
						amount = coupons.get(selectedIndex).getDiscount_amount();
						couponId = coupons.get(selectedIndex).getId();
					}
					isEmptyData = false;
				} else {
					isEmptyData = true;
				}
				finishWithCoupon(amount, couponId);
			}
			return;
		}
		if (v == selectToggle) {
			// Ignored while the loading spinner shows, so the toggle cannot start a reload while a
			// load is showing progress.
			if (rlDefineProgress.getVisibility() != View.VISIBLE) {
				selectAll = !selectAll;
				if (selectAll) {
					selectToggle.setImageResource(R.drawable.coupon_select);
				} else {
					selectToggle.setImageResource(R.drawable.coupon_unselect);
				}
				refresh();
			}
			return;
		}
		if (v == shareButton) {
			startActivity(new Intent().setClass(context, ShareCouponActivity.class).putExtra("coupon", 5)
					.putExtra("share_enter", "HuoQuYouHuiQuan"));
			return;
		}
		if (v == customerServiceText) {
			new DialogBiz().contactService(context);
			return;
		}
		if (v == allCouponsText) {
			startActivity(new Intent(context, MyCouponActivity.class).putExtra("isToSel", false));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupons);
		init();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops queued messages so none reach this activity after it is destroyed.
		handler.removeCallbacksAndMessages(null);
	}
}
