/*
 * Shows the current user's orders in a pull-to-refresh ListView with a paging footer, and starts
 * Alipay or WeChat payment for a chosen order. onCreate runs initData, which sets the scale
 * factors and an empty orderList, and then initView, which binds and positions the views, installs
 * the listeners and makes the first loadOrders call. Reloads requested from taps or returned
 * activities go through handler as message codes, and refreshAdapter builds the adapter once and
 * only notifies it afterwards. Flags such as wxPayPending, wxPayFailed and needRefresh carry state
 * across the trip out to WeChat, so onResume can decide whether to request the orders again.
 */
package com.renlavex.raz.mall;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.ProgressLailaiBaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.base.Order;
import com.renlavex.raz.base.PayMent;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.ConfigBiz;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.PayBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.ClickImageView;
import com.renlavex.raz.custom.RefreshableView;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MyToast;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单列表 用于显示当前用户的所有订单.
 * 
 */
public class MyOrderListActivity extends ProgressLailaiBaseActivity implements View.OnClickListener {

	private RelativeLayout titleBar;			//标题栏

	private ImageView backButton;				// 返回键

	private TextView titleText;					//标题文字

	private TextView contactServiceText;		// 联系客服

	private TextView couponText;				// 优惠劵

	/**
	 * Each tap flips isAscending and reloads, but only while the progress overlay is hidden.
	 */
	ClickImageView reloadButton;		//排序用的按钮

	private ListView orderListView;				// 订单列表

	private ProgressBar footerProgress;
	private TextView footerText;
	private TextView footerCountText;

	Context context;

	RefreshableView refreshView;
	
	private RelativeLayout tabLayout;			//显示快速切换内容的视图

	private ClickImageView leftTabButton;		//左边的选项卡控件

	private ClickImageView rightTabButton;		//右边的选项卡控件

	private VideoBiz videoBiz;

	/**
	 * Scale factors against a 1280x720 design; both stay 1 until initData runs.
	 */
	private float scaleWidth = 1;
	private float scaleHeight = 1;

	/***********微信支付**************/
	private PayReq payReq;

	private IWXAPI wxApi;

	/**
	 * Carries an Order in obj; onActivityResult sets selectedPosition before sending it.
	 */
	private static final int MSG_RELOAD_ORDER = 1;

	/**
	 * Sent without a payload by showProgressAndReload.
	 */
	private static final int MSG_RELOAD_ORDER_BY_REFRESH = 2;

	/**
	 * Page number kept as a string; reloadOrders resets it to "0".
	 */
	String pageIndex = "0";

	boolean firstPage = true;

	List<Order> orderList;			//存储订单列表的集合

	View footerView;				//列表页脚视图

	public OrderAdapter adapter;

	String selectedOrderId = "";

	/**
	 * -1 means no order has been chosen yet; showPayOptionDialog and onActivityResult both set it.
	 */
	int selectedPosition = -1;

	boolean isRequesting = false;

	boolean isLoading = false;

	boolean isAscending = false;
	
	String orderStatus = "processing";
	
	String searchKey = "";
	
	/**
	 * Set true just before the WeChat request is sent and cleared by the next onResume, so only
	 * the first resume after a WeChat payment checks the cached result.
	 */
	boolean wxPayPending = false;
	
	boolean wxPayFailed = false;
	
	boolean needRefresh = false;
	
	private boolean fanliEnabled = false;
	
	boolean hasNextPage = true;
	
	boolean isReloading = false;

	boolean isLoadingMore = false;

	Handler handler = new OrderListHandler(this);

	Handler resultHandler = new PayResultHandler(this);

