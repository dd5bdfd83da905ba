/*
 * Drives the order screen for two products, 30.00 and 12.00, against the local backend started
 * once for the class: first with no saved address, then after one is added. Each screen is built
 * fresh through open(), so the second picks up the new address. With the main looper paused,
 * posted work runs only when it is idled, which is why clicks are followed by settle or waitFor.
 */
package com.renlavex.raz.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlavex.raz.R;
import com.renlavex.raz.base.Order;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/** Area 10: an order of two products is submitted and paid through the Alipay stand-in, which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MallCheckoutTest {

	@BeforeClass
	public static void backend() throws Exception {
		MallTestSupport.startServer();
		MallTestSupport.addBookAndPen();
	}

	/**
	 * Builds a new screen on each call, so no state from an earlier screen carries over.
	 */
	private SubmitOrderActivity open() throws Exception {
		return MallTestSupport.openOrder(true, MallTestSupport.product("5001", "绘本套装", "30.00"),
				MallTestSupport.product("5002", "点读笔", "12.00")).get();
	}

	@Test
	public void withoutAnAddressNothingIsOrderedThenAnUnpaidAlipayOrderShowsItsDetail() throws Exception {
		String token = MallTestSupport.signIn("13900000003");

		SubmitOrderActivity noAddress = open();
		noAddress.findViewById(R.id.buy_tv).performClick();
		// Buying without an address starts nothing; the shown dialog is the only outcome, and
		// settling first lets any posted reply land before the checks.
		MallTestSupport.settle(1500);
		assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(noAddress).getNextStartedActivity());

		String address = MallTestSupport.addAddress(token, "王小明", "13900000003");
		SubmitOrderActivity a = open();
		assertEquals("王小明", ((TextView) a.findViewById(R.id.receiver_name_tv)).getText().toString());
		// 42.00 is 30.00 + 12.00 at one of each; the first row's add button raises it to 2 × 30.00
		// + 12.00 = 72.00.
		assertEquals("42.00", ((TextView) a.findViewById(R.id.textView_total_freight)).getText().toString());
		LinearLayout rows = (LinearLayout) a.findViewById(R.id.products_layout);
		rows.getChildAt(0).findViewById(R.id.product_add).performClick();
		assertEquals("72.00", ((TextView) a.findViewById(R.id.textView_total_freight)).getText().toString());

		a.findViewById(R.id.buy_tv).performClick();
		// The next screen starts only after the backend answers, so the test polls with peek,
		// which leaves the intent queued for the get that follows.
		MallTestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(OrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertTrue(detail.getBooleanExtra("is_show_dialog", false));
		Order order = (Order) detail.getSerializableExtra("order");
		// The order comes back with status "0", and the first product's count of 2 shows the
		// edited row was sent with it.
		assertEquals("0", order.getStatus());
		assertEquals(2, order.getProducts().get(0).getNum());
		assertTrue(a.isFinishing());
	}
}
