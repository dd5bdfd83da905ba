/*
 * Opens GiftPacksToLoginActivity with an empty giftPackageUrl and taps its coupon button. For a
 * visitor, the tap swaps the coupon button for a register button, which starts PhoneLoginActivity
 * with isGiftEnter set and finishes the gift screen. For a logged-in account, the first claim
 * shows a success toast and starts MyCouponActivity. A second gift screen for the same account
 * then shows the already-claimed toast and finishes.
 */
package com.renlavex.raz.activity_actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.renlavex.raz.AccountBackend;
import com.renlavex.raz.PhoneLoginActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.mall.MyCouponActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * Visitor gift box: opening the coupon asks a visitor to log in (the login screen knows it came from
 * the gift); a logged-in user gets the coupon once and is shown the coupon list, the second time it
 * is already claimed.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class GiftBoxJobTest extends AccountBackend.Host {

	private static GiftPacksToLoginActivity open(Application app) {
		// Each call builds a fresh activity, so the second claim in couponIsGivenOnce sees only
		// what the server recorded from the first claim.
		Intent intent = new Intent(app, GiftPacksToLoginActivity.class).putExtra("giftPackageUrl", "");
		return Robolectric.buildActivity(GiftPacksToLoginActivity.class, intent).setup().get();
	}

	@Test
	public void visitorIsAskedToLogIn() throws Exception {
		Application app = AccountBackend.device();
		GiftPacksToLoginActivity a = open(app);
		a.findViewById(R.id.gift_activity_coupon_new).performClick();
		// With no account, the tap is expected to show the register button and hide the coupon
		// button instead of claiming anything.
		assertEquals(View.VISIBLE, a.findViewById(R.id.gift_activity_register_button).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.gift_activity_coupon_new).getVisibility());
		a.findViewById(R.id.gift_activity_register_button).performClick();
		Intent login = shadowOf(a).getNextStartedActivity();
		assertEquals(PhoneLoginActivity.class.getName(), login.getComponent().getClassName());
		// The default of false makes the test pass only if the gift screen marks the login as
		// entered from the gift.
		assertTrue(login.getBooleanExtra("isGiftEnter", false));
		assertTrue(a.isFinishing());
	}

	@Test
	public void couponIsGivenOnce() throws Exception {
		Application app = AccountBackend.device();
		// The claim needs a logged-in account on the test server; this number is used only by this
		// test.
		AccountBackend.login(app, server, "13400000066");

		GiftPacksToLoginActivity first = open(app);
		first.findViewById(R.id.gift_activity_coupon_new).performClick();
		assertTrue(AccountBackend.waitForToast("领取成功"));
		Intent coupons = shadowOf(first).getNextStartedActivity();
		assertEquals(MyCouponActivity.class.getName(), coupons.getComponent().getClassName());

		GiftPacksToLoginActivity second = open(app);
		second.findViewById(R.id.gift_activity_coupon_new).performClick();
		// The same account claims a second time and is expected to get the already-claimed toast
		// and no coupon list.
		assertTrue(AccountBackend.waitForToast("已经领取"));
		assertTrue(second.isFinishing());
	}
}