	private void initData() {
		context = this;
		payReq = new PayReq();
		// Created without an app id; startWxPay registers the id before every sendReq.
		wxApi = WXAPIFactory.createWXAPI(this, null);
		// For example, a 1920x1080 screen gives scaleWidth = 1920 / 1280 = 1.5 and scaleHeight =
		// 1080 / 720 = 1.5.
		scaleWidth = width / 1280F;
		scaleHeight = height / 720F;
		videoBiz = new VideoBiz();
		
		isLoading = false;
		isAscending = false;
		orderList = new ArrayList<Order>();
		setTopView("正在加载中...");
		// Read once at startup, so a change to this setting only takes effect when the activity is
		// created again.
		fanliEnabled = new ConfigBiz().ConfigParamsFanli(context);
	}

	/**
	 * 按布局表调整控件位置
	 */
	private void setItemViewPosition(View view, int index) {
		// index picks the row of ViewLayoutTables.rectSetAy; initView uses rows 3 to 6 for the
		// reload button, the tab bar and its two tabs.
		videoBiz.setViewPosition(view, index, ViewLayoutTables.rectSetAy, scaleWidth, scaleHeight, 0, 0, 1.0F);
	}

	/**
	 * 初始化所有的视图
	 */
	private void initView() {
		backButton = (ImageView) findViewById(R.id.left_button);
		videoBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleWidth, scaleHeight);
		reloadButton = (ClickImageView) findViewById(R.id.right_button);
		refreshView = (RefreshableView) findViewById(R.id.myOrderListViewRefesh);
		
		orderListView = (ListView) findViewById(R.id.list);
		titleBar = (RelativeLayout) findViewById(R.id.title);
		titleText = (TextView) titleBar.findViewById(R.id.center_text);
		contactServiceText = (TextView) titleBar
				.findViewById(R.id.right_top_text);
		couponText = (TextView) titleBar.findViewById(R.id.left_top_text);
		contactServiceText.setOnClickListener(this);
		couponText.setOnClickListener(this);
		titleText.setText("我的订单");
		StringBiz.setTextPaint(titleText);
		
		tabLayout = (RelativeLayout) findViewById(R.id.order_my_tab_layout);
		
		leftTabButton = (ClickImageView) findViewById(R.id.order_my_tab_left_button);
		
		rightTabButton = (ClickImageView) findViewById(R.id.order_my_tab_right_button);
		
