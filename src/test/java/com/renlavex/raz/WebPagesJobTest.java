/*
 * Runs the H5 screens with the main looper paused. In the first flow, WebViewActivity's
 * "share_webview" bridge receives a share string made of four fields separated by "|". The shared
 * picture is downloaded to the activity's filePath, and the second button then opens
 * SharePopWdActivity, whose WeChat ring button passes the fields on to WXEntryActivity. The
 * "appBrowse" bridge then closes the page. In the other flows, WebViewBottomActivity's chrome
 * client opens a chooser dialog when storage is mounted; the camera or gallery result it receives
 * decides which Uri, possibly null, reaches the page's callback. With storage removed, the chooser
 * shows only a toast.
 */
package com.renlavex.raz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavex.raz.wxapi.WXEntryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The H5 pages, started as the code starts them: a buy page's JS bridge offers a share (its
 * picture fetched first), the share popup sends it to WeChat, and the page closes itself; an
 * event page's upload field takes a photo from the camera, and asks for a storage card first; its
 * bottom bar's buttons show a picture each and its close button a word.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class WebPagesJobTest extends AccountBackend.Host {

	@Test
	public void aPageSharesThroughItsBridgeToWeChatAndClosesItself() throws Exception {
		Application app = AccountBackend.device();
		String page = "http://pages.example/buy?id=7";
		ActivityController<WebViewActivity> c = Robolectric.buildActivity(WebViewActivity.class,
				new Intent(app, WebViewActivity.class).putExtra("url", page)).setup();
		WebViewActivity web = c.get();
		WebView view = web.findViewById(R.id.topic_webview);
		assertEquals(page, shadowOf(view).getLastLoadedUrl());
		// The share button stays hidden until a share string has arrived through the bridge.
		assertEquals(View.GONE, web.secondButton.getVisibility());

		// The picture is served by the test server, so the download can finish and fill filePath.
		String picture = server.baseUrl() + "store/qrcode/share7.png";
		((WebViewJsBridge) shadowOf(view).getJavascriptInterface("share_webview"))
				.shareInfo("http://pages.example/share/7|" + picture + "|Read with me|Seven books");
		// Sharing is tested only once both hold: the button has become visible and the downloaded
		// picture file is non-empty.
		assertTrue(AccountBackend.waitFor(() -> web.secondButton.getVisibility() == View.VISIBLE
				&& new File(web.filePath).length() > 0));
		assertEquals("分享", web.secondButton.getText().toString());
		web.secondButton.performClick();
		Intent share = shadowOf(web).getNextStartedActivity();
		assertEquals(SharePopWdActivity.class.getName(), share.getComponent().getClassName());
		// The third field of the share string becomes the title.
		assertEquals("Read with me", share.getStringExtra("shareTitle"));

		ActivityController<SharePopWdActivity> s = Robolectric.buildActivity(SharePopWdActivity.class, share).setup();
		// Focus is given explicitly before the private popupView field is read, since the popup's
		// buttons are reached through that field.
		s.get().onWindowFocusChanged(true);
		View popup = ReflectionHelpers.getField(s.get(), "popupView");
		popup.findViewById(R.id.wechat_ring_button).performClick();
		Intent wx = shadowOf(s.get()).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), wx.getComponent().getClassName());
		// The ring button is expected to report its share type as "qqwxring".
		assertEquals("qqwxring", wx.getStringExtra("shareType"));
		// The first field becomes the share link, the downloaded file becomes the image path and
		// the fourth field becomes the content; the picture URL itself is not passed on.
		assertEquals("http://pages.example/share/7", wx.getStringExtra("shareUrl"));
		assertEquals(web.filePath, wx.getStringExtra("imgPath"));
		assertEquals("Seven books", wx.getStringExtra("content"));
		assertTrue(s.get().isFinishing());

		((WebViewJsCloseBridge) shadowOf(view).getJavascriptInterface("appBrowse")).close();
		assertTrue(web.isFinishing());
		c.pause().stop().destroy();
	}

	@Test
	public void anUploadFieldTakesAPhotoFromTheCamera() throws Exception {
		Application app = AccountBackend.device();
		ActivityController<WebViewBottomActivity> c = Robolectric.buildActivity(WebViewBottomActivity.class,
				new Intent(app, WebViewBottomActivity.class).putExtra("url", "http://pages.example/event")).setup();
		WebViewBottomActivity web = c.get();
		WebViewBottomChromeClient chrome = (WebViewBottomChromeClient) shadowOf(web.webView).getWebChromeClient();
		// The AtomicReference stands in for the page's value callback and holds whatever Uri the
		// chooser hands back.
		AtomicReference<Uri> uploaded = new AtomicReference<>();

		// Storage must be reported as mounted, or the chooser dialog is never shown.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		chrome.openFileChooser(uploaded::set);
		AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(choose);
		// Item 0 is the camera entry, which is started for a result.
		shadowOf(choose).clickOnItem(0); // 拍照
		Intent camera = shadowOf(web).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera intent's EXTRA_OUTPUT names the file the photo should go to; a real 40x30
		// JPEG is written there because the camera is not run.
		Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		try (FileOutputStream out = new FileOutputStream(photo.getPath())) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The result carries no data intent, so the page can only receive the Uri it put in
		// EXTRA_OUTPUT, and the assertion checks that it did.
		shadowOf(web).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals(photo, uploaded.get());

		// a harmless mistake: no storage card, only a hint
		ShadowAlertDialog.reset();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		chrome.openFileChooser(uploaded::set);
		assertEquals("请插入手机存储卡再使用本功能", ShadowToast.getTextOfLatestToast());
		// The reset above cleared the earlier chooser, so a null here shows that no new dialog was
		// opened.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		c.pause().stop().destroy();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // a file that is no picture decodes to nothing
	public void anUploadFieldSendsNothingForAGalleryFileThatIsNoPicture() throws Exception {
		Application app = AccountBackend.device();
		ActivityController<WebViewBottomActivity> c = Robolectric.buildActivity(WebViewBottomActivity.class,
				new Intent(app, WebViewBottomActivity.class).putExtra("url", "http://pages.example/event")).setup();
		WebViewBottomActivity web = c.get();
		WebViewBottomChromeClient chrome = (WebViewBottomChromeClient) shadowOf(web.webView).getWebChromeClient();
		// Starting from Uri.EMPTY means a null afterwards proves the callback was called with
		// null, not that it was never called.
		AtomicReference<Uri> uploaded = new AtomicReference<>(Uri.EMPTY);

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		chrome.openFileChooser(uploaded::set);
		// Item 1 is the local pictures entry, which opens the gallery for a result.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 本地图片
		Intent gallery = shadowOf(web).getNextStartedActivityForResult().intent;
		File broken = new File(app.getCacheDir(), "broken.jpg");
		try (FileOutputStream out = new FileOutputStream(broken)) {
			out.write("not a picture".getBytes("UTF-8"));
		}
		Uri picked = Uri.parse("content://gallery.example/images/7");
		RoboCursor row = new RoboCursor();
		// The cursor answers a query on the picked Uri with a "_data" column, which maps that Uri
		// to the path of the text file.
		row.setColumnNames(Arrays.asList("_data"));
		row.setResults(new Object[][] { { broken.getPath() } });
		shadowOf(web.getContentResolver()).setCursor(picked, row);
		shadowOf(web).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
		// The file cannot be decoded as a picture, so the callback is expected to receive null.
		assertNull(uploaded.get());
		c.pause().stop().destroy();
	}

	@Test
	public void theBarsButtonsShowAPictureOrAWord() throws Exception {
		Application app = AccountBackend.device();
		ActivityController<WebViewBottomActivity> c = Robolectric.buildActivity(WebViewBottomActivity.class,
				new Intent(app, WebViewBottomActivity.class).putExtra("url", "http://pages.example/event")).setup();
		WebViewBottomActivity web = c.get();
		// With the looper paused, tasks posted during setup run only here, which is needed before
		// widths and visibility are checked.
		shadowOf(Looper.getMainLooper()).idle();
		for (int id : new int[] { R.id.iv_back, R.id.iv_forward, R.id.iv_home, R.id.iv_reload }) {
			ImageView button = web.findViewById(id);
			// Each bar button must be shown, laid out with a positive width and given a drawable.
			assertTrue(button.isShown() && button.getWidth() > 0 && button.getDrawable() != null);
		}
		assertEquals("返回", ((TextView) web.findViewById(R.id.topic_left_button)).getText().toString());
		c.pause().stop().destroy();
	}
}
