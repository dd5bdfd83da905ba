/*
 * Backs the rows of a list shown by MofaNewstActivity. getView builds each row with a cached
 * ItemViewHolder and sizes its children from ViewLayoutTables, scaled by the activity's scaleX. It
 * then picks the title, arrow images and locked or unlocked badges by row position 0 to 3, using
 * stored purchase flags. Each row's six tap targets get listeners that carry the row position and
 * call back into playItem, startMagicGame or startPinduGame. These methods share isLoaded,
 * pendingCount and pendingType with the activity, and login state with LoginState.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.renlavex.raz.R;
import com.renlavex.raz.activity_magicgame.MagicGame1Activity;
import com.renlavex.raz.activity_magicgame.MagicGame2Activity;
import com.renlavex.raz.activity_magicgame.MagicGame3Activity;
import com.renlavex.raz.activity_magicgame.MagicGame4Activity;
import com.renlavex.raz.activity_magicgame.MagicGame5Activity;
import com.renlavex.raz.activity_magicgame.MagicGame6Activity;
import com.renlavex.raz.activity_magicgame.MagicGame7Activity;
import com.renlavex.raz.activity_magicgame.MagicGamePinduMainActivity;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.service.NetworkUtil;
import com.renlavex.raz.state.LoginState;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ConstantMagicGame;
import com.renlavex.raz.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class MofaAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Package-visible so the listeners can log events and show toasts with it; it also feeds the
	 * inflater and the Activity cast.
	 */
	Context context;
	private Activity hostActivity;
	private VideoBiz videoBiz;
	/**
	 * The row data, whose size sets the row count. The constructor replaces this empty list with
	 * the caller's list reference, so the two are shared, not copied.
	 */
	private List<Integer> positions = new ArrayList<Integer>();

	/**
	 * The listeners reach isLoaded, the login view and the card launches through this field, and
	 * sizeView reads its scaleX.
	 */
	final MofaNewstActivity mofaActivity;
	/**
	 * context must be an Activity, because it is cast to one; a different Context type throws
	 * ClassCastException.
	 */
	public MofaAdapter(MofaNewstActivity mofaNewstActivity,Context context,
			List positions2) {
		this.mofaActivity = mofaNewstActivity;
		this.context = context;
		hostActivity = (Activity) context;
		inflater = LayoutInflater.from(context);
		videoBiz = new VideoBiz();
		this.positions = positions2;
	}

	@Override
	public int getCount() {
		return positions.size();
	}

	@Override
	public Object getItem(int position) {
		return positions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private long lastClickTime = 0;

	/**
	 * A new view is inflated, looked up and sized only when convertView is null, and its holder is
	 * stored as the tag. A recycled view reuses that holder, so the position branches below must
	 * reset every view that an earlier row may have changed.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ItemViewHolder holder;
		if (convertView == null) {
			holder = new ItemViewHolder(this);
			convertView = inflater.inflate(R.layout.list_item, null);
			holder.itemLayout0 = (RelativeLayout) convertView
					.findViewById(R.id.item_layout0);
			holder.itemLayout1 = (RelativeLayout) convertView
					.findViewById(R.id.item_layout1);
			holder.itemLayout2 = (RelativeLayout) convertView
					.findViewById(R.id.item_layout2);
			holder.itemLayout3 = (RelativeLayout) convertView
					.findViewById(R.id.item_layout3);
			holder.itemLayout4 = (RelativeLayout) convertView
					.findViewById(R.id.item_layout4);
			holder.itemLayout5 = (RelativeLayout) convertView
					.findViewById(R.id.item_layout5);
			holder.newLayout=(LinearLayout) convertView.findViewById(R.id.ll_img_new);
			holder.itemPlayOne = (ImageView) convertView
					.findViewById(R.id.iv_itemplay_one);
			holder.itemPlayTwo = (ImageView) convertView
					.findViewById(R.id.iv_itemplay_two);
			holder.itemPlayThree = (ImageView) convertView
					.findViewById(R.id.iv_itemplay_three);
			holder.itemPlayFour = (ImageView) convertView
					.findViewById(R.id.iv_itemplay_four);
			holder.itemPlayFive = (ImageView) convertView
					.findViewById(R.id.iv_itemplay_five);
			holder.itemPlaySix = (ImageView) convertView
					.findViewById(R.id.iv_itemplay_six);
			holder.itemCardFour = (ImageView) convertView.findViewById(R.id.iv_num4);
			holder.itemCardFive = (ImageView) convertView.findViewById(R.id.iv_num5);
			holder.titleImage = (ImageView) convertView.findViewById(R.id.item_btn_play);
			holder.itemPlayOriginOne = (ImageView) convertView
					.findViewById(R.id.iv_itemplayorigin_one);
			holder.itemPlayOriginTwo = (ImageView) convertView
					.findViewById(R.id.iv_itemplayorigin_two);
			holder.itemPlayOriginThree = (ImageView) convertView
					.findViewById(R.id.iv_itemplayorigin_three);
			holder.itemThree = (ImageView) convertView.findViewById(R.id.iv_item_three);
			holder.itemFour = (ImageView) convertView.findViewById(R.id.iv_item_four);
			holder.itemFive = (ImageView) convertView.findViewById(R.id.iv_item_five);
			holder.newImage = (ImageView) convertView.findViewById(R.id.item_new);

			// The sizeView indexes select rows of ViewLayoutTables.rectSetB: 4 for the title, 8
			// for the six row layouts, 0 for the arrow and item images, 2 for the badges and 5 for
			// the two card images.
			sizeView(holder.titleImage, 4);
			sizeView(holder.itemLayout0, 8);
			sizeView(holder.itemLayout1, 8);
			sizeView(holder.itemLayout2, 8);
			sizeView(holder.itemLayout3, 8);
			sizeView(holder.itemLayout4, 8);
			sizeView(holder.itemLayout5, 8);
			sizeView(holder.itemPlayOriginOne, 0);
			sizeView(holder.itemPlayOriginTwo, 0);
			sizeView(holder.itemPlayOriginThree, 0);
			sizeView(holder.itemThree, 0);
			sizeView(holder.itemFour, 0);
			sizeView(holder.itemFive, 0);

			sizeView(holder.itemPlayOne, 2);
			sizeView(holder.itemPlayTwo, 2);
			sizeView(holder.itemPlayThree, 2);
			sizeView(holder.itemPlayFour, 2);
			sizeView(holder.itemPlayFive, 2);
			sizeView(holder.itemPlaySix, 2);

			sizeView(holder.itemCardFour, 5);
			sizeView(holder.itemCardFive, 5);

			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		// In row 0, each of the first three badges shows item_text when its purchase is recorded,
		// either as a CommonSharePreferences flag or as a CacheSp status for the listed code, and
		// item_text_cardno otherwise. The fourth and fifth targets show card images in place of
		// badges, and the sixth layout is hidden.
		if (position == 0) {
			holder.titleImage.setBackgroundResource(R.drawable.mofa_item_title_rhyme_xb);// 第1个item---标题
			holder.itemPlayOriginOne.setBackgroundResource(R.drawable.listen_an_arrow_play);
			holder.itemLayout0.setVisibility(View.VISIBLE);
			holder.itemPlayOne.setVisibility(View.VISIBLE);
			if(CommonSharePreferences.getBuyMofa1(context)||new CacheSp().spGetBuyStatus(context, "4000001"))
				holder.itemPlayOne.setBackgroundResource(R.drawable.item_text);
			else
				holder.itemPlayOne.setBackgroundResource(R.drawable.item_text_cardno);
			holder.itemPlayTwo.setVisibility(View.VISIBLE);
			holder.itemPlayOriginTwo.setBackgroundResource(R.drawable.read_arrow_play);
			holder.itemLayout1.setVisibility(View.VISIBLE);
			if(CommonSharePreferences.getBuyMofa2(context)||new CacheSp().spGetBuyStatus(context, "4000002"))
				holder.itemPlayTwo.setBackgroundResource(R.drawable.item_text);
			else
				holder.itemPlayTwo.setBackgroundResource(R.drawable.item_text_cardno);
			holder.itemPlayThree.setVisibility(View.VISIBLE);
			holder.itemPlayOriginThree.setBackgroundResource(R.drawable.book_arrow_play);
			holder.itemLayout2.setVisibility(View.VISIBLE);
			if(CommonSharePreferences.getBuyMofa5(context)||new CacheSp().spGetBuyStatus(context, "4000004")){
				holder.itemPlayThree.setBackgroundResource(R.drawable.item_text);
			}else{
				holder.itemPlayThree.setBackgroundResource(R.drawable.item_text_cardno);
			}
			// itemPlayFour is hidden here, so rows that show it must set it visible again when
			// they reuse this view.
			holder.itemLayout3.setVisibility(View.VISIBLE);
			holder.itemPlayFour.setVisibility(View.INVISIBLE);
			holder.itemCardFour.setVisibility(View.VISIBLE);
			holder.itemThree.setBackgroundResource(R.drawable.question_arrow_play);
			holder.itemCardFour.setBackgroundResource(R.drawable.item_text_card1);
			holder.itemLayout4.setVisibility(View.VISIBLE);
			holder.itemPlayFive.setVisibility(View.INVISIBLE);
			holder.itemFour.setBackgroundResource(R.drawable.homework_arrow_play);
			holder.itemCardFive.setBackgroundResource(R.drawable.item_text_card2);
			holder.itemCardFive.setVisibility(View.VISIBLE);
			holder.newLayout.setVisibility(View.GONE);
			holder.itemLayout5.setVisibility(View.INVISIBLE);
			holder.newImage.setVisibility(View.VISIBLE);
		} else if (position == 1) {
			holder.titleImage.setBackgroundResource(R.drawable.mofa_item_title_pinzhuang);// 第2个item-标题
			holder.itemLayout0.setVisibility(View.VISIBLE);
			if(CommonSharePreferences.getBuyMofa14(context)||new CacheSp().spGetBuyStatus(context, "4000011"))
				holder.itemPlayOne.setBackgroundResource(R.drawable.item_text);
			else
				holder.itemPlayOne.setBackgroundResource(R.drawable.item_text_cardno);
			holder.itemPlayOne.setVisibility(View.VISIBLE);
			holder.itemPlayOriginOne.setBackgroundResource(R.drawable.word_arrow_play);
			if(CommonSharePreferences.getBuyMofa15(context)||new CacheSp().spGetBuyStatus(context, "4000012"))
				holder.itemPlayTwo.setBackgroundResource(R.drawable.item_text);
			else
				holder.itemPlayTwo.setBackgroundResource(R.drawable.item_text_cardno);
			holder.itemPlayTwo.setVisibility(View.VISIBLE);
			holder.itemPlayOriginTwo.setBackgroundResource(R.drawable.listen_arrow_play);
			holder.itemLayout1.setVisibility(View.VISIBLE);
			holder.itemPlayThree.setVisibility(View.VISIBLE);
			holder.itemPlayOriginThree.setBackgroundResource(R.drawable.reading_arrow_play);
			holder.itemLayout2.setVisibility(View.VISIBLE);
			if(CommonSharePreferences.getBuyMofa19(context)||new CacheSp().spGetBuyStatus(context, "4000016"))
				holder.itemPlayThree.setBackgroundResource(R.drawable.item_text);
			else
				holder.itemPlayThree.setBackgroundResource(R.drawable.item_text_cardno);
			holder.itemLayout3.setVisibility(View.VISIBLE);
			holder.itemPlayFour.setVisibility(View.INVISIBLE);
			holder.itemCardFour.setVisibility(View.INVISIBLE);
			holder.itemThree.setBackgroundResource(R.drawable.play_arrow_play);
			holder.newLayout.setVisibility(View.GONE);
			holder.itemPlayFive.setVisibility(View.INVISIBLE);
			holder.itemLayout4.setVisibility(View.INVISIBLE);
			holder.itemLayout5.setVisibility(View.INVISIBLE);
			holder.newImage.setVisibility(View.VISIBLE);
		} else if (position == 2) {
			holder.titleImage.setBackgroundResource(R.drawable.mofa_item_title_traffic);// 第3个item-标题

			holder.itemLayout0.setVisibility(View.VISIBLE);
			if(CommonSharePreferences.getBuyMofa16(context)||new CacheSp().spGetBuyStatus(context, "4000013"))
				holder.itemPlayOne.setBackgroundResource(R.drawable.item_text);
			else
				holder.itemPlayOne.setBackgroundResource(R.drawable.item_text_cardno);
			holder.itemPlayOne.setVisibility(View.VISIBLE);
			holder.itemPlayOriginOne.setBackgroundResource(R.drawable.rhyme_arrow_play);
			holder.itemPlayTwo.setVisibility(View.VISIBLE);
			holder.itemLayout1.setVisibility(View.VISIBLE);
			if(CommonSharePreferences.getBuyMofa17(context)||new CacheSp().spGetBuyStatus(context, "4000014"))
				holder.itemPlayTwo.setBackgroundResource(R.drawable.item_text);
			else
				holder.itemPlayTwo.setBackgroundResource(R.drawable.item_text_cardno);
			holder.itemPlayTwo.setVisibility(View.VISIBLE);
			holder.itemPlayOriginTwo.setBackgroundResource(R.drawable.recite_arrow_play);
			holder.itemLayout2.setVisibility(View.VISIBLE);
			if(CommonSharePreferences.getBuyMofa18(context)||new CacheSp().spGetBuyStatus(context, "4000015"))
				holder.itemPlayThree.setBackgroundResource(R.drawable.item_text);
			else
				holder.itemPlayThree.setBackgroundResource(R.drawable.item_text_cardno);
			holder.itemPlayThree.setVisibility(View.VISIBLE);
			holder.itemPlayOriginThree.setBackgroundResource(R.drawable.reread_arrow_play);
			holder.itemThree.setBackgroundResource(R.drawable.abc);

			holder.itemPlayFour.setVisibility(View.VISIBLE);
			holder.itemCardFour.setVisibility(View.INVISIBLE);
			holder.itemLayout3.setVisibility(View.VISIBLE);
			if(CommonSharePreferences.getBuyMofa20(context)||new CacheSp().spGetBuyStatus(context, "4000017"))
				holder.itemPlayFour.setBackgroundResource(R.drawable.item_text);
			else
				holder.itemPlayFour.setBackgroundResource(R.drawable.item_text_cardno);
			
			holder.newLayout.setVisibility(View.GONE);
			holder.itemLayout4.setVisibility(View.INVISIBLE);
			holder.itemLayout5.setVisibility(View.INVISIBLE);
			holder.newImage.setVisibility(View.VISIBLE);
			holder.newImage.setVisibility(View.VISIBLE);
		} else if (position == 3) {
			holder.titleImage.setBackgroundResource(R.drawable.mofa_item_title_play_game);// 第4个item-标题

			holder.itemLayout0.setVisibility(View.VISIBLE);
			holder.itemPlayOne.setVisibility(View.INVISIBLE);
			holder.itemPlayOriginOne.setBackgroundResource(R.drawable.pindu_arrow_play);
			holder.itemLayout1.setVisibility(View.VISIBLE);
			holder.itemPlayOriginTwo.setBackgroundResource(R.drawable.magic_arrow_play);
			holder.itemPlayTwo.setVisibility(View.INVISIBLE);
			
			holder.itemLayout2.setVisibility(View.VISIBLE);
			if(CommonSharePreferences.getBuyMofa2(context)||new CacheSp().spGetBuyStatus(context, "4000002")||new CacheSp().getBuyGameStarStatus(context))
				holder.itemPlayOriginThree.setBackgroundResource(R.drawable.pindu_item1);
			else
				holder.itemPlayOriginThree.setBackgroundResource(R.drawable.pindu_item1_lock);
			holder.itemPlayThree.setVisibility(View.INVISIBLE);
			holder.itemThree.setBackgroundResource(R.drawable.shiwan_arrow_play);
			holder.itemPlayFour.setVisibility(View.VISIBLE);
			holder.itemCardFour.setVisibility(View.INVISIBLE);
			holder.itemLayout3.setVisibility(View.VISIBLE);
			if(CommonSharePreferences.getBuyMofa7(context)||new CacheSp().spGetBuyStatus(context, "4000006"))
				holder.itemPlayFour.setBackgroundResource(R.drawable.item_text);
			else
				holder.itemPlayFour.setBackgroundResource(R.drawable.item_text_cardno);
			holder.newLayout.setVisibility(View.GONE);
			holder.itemLayout4.setVisibility(View.INVISIBLE);
			holder.itemLayout5.setVisibility(View.INVISIBLE);
			holder.newImage.setVisibility(View.VISIBLE);
			// This later call wins, so row 3 ends without the new image.
			holder.newImage.setVisibility(View.INVISIBLE);
		}
		// Listeners are rebuilt on every call, not only at inflation, because a recycled view may
		// have shown another row. Each listener carries this position and passes a fixed slot to
		// playItem: 0, 1 and 2 for the three arrow images, then 3, 4 and 5 for itemThree, itemFour
		// and itemFive. A position above 3 matches no branch above, so its views keep whatever
		// state they had after inflation or recycling.
		holder.itemPlayOriginOne.setOnClickListener(new PlayItemClickListener(this, position));
		holder.itemPlayOriginTwo.setOnClickListener(new MagicGameClickListener(this, position));//魔法游戏
		holder.itemPlayOriginThree.setOnClickListener(new PinduGameClickListener(this, position));//拼读游戏
		holder.itemThree.setOnClickListener(new ItemTapClickListener(this, position));
		holder.itemFour.setOnClickListener(new ItemFourClickListener(this, position));
		holder.itemFive.setOnClickListener(new ItemFiveClickListener(this, position));
		return convertView;
	}

	/**
	 * 适配控件大小
	 * 
	 * @param v
	 *            需要适配尺寸的控件
	 * @param index
	 *            数组下标
	 */
	private void sizeView(View v, int index) {
		// Passes columns 0 and 1 of rectSetB[index], plus the activity's scaleX, to
		// VideoBiz.setViewWH. An index past the table's rows throws
		// ArrayIndexOutOfBoundsException.
		videoBiz.setViewWH(v, ViewLayoutTables.rectSetB[index][0],
				ViewLayoutTables.rectSetB[index][1], mofaActivity.scaleX);
	}

	/**
	 * Requires login; otherwise it opens phone login and shows a toast. Either resource check may
	 * start a download and end the call, so after a download the user must tap again to reach a
	 * game.
	 */
	void startMagicGame() {
		if (User.isLogin(context)) {
			// 魔法英语
			boolean needDownload = false;
			needDownload = ensureResource(
					"wordimages/raz_01.png",
					Constant.download_raz_magic_game1_2);
			if (needDownload)
				return;
			needDownload = ensureResource(
					"wordimages/bag.png",
					Constant.download_raz_magic_game2);
			if (needDownload)
				return;

			ConstantMagicGame.getGameWord1(context, CommonSharePreferences.spGeScanCard1(context));
			Constant.isUpdate = true;
			// randData(21) picks the game in buckets of three: 0–2 opens game 1, 3–5 opens game 2,
			// and so on up to 18–20 for game 7. For example, 10 falls in 9–11 and opens
			// MagicGame4Activity. A value of 21 or more reaches the final else and opens game 5,
			// and a negative value passes the first test and opens game 1.
			int random = BaseCommon.randData(21);
			if (random < 3) {
				mofaActivity.startActivity(new Intent(context,
						MagicGame1Activity.class));
			} else if (random >= 3 && random < 6) {
				mofaActivity.startActivity(new Intent(context,
						MagicGame2Activity.class));
			} else if (random >= 6 && random < 9) {
				mofaActivity.startActivity(new Intent(context,
						MagicGame3Activity.class));
			} else if (random >= 9 && random < 12) {
				mofaActivity.startActivity(new Intent(context,
						MagicGame4Activity.class));
			} else if (random >= 12 && random < 15) {
				mofaActivity.startActivity(new Intent(context,
						MagicGame5Activity.class));
			} else if (random >= 15 && random < 18) {
				mofaActivity.startActivity(new Intent(context,
						MagicGame6Activity.class));
			} else if (random >= 18 && random < 21) {
				mofaActivity.startActivity(new Intent(context,
						MagicGame7Activity.class));
			}else {
				mofaActivity.startActivity(new Intent(context,
						MagicGame5Activity.class));
			}
		} else {
			ActivityBiz.gotoPhoneLogin(context);
			Toast.makeText(context, "请登录后再玩", Toast.LENGTH_LONG).show();
		}
	}
		
	/*
	 * 资源需要下载时返回true，条件允许时开始下载
	 */
	private boolean ensureResource(String filePath, String downloadUrl) {
		if (new BaseCommon().isNeedLoad("magic_game", filePath)) {
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			// A download starts only if Wi-Fi is enabled and NetworkUtil reports network type 1.
			// If either test fails, the Wi-Fi toast is shown.
			if (!wifiManager.isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1) {
				Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT)
						.show();
			} else {
				if (Tools.sdCard()) {
					DialogBiz dialogBiz = new DialogBiz();
					// Files go to the raz_english folder under Constant.sdcard_path, tagged
					// magic_game, the same tag that isNeedLoad checks above.
					dialogBiz.downloadResToSd(context, Constant.sdcard_path
							+ "/raz_english/", downloadUrl, "magic_game");
					return true;
				} else {
					Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！",
							Toast.LENGTH_LONG).show();
				}
			}

		}
		return false;
	}

	/**
	 * Uses the same login and resource flow as startMagicGame. It first requires one of three
	 * purchase records: CacheSp code 4000002, the getBuyMofa2 flag or the game-star status. With
	 * none of them, it shows a toast and starts nothing.
	 */
	void startPinduGame() {
		if (User.isLogin(context)) {
			new CacheSp().spGetGameStarLevel(context,
					"game_star_time");
			if (!new CacheSp().spGetBuyStatus(context, "4000002")
					&& !CommonSharePreferences.getBuyMofa2(context)
					&& !new CacheSp().getBuyGameStarStatus(context)) {
				Toast.makeText(context, "请购买拼读卡", Toast.LENGTH_LONG).show();
			} else {

				boolean needDownload = false;
				needDownload = ensureResource(
						"wordimages/raz_01.png",
						Constant.download_raz_magic_game1_2);
				if (needDownload)
					return;
				needDownload = ensureResource(
						"wordimages/bag.png",
						Constant.download_raz_magic_game2);
				if (needDownload)
					return;
				mofaActivity.startActivity(new Intent(context,
						MagicGamePinduMainActivity.class));
			}
		} else {
			ActivityBiz.gotoPhoneLogin(context);
			Toast.makeText(context, "请登录后再玩", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Called by the row listeners with the row as index and a fixed slot 0 to 5 as retryCount.
	 * When logged out, it opens the login-or-scan view and stores the index and slot in
	 * LoginState, with magic login set.
	 */
	public void playItem(int index, int retryCount) {
		if (User.isLogin(context)) {
			// Most callers log the same Play event just before this call, so each such tap is
			// logged twice.
			EventTracker.logMagicEnglishClick(context,
					"Play");
			// The Magic and Pindu listeners set isLoaded on row 3, so this branch only consumes
			// that flag and schedules nothing.
			if (mofaActivity.isLoaded) {
				mofaActivity.isLoaded=false;
			} else {
				// The row and slot are parked on the activity, which then runs its delayed card
				// task with the arguments 2 and 2000L.
				mofaActivity.pendingCount = index;
				mofaActivity.pendingType = retryCount;
				mofaActivity.startDelayedCardTask(2, 2000L);
			}
		} else {
			mofaActivity.setViewLoginOrScan(true);
			LoginState.setMagicLogin(true);
			LoginState.setPosition(index);
			LoginState.setType(retryCount);
		}
	}
}