		// The footer is added here, before refreshAdapter ever calls setAdapter, which older
		// ListView versions require.
		footerView = View.inflate(context, R.layout.list_footer, null);
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.list_footer_progress);
		footerText = (TextView) footerView.findViewById(R.id.list_footer_text);
		footerCountText = (TextView) footerView
				.findViewById(R.id.list_footer_count_text);
		orderListView.addFooterView(footerView);
		// 调整视图位置
		setViewPosition(0);
		setItemViewPosition(reloadButton, 3);
		setItemViewPosition(tabLayout, 4);
		setItemViewPosition(leftTabButton, 5);
		setItemViewPosition(rightTabButton, 6);
		// 设置按键监听
		setItemClickListener();
		// 设置上拉监听
		setScrollListener();
		// 设置刷新监听
		setRefreshListener();
		// orderStatus is set before the first loadOrders call starts its thread.
		orderStatus = "processing";
		loadOrders();
		//设置按键监听
		backButton.setOnClickListener(this);
		rightTabButton.setOnClickListener(this);
		leftTabButton.setOnClickListener(this);
		reloadButton.setOnClickListener(this);
	}
	
	private void setViewPosition(int pos){
		// Only columns 0 and 2 of row pos are passed, with the height left as WRAP_CONTENT and the
		// same scale factors as the other views.
		refreshView.setLayoutParams(new LayoutParameters().setViewPositionParams2(
				ViewLayoutTables.rectSetAy[pos][0], RelativeLayout.LayoutParams.WRAP_CONTENT,
				ViewLayoutTables.rectSetAy[pos][2], scaleWidth, scaleHeight,
				R.id.title, 0));
	}

	/***********支付宝支付**************/

	/**
	 * call alipay sdk pay. 调用SDK支付
	 * 
	 */
	final void startAlipay(PayMent data) {
		// Three separate PayMent instances serve only as helpers: one builds the order string, one
		// signs it with the private key, one supplies the sign type.
		String orderInfo = new PayMent().getOrderInfo(data.getPartner(), data.getSeller_email(),
				data.getOut_trade_no(), data.getNotify_url(), data.getIt_b_pay(),
				data.getSubject(), data.getBody(), data.getPrice());

		// 对订单做签名
		String sign = new PayMent().sign(orderInfo, data.getPrivate_key());
		try {
			// 仅需对sign 做URL编码
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// 完整的符合支付宝参数规范的订单信息
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
				+ new PayMent().getSignType();
		// 支付宝支付
		Runnable payRunnable = new AliPayRunnable(this, payInfo);
		// 异步调用
		Thread payThread = new Thread(payRunnable);
		// The payment runs on its own thread, so this method returns at once on the UI thread.
		payThread.start();
	}

	final void startWxPay(PayMent data) {
		//标志支付的动作开始
		wxPayPending = true;
		wxPayFailed = false;
		//订单支付
		payReq = new PayBiz().wxPay(payReq, data.getPrepay_id());
		//鉴权
		wxApi.registerApp("YOUR_WX_APP_ID");
		//支付请求
		wxApi.sendReq(payReq);
	}

	/**
	 * 显示加载界面并重新加载列表
	 */
	private void showProgressAndReload(){
		// While the overlay is visible, taps on reloadButton are ignored in onClick.
		rlDefineProgress.setVisibility(View.VISIBLE);
		startAnimationView();
		handler.sendMessage(handler.obtainMessage(MSG_RELOAD_ORDER_BY_REFRESH));
	}
	
	/**
	 * 向列表添加点击监听
	 */
	private void setItemClickListener(){
		orderListView.setOnItemClickListener(new OrderItemClickListener(this));
	}
	
	/**
	 * 显示支付方式用的系统对话框
	 * @param orderId	订单id
	 * @param pos 		订单在集合中的位置
	 */
	void showPayOptionDialog(String orderId, int pos) {
		// Kept in fields for later callbacks; each pay-method listener also gets the orderId and
		// the dialog directly.
		selectedOrderId = orderId;
		selectedPosition = pos;
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		// The dialog must be shown before its window content is replaced; setting it earlier would
		// be overwritten when the AlertDialog installs its own layout.
		dialog.show();
		Window window = dialog.getWindow();
		// 设置窗口的内容页面
		window.setContentView(R.layout.layout_order_dialog_paymethod);
		//获取布局控件
		Button alipayButton = (Button) window
				.findViewById(R.id.order_paymethod_aplipay);
		Button wxButton = (Button) window
				.findViewById(R.id.order_paymethod_weixin);
		Button qrcodeButton = (Button) window
				.findViewById(R.id.order_paymethod_qrcode);
		Button cmbButton = (Button) window
				.findViewById(R.id.order_paymethod_cmb);
		alipayButton.setOnClickListener(new AliPayClickListener(this,orderId,dialog));
		wxButton.setOnClickListener(new WeixinPayClickListener(this,orderId,dialog));
		qrcodeButton.setOnClickListener(new QrcodePayClickListener(this,orderId,dialog));
		cmbButton.setOnClickListener(new CmbPayClickListener(this,orderId,dialog));
	}
	
	/**
	 * 设置刷新监听
	 */
	private void setRefreshListener(){
		refreshView.setRefreshListener(new OrderRefreshListener(this),0);
	}
	
	final void reloadOrders(){
		isReloading = true;
		pageIndex = "0";
		// Paging restarts from "0" with firstPage set to false, unlike the initial state from the
		// field defaults.
		firstPage = false;
		loadOrders();
	}
	
	/**
	 * 重新加载订单信息
	 */
	final void loadOrders() {
		// Offline, no thread starts: isLoadingMore is cleared and the overlay hidden so the list
		// is not left stuck in a loading state, and a toast explains why.
		if(new MyToast().hasInternetConnection(context)){
			new Thread(new OrderListLoader(this)).start();
		}else{
			isLoadingMore = false;
			rlDefineProgress.setVisibility(View.GONE);
			new MyToast().showTextToast(context,
					"网络异常，请检查网络是否连接");
		}
	}
	
	/**
	 * 设置上拉监听
	 */
	private void setScrollListener(){
		//添加列表滑动监听，当下拉到底部的时候继续加载
		orderListView.setOnScrollListener(new ScrollLoadListener(this));
	}
	
	/**
	 * 为页脚视图添加加载提示
	 */
	final void showFooterLoading() {
		footerView.setVisibility(View.VISIBLE);
		footerProgress.setVisibility(View.VISIBLE);
		footerText.setVisibility(View.VISIBLE);
		// INVISIBLE keeps the count text's space, so the footer height does not jump while
		// loading.
		footerCountText.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * 刷新适配器
	 */
	final void refreshAdapter(){
		// The first call creates the adapter over orderList and attaches it; later calls only
		// notify it of changes.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		} else {
			adapter = new OrderAdapter(MyOrderListActivity.this, context,
					orderList);
			orderListView.setAdapter(adapter);
		}
	}

	/**
	 * 在后台请求订单信息
	 */
	final void requestOrdersInBackground(){
		// onResume uses this after a WeChat payment, a failed payment or when needRefresh is set.
		new Thread(new OrderDetailLoader(this)).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 returns an edited Order and its list position in the extras; code 2
		// reloads the whole list whatever resultCode or data hold.
		switch (requestCode) {
		case 1:
			if (data != null) {
				Bundle b = data.getExtras();
				Order item = (Order) b.getSerializable("order");
				int pos = b.getInt("pos");
				// A missing order sends nothing, so selectedPosition keeps its old value.
				if (item != null) {
					selectedPosition = pos;
					handler.sendMessage(handler.obtainMessage(
							MSG_RELOAD_ORDER, item));
				}
			}
			break;
		case 2:
			rlDefineProgress.setVisibility(View.VISIBLE);
			startAnimationView();
			loadOrders();
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		//根据点击的控件区分
		if (v == backButton) {
			//点击返回键的时候结束当前的activity
			finish();
		} else if (v == contactServiceText) {
			//点击联系客服需要用户登录
			if (User.isLogin(context)) {
				new DialogBiz().contactService(context);
			} else {
				ActivityBiz.gotoPhoneLogin(context);
			}
		} else if (v == couponText) {
			//转跳到我的优惠券界面
			startActivity(new Intent(context, MyCouponActivity.class).putExtra("isToSel", false));
		} else if(v == leftTabButton){
			//操作按钮重置
			if(isAscending){
				// The left tab acts only when the list is ascending and switches it to descending;
				// the right tab below does the reverse, so tapping the tab already in effect does
				// nothing.
				isAscending = !isAscending ? true :false;
				showProgressAndReload();
			}
		} else if(v == rightTabButton){
			//操作按钮重置
			if(!isAscending){
				isAscending = !isAscending ? true :false;
				showProgressAndReload();
			}
		} else if(v == reloadButton){
			// Toggles direction on every tap, unlike the tabs, but skips taps while a reload
			// overlay is already showing.
			if(rlDefineProgress.getVisibility() != View.VISIBLE){
				isAscending = !isAscending ? true :false;
				showProgressAndReload();
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_list);
		// 初始化数据
		initData();
		// 调整小控件的位置
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A pending WeChat payment takes priority: orders are requested only when the cached
		// finish flag is set, and that flag is cleared first so it triggers one request. If
		// nothing was pending, a failed payment or needRefresh triggers the request instead;
		// neither flag is cleared here.
		if (wxPayPending) {
			wxPayPending = false;
			// 微信支付完成后重新请求订单
			if (new CacheSp().spGetFinishWxPay(context)) {
				new CacheSp().spSetFinishWxPay(context, false);
				requestOrdersInBackground();
			}
		} else if (wxPayFailed || needRefresh) {
			requestOrdersInBackground();
		}
	}

}
