/*
 * Builds the app's pop-up dialogs and launches the purchase, login, customer-service, download and
 * game-result screens from a caller's Context. Each dialog method creates an AlertDialog and shows
 * it, then replaces its window content with a layout and wires click listeners from the private
 * inner classes, each of which keeps its own dialog reference. The tip arrays are chosen by a page
 * key in downloadRandTips, and one entry is handed to the download screen. Methods that start a
 * screen for a result cast the Context to Activity, so they need an Activity caller.
 */
package com.renlavex.raz.biz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renlavex.raz.PhoneLoginActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.base.User;
import com.renlavex.raz.custom.ClickImageView;
import com.renlavex.raz.log.DebugLog;
import com.renlavex.raz.game_star.GameStarFinishActivity;
import com.renlavex.raz.mall.ContactServiceActivity;
import com.renlavex.raz.mall.MallNewDetailActivity;
import com.renlavex.raz.revision.DownLoadDialogActivity;
import com.renlavex.raz.service.NetworkUtil;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.LayoutParameters;

public class DialogBiz {

	/**
	 * Tip pool for the letters page key; each array is a pool from which downloadRandTips returns
	 * one entry.
	 */
	public final String[] lettersArray = new String[] { "如果游戏没有声音，请查看静音开关是否打开",
			"下载中，请相信好东西值得等待", "让宝贝边玩游戏边跟着大声读出来", "学习字母的2个发音是自然拼读的第一步",
			"学字母时候不要忘记经常去磨耳星球去听儿歌增加语感", "不要忘记字母星最后一个打泡泡游戏，复习效果很棒！",
			"在父母中心的设置中心可选择护眼模式25分钟", "配合小橙子学堂魔法单词卡学习更有效",
			"关注［小橙子学堂］官方微信号，免费微课，学习打卡群定期招募！" };
	/**
	 * Pool for the keys raz01 through raz04.
	 */
	public final String[] razArray = new String[] { "如果游戏没有声音，请查看静音开关是否打开",
			"下载中，请相信好东西值得等待", "19个主题学习关卡，遨游太空很精彩", "4大阶段性复习练习，科学学习不遗忘",
			"学习拼读同时，不要忘记经常去磨耳星听儿歌看动画培养语感", "4大主题游戏岛，学习72个单词，18个拼读规则",
			"在父母中心的设置中心可选择“护眼模式”25分钟" };
	/**
	 * Pool for the keys reading01 through reading04.
	 */
	public final String[] readingArray = { "如果游戏没有声音，请查看静音开关是否打开", "配合小橙子学堂魔法拼读卡片，学习更有效",
			"下载中，让孩子爱上英语，值得等待", "20个精彩国家主题游戏，64个游戏关卡，80个单词，学习26个拼读组合规律",
			"点击国家右上角的小喇叭可让孩子了解国家的风土人情", "一次性解锁课程，永久有效", "一个手机号可支持2个设备登录",
			"关注［小橙子学堂］官方微信号，免费微课，学习打卡群定期招募！" };

	/**
	 * Pool for the keys reaEbook01 through reaEbook04.
	 */
	public final String[] reaEbookArray = new String[] {
			"分级读物由全球儿童分级阅读标准制定者之一的Reading a-z授权",
			"4个级别的分级阅读含80本有声书", "每本分级阅读含丰富延展：录音－外教视频－互动游戏－高频词",
			"一次解锁，永久有效", "每周更新6本亲子有声绘本，记得经常来看看", "专业老师阅读点评，无需预约，获得阅读评级、纠音、鼓励宝贝坚持阅读",
			"商城经常有优惠活动，不要错过", "关注［小橙子学堂］官方微信号，获得老师指导与英语学习干货" };

	/**
	 * Fallback pool for any key that downloadRandTips does not match.
	 */
	public final String[] saokaArray = new String[] { "选择对应产品入口", "扫卡时建议保持光线充足",
			"请将摄像头聚焦卡片", "如已激活产品显示未激活，请用注册手机号再次登陆即可恢复",
			"客服电话：400-123-4567", "关注［小橙子学堂］官方微信号，不定期招募卡片学习指导群" };

