/*
 * Opens each virtual-goods popup against the backend started once for the class, checks the prices
 * it shows, and follows its buy button to the next screen. Products are registered under the
 * listing paths the popups read, so the prices on screen come from the backend. Each flow ends in
 * a started intent, inspected for its target class and extras. The game-star flow goes one step
 * further, building the product page it leads to and buying through that page's URI handler.
 */
package com.renlavex.raz.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.renlavex.raz.R;
import com.renlavex.raz.WebViewActivity;
import com.renlavex.raz.activity_ep.BuyVipActivity;
import com.renlavex.raz.base.Products;
import com.renlavex.raz.game_star.GameStarBuyActivity;
import com.renlavex.raz.revision.CommentsPurchaseActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Area 12: the virtual-goods popups lead to their payment pages or to the order of the picked product. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MallPurchasePopupsTest {

	@BeforeClass
	public static void backend() throws Exception {
		MallTestSupport.startServer();
		// The first argument is the listing path: the review popup reads the user_audios products
		// and the ticket popup the amusement products.
		MallTestSupport.server.addProduct("raz/user_audios/products", "6001", "点评一次", "9.90", false);
		MallTestSupport.server.addProduct("raz/user_audios/products", "6002", "点评三天", "19.90", false);
		MallTestSupport.server.addProduct("raz/amusement/products", "7001", "季票", "30.00", false);
		MallTestSupport.server.addProduct("raz/amusement/products", "7002", "年票", "98.50", false);
	}

	@Test
	public void theVipPopupOpensTheAlipayPageAndCancelOnlyCloses() throws Exception {
		String token = MallTestSupport.signIn("13900000005");
		BuyVipActivity vip = Robolectric.buildActivity(BuyVipActivity.class).setup().get();
		assertEquals("￥60元购买欧洲所有课程与图书", ((TextView) vip.findViewById(R.id.priceView)).getText().toString());
		// Buy starts a web payment page whose URL carries the user's token and the amount 60, then
		// disables itself and finishes the popup.
		vip.findViewById(R.id.buy_button).performClick();
		Intent pay = shadowOf(vip).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), pay.getComponent().getClassName());
		assertTrue(pay.getStringExtra("url").startsWith("https://oauth.appserver.example/payment/alipay_web?access_token=" + token + "&amount=60"));
		assertFalse(vip.findViewById(R.id.buy_button).isEnabled());
		assertTrue(vip.isFinishing());

		// A fresh popup is needed since the first has finished; cancel starts nothing and only
		// closes it.
		BuyVipActivity again = Robolectric.buildActivity(BuyVipActivity.class).setup().get();
		again.findViewById(R.id.cancel_button).performClick();
		assertEquals(null, shadowOf(again).getNextStartedActivity());
		assertTrue(again.isFinishing());
	}

	@Test
	public void theGameStarTicketPopupShowsBothTicketsAndThePickedOnesPageOrdersIt() throws Exception {
		MallTestSupport.signIn("13900000006");
		GameStarBuyActivity tickets = Robolectric.buildActivity(GameStarBuyActivity.class).setup().get();
		TextView annual = tickets.findViewById(R.id.activity_game_star_buy_annual_tv);
		// Prices here show with trailing zeros dropped: 98.50 appears as 98.5 and 30.00 as 30.
		MallTestSupport.waitFor(() -> "98.5".equals(annual.getText().toString()));
		assertEquals("98.5", annual.getText().toString());
		assertEquals("30", ((TextView) tickets.findViewById(R.id.activity_game_star_buy_season_tv)).getText().toString());
		tickets.findViewById(R.id.activity_game_star_buy_annual).performClick();
		Intent page = shadowOf(tickets).getNextStartedActivity();
		assertEquals(MallNewDetailActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("7002", page.getStringExtra("product_id"));
		// The lookup defaults to true, so a false here proves the extra was set to false.
		assertFalse(page.getBooleanExtra("isEntity", true));

		// the ticket's page buys it: its order needs no address
		MallNewDetailActivity detail = Robolectric.buildActivity(MallNewDetailActivity.class, page).setup().get();
		// A shop buy URI for 7002 leads to the order screen with that one product and isEntity
		// false.
		detail.handleUri(android.net.Uri.parse("bodoobabyenglish://shop/buy/7002"));
		MallTestSupport.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		Intent order = shadowOf(detail).getNextStartedActivity();
		assertEquals(SubmitOrderActivity.class.getName(), order.getComponent().getClassName());
		@SuppressWarnings("unchecked")
		List<Products> products = (List<Products>) order.getSerializableExtra("products");
		assertEquals("7002", products.get(0).getId());
		assertFalse(order.getBooleanExtra("isEntity", true));
	}

	@Test
	public void theReviewPopupShowsBothServicesAndOrdersThePickedOne() throws Exception {
		MallTestSupport.signIn("13900000011");
		CommentsPurchaseActivity popup = Robolectric.buildActivity(CommentsPurchaseActivity.class).setup().get();
		TextView second = popup.findViewById(R.id.text_red_month);
		// These prices keep two decimals and a currency sign, unlike the ticket popup's.
		MallTestSupport.waitFor(() -> "￥19.90".equals(second.getText().toString()));
		assertEquals("￥9.90", ((TextView) popup.findViewById(R.id.text_blue_month)).getText().toString());
		assertEquals("￥19.90", second.getText().toString());

		// no service picked yet: buying only says so
		popup.findViewById(R.id.bt_buy).performClick();
		// With no service picked, buy shows a toast and starts nothing.
		assertEquals("获取产品Id失败", ShadowToast.getTextOfLatestToast());

		// Tapping the second label picks 6002, the 19.90 service.
		popup.findViewById(R.id.rl_second_feature_label).performClick();
		popup.findViewById(R.id.bt_buy).performClick();
		MallTestSupport.waitFor(() -> shadowOf(popup).peekNextStartedActivity() != null);
		Intent order = shadowOf(popup).getNextStartedActivity();
		assertEquals(SubmitOrderActivity.class.getName(), order.getComponent().getClassName());
		@SuppressWarnings("unchecked")
		List<Products> products = (List<Products>) order.getSerializableExtra("products");
		assertEquals("6002", products.get(0).getId());
		assertFalse(order.getBooleanExtra("isEntity", true));
	}
}
