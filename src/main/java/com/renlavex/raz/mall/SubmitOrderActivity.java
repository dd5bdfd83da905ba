/*
 * Drives the order confirmation screen. It takes the products from the starting Intent, shows one
 * row per product with quantity buttons, and loads the shipping address and coupon data in
 * Runnable tasks on new threads that receive this activity. The user picks one of four payment
 * methods before the order is created. The total label acts as the running price: adjustTotalPrice
 * and applyCoupon reread it and write back a whole amount followed by ".00". startAlipay signs and
 * hands off a payment string, and startWxPay sends a WeChat request whose outcome onResume later
 * reads from CacheSp.
 */
package com.renlavex.raz.mall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renlavex.raz.ProgressLailaiBaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.base.Address;
import com.renlavex.raz.base.Order;
import com.renlavex.raz.base.PayMent;
import com.renlavex.raz.base.Products;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.ImageBiz;
import com.renlavex.raz.biz.PayBiz;
import com.renlavex.raz.biz.StatisticsBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.ClickImageView;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.MyToast;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SubmitOrderActivity extends ProgressLailaiBaseActivity implements View.OnClickListener {

	/**
	 * Places views by index into the ViewLayoutTables rect tables, scaled by scaleX and scaleY; it
	 * is created in initData, so initViews must run after that.
	 */
	private VideoBiz viewPositioner;
	public Context context;
	private ImageView backButton;
	private ClickImageView contactServiceView;
	private WebView webView;
	private LinearLayout productsLayout;
	// 收货人地址背景
	private RelativeLayout addressLayout;
	private RelativeLayout topLayout;
	private RelativeLayout couponLayout;
	private RelativeLayout alipayLayout;
	private RelativeLayout wxPayLayout;
	private RelativeLayout qrCodeLayout;
	private RelativeLayout cmbPayLayout;
	// 收货人姓名
	private TextView receiverNameText;
	// 收货人电话
	private TextView receiverPhoneText;
	// 收货人地址
	private TextView receiverAddressText;
	// 提交订单
	private TextView submitButton;
	// 付款总金额价格
	private TextView totalPriceText;
	// 去填写收货人信息
	private TextView addAddressText;
	// 优惠券信息
	private TextView couponText;
	private TextView hintText;
	private ImageView couponCheckBox;
	// 快递
	private ImageView shippingIcon;
	private ImageView alipayCheck;
	private ImageView wxPayCheck;
	private ImageView qrCodeCheck;
	private ImageView cmbPayCheck;
	private ImageLoader imageLoader;
	private ImageView[] payCheckViews;
	private RelativeLayout[] payLayouts;
	/**
	 * Ratio of the screen size to a 1280x720 layout, set in initData; for example, a 1920x1080
	 * screen gives 1.5 for both.
	 */
	private float scaleX = 1, scaleY = 1;
	// 登录是否以及加载过
	private boolean loginDialogShown = false;
	/**
	 * True when the products came from the cart; only then does initData fill productNums and
	 * cartProductIds.
	 */
	boolean isCart = false;
	private boolean isInsideShop = false;
	/** 当前收货地址 */
	Address selectedAddress;
	/** 当前订单的所有待购买商品(成功加载地址前赋值) */
	List<Products> products;
	/** 支付方式（"alipay", "wxpay", "qrcode", "cmbpay"） */
	String payMethod;
	/** 选择的优惠券id */
	String couponId = "";
	/** 收货地址的id */
	String addressId;
	/** 下单的产品数量 */
	int[] productNums;
	/** 商品id */
	String[] cartProductIds;;
	/**
	 * Whether the order ships goods: true shows the address block and freight icon and requires an
	 * address before submit, while false sends an empty addressId.
	 */
	boolean isEntity = true;
	/**
	 * Parallel to products, these hold each row's id and quantity as text; getProductsId rebuilds
	 * them, and they are sent to the coupon picker.
	 */
	String[] productIds;
	String[] productNumTexts;
	int[] productQuantities;
	/**
	 * Whole amount last computed from, or parsed out of, the total label; fractions are floored.
	 */
	private int totalPrice;
	/**
	 * Coupon amount currently counted in the total; the coupon picker result sets it, using -1 for
	 * no coupon, and applyCoupon resets it to 0 when none applies.
	 */
	int discountValue;
	/**
	 * Set by startWxPay so that the next onResume reads the WeChat pay outcome once.
	 */
	private boolean wxPayStarted = false;
	/**
	 * Either of these flags makes onResume reload the order through refreshOrder.
	 */
	boolean needRefresh = false;
	boolean needReload = false;
	String orderId = "";
	PayMent payment;
	/**
	 * Stays true until applyCoupon first subtracts a coupon delta; a new coupon choice sets it
	 * again so that its delta is applied once.
	 */
	boolean firstCouponApply = true;
	private PayReq payReq;
	private IWXAPI wxApi;
	boolean readyFlag = true;
	// 控制优惠券开关
	private boolean couponEnabled = true;
	/**
	 * Whether a coupon amount is currently reflected in the total label; applyCoupon uses it to
	 * undo that amount when coupons are disabled.
	 */
	private boolean couponApplied = false;

	/**
	 * Reads the Intent extras and sets the defaults, then starts the address and coupon loads. The
	 * extras must be present, and this must run before initViews, which builds its rows from
	 * products.
	 */
	private void initData() {
		context = SubmitOrderActivity.this;
		payReq = new PayReq();
		wxApi = WXAPIFactory.createWXAPI(this, null);
		imageLoader = ImageLoader.getInstance();
		scaleX = width / 1280f;
		scaleY = height / 720f;
		viewPositioner = new VideoBiz();
		loginDialogShown = false;
		needRefresh = false;
		// Default payment method until the user picks another; it matches index 0 in
		// selectPayMethod.
		payMethod = "alipay";
		setTopView("");
		// The progress overlay shows while the address loads; loadAddress hides it itself only in
		// its offline branch.
		rlDefineProgress.setVisibility(View.VISIBLE);
		startAnimationView();
		products = new ArrayList<Products>();
		// The list from the extras replaces the empty one; a missing extra leaves products null,
		// which addProductViews, getAllPrice and getProductsId each check for.
		products = (List<Products>) getIntent().getExtras().getSerializable("products");
		isCart = getIntent().getExtras().getBoolean("isCart");
		isInsideShop = getIntent().getExtras().getBoolean("isShopIn");
		isEntity = getIntent().getExtras().getBoolean("isEntity");
		// Cart orders also keep each product's quantity and id in their own arrays, indexed the
		// same way as products.
		if (isCart) {
			productNums = new int[products.size()];
			productQuantities = new int[products.size()];
			cartProductIds = new String[products.size()];
			for (int i = 0; i < products.size(); i++) {
				productNums[i] = products.get(i).getNum();
				cartProductIds[i] = products.get(i).getId();
			}
		}
		// Both calls start background work; getProductsId first builds the id and count arrays,
		// then starts CouponLoadTask.
		loadAddress();
		getProductsId();
	}
	
	/**
	 * The first argument applies to the three receiver labels and the second to the add-address
	 * prompt; callers pass opposite values so that only one of them shows.
	 */
	private void setAddressVisibility(int textVisibility, int addTextVisibility) {
		receiverNameText.setVisibility(textVisibility);
		receiverPhoneText.setVisibility(textVisibility);
		receiverAddressText.setVisibility(textVisibility);
		addAddressText.setVisibility(addTextVisibility);	}

	// 初始化界面
	private void initViews() {
		// Relies on the viewPositioner, the scale factors and the products that initData prepared.
		backButton = (ImageView) findViewById(R.id.back_iv);
		// The indexes 0 and 21 select entries in ViewLayoutTables.rectSetUpperZ.
		viewPositioner.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		contactServiceView = (ClickImageView) findViewById(R.id.contactServiceView);
		viewPositioner.setViewPositionNoSuoxiao(contactServiceView, 21, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);

		addressLayout = (RelativeLayout) findViewById(R.id.addressLayout);
		topLayout = (RelativeLayout) findViewById(R.id.top_layout);
		couponLayout = (RelativeLayout) findViewById(R.id.coupon_rela);
		productsLayout = (LinearLayout) findViewById(R.id.products_layout);

		receiverNameText = (TextView) findViewById(R.id.receiver_name_tv);
		receiverPhoneText = (TextView) findViewById(R.id.receiver_phone_tv);
		receiverAddressText = (TextView) findViewById(R.id.receiver_address_tv);
		submitButton = (TextView) findViewById(R.id.buy_tv);
		totalPriceText = (TextView) findViewById(R.id.textView_total_freight);
		addAddressText = (TextView) findViewById(R.id.textView_add_address);
		couponText = (TextView) findViewById(R.id.coupon_tv);
		hintText = (TextView) findViewById(R.id.hint_tv);
		couponCheckBox = (ImageView) findViewById(R.id.coupon_check);

		shippingIcon = (ImageView) findViewById(R.id.icon_freight);
		alipayCheck = (ImageView) findViewById(R.id.ailpay_check);
		wxPayCheck = (ImageView) findViewById(R.id.wXpay_check);
		qrCodeCheck = (ImageView) findViewById(R.id.qrcode_check);
		cmbPayCheck = (ImageView) findViewById(R.id.cmbpay_check);

		alipayLayout = (RelativeLayout) findViewById(R.id.alipay_rela);
		wxPayLayout = (RelativeLayout) findViewById(R.id.wxpay_rela);
		qrCodeLayout = (RelativeLayout) findViewById(R.id.qrcode_rela);
		cmbPayLayout = (RelativeLayout) findViewById(R.id.cmbpay_rela);

		webView = (WebView) findViewById(R.id.web_view);

		// Both arrays share the index order 0 Alipay, 1 WeChat, 2 QR code and 3 CMB pay, which
		// selectPayMethod relies on.
		payLayouts = new RelativeLayout[4];
		payLayouts[0] = alipayLayout;
		payLayouts[1] = wxPayLayout;
		payLayouts[2] = qrCodeLayout;
		payLayouts[3] = cmbPayLayout;

		payCheckViews = new ImageView[4];
		payCheckViews[0] = alipayCheck;
		payCheckViews[1] = wxPayCheck;
		payCheckViews[2] = qrCodeCheck;
		payCheckViews[3] = cmbPayCheck;

		positionView(topLayout, 0);
		addProductViews(products);
		// Runs after addProductViews; it writes the total label that later price changes parse.
		getAllPrice();
		// When nothing ships, the address block is hidden, so submit needs no address.
		if (isEntity) {
			hintText.setText("");
			addressLayout.setVisibility(View.VISIBLE);
			shippingIcon.setVisibility(View.VISIBLE);
		} else {
			hintText.setText("");
			addressLayout.setVisibility(View.GONE);
			shippingIcon.setVisibility(View.GONE);
		}
		// 绑定事件
		backButton.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		couponLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		addAddressText.setOnClickListener(this);
		contactServiceView.setOnClickListener(this);
		alipayLayout.setOnClickListener(this);
		wxPayLayout.setOnClickListener(this);
		qrCodeLayout.setOnClickListener(this);
		alipayCheck.setOnClickListener(this);
		wxPayCheck.setOnClickListener(this);
		cmbPayLayout.setOnClickListener(this);
		cmbPayCheck.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == addressLayout) {
			// With no address yet, the add form opens; otherwise the address list opens. Both use
			// request code 1, which onActivityResult handles.
			if (StringBiz.isEmpty(addressId)) {
				gotoAddAddress();
			} else {
				startActivityForResult(new Intent(context, ShippingAddressListActivity.class), 1);
			}
		} else if (v == submitButton) {
			// 判断是否填写收货地址
			if (isEntity && StringBiz.isEmpty(addressId)) {
				// Records the blocked submit with an empty value, then asks the user for an
				// address.
				statisticsSubmit("");
				new DialogBiz().perfectReceivingAddressDialog(context);
			} else {
				// Orders that do not ship are sent with an empty address id.
				if(!isEntity){
					addressId = "";
				}
				// The progress overlay shows while PaymentCreateTask runs.
				rlDefineProgress.setVisibility(View.VISIBLE);
				startAnimationView();
				createOrder();
			}
		} else if (v == addAddressText) {
			gotoAddAddress();
		} else if (v == couponLayout) {
			// The coupon picker needs the product ids and counts; its result comes back under
			// request code 101.
			if (productIds != null && productIds.length > 0) {
				for (int i = 0; i < productIds.length; i++) {
					System.out.println("idArray[i]" + productIds[i]);
				}
				startActivityForResult(
						new Intent(context, MyCouponActivity.class).putExtra("isToSel", true)
								.putExtra("couponId", couponId).putExtra("idArray", productIds)
								.putExtra("numArray", productNumTexts), 101);
			} else {
				new MyToast().showTextToast(context, "暂时没有产品哦");
			}

		} else if (v == contactServiceView) {
			// Contacting service requires login; without it, the phone login page opens.
			if (User.isLogin(context)) {
				new DialogBiz().contactService(context);
			} else {
				ActivityBiz.gotoPhoneLogin(context);
			}
		} else if (v == alipayLayout) {
			selectPayMethod(0, "alipay");
		} else if (v == wxPayLayout) {
			selectPayMethod(1, "wxpay");
		} else if (v == qrCodeLayout) {
			selectPayMethod(2, "qrcode");
		} else if (v == cmbPayLayout) {
			selectPayMethod(3, "cmbpay");
		}
	}

	/**
	 * Stores the method name and marks only the chosen index: that index gets a visible check icon
	 * and a green border, while the other three are hidden and get the plain background.
	 */
	private void selectPayMethod(int selectedIndex, String chosenPayMethod) {
		payMethod = chosenPayMethod;
		for (int i = 0; i < 4; i++) {
			if (i == selectedIndex) {
				payCheckViews[i].setVisibility(View.VISIBLE);
				payLayouts[i].setBackgroundResource(R.drawable.shape_green_stroke_mcguan);
			} else {
				payCheckViews[i].setVisibility(View.GONE);
				payLayouts[i].setBackgroundResource(R.drawable.shape_home_item_read);
			}
		}
	}

	/**
	 * Positions a view by index in ViewLayoutTables.rectSetAy using the screen scale factors.
	 */
	private void positionView(View view, int rectIndex) {
		viewPositioner.setViewPosition(view, rectIndex, ViewLayoutTables.rectSetAy, scaleX, scaleY, 0, 0, 1);
	}

	// 更新商品数量并刷新商品id和数量数组
	void updateProductNum(TextView numberText, TextView totalText, int num, int index) {
		// Both the row's count label and its total label show num. getProductsId then rebuilds the
		// id and count arrays and restarts the coupon load, so the coupon picker sees the new
		// counts.
		numberText.setText(num + "");
		totalText.setText(num + "");
		products.get(index).setNum(num);
		getProductsId();
	}

	/**
	 * Created when the field is initialized, on the thread that constructs the activity;
	 * SubmitOrderHandler2 handles its messages.
	 */
	Handler productsHandler = new SubmitOrderHandler2(this);

	/**
	 * A null address hides the receiver labels and shows the add prompt. An error code of "401"
	 * prompts login once and closes the screen on a repeat. Any other answer fills the labels and
	 * sets addressId, which submit checks.
	 */
	void showAddress(Address info) {
		if (info != null) {
			String error = info.getErrCode();
			if (!StringBiz.isEmpty(error) && error.equals("401")) {
				if (!loginDialogShown) {
					loginDialogShown = true;
					new DialogBiz().gotoLogin(context);
				} else {
					finish();
				}
			} else {
				addressId = info.getId();
				receiverPhoneText.setText(info.getPhone());
				receiverNameText.setText(info.getReal_name() + "");
				receiverAddressText.setText(info.getAddress());
				setAddressVisibility(View.VISIBLE, View.GONE);
			}
		} else {
			setAddressVisibility(View.GONE, View.VISIBLE);
		}
	}

	void gotoOrderDetail(Order order) {
		// Tells the order page to show its dialog when it opens.
		startActivity(new Intent(context, OrderDetailsActivity.class).putExtra("is_show_dialog", true).putExtra("order", order));
	}

	// 调整总费用
	void adjustTotalPrice(Products product, boolean isAdd) {
		// Adds or subtracts one unit price from the number in the total label and floors the
		// result. For example, a total of "30.00" and a price of "9.9" with isAdd gives
		// floor(39.9) = 39, shown as "39.00". The label must hold a number.
		String total = totalPriceText.getText().toString();
		float changed = Float.parseFloat(total);
		float price = Float.parseFloat(product.getPrice());
		if (isAdd) {
			totalPrice = (int)Math.floor(changed + price);
			totalPriceText.setText(totalPrice + ".00");
		} else {
			totalPrice = (int)Math.floor(changed - price);
			totalPriceText.setText(totalPrice + ".00");
		}
	}

	// 统计
	void statisticsSubmit(String shopValue) {
		// Reports the submit to the inside-shop or outside-shop counter, chosen by the isShopIn
		// extra.
		if (isInsideShop) {
			StatisticsBiz.statisticsShopItem(context, "Submit", "Success", shopValue);
		} else {
			StatisticsBiz.statisticsShopItemOut(context, "Submit", "Success", shopValue);
		}
	}

	/**
	 * intFinalPrice is the change in discount to subtract from the shown total, and freeMoney is
	 * the coupon amount to display, where empty or "-1" means none. For example, with a total of
	 * "100.00", choosing a 20 coupon passes delta "20" and the label becomes "80.00"; switching to
	 * a 15 coupon later passes delta "-5" and gives "85.00".
	 */
	void applyCoupon(String couponId2, String intFinalPrice, String freeMoney, boolean modifyOnly) {
		this.couponId = couponId2;
		String total = totalPriceText.getText().toString();
		// The total is reread from the label so that the delta applies to the amount the user
		// sees.
		totalPrice = (int) Math.floor(Float.parseFloat(total));
		int operateValue = 0;
		if (!StringBiz.isEmpty(intFinalPrice)) {
			operateValue = Integer.valueOf(intFinalPrice);
		}
		// For a real coupon amount, the amount is shown if coupons are enabled; otherwise the text
		// is cleared and a previously applied delta is undone.
		if (!StringBiz.isEmpty(freeMoney) && !freeMoney.equals("-1")) {
			if (couponEnabled) {
				couponApplied = true;
				couponText.setText(freeMoney + "");
				couponText.setTextColor(Color.parseColor("#f96a4e"));
				couponCheckBox.setImageResource(R.drawable.icon_confirm_green);
			} else {
				if (modifyOnly) {
					couponText.setText("无可用优惠券");
				} else {
					couponText.setText("");
				}
				if (couponApplied) {
					totalPriceText.setText((totalPrice - operateValue) + ".00");
				}
				discountValue = 0;
				couponApplied = false;
				couponCheckBox.setImageResource(R.drawable.icon_confirm_invalid);
			}
			// Only the first call after a new choice subtracts the delta; later calls rewrite the
			// same total.
			if (firstCouponApply) {
				firstCouponApply = false;
				totalPriceText.setText((totalPrice - operateValue) + ".00");
			} else {
				totalPriceText.setText(totalPrice + ".00");
			}
		} else {
			// With no coupon and modifyOnly set, only the text changes. Otherwise coupons are
			// disabled and the delta is applied, with -1 counted as 0. For example, dropping a 20
			// coupon passes delta "-20", so "80.00" becomes "100.00".
			if (modifyOnly) {
				couponText.setText("无可用优惠券");
			} else {
				couponText.setText("");
				couponEnabled = false;
				if (operateValue == -1) {
					operateValue = 0;
				}
				totalPriceText.setText((totalPrice - operateValue) + ".00");
			}
			discountValue = 0;
			couponCheckBox.setImageResource(R.drawable.icon_confirm_invalid);
			couponText.setTextColor(Color.parseColor("#ff999999"));
		}
	}

	// 添加 商品信息（商品名称、图片、单价、数量）
	private void addProductViews(List<Products> productsList) {
		// Inflates one row per product, showing the name, the image with a placeholder, the unit
		// price and the quantity in two labels. j and infos are final so that each row's listeners
		// keep that row's index and product.
		if (productsList != null && productsList.size() > 0) {
			for (int i = 0; i < productsList.size(); i++) {
				final int j = i;
				final Products infos = productsList.get(j);
				View itemView = View.inflate(context, R.layout.home_mall_item_product_view, null);
				ImageView pic = (ImageView) itemView.findViewById(R.id.product_icon);
				ImageView add = (ImageView) itemView.findViewById(R.id.product_add);
				ImageView reduce = (ImageView) itemView.findViewById(R.id.product_reduce);
				TextView name = (TextView) itemView.findViewById(R.id.product_name);
				TextView price = (TextView) itemView.findViewById(R.id.product_unit);
				TextView totalPrice = (TextView) itemView.findViewById(R.id.product_price);
				final TextView number = (TextView) itemView.findViewById(R.id.product_num);
				name.setText(infos.getName());
				String pictureUrl = infos.getPic();
				imageLoader.displayImage(pictureUrl, pic, ImageBiz.imgOptions(R.drawable.icon_zhanweitu_banshengzhe));
				price.setText(infos.getPrice() + "");
				int sum = infos.getNum();
				totalPrice.setText(sum + "");
				number.setText(sum + "");
				// The quantity listeners receive this row's labels, its product, its index and the
				// reduce button.
				add.setOnClickListener(new QuantityIncreaseListener(SubmitOrderActivity.this, number, infos, totalPrice, j,reduce));
				reduce.setOnClickListener(new QuantityDecreaseListener(SubmitOrderActivity.this, number, infos, totalPrice, j,reduce));
				productsLayout.addView(itemView);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// After a WeChat payment starts, the cached finish flag is read and cleared so a later
		// resume cannot reuse it; success opens the success page and closes this screen, while
		// failure reloads the order.
		if (wxPayStarted) {
			wxPayStarted = false;
			boolean success = new CacheSp().spGetFinishWxPay(context);
			if (success) {
				new CacheSp().spSetFinishWxPay(context, false);
			}
			handleWxPayResult(success);
		}
		if (needRefresh || needReload) {
			refreshOrder();
		}
	}

	void handleWxPayResult(boolean success) {
		if (success) {
			gotoSuccessPage();
			finish();
			return;
		}
		refreshOrder();
	}

	/**
	 * When online, starts CartUpdateTask with cartInfo on a new thread; when offline, it shows a
	 * toast and starts nothing.
	 */
	final void requestOrderData(String cartInfo) {
		if (new MyToast().hasInternetConnection(context)) {
			new Thread(new CartUpdateTask(SubmitOrderActivity.this, cartInfo)).start();
		} else {
			new MyToast().showTextToast(context, "");
		}
	}
	// 进入填写收货人信息页面
	private void gotoAddAddress() {
		// Opens the address form as the first address, with a null address and a count of 0, under
		// request code 1.
		startActivityForResult(new Intent(context, PerfectAddressInfoActivity.class).putExtra("isFirst", true).putExtra("address", (Serializable) null).putExtra("addressLength", 0), 1);
	}

	/**
	 * Starts CouponLoadTask only when online; when offline it does nothing and shows no message.
	 */
	private void fetchProductPrice() {
		if (new MyToast().hasInternetConnection(context)) {
			new Thread(new CouponLoadTask(SubmitOrderActivity.this)).start();
		}
	}

	// 创建订单
	private void createOrder() {
		// Runs PaymentCreateTask on a new thread; this method does no connectivity check.
		new Thread(new PaymentCreateTask(SubmitOrderActivity.this)).start();
	}

	final void startAlipay() {
		// payment must be set before this runs. The order string is built from its fields and
		// signed with its private key; the signature is URL-encoded as UTF-8 and appended in
		// quotes along with the sign type, and the result goes to AlipayTask2 on a new thread.
		String createOrderInfo = new PayMent().getOrderInfo(payment.getPartner(), payment.getSeller_email(), payment.getOut_trade_no(), payment.getNotify_url(), payment.getIt_b_pay(), payment.getSubject(),
				payment.getBody(), payment.getPrice());
		String sign = new PayMent().sign(createOrderInfo, payment.getPrivate_key());
		try {
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String payInfo = createOrderInfo + "&sign=\"" + sign + "\"&" + new PayMent().getSignType();
		AlipayTask2 alipayTask = new AlipayTask2(SubmitOrderActivity.this, payInfo);
		new Thread(alipayTask).start();
	}

	private void getAllPrice() {
		// Sums StringBiz.multipliedValue of each price and count, floors the sum and shows it
		// minus discountValue. For example, line amounts of 25.0 and 3.5 give 28, and a discount
		// of 5 shows "23.00". With no products the label is empty.
		if (products != null && products.size() > 0) {
			float price = 0;
			for (int i = 0; i < products.size(); i++) {
				int num = products.get(i).getNum();
				price = price + StringBiz.multipliedValue(products.get(i).getPrice(), num);
			}
			totalPrice = (int)Math.floor(price);
			totalPriceText.setText((totalPrice - discountValue) + ".00");
		} else {
			totalPrice = 0;
			totalPriceText.setText("");
		}
	}

	private void getProductsId() {
		// Rebuilds the id and count arrays from products; with no products the old arrays stay as
		// they were. The coupon load starts in either case.
		if (products != null && products.size() > 0) {
			productIds = new String[products.size()];
			productNumTexts = new String[products.size()];
			for (int i = 0; i < productIds.length; i++) {
				productIds[i] = products.get(i).getId();
				productNumTexts[i] = products.get(i).getNum() + "";
			}
		}
		fetchProductPrice();
	}


	private void getProfile() {
		new Thread(new ProfileUpdateTask(SubmitOrderActivity.this)).start();
	}

	private void getPurchasesList() {
		if (new MyToast().hasInternetConnection(context)) {
			new Thread(new BuyInfoTask(SubmitOrderActivity.this)).start();
		} else {
			new MyToast().showTextToast(context, "");
		}
	}

	final void startWxPay() {
		// The flag is set before sending so that onResume checks the outcome; PayBiz fills the
		// request from the prepay id in payment.
		wxPayStarted = true;
		payReq = new PayBiz().wxPay(payReq, payment.getPrepay_id());
		wxApi.registerApp("YOUR_WX_APP_ID");
		wxApi.sendReq(payReq);
	}

	final void gotoSuccessPage() {
		// Orders that do not ship also reload the profile and purchase list; the success page
		// receives orderId.
		if (!isEntity) {
			getProfile();
			getPurchasesList();
		}
		startActivity(new Intent(context, MallSucActivity.class).putExtra("order_id", orderId));
	}

	Handler orderHandler = new PayResultHandler2(this);

	private void refreshOrder() {
		new Thread(new OrderDetailTask(SubmitOrderActivity.this)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_activity);
		// initData must run before initViews, because the view setup uses the products,
		// viewPositioner and scale factors it sets.
		initData();
		initViews();

	}

	private void loadAddress() {
		if (new MyToast().hasInternetConnection(context)) {
			new Thread(new AddressLoadTask(SubmitOrderActivity.this)).start();
		} else {
			// When offline no load thread starts, so the progress overlay is hidden here.
			new MyToast().showTextToast(context, "");
			rlDefineProgress.setVisibility(View.GONE);

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 comes from the address form or list, request 2 reloads the address, and
		// request 101 comes from the coupon picker.
		switch (requestCode) {
		// 地址页面
		case 1:
			// 填写收货地址成功返回
			if (data != null) {
				// A returned address is shown directly; a result without one reloads the address
				// from the server.
				Address address = (Address) data.getExtras().getSerializable("address");
				if (address != null) {
					showAddress(address);
				} else {
					rlDefineProgress.setVisibility(View.VISIBLE);
					startAnimationView();
					loadAddress();
				}
			}
			break;
		case 2:
			rlDefineProgress.setVisibility(View.VISIBLE);
			startAnimationView();
			loadAddress();
			break;
		// 优惠券
		case 101:
			if (data != null) {
				// Turns the picked amount into a delta from the current discount. For example,
				// with a discount of 0 and an amount of "20", the delta is 20 and "20" is
				// displayed; a later "15" gives a delta of -5. An empty or "0" amount becomes -1,
				// which disables coupons; with a discount of 20 the delta is -20.
				String price = data.getExtras().getString("discountAmount");
				String voucherId = data.getExtras().getString("couponId");
				boolean isEmptyData = data.getExtras().getBoolean("isEmptyData");
				// 返回优惠券的优惠金额
				int coupon = 0;
				if (!StringBiz.isEmpty(price)) {
					coupon = Integer.valueOf(price);
				}
				int newDiscount = coupon;
				if (coupon == 0) {
					newDiscount = -1;
				}
				String displayText = newDiscount + "";
				int differed = coupon;
				// 绑定优惠券
				if (coupon == -1) {
					if (discountValue != 0 && discountValue != -1) {
						differed = -1 * discountValue;
					}
				} else if (coupon >= discountValue) {
					differed = coupon - discountValue;
				} else {
					differed = -1 * (discountValue - coupon);
				}
				discountValue = newDiscount;
				// Only a displayable amount re-enables coupons and lets applyCoupon subtract the
				// delta once.
				if (StringBiz.isEmpty(displayText) || displayText.equals("-1")) {
					couponEnabled = false;
				} else {
					firstCouponApply = true;
					couponEnabled = true;
				}
				applyCoupon(voucherId, differed + "", displayText, isEmptyData);
			}
			break;

		default:
			break;
		}
	}
}