	/**
	 * Maps a page key to a tip pool and returns one tip. The key must be non-null because equals
	 * is called on it, and an unmatched key such as "saoka" falls through to saokaArray.
	 */
	private String downloadRandTips(String page) {
		String[] str = null;
		if (page.equals("letters")) {
			str = lettersArray;
		} else if (page.equals("raz01") || page.equals("raz02")
				|| page.equals("raz03") || page.equals("raz04")) {
			str = razArray;
		} else if (page.equals("reading01") || page.equals("reading02")
				|| page.equals("reading03") || page.equals("reading04")) {
			str = readingArray;
		} else if (page.equals("reaEbook01") || page.equals("reaEbook02")
				|| page.equals("reaEbook03") || page.equals("reaEbook04")) {
			str = reaEbookArray;
		} else {
			str = saokaArray;
		}
		// The index is the first element of the list that BaseCommon.getList builds for the pool
		// size, so that list must be non-empty and its first value must be below str.length.
		int[] list = BaseCommon.getList(str.length);
		int index = list[0];
		DebugLog.log("-----index----->" + index);
		String s = str[index];
		return s;
	}

	/**
	 * Normalises a product id for the store screen. An id longer than three characters that starts
	 * with 3 and has 1 to 4 as its second digit collapses to that prefix plus five zeros, so
	 * "3215" gives "3200000". The exact value "-1" maps to "1200000". Null, empty, short ids and
	 * every other id come back unchanged.
	 */
	private String getProductId(String str) {
		if (str != null && !str.equals("") && !str.equals("-1")
				&& str.length() > 3) {
			String sFirst = str.substring(0, 1);
			// Ids starting with 1 or 2 keep their full value.
			if (sFirst.equals("1") || sFirst.equals("2")) {
			} else if (sFirst.equals("3")) {
				String sSecond = str.substring(0, 2);
				if (sSecond.equals("31")) {
					str = "3100000";
				} else if (sSecond.equals("32")) {
					str = "3200000";
				} else if (sSecond.equals("33")) {
					str = "3300000";
				} else if (sSecond.equals("34")) {
					str = "3400000";
				}
			}
		} else if (str != null && str.equals("-1")) {
			str = "1200000";
		}
		return str;
	}

	/**
	 * Applies LinearLayout parameters that LayoutParameters computes from the requested size, the
	 * two flags, the gravity and the parent dimensions.
	 */
	private void setViewPosition(View view, int viewWidth, int viewHeight,
			boolean isLeftAndRight, boolean isTopAndBottom, int gravity,
			float parentWidth, float parentHeight) {
		android.widget.LinearLayout.LayoutParams layoutParams = LayoutParameters
				.setViewBuyDialogParams(viewWidth, viewHeight, parentWidth,
						parentHeight, isLeftAndRight, isTopAndBottom, gravity);
		view.setLayoutParams(layoutParams);
	}

	/**
	 * Like setViewPosition, but it builds RelativeLayout parameters that also take an anchor id, a
	 * side flag, a margin reference id and a dp size, all interpreted by LayoutParameters.
	 */
	private void setViewBelowPosition(View view, int viewWidth, int viewHeight,
			int belowId, boolean isRight, int marginRightId, int sizeDp,
			float parentWidth, float parentHeight) {
		android.widget.RelativeLayout.LayoutParams layoutParams = LayoutParameters
				.setViewBuyDialogParams5(viewWidth, viewHeight, parentWidth,
						parentHeight, belowId, isRight, marginRightId, sizeDp);
		view.setLayoutParams(layoutParams);
	}

