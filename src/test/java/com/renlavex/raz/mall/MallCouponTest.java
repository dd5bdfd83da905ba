/*
 * Checks coupon handling on the order screen and in the coupon picker against the backend started
 * once for the class. Coupons are granted per phone number with a discount and a threshold; an
 * order of 30.00 + 12.00 = 42.00 reaches the 30 and 40 thresholds but not 100. The picker is
 * driven two ways: as started by the order screen, with its result fed back through receiveResult,
 * and built directly from a hand-made intent to test its selection and paging.
 */
package com.renlavex.raz.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.renlavex.raz.R;
import com.renlavex.raz.base.Order;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** Area 10: the order screen offers the coupons its products reach, another is picked, and the order is made with it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MallCouponTest {

	@BeforeClass
	public static void backend() throws Exception {
		MallTestSupport.startServer();
		MallTestSupport.addBookAndPen();
	}

	@Test
	public void theFirstCouponIsOfferedAnotherPickedAndTheOrderMadeWithIt() throws Exception {
		String phone = "13900000013";
		String token = MallTestSupport.signIn(phone);
		MallTestSupport.addAddress(token, "王小明", phone);
		// The two numbers are the discount and the total it needs, as the later checks bear out:
		// 42 − 5 gives 37.00 and 42 − 8 gives 34.00.
		MallTestSupport.server.grantCoupon(phone, "801", "满30减5", 5, 30);
		MallTestSupport.server.grantCoupon(phone, "802", "满40减8", 8, 40);
		// not reached by an order of 42
		MallTestSupport.server.grantCoupon(phone, "803", "满100减20", 20, 100);

		SubmitOrderActivity a = MallTestSupport.openOrder(true, MallTestSupport.product("5001", "绘本套装", "30.00"),
				MallTestSupport.product("5002", "点读笔", "12.00")).get();
		TextView coupon = a.findViewById(R.id.coupon_tv);
		TextView total = a.findViewById(R.id.textView_total_freight);
		// the first coupon reached is offered and taken off
		MallTestSupport.waitFor(() -> "5".equals(coupon.getText().toString()));
		assertEquals("5", coupon.getText().toString());
		// The offered 5-off coupon is already applied: 42.00 − 5 = 37.00.
		assertEquals("37.00", total.getText().toString());

		a.findViewById(R.id.coupon_rela).performClick();
		Intent pick = shadowOf(a).getNextStartedActivity();
		assertEquals(MyCouponActivity.class.getName(), pick.getComponent().getClassName());
		MyCouponActivity picker = Robolectric.buildActivity(MyCouponActivity.class, pick).setup().get();
		MallTestSupport.waitFor(() -> picker.adapter != null);
		ListView list = picker.findViewById(R.id.coupon_listview);
		// Only the two coupons the order reaches are listed, 801 then 802, so index 1 is coupon
		// 802.
		assertEquals(2, picker.adapter.getCount());
		picker.adapter.getView(1, null, list).performClick();
		picker.findViewById(R.id.coupons_confirm_select_img).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		Intent chosen = shadowOf(picker).getResultIntent();
		assertEquals("802", chosen.getStringExtra("couponId"));
		assertEquals("8", chosen.getStringExtra("discountAmount"));

		// Hands the picker's result back to the order screen as its activity result, which swaps
		// the discount to 8 and the total to 42.00 − 8 = 34.00.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, chosen);
		assertEquals("8", coupon.getText().toString());
		assertEquals("34.00", total.getText().toString());

		a.findViewById(R.id.buy_tv).performClick();
		MallTestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Order order = (Order) shadowOf(a).getNextStartedActivity().getSerializableExtra("order");
		assertEquals("34.00", order.getAmount());
		// The order keeps the coupon's amount apart from the already discounted total.
		assertEquals("8", order.getCouponAmount());
	}

	@Test
	public void aCouponWithoutAValidityFlagIsNotPicked() throws Exception {
		String phone = "13900000014";
		MallTestSupport.signIn(phone);
		MallTestSupport.server.grantCoupon(phone, "811", "满30减5", 5, 30);
		MallTestSupport.server.grantCoupon(phone, "812", "满40减8", 8, 40);
		// The intent mirrors the order screen's: selection mode on, coupon 811 already chosen, and
		// the products' ids and counts in matching arrays.
		MyCouponActivity picker = Robolectric.buildActivity(MyCouponActivity.class, new Intent().putExtra("isToSel", true)
				.putExtra("couponId", "811").putExtra("idArray", new String[] { "5001", "5002" })
				.putExtra("numArray", new String[] { "1", "1" })).setup().get();
		MallTestSupport.waitFor(() -> picker.adapter != null);
		ListView list = picker.findViewById(R.id.coupon_listview);
		// a coupon that came without its flag is drawn unusable, and a tap on it leaves the choice as it was
		picker.coupons.get(1).setValid_flag("");
		picker.adapter.getView(1, null, list).performClick();
		picker.findViewById(R.id.coupons_confirm_select_img).performClick();
		// The result still names 811, the coupon the intent preselected.
		assertEquals("811", shadowOf(picker).getResultIntent().getStringExtra("couponId"));
	}

	/** Scrolling to the end of a full first page loads the rest once, each coupon shown once, none skipped. */
	@Test
	public void theNextPageOfCouponsFollowsTheFirstWithNoneSkippedOrRepeated() throws Exception {
		String phone = "13900000015";
		MallTestSupport.signIn(phone);
		for (int i = 1; i <= 22; i++)
			MallTestSupport.server.grantCoupon(phone, String.valueOf(900 + i), "满30减5", 5, 30);
		MyCouponActivity list = Robolectric.buildActivity(MyCouponActivity.class, new Intent().putExtra("isToSel", false)).setup().get();
		MallTestSupport.waitFor(() -> list.adapter != null);
		// A full first page holds 20 of the 22 coupons.
		assertEquals(20, list.coupons.size());
		// the finger stops twice at the footer before the page arrives
		MallTestSupport.stopTwiceAtTheEnd(list.findViewById(R.id.coupon_listview), () -> list.coupons.size());
		assertEquals(22, list.coupons.size());
		// Index 20 is the 21st coupon granted, id 900 + 21, so the second page starts right after
		// the first with none skipped.
		assertEquals("921", list.coupons.get(20).getId());
	}
}
