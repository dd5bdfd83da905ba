package com.renlavex.raz.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.renlavex.raz.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** The home's shop page (served by the backend stand-in): a product's link opens its screen, whose page puts it in the cart and buys it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MallShopPageJobTest {

	@BeforeClass
	public static void backend() throws Exception {
		MallTestSupport.startServer();
	}

	/** The first link on the page the web view loaded whose address holds the word (as a tap on it reaches the web view's client). */
	private static String link(WebView web, String word) throws Exception {
		String html;
		try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
			html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		Matcher m = Pattern.compile("href=\"([^\"]*" + word + "[^\"]*)\"").matcher(html);
		assertTrue(word + " on the page", m.find());
		return m.group(1);
	}

	@Test
	public void aProductOnTheShopPageOpensItsScreenAndGoesInTheCart() throws Exception {
		MallTestSupport.signIn("13900000031");
		MallHomePageActivity home = Robolectric.buildActivity(MallHomePageActivity.class,
				new Intent().putExtra("url", "http://oauth.storefront.example/raz/mall/index")).setup().get();
		WebView shop = home.findViewById(R.id.mall_p_webview);
		shadowOf(shop).getWebViewClient().shouldOverrideUrlLoading(shop, link(shop, "product_id="));
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(MallNewDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("5000001", detail.getStringExtra("product_id"));

		MallNewDetailActivity product = Robolectric.buildActivity(MallNewDetailActivity.class, detail).setup().get();
		WebView page = product.findViewById(R.id.web_view);
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link(page, "add_cart"));
		MallTestSupport.waitFor(() -> ShadowToast.showedToast("已添加到购物车"));
		assertTrue(ShadowToast.showedToast("已添加到购物车"));

		// bought there, the order page is told it was bought in the shop
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link(page, "shop/buy/"));
		MallTestSupport.waitFor(() -> shadowOf(product).peekNextStartedActivity() != null);
		assertTrue(shadowOf(product).getNextStartedActivity().getBooleanExtra("isShopIn", false));
	}
}
