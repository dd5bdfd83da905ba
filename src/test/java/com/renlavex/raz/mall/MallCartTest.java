package com.renlavex.raz.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.renlavex.raz.R;
import com.renlavex.raz.base.Products;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** Area 10: products added from the shop page show in the cart, a count edited is saved, a ticked one deleted, and the ticked ones are ordered out of it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MallCartTest {

	@BeforeClass
	public static void backend() throws Exception {
		MallTestSupport.startServer();
		MallTestSupport.server.addProduct("5001", "绘本套装", "30.00", true);
		MallTestSupport.server.addProduct("5002", "点读笔", "12.50", true);
		MallTestSupport.server.addProduct("5003", "单词卡", "8.00", true);
	}

	/** The first cart line's count on the backend. */
	private static int firstCount(String token) {
		try {
			return MallTestSupport.call("store/shopping_cart?access_token=" + token + "&cursor=0", null)
					.getAsJsonArray("cart").get(0).getAsJsonObject().get("num").getAsInt();
		} catch (Exception e) {
			return -1;
		}
	}

	/** The number of lines in the backend's cart. */
	private static int cartSize(String token) {
		try {
			return MallTestSupport.call("store/shopping_cart?access_token=" + token + "&cursor=0", null).getAsJsonArray("cart").size();
		} catch (Exception e) {
			return -1;
		}
	}

	@Test
	public void addedProductsShowInTheCartAreEditedAndTheTickedOnesOrderedOutOfIt() throws Exception {
		String token = MallTestSupport.signIn("13900000002");
		MallNewDetailActivity page = Robolectric.buildActivity(MallNewDetailActivity.class,
				new Intent().putExtra("url", "").putExtra("product_id", "5001").putExtra("isShopIn", true)).setup().get();
		page.handleUri(Uri.parse("bodoobabyenglish://shop/add_cart/5001"));
		MallTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
		page.handleUri(Uri.parse("bodoobabyenglish://shop/add_cart/5002"));
		MallTestSupport.waitFor(() -> ShadowToast.shownToastCount() >= 2);
		page.handleUri(Uri.parse("bodoobabyenglish://shop/add_cart/5003"));
		MallTestSupport.waitFor(() -> ShadowToast.shownToastCount() >= 3);

		MallShoppingCartActivity cart = Robolectric.buildActivity(MallShoppingCartActivity.class).setup().get();
		ListView list = (ListView) cart.findViewById(R.id.list_view);
		MallTestSupport.waitFor(() -> cart.cartItems.size() == 3);
		assertEquals(3, cart.cartItems.size());

		// nothing ticked: checkout only says so
		cart.findViewById(R.id.checkout_button).performClick();
		assertEquals(cart.getString(R.string.mall_shopping_cart_no_item), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(cart).getNextStartedActivity());

		// edit mode: the first row's count raised is saved by "完成"; then the third row ticked is
		// deleted by "删除", and the list reloads with nothing ticked
		cart.findViewById(R.id.edit_button).performClick();
		cart.cartAdapter.getView(0, null, list).findViewById(R.id.iv_add).performClick();
		cart.findViewById(R.id.checkout_button).performClick();
		MallTestSupport.waitFor(() -> firstCount(token) == 2);
		assertEquals(2, firstCount(token));
		cart.findViewById(R.id.edit_button).performClick();
		cart.cartAdapter.getView(2, null, list).findViewById(R.id.iv_check).performClick();
		cart.findViewById(R.id.edit_button).performClick();
		MallTestSupport.waitFor(() -> cart.cartItems.size() == 2 && cart.rlDefineProgress.getVisibility() != android.view.View.VISIBLE);
		assertEquals(2, MallTestSupport.call("store/shopping_cart?access_token=" + token + "&cursor=0", null)
				.getAsJsonArray("cart").size());
		assertEquals(2, cart.cartItems.get(0).getNum());

		cart.findViewById(R.id.select_all_button).performClick();
		assertEquals("￥72.50", ((TextView) cart.findViewById(R.id.textview_mall_shopping_cart_total)).getText().toString());
		cart.findViewById(R.id.checkout_button).performClick();
		Intent next = shadowOf(cart).getNextStartedActivity();
		assertEquals(SubmitOrderActivity.class.getName(), next.getComponent().getClassName());
		@SuppressWarnings("unchecked")
		List<Products> products = (List<Products>) next.getSerializableExtra("products");
		assertEquals(2, products.size());
		assertEquals(true, next.getBooleanExtra("isEntity", false));

		// the order made from the cart takes what it ordered out of the cart
		MallTestSupport.addAddress(token, "王小明", "13900000002");
		SubmitOrderActivity order = Robolectric.buildActivity(SubmitOrderActivity.class, next).setup().get();
		MallTestSupport.waitFor(() -> order.rlDefineProgress.getVisibility() != android.view.View.VISIBLE);
		order.findViewById(R.id.buy_tv).performClick();
		MallTestSupport.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
		assertEquals("72.50", ((com.renlavex.raz.base.Order) shadowOf(order).getNextStartedActivity().getSerializableExtra("order")).getAmount());
		// the order screen empties the cart from a thread of its own, which may reach the backend after the order's page opens
		MallTestSupport.waitFor(() -> cartSize(token) == 0);
		assertEquals(0, cartSize(token));
	}

	/** Two stops at the end of a full first page before the next one arrives load that page once. */
	@Test
	public void theNextPageOfTheCartIsAddedOnceWhenTheListStopsAtItsEndTwice() throws Exception {
		String token = MallTestSupport.signIn("13900000017");
		for (int i = 1; i <= 22; i++) {
			MallTestSupport.server.addProduct(String.valueOf(5100 + i), "单词卡" + i, "8.00", true);
			MallTestSupport.call("store/cart_add?access_token=" + token, "product_id=" + (5100 + i));
		}
		MallShoppingCartActivity cart = Robolectric.buildActivity(MallShoppingCartActivity.class).setup().get();
		MallTestSupport.waitFor(() -> cart.cartItems.size() == 20);
		MallTestSupport.stopTwiceAtTheEnd(cart.findViewById(R.id.list_view), () -> cart.cartItems.size());
		assertEquals(22, cart.cartItems.size());
	}
}
