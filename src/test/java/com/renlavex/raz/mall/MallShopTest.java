package com.renlavex.raz.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renlavex.raz.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Area 9: the shop's web home turns the app's links and its tapped web links into native screens. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MallShopTest {

	@BeforeClass
	public static void backend() throws Exception {
		MallTestSupport.startServer();
	}

	@Test
	public void shopLinksOpenTheirScreensAndABadLinkOpensNothing() throws Exception {
		String token = MallTestSupport.signIn("13900000001");
		ActivityController<MallHomePageActivity> c = Robolectric.buildActivity(MallHomePageActivity.class,
				new Intent().putExtra("url", "https://oauth.shop.example/raz/mall/index")).setup();
		MallHomePageActivity home = c.get();

		home.handleUri(Uri.parse("bodoobabyenglish://shop/cart"));
		assertEquals(MallShoppingCartActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.handleUri(Uri.parse("bodoobabyenglish://shop/order"));
		assertEquals(MyOrderListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		// customer service: the parent lock comes first, then the service page
		home.handleUri(Uri.parse("bodoobabyenglish://shop/customer"));
		assertEquals("com.renlavex.raz.childLock.BabyLockDialog", shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.handleUri(Uri.parse("bodoobabyenglish://shop/customer"));
		Intent service = shadowOf(home).getNextStartedActivity();
		assertEquals(ContactServiceActivity.class.getName(), service.getComponent().getClassName());
		ContactServiceActivity page = Robolectric.buildActivity(ContactServiceActivity.class, service).setup().get();
		assertEquals("https://oauth.shop.example/raz/mall/customer?access_token=" + token,
				shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

		home.handleUri(null);
		home.handleUri(Uri.parse("bodoobabyenglish://shop/"));
		assertNull(shadowOf(home).getNextStartedActivity());

		// a tapped shop link with a product opens its page; a second tap within a second opens nothing
		WebView web = home.findViewById(R.id.mall_p_webview);
		WebViewClient client = shadowOf(web).getWebViewClient();
		String product = "https://oauth.shop.example/raz/mall/product?product_id=5001";
		client.shouldOverrideUrlLoading(web, product);
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(MallNewDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("5001", detail.getStringExtra("product_id"));
		client.shouldOverrideUrlLoading(web, product);
		assertNull(shadowOf(home).getNextStartedActivity());
		// later, a link off the shop opens the plain web page
		MallTestSupport.waitFor(() -> !home.uriHandled);
		client.shouldOverrideUrlLoading(web, "https://www.example.org/news/1");
		Intent other = shadowOf(home).getNextStartedActivity();
		assertEquals(MallCommonWebViewActivity.class.getName(), other.getComponent().getClassName());
		assertEquals("https://www.example.org/news/1", other.getStringExtra("url"));
	}

	/** Outside the shop a plain link's page loads with its flag as the query and answers its alert; the service page follows an ordinary link. */
	@Test
	public void shopPagesLoadFollowLinksAndAnswerAlerts() throws Exception {
		MallTestSupport.signIn("13900000002");
		MallNewDetailActivity plain = Robolectric.buildActivity(MallNewDetailActivity.class,
				new Intent().putExtra("url", "https://www.example.org/news/1")).setup().get();
		WebView detail = plain.findViewById(R.id.web_view);
		assertEquals("https://www.example.org/news/1?lite=1", shadowOf(detail).getLastLoadedUrl());
		// the page's alert, put away with the back key, lets the page's script go on
		JsResult alert = new JsResult(null);
		shadowOf(detail).getWebChromeClient().onJsAlert(detail, "", "已保存", alert);
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(alert).wasCancelled());

		ContactServiceActivity page = Robolectric.buildActivity(ContactServiceActivity.class, new Intent()).setup().get();
		WebView web = page.findViewById(R.id.web_view);
		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://oauth.shop.example/raz/mall/faq"));
	}
}
