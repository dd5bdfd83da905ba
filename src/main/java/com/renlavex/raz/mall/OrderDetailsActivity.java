/*
 * Shows one shop order's details and lets the user act on it: cancel, track delivery, confirm
 * receipt or pay. onCreate runs initData, which reads the Order and flags from the Intent extras,
 * then initViews, which lays out the blocks and fills them from that order. Payment starts from a
 * dialog whose listeners call startAlipayPay, startWxPay or the QR and card flows, and onResume
 * checks the pending-payment flags when the user comes back. Background tasks and the two Handlers
 * reload the order, and finishWithResult returns it to the caller only once orderChanged is set.
 */
package com.renlavex.raz.mall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.base.Order;
import com.renlavex.raz.base.PayMent;
import com.renlavex.raz.base.Products;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.ConfigBiz;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.ImageBiz;
import com.renlavex.raz.biz.PayBiz;
import com.renlavex.raz.biz.StatisticsBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.DateUtil;
import com.renlavex.raz.utils.LayoutParameters;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.List;

public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout titleBar;
	private RelativeLayout headerLayout;
	private RelativeLayout infoLayout;
	private RelativeLayout productLayout;
	private RelativeLayout actionLayout;
	private RelativeLayout reviewLayout;
	
	private View divider1;
	private View divider2;
	
	private TextView orderNoText;//订单号
	private TextView statusText;//状态
	private TextView receiverText;
	private TextView phoneText;
	private TextView addressText;
	private TextView productCountText;//总共数量
	private TextView totalText;//总额
	private TextView shippingText;//运费
	private TextView amountText;//合计
	private TextView primaryActionButton;
	private TextView secondaryActionButton;
	private TextView timeText;//更新时间
	private TextView couponLabel;
	private TextView couponText;
	private TextView addressHint;
	private TextView contactButton;
	private TextView couponButton;
	private TextView extraText;
	private TextView titleText;
	/**
	 * 产品容器
	 */
	private LinearLayout productContainer;
	private ImageView backButton;
	/**
	 * Screen scale against a 1280x720 reference, set in initData; both stay 1 until then.
	 */
	private float scaleX = 1;
	private float scaleY = 1;
	/**
	 * Taken from the order in updateOrderInfo; onResume only refreshes when it is non-empty.
	 */
	String orderId;
	Context context;
	private IWXAPI wxApi;
	private PayReq payReq;
	/**
	 * List position from the caller, returned with the updated order; it stays 0 when the activity
	 * was opened with is_show_dialog true.
	 */
	private int pos;
	private ImageLoader imageLoader;
	Order order;
	/**
	 * Set by handleOrderAction just before the pay dialog opens: true when the order has no
	 * address.
	 */
	boolean addressMissing = false;
	/**
	 * Set by startWxPay so that onResume checks the cached WeChat result once on return.
	 */
	boolean wxPayPending = false;
	private boolean showDialog = false;
	/**
	 * Once true, finishWithResult sends the order back with RESULT_OK instead of finishing
	 * silently.
	 */
	boolean orderChanged = false;
	/**
	 * 记录是否在二维码支付页面，用来支付成功后添加统计
	 */
	boolean qrcodePaying = false;
	/**
	 * Same role as qrcodePaying, but for the card-pay option; onResume records the statistic and
	 * clears it.
	 */
	boolean cmbPaying = false;
	private VideoBiz videoBiz ;
	private boolean isFanliShow =  false ;
	/**
	 * Both handlers receive this activity, so the background tasks can post results back to it.
	 */
	Handler payHandler = new OrderDetailsHandler(this);
	/**
	 * 控制优惠券显示
	 * @param visiblity
	 */
	private void setCouponVisibility(int visiblity){
		couponLabel.setVisibility(visiblity);
		couponText.setVisibility(visiblity);
	}
	/**
	 * Places a block with the first and third layout-table values, a height argument of -2 and the
	 * given view id (0 for the header), scaled by scaleX and scaleY.
	 */
	private void applyViewLayout(View view, int id) {

		RelativeLayout.LayoutParams parms = new LayoutParameters()
				.setViewPositionParams2(ViewLayoutTables.rectSetAy[0][0], -2,
						ViewLayoutTables.rectSetAy[0][2], scaleX, scaleY, id, 0);
		view.setLayoutParams(parms);
	}

	Handler refreshHandler = new AlipayResultHandler(this);

	/**
	 * Builds the order string from the payment fields, signs it with the payment's private key and
	 * URL-encodes the signature. It then joins them as orderInfo&sign="..."&signType and hands the
	 * result to AlipayTask on a new thread, off the UI thread. If UTF-8 encoding throws, the
	 * unencoded signature is used.
	 */
	void startAlipayPay(PayMent payment) {
		// 订单
		String orderInfo = new PayMent().getOrderInfo(payment.getPartner(), payment.getSeller_email(), 
				payment.getOut_trade_no(), payment.getNotify_url(), payment.getIt_b_pay(), payment.getSubject(), payment.getBody(), payment.getPrice());
		// 对订单做签名
		String sign = new PayMent().sign(orderInfo, payment.getPrivate_key());
		try {
			// 对sign 做URL编码
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// 完整的订单信息
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
				+ new PayMent().getSignType();
		Runnable payRunnable = new AlipayTask(this, payInfo);
		// 异步调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
	/**
	 * Chooses the action by the button's label: 取消订单 (cancel) and 确认收货 (confirm receipt) open a
	 * confirm dialog with the flag quxiao or queren. 查看物流 opens tracking with the order's express
	 * company and number, and any label containing 付款 opens the pay dialog. An empty label does
	 * nothing.
	 */
	private void handleOrderAction(String txt) {
		if (!StringBiz.isEmpty(txt)) {
				if (txt.equals("取消订单")) {
					showConfirmDialog("您确定要取消订单吗 ?", "quxiao");
				} else if (txt.equals("查看物流")) {
					new ActivityBiz().gotoKuaidiActivity(context, order
							.getExpress_com(), order.getExpress_number());
				} else if (txt.equals("确认收货")) {
					showConfirmDialog("您确定要确认收货吗 ?", "queren");
				} else if (txt.contains("付款")) {

					if (!StringBiz.isEmpty(order.getAddress())) {
						this.addressMissing = false;
					} else {
						this.addressMissing = true;
					}
					showPayDialog();
				} 
		}
	}

	/**
	 * Must run before initViews, which uses scaleX, scaleY, videoBiz, order and imageLoader. The
	 * Intent must carry extras, or getExtras() is null. Example: a 1920x1080 screen gives scaleX =
	 * 1920/1280 = 1.5 and scaleY = 1080/720 = 1.5.
	 */
	private void initData() {
		context = this;
		payReq = new PayReq();
		wxApi = WXAPIFactory.createWXAPI(OrderDetailsActivity.this, null);
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz() ;
		order = (Order) getIntent().getExtras().getSerializable("order");
		showDialog = getIntent().getExtras().getBoolean("is_show_dialog");
		if (!showDialog)
			pos = getIntent().getExtras().getInt("pos");
		
		imageLoader = ImageLoader.getInstance();
		this.isFanliShow = new ConfigBiz().ConfigParamsFanli(context);
	}

	/**
	 * Divider box: the first table value minus 30 and the third plus 15, with a height of
	 * 15*scaleY cut to an int. Example: scaleY 1.5 gives 22.
	 */
	private void applyBottomLayout(View view, int id) {// 设置分割线的布局
		RelativeLayout.LayoutParams parms = new LayoutParameters()
				.setViewPositionParams2(
						ViewLayoutTables.rectSetAy[0][0] - 10 * 3,
						Float.valueOf(5 * 3 * scaleY).intValue(),
						ViewLayoutTables.rectSetAy[0][2] + 5 * 3, scaleX,
						scaleY, id, 0);
		view.setLayoutParams(parms);
	}

	/**
	 * Marks a WeChat payment as pending before sending the request, so that onResume reads the
	 * finish flag. It also clears qrcodePaying so the QR statistic is not recorded for this
	 * payment.
	 */
	void startWxPay(PayMent payment) {
		wxPayPending = true;
		this.qrcodePaying = false;
		payReq = new PayBiz().wxPay(payReq, payment.getPrepay_id());
		wxApi.registerApp("YOUR_WX_APP_ID");
		wxApi.sendReq(payReq);
	}

	/**
	 * Runs the order status change for the given flag on a new thread.
	 */
	void runOrderTask(String flag) {
		new Thread(new OrderStatusTask(this, flag)).start();
	}

	/**
	 * Same as runOrderTask, but PayCheckTask also receives an explicit order id.
	 */
	void runOrderTaskWithArg(String flag, String orderid) {
		new Thread(new PayCheckTask(this, flag, orderid)).start();
	}

	private void initViews() {
		this.backButton = (ImageView) findViewById(R.id.btn_common_title_back);
		videoBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		
		headerLayout = (RelativeLayout) findViewById(R.id.order_details_header_layout);
		infoLayout = (RelativeLayout) findViewById(R.id.order_details_receiver_layout);
		productLayout = (RelativeLayout) findViewById(R.id.order_details_product_layout);
		actionLayout = (RelativeLayout) findViewById(R.id.order_details_action_layout);
		
		divider1 = findViewById(R.id.order_details_divider1);
		divider2 = findViewById(R.id.order_details_divider2);
		
		this.orderNoText = (TextView) findViewById(R.id.order_details_header_order_no);
		this.statusText = (TextView) findViewById(R.id.order_details_header_status);
		this.addressHint = (TextView) findViewById(R.id.order_details_header_address_hint);
		this.receiverText = (TextView) findViewById(R.id.order_details_header_receiver);
		this.phoneText = (TextView) findViewById(R.id.order_details_header_phone);
		this.addressText = (TextView) findViewById(R.id.order_details_header_address);
		this.productCountText = (TextView) findViewById(R.id.order_details_product_count);
		this.productContainer = (LinearLayout) findViewById(R.id.order_details_product_container);
		this.totalText = (TextView) findViewById(R.id.order_details_product_total);
		this.shippingText = (TextView) findViewById(R.id.order_details_product_shipping_charge);
		this.amountText = (TextView) findViewById(R.id.order_details_product_total_amount);
		this.timeText = (TextView) findViewById(R.id.order_details_product_time);
		this.primaryActionButton = (TextView) findViewById(R.id.order_details_action_primary);
		this.secondaryActionButton = (TextView) findViewById(R.id.order_details_action_secondary);
		this.reviewLayout = (RelativeLayout) findViewById(R.id.order_details_action_review);
		this.extraText = (TextView) findViewById(R.id.order_details_action_extra);
		this.couponLabel = (TextView) findViewById(R.id.coupon_label);
		this.couponText = (TextView) findViewById(R.id.coupon_text);

		this.titleBar = (RelativeLayout) findViewById(R.id.order_details_title_bar);
		this.titleText = (TextView) titleBar.findViewById(R.id.txt_common_title_title);
		this.contactButton = (TextView) titleBar.findViewById(R.id.btn_common_title_contact);
		this.couponButton = (TextView) titleBar.findViewById(R.id.btn_common_title_gift);
		contactButton.setOnClickListener(this);
		couponButton.setOnClickListener(this);
		titleText.setText("我的订单详情");
		StringBiz.setTextPaint(titleText);
		
		// Layout params are set first and the content is filled after; each dividing line is
		// placed against the block above it.
		applyViewLayout(headerLayout, 0);
		applyViewLayout(infoLayout, R.id.order_details_divider1);
		applyViewLayout(productLayout, R.id.order_details_divider2);
		layoutActionButtons();
		updateOrderInfo();
		updateCoupon();
		applyBottomLayout(divider1, R.id.order_details_header_layout);
		applyBottomLayout(divider2, R.id.order_details_receiver_layout);
		
		backButton.setOnClickListener(this);
		primaryActionButton.setOnClickListener(this);
		secondaryActionButton.setOnClickListener(this);
		reviewLayout.setOnClickListener(this);
	}
	/**
	 * Shows the coupon row only when the order has a non-empty coupon amount. The text is "- ",
	 * the yen string, then the amount as parsed by strToDouble. A null order hides the row.
	 */
	private void updateCoupon() {
		if(order != null){
			String couponAmount = order.getCouponAmount();
			if(!StringBiz.isEmpty(couponAmount)){
				setCouponVisibility(View.VISIBLE);
				couponText.setText("- "+ getString(R.string.order_coupon_yen)+
						StringBiz.strToDouble(couponAmount));
			}else {
				setCouponVisibility(View.GONE);
			}
		}else {
			setCouponVisibility(View.GONE);
		}
	
	}
	/**
	 * Fills the header, the address and the product list from the current order. It is called
	 * again after a reload, so any block it skips keeps the text it showed before. orderListStatus
	 * gives the primary and secondary button labels, or null when the status has no actions.
	 */
	final void updateOrderInfo() {
		if (order != null) {
			// top info
			orderId = order.getId();
			orderNoText.setText("订单号: " + orderId);
			String status = order.getStatus();
			String[] ss = new ActivityBiz().orderListStatus(status);
			if (ss != null) {
				actionLayout.setVisibility(View.VISIBLE);
				String p = ss[0]; //primary action
				String s = ss[1]; //secondary action
				// With two actions, both buttons show and the primary uses the accent colour. With
				// one action, only the primary button is set.
				if (!StringBiz.isEmpty(s)) {
					
					primaryActionButton.setVisibility(View.VISIBLE);
					primaryActionButton.setTextColor(Color
							.parseColor("#f96a4e"));
					primaryActionButton.setText(p);
					secondaryActionButton.setVisibility(View.VISIBLE);
					secondaryActionButton.setText(s);
				} else {
					primaryActionButton.setTextColor(Color
							.parseColor("#ff000000"));
					primaryActionButton.setText(p);
					secondaryActionButton.setVisibility(View.GONE);
				}
				reviewLayout.setVisibility(View.GONE);
			} else if (!StringBiz.isEmpty(status) && status.equals("10") && isFanliShow) {
				actionLayout.setVisibility(View.VISIBLE);
				primaryActionButton.setVisibility(View.GONE);
				secondaryActionButton.setVisibility(View.GONE);
			} else {
				actionLayout.setVisibility(View.GONE);
			}
			statusText.setText((new ActivityBiz()).orderStatus(order.getStatus()));
			
			// address info
			String address = order.getAddress();
			// The address is stored as "name,phone,address". Fewer than three comma parts leave
			// the fields and hint as they were, and any parts after the third are not shown.
			if (!StringBiz.isEmpty(address)) {
				String[] saddr = address.split(",");
				if (saddr.length >= 3) {
					receiverText.setText("收货人：" + saddr[0]);
					phoneText.setText("" + saddr[1]);
					addressText.setText("" + saddr[2]);
					addressHint.setVisibility(View.GONE);
				}
			} else {
				addressHint.setVisibility(View.VISIBLE);
				receiverText.setText("");
				phoneText.setText("");
				addressText.setText("");
			}
			
			// product info
			List<Products> pds = order.getProducts();
			// An empty or null product list leaves the product container, counts and totals
			// unchanged.
			if (pds != null && pds.size() >0) {
				this.productContainer.removeAllViews();
				int numbers = 0;
				BigDecimal total = new BigDecimal(0 + "");
				int pdsSize = pds.size();
				for (int i = 0; i < pdsSize; ++i) {
					int n = pds.get(i).getNum();
					numbers += n;
					float price = Float.parseFloat(pds.get(i).getPrice());
					// Each line is price*count as a float string, rounded to 2 places with HALF_UP
					// (mode 4). Example: "9.9" x2 gives 19.8, plus "5" x1 gives 5.0, for a total
					// of 24.80 and a count of 3.
					total = total.add(new BigDecimal(price * n + "").setScale(2, 4));
					Products pd = pds.get(i);

					View productView = View.inflate(context, R.layout.mall_orderdetails_pro_item,  null);
					ImageView proImage = (ImageView) productView.findViewById(R.id.mall_order_details_pro_img);
					View main_order_devider = productView.findViewById(R.id.main_order_devider);
					TextView proName = (TextView) productView.findViewById(R.id.mall_order_details_pro_name);
					TextView proPrice = (TextView) productView.findViewById(R.id.mall_order_details_pro_price);
					TextView proCount =(TextView) productView.findViewById(R.id.mall_order_details_pro_count);
					RelativeLayout  productTip =(RelativeLayout) productView.findViewById(R.id.mall_order_details_pro_tip);
					productTip.setVisibility(View.GONE);
					imageLoader.displayImage(pd.getPic(), proImage, ImageBiz.imgOptions(R.drawable.icon));
					// The last row's divider is transparent, so no line shows under the final
					// product.
					if(i == pdsSize -1){
						main_order_devider.setBackgroundColor(Color.TRANSPARENT);
					}else{
						main_order_devider.setBackgroundColor(Color.parseColor("#E1E1E1"));
					}
					proName.setText(pd.getName());
					String proImgPath = pd.getPic();
					imageLoader.displayImage(proImgPath, proImage, ImageBiz.imgOptions(R.drawable.icon));
					
					proPrice.setText("￥"+pd.getPrice());
					
					proCount.setText("x"+pd.getNum());
					this.productContainer.addView(productView);
				}
	
				this.productCountText.setText("共" + numbers + "件商品");
				this.totalText.setText("￥"+total.toString());
				// The grand total shows the order's own amount, not the sum above; shipping is
				// always shown as 0.00.
				this.amountText.setText("￥"+ new ActivityBiz().numDecimal(order.getAmount()));
				this.shippingText.setText("￥0.00");
				this.timeText.setText((new ActivityBiz()).orderTimeStatus(status) + (new DateUtil()).dateFormat3(order.getUpdated_at()));
			}
		}
	}

	/**
	 * 重新布局按钮位置
	 */
	private void layoutActionButtons() {
		// Same box as applyViewLayout with no anchor id, pinned to the bottom of the parent.
		RelativeLayout.LayoutParams p = new LayoutParameters()
				.setViewPositionParams2(ViewLayoutTables.rectSetAy[0][0], -2,
						ViewLayoutTables.rectSetAy[0][2], scaleX, scaleY, 0, 0);
		p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		actionLayout.setLayoutParams(p);
	}

	/**
	 * Used by both the back button and the back key, so the caller only gets RESULT_OK with the
	 * order and pos when orderChanged is set.
	 */
	private void finishWithResult() {
		if (orderChanged) {
			Intent intent = new Intent();
			intent.putExtra("order", order);
			intent.putExtra("pos", pos);
			setResult(Activity.RESULT_OK, intent);
		}
		finish();
	}
	
	/**
	 * 显示支付菜单
	 */
	final void showPayDialog() {
		
		// The dialog has to be shown before getWindow().setContentView, or the custom layout would
		// be replaced. Each of the four payment listeners gets this activity and the dialog.
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		
		Window win = dialog.getWindow();

		win.setContentView(R.layout.mall_orderlist_item_pay_dialog);

		Button alipayButton = (Button) win
				.findViewById(R.id.btn_order_alipay);
		Button weixinButton = (Button) win
				.findViewById(R.id.btn_order_weixinpay);
		Button qrcodeButton = (Button) win
				.findViewById(R.id.btn_order_use_qrcodepay);
		Button cmbButton = (Button) win
				.findViewById(R.id.btn_order_use_yunshanfu);
		
		alipayButton.setOnClickListener(new AlipayClickListener(this, dialog));
		weixinButton.setOnClickListener(new WeixinPayClickListener2(this, dialog));
		qrcodeButton.setOnClickListener(new QrcodePayClickListener2(this, dialog));
		cmbButton.setOnClickListener(new CmbPayClickListener2(this, dialog));


		
	}
	
	// 刷新指定订单
	final void refreshOrder() {
		// Reloads this order on a new thread through OrderDetailLoadTask.
		new Thread(new OrderDetailLoadTask(this)).start();
	}

	/**
	 * Opened from onCreate when is_show_dialog is true. The confirm slot, labelled 重新支付 (pay
	 * again), uses DismissAndRefreshListener; the other slot only closes the dialog.
	 */
	public void showPayFailedDialog() {
		
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		Window win = dialog.getWindow();
		win.setContentView(R.layout.mall_cart_confirm_dialog_layout);
		RelativeLayout confirm = (RelativeLayout) win
				.findViewById(R.id.btn_cart_confirm_dialog_ok);
		RelativeLayout cancel = (RelativeLayout) win
				.findViewById(R.id.btn_cart_confirm_dialog_no);
		TextView title = (TextView) win
				.findViewById(R.id.txt_cart_confirm_dialog_title);
		TextView message = (TextView) win
				.findViewById(R.id.txt_cart_confirm_dialog_note);
		TextView checkTxt = (TextView) win
				.findViewById(R.id.txt_cart_confirm_dialog_ok);
		TextView cancelTxt = (TextView) win
				.findViewById(R.id.txt_cart_confirm_dialog_no);

		title.setText("支付失败");
		title.setVisibility(View.VISIBLE);
		message.setText("支付失败，是否要重新支付？");
		message.setTextSize(16);
		checkTxt.setText("重新支付");
		cancelTxt.setText("取消");
		confirm.setOnClickListener(new DismissAndRefreshListener(this, dialog));
		cancel.setOnClickListener(new CancelDialogListener(dialog));

	}
	/**
	 * 显示确认对话框
	 * @param txt
	 */
	public void showConfirmDialog(String txt, final String flag) {
		AlertDialog dialog = new AlertDialog.Builder(context)
				.create();
		dialog.show();
		Window win = dialog.getWindow();
		win.setContentView(R.layout.mall_cart_confirm_dialog_layout);
		RelativeLayout confirm = (RelativeLayout) win
				.findViewById(R.id.btn_cart_confirm_dialog_ok);
		RelativeLayout cancel = (RelativeLayout) win
				.findViewById(R.id.btn_cart_confirm_dialog_no);
		TextView message = (TextView) win
				.findViewById(R.id.txt_cart_confirm_dialog_note);
		TextView checkTxt = (TextView) win
				.findViewById(R.id.txt_cart_confirm_dialog_ok);
		TextView cancelTxt = (TextView) win
				.findViewById(R.id.txt_cart_confirm_dialog_no);
		message.setText(txt);
		message.setTextSize(16);
		checkTxt.setText(context.getString(R.string.logistics_confirmed));
		cancelTxt.setText("确定");
		confirm.setOnClickListener(new CloseDialogListener(dialog));
		cancel.setOnClickListener(new OrderActionConfirmListener(this, flag, dialog));
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finishWithResult();
		} else if (v == primaryActionButton) {
			String txt = primaryActionButton.getText().toString();
			handleOrderAction(txt);
		} else if (v == secondaryActionButton) {
			String txt = secondaryActionButton.getText().toString();
			handleOrderAction(txt);
		} else if (v == contactButton) {
			//联系客服
			if(User.isLogin(context)){
				new DialogBiz().contactService(context);
			}else{
				ActivityBiz.gotoPhoneLogin(context);
			}
		} else if (v == couponButton) {
			//去优惠券
			startActivity(new Intent(context, MyCouponActivity.class).putExtra("isToSel", false));
			
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mall_orderdetails);
		initData();
		initViews();

		// showDialog comes from initData, so this has to follow it and initViews.
		if (showDialog)
			showPayFailedDialog();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 监控和拦截手机键盘事件
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
			return true;// return true拦截事件传递,从而屏蔽back键。
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		String proName;
		// WeChat branch: the pending flag and the cached finish flag are both reset, so one
		// payment is handled once. Only a finished payment marks the order changed and reloads it.
		if (this.wxPayPending) {
			this.wxPayPending = false;
			boolean finishWxPay = (new CacheSp()).spGetFinishWxPay(context);
			if (finishWxPay) {
				(new CacheSp()).spSetFinishWxPay(context, false);
				this.orderChanged = true;

				if (!StringBiz.isEmpty(this.orderId)) {
					refreshOrder();
				}
				
			} 
		} else if (this.qrcodePaying || this.cmbPaying) {
			proName = "";
			List<Products> products = order.getProducts();
			
			if (!(products == null || products.size() <= 0)) {
				if (products.size() > 1) {
					proName = "多商品";
				} else {
					proName = products.get(0).getName();
				}
			}
			if (this.qrcodePaying) {
				this.qrcodePaying = false;
				StatisticsBiz.processPaySucData(context, proName, "Qrcode");
			} else if (this.cmbPaying) {
				this.cmbPaying = false;
				StatisticsBiz.processPaySucData(context, proName, "CmbPay");
			}
			
			
			if (!StringBiz.isEmpty(this.orderId)) {
				refreshOrder();
			}
		}
	}
}
