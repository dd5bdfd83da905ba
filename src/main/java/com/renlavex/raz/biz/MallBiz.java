/*
 * Routes taps in the shop screens to the matching activity, dialog or background task, and records
 * statistics for product clicks and buy attempts. processOnClick is the entry point. For a plain
 * button it dispatches on the key string, and for a link it picks either a web view or the product
 * detail screen. Order, cart, add-to-cart and buy need a logged-in user and otherwise open the
 * login prompt through DialogBiz; coupon and customer service do not check login.
 */
package com.renlavex.raz.biz;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.renlavex.raz.R;
import com.renlavex.raz.base.MallBase;
import com.renlavex.raz.base.User;
import com.renlavex.raz.log.DebugLog;
import com.renlavex.raz.mall.MallCommonWebViewActivity;
import com.renlavex.raz.mall.MallNewDetailActivity;
import com.renlavex.raz.mall.MallShoppingCartActivity;
import com.renlavex.raz.mall.MyCouponActivity;
import com.renlavex.raz.mall.MyOrderListActivity;
import com.renlavex.raz.utils.MyToast;

/**
 * 商城
 */
public class MallBiz {

	Handler handler = new FlightChessMusicCompletionListener(this);
	
	/**
	 * 处理点击事件
	 * 
	 * @param context
	 * @param key
	 *            判断点击的是哪儿个按钮
	 * @param pid
	 *            商品id
	 * @param URL
	 *            商品url
	 * @param isLink
	 *            是否是广告链接
	 */
	public void processOnClick(Context context, String key, String pid, String URL, boolean isLink, boolean isShopIn) {
		// An empty key ends the call before either branch, so a link tap also needs a non-empty
		// key.
		if (StringBiz.isEmpty(key))
			return;
		DebugLog.log("-----value----->" + key);

		if (!isLink) {
			if (StringBiz.isEmpty(key))
				return;

			// Keys other than the six handled here are ignored without any feedback.
			if (key.equals("order")) {
				// 我的订单
				gotoActivity(context, MyOrderListActivity.class);
			} else if (key.equals("cart")) {
				// 购物车
				gotoActivity(context, MallShoppingCartActivity.class);
			} else if (key.equals("coupon")) {
				// 优惠券
				context.startActivity(new Intent(context, MyCouponActivity.class).putExtra("isToSel", false));
			} else if (key.equals("customer")) {
				// 联系客服
				new DialogBiz().contactService(context);
			} else if (key.equals("add_cart")) {
				// 添加至购物车
				if (!User.isLogin(context)) {
					new DialogBiz().gotoLogin(context);
					return;

				}
				// This is reached only after the login check passes; the connectivity check
				// follows inside threadAddToCart.
				threadAddToCart(context, pid);
			} else if (key.equals("buy")) {
				gotoBuy(context, pid, isShopIn);
			}
		} else {
			// A missing product id, a missing URL, or a URL without the auth.shop.example text all
			// fall back to the generic web view, which gets the URL as given, even if it is empty.
			// Only a link that has both values and contains that text is counted as a Click and
			// opened in the detail screen with the url, product_id and isShopIn extras.
			if (StringBiz.isEmpty(pid) || StringBiz.isEmpty(URL) || !URL.contains("auth.shop.example")) {
				context.startActivity(new Intent(context, MallCommonWebViewActivity.class).putExtra("url", URL));

			} else {
				StatisticsBiz.statisticsShopItem(context, "Click", "name", pid);
				context.startActivity(
						new Intent(context, MallNewDetailActivity.class).putExtra("url", URL).putExtra("product_id", pid).putExtra("isShopIn", isShopIn));
			}

		}

	}

    /***
     * 点击直接购买按钮
     * @param context
     */
	private void gotoBuy(Context context, String pid, boolean isShopIn) {

		if (!User.isLogin(context)) {
			// The login state is recorded before either outcome, so every buy tap is counted
			// whether or not the user is logged in.
			statisticsData(context, "NO", isShopIn);
			new DialogBiz().gotoLogin(context);
			return;

		} else {
			statisticsData(context, "YES", isShopIn);
			new MallBase().getCommonGoodsDetail(context, pid, isShopIn);

		}
	}

	private void statisticsData(Context context, String loginState, boolean isShopIn) {
		// isShopIn decides which statistics call records the event; both calls get the same Buy,
		// Login and state values.
		if (isShopIn) {
			StatisticsBiz.statisticsShopItem(context, "Buy", "Login", loginState);
		} else {
			StatisticsBiz.statisticsShopItemOut(context, "Buy", "Login", loginState);
		}

	}

	private void gotoActivity(Context context, Class<?> cc) {
		if (User.isLogin(context)) {
			context.startActivity(new Intent(context, cc));
		} else {
			DialogBiz dialogBiz = new DialogBiz();
			dialogBiz.gotoLogin(context);
		}
	}

	private void threadAddToCart(final Context context, final String pid) {
		// Without a connection the user sees the network_error toast and no thread starts.
		// Otherwise a new plain Thread runs the runnable built from this instance, the context and
		// the product id, off the caller's thread.
		if (!new MyToast().hasInternetConnection(context)) {
			new MyToast().showTextToast(context, context.getResources().getString(R.string.network_error));
			return;
		}
		Thread thread = new Thread(new FlightChessVoiceCompletionListener(this, context, pid));
		thread.start();
	}

}
