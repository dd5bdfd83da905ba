/*
 * Exercises the order list and the order detail page against a backend started once for the class,
 * with orders created straight through the store API before any screen opens. List actions are
 * triggered by calling the adapter's handleOrderAction and requestOrderAction directly rather than
 * tapping rows. Each confirmation dialog is answered by clicking a view found in its window.
 * Results are read back from the list's orderList or the detail's order field, whose status codes
 * the tests check: "11" after a cancel and "3" after a receipt is confirmed.
 */
package com.renlavex.raz.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renlavex.raz.R;
import com.renlavex.raz.base.Order;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Area 11: the order list pays an order by QR code, cancels another, and refuses to confirm an unshipped one;
 * a shipped order's page opens its parcel's tracking and confirms its receipt.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MallOrdersTest {

	@BeforeClass
	public static void backend() throws Exception {
		MallTestSupport.startServer();
		MallTestSupport.addBookAndPen();
	}

	@Test
	public void anOrderIsPaidByQrCodeAnotherCancelledAndAnUnshippedOneNotConfirmed() throws Exception {
		String token = MallTestSupport.signIn("13900000004");
		String address = MallTestSupport.addAddress(token, "王小明", "13900000004");
		// Two orders: the first of 5001 ×1 and 5002 ×2, the second of 5002 ×1; the products
		// parameter maps each product id to its count.
		for (String products : new String[] { "{\"5001\":1,\"5002\":2}", "{\"5002\":1}" })
			MallTestSupport.call("store/order_create?access_token=" + token, "products=" + products
					+ "&address_id=" + address + "&coupon_id=&platform=alipay");

		MyOrderListActivity list = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
		MallTestSupport.waitFor(() -> list.orderList.size() == 2);
		assertEquals(2, list.orderList.size());

		Order first = list.orderList.get(0);
		// The label string is passed as given, spaces included, and picks the pay action; the last
		// argument is the row's position.
		list.adapter.handleOrderAction(first, "    付款     ", 0);
		((AlertDialog) ShadowDialog.getLatestDialog()).getWindow().findViewById(R.id.order_paymethod_qrcode).performClick();
		MallTestSupport.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
		Intent qr = shadowOf(list).getNextStartedActivity();
		assertEquals(QrcodePayActivity.class.getName(), qr.getComponent().getClassName());
		// The QR image URL is the backend's base plus store/qrcode/, the order id and .png.
		assertEquals(MallTestSupport.server.baseUrl() + "store/qrcode/" + first.getId() + ".png", qr.getStringExtra("qrcode_img_url"));

		Order second = list.orderList.get(1);
		list.adapter.handleOrderAction(second, "取消订单", 1);
		((AlertDialog) ShadowDialog.getLatestDialog()).getWindow().findViewById(R.id.dialog_comment_default_rl_confirm).performClick();
		// Cancelling updates the list's second entry in place to status "11".
		MallTestSupport.waitFor(() -> "11".equals(list.orderList.get(1).getStatus()));
		assertEquals("11", list.orderList.get(1).getStatus());

		// Asks to confirm receipt of the first order, which is not shipped; the refusal shows as a
		// toast and the status stays "0".
		list.adapter.requestOrderAction(first.getId(), 0, "queren");
		MallTestSupport.waitFor(() -> "订单还没有发货".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("订单还没有发货", ShadowToast.getTextOfLatestToast());
		assertEquals("0", list.orderList.get(0).getStatus());

		// the order's own page cancels it too
		OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class,
				new Intent().putExtra("order", first).putExtra("pos", 0)).setup().get();
		// The detail page is built from the same Order object; its secondary action opens the
		// cancel dialog, and its header is rewritten once the status turns "11".
		detail.findViewById(R.id.order_details_action_secondary).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getWindow().findViewById(R.id.btn_cart_confirm_dialog_no).performClick();
		MallTestSupport.waitFor(() -> "11".equals(detail.order.getStatus()));
		assertEquals("交易关闭", ((android.widget.TextView) detail.findViewById(R.id.order_details_header_status)).getText().toString());
	}

	@Test
	public void aShippedOrdersParcelIsTrackedAndItsReceiptConfirmed() throws Exception {
		String token = MallTestSupport.signIn("13900000012");
		String address = MallTestSupport.addAddress(token, "李小红", "13900000012");
		String id = MallTestSupport.call("store/order_create?access_token=" + token, "products={\"5001\":1,\"5002\":1}&address_id="
				+ address + "&coupon_id=&platform=alipay").get("out_trade_no").getAsString();
		// Marks the order paid and then shipped on the backend, with a carrier code and a parcel
		// number, before its detail is fetched.
		MallTestSupport.server.payOrder(id);
		MallTestSupport.server.shipOrder(id, "shunfeng", "SF1001");
		Order order = new Order().getOrderDetail(RuntimeEnvironment.getApplication(), id);

		OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class,
				new Intent().putExtra("order", order).putExtra("pos", 0)).setup().get();
		TextView status = detail.findViewById(R.id.order_details_header_status);
		assertEquals("已发货", status.getText().toString());

		// On a shipped order the secondary action opens tracking, passing the carrier as type and
		// the parcel number as postid.
		detail.findViewById(R.id.order_details_action_secondary).performClick();
		Intent tracking = shadowOf(detail).getNextStartedActivity();
		assertEquals(KuaidiActivity.class.getName(), tracking.getComponent().getClassName());
		assertEquals("shunfeng", tracking.getStringExtra("type"));
		assertEquals("SF1001", tracking.getStringExtra("postid"));
		KuaidiActivity parcel = Robolectric.buildActivity(KuaidiActivity.class, tracking).setup().get();
		// The tracking page hides its progress view once its lookup is done, and its back button
		// finishes it.
		MallTestSupport.waitFor(() -> parcel.rlDefineProgress.getVisibility() != View.VISIBLE);
		assertEquals(View.GONE, parcel.rlDefineProgress.getVisibility());
		parcel.findViewById(R.id.iv_video_back).performClick();
		assertTrue(parcel.isFinishing());

		detail.findViewById(R.id.order_details_action_primary).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getWindow().findViewById(R.id.btn_cart_confirm_dialog_no).performClick();
		// Confirming receipt moves the status to "3", after which both the header and the primary
		// action's label change.
		MallTestSupport.waitFor(() -> "3".equals(detail.order.getStatus()));
		assertEquals("已收货", status.getText().toString());
		assertEquals("查看物流", ((TextView) detail.findViewById(R.id.order_details_action_primary)).getText().toString());
	}

	/** Two stops at the end of a full first page before the next one arrives load that page once. */
	@Test
	public void theNextPageOfOrdersIsAddedOnceWhenTheListStopsAtItsEndTwice() throws Exception {
		String token = MallTestSupport.signIn("13900000016");
		String address = MallTestSupport.addAddress(token, "王小明", "13900000016");
		// 22 orders fill one page of 20 plus a second of 2, so 22 in the list after two stops at
		// the end means the second page was added once.
		for (int i = 0; i < 22; i++)
			MallTestSupport.call("store/order_create?access_token=" + token, "products={\"5002\":1}&address_id=" + address + "&coupon_id=&platform=alipay");
		MyOrderListActivity list = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
		MallTestSupport.waitFor(() -> list.orderList.size() == 20);
		MallTestSupport.stopTwiceAtTheEnd(list.findViewById(R.id.list), () -> list.orderList.size());
		assertEquals(22, list.orderList.size());
	}
}
