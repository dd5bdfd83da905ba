/*
 * Shopping cart screen: loads cart rows on a background thread, shows them in a list with
 * checkboxes and keeps a running total and selected count. It switches between normal mode, where
 * the bottom button checks out, and edit mode, where it saves changes and the edit button deletes.
 * Selection state is shared with the adapter, click, scroll, refresh and handler classes through
 * package-visible fields: cartItems holds the rows and selectedMap maps list position to ticked.
 * The total lives in the totalPrice label, either adjusted in updateTotal or rebuilt from scratch
 * in updateSelectionTotal. Checkout turns the chosen rows into Products for SubmitOrderActivity
 * and sets a flag so onResume reloads from the first page.
 */
package com.renlavex.raz.mall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renlavex.raz.ProgressLailaiBaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.base.Cart;
import com.renlavex.raz.base.Products;
import com.renlavex.raz.base.ShoppingCart;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.ImageBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.RefreshableView;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MyToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallShoppingCartActivity extends ProgressLailaiBaseActivity implements
		OnClickListener {
	Context context;
	ImageLoader cartManager;
	private RelativeLayout headerLayout;
	private ImageView backButton;
	TextView selectAllButton;
	private TextView editButton;
	TextView checkoutButton;

	private ListView cartListView;
	private TextView emptyText;
	private ImageView emptyImage;
	RefreshableView refreshableView;
	MallShoppingCartAdapter cartAdapter;

	List<Cart> cartItems;

	/**
	 * Screen size divided by the 1280x720 design size, set in initData before any view is
	 * positioned.
	 */
	private float scaleX = 1;
	private float scaleY = 1;

	/**
	 * In edit mode the price labels are hidden and updateTotal leaves the total and count alone.
	 */
	boolean isEditMode = false;
	boolean isAllSelected = false;
	List<Integer> selectedIndexes;
	// 从控件中取数据（checkbox是否被选中）
	Map<Integer, Boolean> selectedMap;

	/**
	 * Sum of quantities over the selected rows; checkout is refused when it exceeds 99.
	 */
	private int itemQuantitySum = 0;
	/**
	 * Number of selected rows, shown in the checkout button label as "去结算(n)".
	 */
	private int selectedItemCount = 0;
	TextView totalPrice;
	private TextView totalLabel;

	String pageIndex = "0";
	boolean isLoading = false;
	boolean isNullCart = true;
	View footerView;
	private TextView footerText;
	private TextView footerStatusText;
	private ProgressBar footerProgress;

	private VideoBiz positionHelper;

	private TextView titleText;
	private TextView contactServiceButton;// 联系客服按钮
	private TextView couponButton;// 我的优惠券按钮

	/**
	 * Set when checkout opens the order screen, so that onResume reloads the cart once on return.
	 */
	private boolean needsReload = false;

	boolean isLoadNew = true;
	boolean isLoadingMore = false;

	private RelativeLayout titleBar;

	private void initData() {
		context = this;
		// width and height come from the base activity.
		scaleX = width / 1280f;
		scaleY = height / 720f;

		positionHelper = new VideoBiz();
		isLoading = false;

		cartManager = ImageLoader.getInstance();

		selectedMap = new HashMap<Integer, Boolean>();
		selectedIndexes = new ArrayList<Integer>();

		cartItems = new ArrayList<Cart>();

		// The loading overlay is shown here, before onCreate calls loadCart.
		setTopView("正在加载中...");
		rlDefineProgress.setVisibility(View.VISIBLE);
		startAnimationView();
	}

	void setEmptyVisibility(int visibility) {
		emptyImage.setVisibility(visibility);
		emptyText.setVisibility(visibility);
	}

	/**
	 * index selects a row of ViewLayoutTables.rectSetUpperAa.
	 */
	private void positionView(View v, int index) {
		positionHelper.setViewPosition(v, index,
				ViewLayoutTables.rectSetUpperAa, scaleX, scaleY, 0, 0, 1.0f);
	}

	Handler myHandler = new MallShoppingCartHandler(this);
	boolean isRefresh = false;

	/**
	 * 从服务器加载购物车
	 */
	final void loadCart() {
		// Without a connection, the loading-more flag and the progress overlay are cleared and a
		// toast is shown; otherwise MallShoppingCartLoader runs on a new thread.
		boolean isHasConnection = new MyToast().hasInternetConnection(context);
		if (isHasConnection) {
			MallShoppingCartLoader mscl = new MallShoppingCartLoader(
					MallShoppingCartActivity.this);
			Thread loadCartThread = new Thread(mscl);
			loadCartThread.start();
		} else {
			isLoadingMore = false;
			rlDefineProgress.setVisibility(View.GONE);
			new MyToast().showTextToast(
					context,
					"网络异常，请检查网络是否连接");
		}
	}

	/**
	 * 更新费用和checkbox状态
	 * 
	 * @param cart
	 * @param isSelected
	 */
	void updateTotal(Cart cart, boolean isSelected) {
		// Reads the current total back from the label, dropping the leading currency sign. Ticking
		// a row of 2 at 3.5 turns "￥10.00" into "￥17.00" and raises the count by one. Unticking
		// subtracts the same amount and lowers the count, never below zero.
		String totalValue = totalPrice.getText().toString();
		totalValue = totalValue.substring(1, totalValue.length());
		float total = Float.parseFloat(totalValue);
		int num = cart.getNum();
		float price = Float.parseFloat(cart.getPrice());
		if (!isEditMode) {
			if (isSelected) {
				totalPrice.setText("￥"
						+ new ActivityBiz().numDecimal("" + (total + num * price)));
				selectedItemCount += 1;
				checkoutButton.setText("去结算(" + selectedItemCount + ")");
			} else {
				totalPrice.setText("￥"
						+ new ActivityBiz().numDecimal("" + (total - num * price)));
				if (selectedItemCount >= 1) {
					selectedItemCount -= 1;
					checkoutButton.setText("去结算(" + selectedItemCount + ")");
				} else {
					checkoutButton.setText("去结算(" + 0 + ")");
				}
			}
		}

		// Only sets the all-selected state; it is not cleared here when the counts differ.
		if (selectedItemCount == cartItems.size()) {
			isAllSelected = true;
			new ImageBiz().showLeftDrawable(context, selectAllButton,
					R.drawable.pickshoppingcart_selected);
		}
	}

	/**
	 * 重新计算选中的商品列表的费用
	 * 
	 * @param selectedIndexes
	 */
	private void updateSelectionTotal(List<Integer> selectedIndexes) {
		// Rebuilds everything from the given positions. For [0, 2], with row 0 at 2×3.50 and row 2
		// at 1×5.00, the total is 12.00, the count is 2 and the quantity sum is 3. A null or empty
		// list resets all three to zero.
		itemQuantitySum = 0;
		if (selectedIndexes != null && selectedIndexes.size() > 0) {
			selectedItemCount = selectedIndexes.size();
			float result = 0.0f;
			for (int i = 0; i < selectedIndexes.size(); i++) {
				int quantity = cartItems.get(selectedIndexes.get(i)).getNum();
				itemQuantitySum += quantity;
				float temp = StringBiz.multipliedValue(
						cartItems.get(selectedIndexes.get(i)).getPrice(),
						quantity);
				result += temp;
			}
			totalPrice.setText("￥"
					+ new ActivityBiz().numDecimal("" + result));
		} else {
			selectedItemCount = 0;
			itemQuantitySum = 0;
			totalPrice.setText("￥" + "0.00");
		}
	}

	/**
	 * 请求服务器更新购物车
	 * 
	 * @param isDeleteAndCountValue
	 *            是否是删除后来更新数量的
	 * @param value
	 *            提交的商品数据
	 */
	private void loadCartFromServer(boolean isDeleteAndCountValue, String value) {
		// Runs MallShoppingCartUpdater on a new thread with the serialized products and the delete
		// flag. Offline, it hides the progress overlay and shows a toast.
		boolean isHasConnection = new MyToast().hasInternetConnection(context);
		if (isHasConnection) {
			MallShoppingCartUpdater mscu = new MallShoppingCartUpdater(
					MallShoppingCartActivity.this, value, isDeleteAndCountValue);
			new Thread(mscu).start();
		} else {
			rlDefineProgress.setVisibility(View.GONE);
			new MyToast().showTextToast(
					context,
					"网络异常，请检查网络是否连接");
		}
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_button);
		positionHelper.setViewPositionNoSuoxiao(backButton, 0,			
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);

		titleBar = (RelativeLayout)findViewById(R.id.rl_main);
		refreshableView = (RefreshableView) findViewById(R.id.refreshable_view);
		cartListView = (ListView) findViewById(R.id.list_view);
		selectAllButton = (TextView) findViewById(R.id.select_all_button);
		editButton = (TextView) findViewById(R.id.edit_button);
		checkoutButton = (TextView) findViewById(R.id.checkout_button);
		totalPrice = (TextView) findViewById(R.id.textview_mall_shopping_cart_total);
		totalLabel = (TextView) findViewById(R.id.textview_mall_shopping_cart_label);
		emptyImage = (ImageView) findViewById(R.id.img_empty);
		emptyText = (TextView) findViewById(R.id.text_empty);

		footerView = View.inflate(context, R.layout.footer, null);

		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.pb_company_about);
		footerText = (TextView) footerView
				.findViewById(R.id.tv_company_loading);
		footerStatusText = (TextView) footerView
				.findViewById(R.id.tv_company_status);

		// The footer is added here, before refreshAdapter ever calls setAdapter.
		cartListView.addFooterView(footerView);

		headerLayout = (RelativeLayout) findViewById(R.id.activity_title);
		titleText = (TextView) headerLayout.findViewById(R.id.textview_title);
		contactServiceButton = (TextView) headerLayout.findViewById(R.id.tv_top_contact_service);
		couponButton = (TextView) headerLayout.findViewById(R.id.tv_top_coupon);

		contactServiceButton.setOnClickListener(this);
		couponButton.setOnClickListener(this);

		titleText.setText("我的购物车");
		StringBiz.setTextPaint(titleText);

		positionView(emptyImage, 0);

		positionView(emptyText, 1);

		setHeaderLayout();

		setItemClickListener();

		setScrollListener();

		backButton.setOnClickListener(this);

		selectAllButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
		checkoutButton.setOnClickListener(this);

		setRefreshListener();
	}

	/**
	 * 选择全部
	 * 
	 * @param products
	 */
	final void selectAll(List<Cart> products) {
		
		// The icon follows isAllSelected, which the caller has already toggled. Every position
		// from 0 to size−1 then gets the same ticked value. Totals are not touched, so callers
		// recompute them afterwards.
		int resId;
		if (!isAllSelected){
			resId = R.drawable.pickshoppingcart_no_selected;
		}else{
			resId = R.drawable.pickshoppingcart_selected;
		}
		new ImageBiz().showLeftDrawable(context, selectAllButton, resId);
		
		for (int i = 0; i < products.size(); i++) {
			if (isAllSelected) {
				selectedMap.put(i, true);
			} else {
				selectedMap.put(i, false);
			}
		}
	}

	private void setItemClickListener() {
		cartListView
				.setOnItemClickListener(new MallShoppingCartItemClickListener(
						MallShoppingCartActivity.this));
	}

	/**
	 * 处理标题部分的显示
	 */
	private void setHeaderLayout() {
		titleBar.setLayoutParams(new LayoutParameters()
				.setViewPositionParams2(ViewLayoutTables.rectSetAy[0][0],
						LayoutParams.WRAP_CONTENT,
						ViewLayoutTables.rectSetAy[0][2], scaleX, scaleY,
						R.id.activity_title, 0));
	}

	/**
	 * 列表滚动监听
	 */
	private void setScrollListener() {
		cartListView
				.setOnScrollListener(new MallShoppingCartScrollListener(
						MallShoppingCartActivity.this));
	}

	final void showFooterLoading() {
		footerView.setVisibility(View.VISIBLE);
		footerProgress.setVisibility(View.VISIBLE);
		footerText.setVisibility(View.VISIBLE);
		footerStatusText.setVisibility(View.INVISIBLE);
	}

	/**
	 * 下拉刷新加载
	 */
	private void setRefreshListener() {
		refreshableView.setRefreshListener(
				new MallShoppingCartLoadListener(
						MallShoppingCartActivity.this), 0);
	}

	/**
	 * Prepares a refresh from page "0" and zeroes the selected count; selectedMap itself is left
	 * as is.
	 */
	final void resetPaging() {
		isRefresh = true;
		pageIndex = "0";
		isNullCart = false;
		isAllSelected = false;
		selectedItemCount = 0;
	}

	private void deleteSelected() {
		// The total is rebuilt from selectedMap; the counts changed (selectedIndexes) are sent
		// only when that list is non-empty.
		updateSelectionTotal(new ActivityBiz().selItem(selectedMap));
		editButton.setText("编辑");
		editButton.setTextColor(Color.parseColor("#ff000000"));

		// Sent with the delete flag false.
		if (selectedIndexes != null && selectedIndexes.size() > 0) {
			String readyForSend = StringBiz.parseProducts(selectedIndexes,
					cartItems, false);
			loadCartFromServer(false, readyForSend);
		}
		updateBottomBar();
		refreshAdapter();
		// Cleared after the request is built so the next edit starts empty.
		selectedIndexes.clear();
	}

	private void finishEdit() {

		// The edit button, reading "删除" in edit mode, deletes the ticked items and shows progress.
		// With nothing ticked, only the bar and list are refreshed.
		updateSelectionTotal(new ActivityBiz().selItem(selectedMap));
		editButton.setText("编辑");
		editButton.setTextColor(Color.parseColor("#ff000000"));

		// Ticked positions are serialized with the flag true and sent as a deletion, with the
		// progress overlay shown while the request runs.
		List<Integer> items = new ActivityBiz().selItem(selectedMap);

		isEditMode = false;

		if (items != null && items.size() > 0) {
			rlDefineProgress.setVisibility(View.VISIBLE);
			startAnimationView();
			String readyForSend = StringBiz.parseProducts(items, cartItems,
					true);
			loadCartFromServer(true, readyForSend);
			selectedIndexes.clear();
		} else {
			updateSelectionTotal(items);
			exitEditMode();
		}
	}

	final void exitEditMode() {
		updateBottomBar();
		editButton.setText("编辑");
		refreshAdapter();
	}

	/**
	 * 更新编辑模式下和非编辑模式下底部栏样式
	 */
	private void updateBottomBar() {
		if (isEditMode) {
			totalPrice.setVisibility(View.GONE);
			totalLabel.setVisibility(View.GONE);
			checkoutButton.setText("完成");
		} else {
			totalPrice.setVisibility(View.VISIBLE);
			totalLabel.setVisibility(View.VISIBLE);
			checkoutButton.setText("去结算(" + selectedItemCount + ")");
		}
	}

	/**
	 * The adapter is created only once, on the first call that finds rows; it takes the activity
	 * so it can read the shared fields. Later calls just notify it, and with no rows and no
	 * adapter the empty views are shown.
	 */
	final void refreshAdapter() {
		if (cartAdapter != null) {
			cartAdapter.notifyDataSetChanged();
		} else {
			if (cartItems != null && cartItems.size() > 0) {
				setEmptyVisibility(View.GONE);
				cartAdapter = new MallShoppingCartAdapter(
						MallShoppingCartActivity.this, context);
				cartListView.setAdapter(cartAdapter);
			} else {
				setEmptyVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == selectAllButton) {
			if (cartItems != null && cartItems.size() > 0) {
				// Toggles the flag first, because selectAll and the recomputed total both read it.
				isAllSelected = !isAllSelected;
				selectAll(cartItems);
				refreshAdapter();
				updateSelectionTotal(new ActivityBiz().selItem(selectedMap));
				updateBottomBar();
			} else {
				new MyToast().showTextToast(context, "暂无商品");
			}
		} else if (v == editButton) {
			isEditMode = !isEditMode;
			if (isEditMode) {

				editButton.setText("删除");
				editButton.setTextColor(Color.parseColor("#ffff0000"));

				updateBottomBar();
				refreshAdapter();

				// Starting edit mode discards previously recorded positions.
				selectedIndexes.clear();
			} else {
				finishEdit();
			}
		} else if (v == checkoutButton) {

			// Computed before the mode branch, although only normal mode uses it.
			List<Integer> items = new ActivityBiz().selItem(selectedMap);

			// In edit mode this button reads "完成" and saves the counts changed.
			if (isEditMode) {
				isEditMode = false;
				deleteSelected();
			} else {
				// Quantities 60 and 50 sum to 110, above 99, so the toast is shown and nothing
				// opens.
				itemQuantitySum = 0;
				for (int i = 0; i < items.size(); i++) {
					itemQuantitySum += cartItems.get(items.get(i)).getNum();
				}
				if (itemQuantitySum <= 99) {
					selectedItemCount = items.size();// 选中的单品
					if (selectedItemCount > 0) {
						needsReload = true;
						List<Cart> shoppingCartList = new ArrayList<Cart>();// 购物车集合
						boolean isEntity = false;
						for (int i = 0; i < items.size(); i++) {
							String need_post = cartItems.get(items.get(i)).getNeed_post();
							if (!StringBiz.isEmpty(need_post)) {
								if (need_post.equals("1")) {
									// The order is marked as physical if any selected row's
									// need_post equals "1".
									isEntity = true;
								}
							}
							shoppingCartList.add(cartItems.get(items.get(i)));
						}

						List<Products> products = new ShoppingCart()
								.getShopCartData(shoppingCartList);
						Intent intent = new Intent(context,
								SubmitOrderActivity.class);
						intent.putExtra("products", (Serializable) products);
						intent.putExtra("isCart", true);
						intent.putExtra("isShopIn", false);// 是否应用内
						intent.putExtra("isEntity", isEntity);
						startActivity(intent);
					} else {
						new MyToast().showTextToast(
								context,
								context.getResources().getString(
										R.string.mall_shopping_cart_no_item));
					}
				} else {
					new MyToast().showTextToast(context, "商品数量不能超过99件哦");
				}
			}
		}else if (v == contactServiceButton)
		{
			// Contacting service requires login; otherwise the phone login screen opens.
			boolean isLogin = User.isLogin(context);
			if (isLogin)
			{
				new DialogBiz().contactService(context);
			}else{
				ActivityBiz.gotoPhoneLogin(context);
			}
		}else if (v == couponButton)
		{
			startActivity(new Intent(context, MyCouponActivity.class).putExtra("isToSel", false));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mall_shopping_cart);
		// initData must come first because initViews needs context, the scales and the position
		// helper; loadCart runs last, once the views exist.
		initData();
		initViews();
		loadCart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clears the flag before reloading so the reload happens only once per checkout.
		if (needsReload) {
			needsReload = false;
			resetPaging();
			loadCart();
		}
	}
}
