/*
 * Pays orders through each payment route and checks what the app shows and stores when no payment
 * goes through. The detail-page test walks one unpaid order through three routes in turn, reusing
 * the same screen and driving its lifecycle with pause and resume to mimic returning from another
 * app. The QR-code test builds the order screen for a single virtual product, leaves it as if
 * coming back from the QR page, and compares the outcome before and after the backend marks the
 * order paid.
 */
package com.renlavex.raz.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.renlavex.raz.R;
import com.renlavex.raz.WebViewCmbActivity;
import com.renlavex.raz.base.Order;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.wxapi.WXPayEntryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * Area 10/11: paying an order from its page by Alipay, WeChat and CMB (the stand-ins answer unpaid), and a
 * virtual product's order by QR code, unpaid until the test pays it on the platform's behalf.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MallPaymentsTest {

	@BeforeClass
	public static void backend() throws Exception {
		MallTestSupport.startServer();
		MallTestSupport.addBookAndPen();
		MallTestSupport.server.addProduct("1200000", "高级文章", "18.00", false);
	}

	/**
	 * Taps the primary action and then the given payment button in the dialog it opens; the dialog
	 * is fetched as the latest shown, so it must be the one just opened.
	 */
	private static void pay(OrderDetailsActivity detail, int button) {
		detail.findViewById(R.id.order_details_action_primary).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getWindow().findViewById(button).performClick();
	}

	@Test
	public void alipayWeChatAndCmbPaymentsLeaveTheOrderUnpaid() throws Exception {
		String token = MallTestSupport.signIn("13900000009");
		String address = MallTestSupport.addAddress(token, "王小明", "13900000009");
		String id = MallTestSupport.call("store/order_create?access_token=" + token,
				"products={\"5001\":1,\"5002\":2}&address_id=" + address + "&coupon_id=&platform=alipay").get("out_trade_no").getAsString();
		// The Order handed to the detail page is fetched back from the backend by its new id.
		Order order = new Order().getOrderDetail(RuntimeEnvironment.getApplication(), id);

		ActivityController<OrderDetailsActivity> c = Robolectric.buildActivity(OrderDetailsActivity.class,
				new Intent().putExtra("order", order).putExtra("pos", 0)).setup();
		OrderDetailsActivity detail = c.get();

		// Alipay answers unpaid: a toast says the payment failed
		pay(detail, R.id.btn_order_alipay);
		MallTestSupport.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		// A failed Alipay payment leaves the status at "0".
		assertEquals("0", detail.order.getStatus());

		// no WeChat app on the device
		pay(detail, R.id.btn_order_weixinpay);
		assertEquals("暂未安装微信，请先安装微信客户端", ShadowToast.getTextOfLatestToast());

		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		// Registering a package under WeChat's package name makes the app treat WeChat as
		// installed, so the same button now starts the payment and sets wxPayPending.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
		pay(detail, R.id.btn_order_weixinpay);
		MallTestSupport.settle(1500);
		assertTrue(detail.wxPayPending);
		// WeChat's answer comes to the pay callback screen
		WXPayEntryActivity callback = Robolectric.buildActivity(WXPayEntryActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)).setup().get();
		// Built from a bare intent with no payment data, the callback screen shows an error toast
		// and finishes.
		assertEquals("支付错误！", ShadowToast.getTextOfLatestToast());
		assertTrue(callback.isFinishing());
		// Pausing and resuming the detail page mimics the return from WeChat; the header text
		// stays as before.
		c.pause().resume();
		assertEquals("待付款", ((TextView) detail.findViewById(R.id.order_details_header_status)).getText().toString());

		pay(detail, R.id.btn_order_use_yunshanfu);
		MallTestSupport.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		Intent cmb = shadowOf(detail).getNextStartedActivity();
		assertEquals(WebViewCmbActivity.class.getName(), cmb.getComponent().getClassName());
		// The CMB route posts an XML form to a web page; the test checks only that it carries the
		// order id.
		assertTrue(cmb.getStringExtra("xml").contains("<id>" + id + "</id>"));
		// Opening that page and coming back leaves the status at "0", with the same header.
		Robolectric.buildActivity(WebViewCmbActivity.class, cmb).setup();
		c.pause().resume();
		MallTestSupport.settle(1500);
		assertEquals("0", detail.order.getStatus());
		assertEquals("待付款", ((TextView) detail.findViewById(R.id.order_details_header_status)).getText().toString());
	}

	/** Submits the virtual product's order by QR code, as the purchase popups open the order screen; returns the screen. */
	private static ActivityController<SubmitOrderActivity> payByQrCode() throws Exception {
		ActivityController<SubmitOrderActivity> c = MallTestSupport.openOrder(false, MallTestSupport.product("1200000", "高级文章", "18.00"));
		SubmitOrderActivity a = c.get();
		// Clicking the QR option before buy selects the QR route; the returned controller lets the
		// caller pause and resume the screen as if coming back from the QR page.
		a.findViewById(R.id.qrcode_rela).performClick();
		a.findViewById(R.id.buy_tv).performClick();
		MallTestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent qr = shadowOf(a).getNextStartedActivity();
		assertEquals(QrcodePayActivity.class.getName(), qr.getComponent().getClassName());
		// orderId is set on the screen once the order exists, and the QR URL is built from it.
		assertEquals(MallTestSupport.server.baseUrl() + "store/qrcode/" + a.orderId + ".png", qr.getStringExtra("qrcode_img_url"));
		return c;
	}

	@Test
	public void aQrCodeOrderStaysUnpaidUntilPaidThenItsProductCountsAsBought() throws Exception {
		MallTestSupport.signIn("13900000010");
		CacheSp cache = new CacheSp();

		// back from the QR code without paying: the unpaid order's page
		ActivityController<SubmitOrderActivity> unpaid = payByQrCode();
		unpaid.pause().resume();
		MallTestSupport.waitFor(() -> shadowOf(unpaid.get()).peekNextStartedActivity() != null);
		Intent detail = shadowOf(unpaid.get()).getNextStartedActivity();
		assertEquals(OrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("0", ((Order) detail.getSerializableExtra("order")).getStatus());
		// With no payment, the cached purchase status stays 0.
		assertEquals(0, cache.getBuyAdvancedArticlesStatus(RuntimeEnvironment.getApplication()));

		// paid on the platform while the QR code shows: the success page, and the product is bought
		ActivityController<SubmitOrderActivity> paid = payByQrCode();
		// Paying on the backend before the screen resumes mimics paying on the platform while the
		// QR code shows; on resume the screen opens the success page and the cached status becomes
		// 2.
		MallTestSupport.server.payOrder(paid.get().orderId);
		paid.pause().resume();
		MallTestSupport.waitFor(() -> cache.getBuyAdvancedArticlesStatus(RuntimeEnvironment.getApplication()) == 2);
		assertEquals(MallSucActivity.class.getName(), shadowOf(paid.get()).getNextStartedActivity().getComponent().getClassName());
		assertEquals(2, cache.getBuyAdvancedArticlesStatus(RuntimeEnvironment.getApplication()));
	}
}