	/**
	 * Shows a one-button message dialog. The title is always set, and the content line is set to
	 * GONE when StringBiz.isEmpty reports the content as empty.
	 */
	public void showDialogOnceButton(Context context, String content,
			String title) {
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		// show() runs before setContentView because AlertDialog installs its own content when it
		// is first created, and that would replace a layout set earlier. For the same reason,
		// findViewById has to come after setContentView.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_once_button_raz1);

		TextView content_TextView = (TextView) window
				.findViewById(R.id.dialog_content);
		TextView title_TextView = (TextView) window
				.findViewById(R.id.dialog_title);
		title_TextView.setText(title);
		if (!StringBiz.isEmpty(content)) {
			content_TextView.setText(content);
			content_TextView.setVisibility(View.VISIBLE);
		} else {
			content_TextView.setVisibility(View.GONE);
		}
		RelativeLayout dialog_confirm_RelativeLayout = (RelativeLayout) window
				.findViewById(R.id.dialog_confirm);
		dialog_confirm_RelativeLayout.setOnClickListener(new DialogDismissClickListener(dialog));
	}

	private class DialogDismissClickListener implements OnClickListener {

		private AlertDialog dialog;

		public DialogDismissClickListener(AlertDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
	}

	/**
	 * Shows the buy-comments dialog, sized against parentWidth and parentHeight. When isRight is
	 * true, the confirm image and text show the comment count for productId and userId; otherwise
	 * they show the sorry variant. In both cases confirm dismisses the dialog and opens teacher
	 * contact, while cancel and an outside touch only close it.
	 */
	public void showDefineDialog(Context context, String productId,
			String userId, boolean isRight, float parentWidth,
			float parentHeight) {
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_buy_comments);

		RelativeLayout buyRelativeLayout = (RelativeLayout) window
				.findViewById(R.id.dialog_buy);
		setViewPosition(buyRelativeLayout, 619, 487, true, false, 0,
				parentWidth, parentHeight);

		TextView commentsTextview = (TextView) window
				.findViewById(R.id.buycomments_textview);
		final ClickImageView confirm = (ClickImageView) window
				.findViewById(R.id.dialog_buy_ok_ImageView);
		final ClickImageView cancel = (ClickImageView) window
				.findViewById(R.id.dialog_buy_no_ImageView);
		// Confirm and cancel share the same size and anchor and differ only in the side flag.
		setViewBelowPosition(confirm, 102, 137, R.id.buy_comments_below_View,
				true, R.id.currency_money_textview, 30, parentWidth,
				parentHeight);
		setViewBelowPosition(cancel, 102, 137, R.id.buy_comments_below_View,
				false, R.id.currency_money_textview, 30, parentWidth,
				parentHeight);

		if (isRight) {
			confirm.setImageResource(R.drawable.buycomments_btn_selector);
			commentsTextview.setText(StringBiz.buyCommentsTimesString(context, productId, userId, Color.DKGRAY, 0xfffe4627, 0xff6d4a3c));
		} else {
			confirm.setImageResource(R.drawable.buycomments_sorry_btn_selector);
			commentsTextview.setText(StringBiz.buyCommentsTimesSorryString(
					context, 0xfffe4627, 0xff6d4a3c));
		}
		confirm.setOnClickListener(new ConfirmClickListener(dialog, context));
		cancel.setOnClickListener(new FlightChessHandler(dialog));
		dialog.setCanceledOnTouchOutside(true);
	}

	private class ConfirmClickListener implements OnClickListener {

		private AlertDialog dialog;
		private Context context;

		public ConfirmClickListener(AlertDialog dialog, Context context) {
			this.dialog = dialog;
			this.context = context;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
			new ActivityBiz().contactTeacher(context);
		}
	}

	private class FlightChessHandler implements OnClickListener {

		private AlertDialog dialog;

		public FlightChessHandler(AlertDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
	}

	/**
	 * Asks the user to complete a delivery address. The OK button hands off to
	 * User.perfectReceivingAddress and then closes the dialog.
	 */
	public void perfectReceivingAddressDialog(Context context) {
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.perfect_receiving_address_dialog);
		TextView dialog_title = (TextView) window
				.findViewById(R.id.dialog_title);
		dialog_title.setText("请去完善收货地址");
		Button dialog_ok = (Button) window.findViewById(R.id.dialog_ok);
		dialog_ok.setOnClickListener(new FlightChessItemClickListener(dialog,context));
	}
	
	private class FlightChessItemClickListener implements
			OnClickListener {

		private AlertDialog dialog;
		private Context context;
		
		public FlightChessItemClickListener(AlertDialog dialog,Context context) {
			this.dialog = dialog;
			this.context = context;
		}

		@Override
		public void onClick(View v) {
			User.perfectReceivingAddress(context);
			dialog.dismiss();
		}
	}

	/**
	 * Opens the store detail when the user is logged in, after normalising the id and logging a
	 * click statistic; otherwise it sends the user to login. The store screen uses request code 1
	 * and login uses code 2, so the caller's onActivityResult can tell the two results apart.
	 */
	public void gotoBuyDialog(Context context, String productId) {
		if (User.isLogin(context)) {
			productId = getProductId(productId);
			StatisticsBiz.statisticsShopItemOut(context, "Click", "name",productId);
			Intent intent = new Intent(context, MallNewDetailActivity.class)
					.putExtra("url", "").putExtra("product_id", productId)
					.putExtra("isShopIn", false).putExtra("isEntity", false);
			((Activity) context).startActivityForResult(intent, 1);
		} else {
			gotoLogin(context);
		}
	}

	public void gotoLogin(Context context) {
		Intent intent = new Intent(context, PhoneLoginActivity.class);
		((Activity) context).startActivityForResult(intent, 2);
	}

	/**
	 * Routes the first request through the parent lock. If the stored service-lock flag is set,
	 * the flag is cleared before the parent lock opens, so the next call goes straight to
	 * ContactServiceActivity.
	 */
	public void contactService(Context context) {
		CacheSp cacheSp = new CacheSp();
		if (cacheSp.spGetServiceLock(context)) {
			cacheSp.spSetServiceLock(context, false);
			new ActivityBiz().openParentLock(context);
		} else {
			context.startActivity(new Intent(context, ContactServiceActivity.class));
		}
	}

	/**
	 * Starts the download screen only when Wi-Fi is enabled and the network type is 1; otherwise
	 * it shows a toast. isRaz1 serves as the tip-pool key and is also passed as createFileName.
	 */
	public void downloadResToSd(Context context, String commonPath, String url,
			String isRaz1) {
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		// isWifiEnabled reports whether Wi-Fi is switched on. The download is refused while it is
		// off or not connected.
		boolean bl = wifiManager.isWifiEnabled() && NetworkUtil.getNetworkType(context) == 1;
		if (!bl) {
			Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT).show();
		} else {
			// The tip is picked before the url check, so isRaz1 must be non-null even when url is
			// empty. An empty url opens no screen and shows no message.
			String tips = downloadRandTips(isRaz1);
			DebugLog.log("------des--------->" + tips);
			if (!StringBiz.isEmpty(url)) {
				context.startActivity(new Intent(context,
						DownLoadDialogActivity.class)
						.putExtra("url", url)
						.putExtra("commonPath", commonPath)
						.putExtra("createFileName", isRaz1)
						.putExtra("des", tips));
			}
		}

	}
	
	/**
	 * Passes the game outcome to the finish screen under fixed extra keys and starts it for a
	 * result with request code 1, the same code that gotoBuyDialog uses.
	 */
	public void gotoGameStarFinish(Context context,boolean isWin,int level,int star,int index,int gameId,String error_word) {
		Intent intent = new Intent(context, GameStarFinishActivity.class);
		intent.putExtra("is_win", isWin);
		intent.putExtra("current_level", level);
		intent.putExtra("current_star", star);
		intent.putExtra("current_index", index);
		intent.putExtra("game_id", gameId);
		intent.putExtra("error_word", error_word);
		((Activity) context).startActivityForResult(intent, 1);
	}
	
}
