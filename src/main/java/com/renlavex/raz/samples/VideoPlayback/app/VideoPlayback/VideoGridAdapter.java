/*
 * Fills the rows of a video grid in MofaNewst2Activity. Each row holds up to six label slots, with
 * sign, tag, menu and video images. getView inflates video_item once per recycled view, caches its
 * children in a GridItemHolder and sizes them from ViewLayoutTables.rectSetB scaled by the
 * activity's scaleX. It then sets backgrounds and visibility for positions 0, 1 and 2, choosing
 * each sign image from purchase flags in CommonSharePreferences or CacheSp. Every bind attaches
 * new label listeners that carry the position into onItemClick. onItemClick either hands the
 * choice to the activity or records it in LoginState and shows the login view.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.R;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.state.LoginState;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonSharePreferences;

import java.util.ArrayList;
import java.util.List;

public class VideoGridAdapter extends BaseAdapter {

	private LayoutInflater	inflater;
	/**
	 * Replaced by the constructor's list, so the row count follows whatever list the caller passed
	 * in.
	 */
	private List<Integer>	items	= new ArrayList<Integer>();
	private Activity		activity;
	private VideoBiz		videoBiz;
	/**
	 * Package-private so the click listeners can log events against it.
	 */
	Context					context;
	/**
	 * Supplies scaleX for sizing and receives both the play choice and the login request.
	 */
	final MofaNewst2Activity menuActivity;
	public VideoGridAdapter(MofaNewst2Activity menuActivity,Context context,List items) {
		this.menuActivity=menuActivity;
		this.context = context;
		// The cast means the constructor throws ClassCastException unless the context is an
		// Activity.
		activity = (Activity) context;
		inflater = LayoutInflater.from(context);
		videoBiz = new VideoBiz();
		// The reference is stored as given, so later changes to the caller's list change getCount
		// once the grid is refreshed.
		this.items = items;
	}

	/**
	 * Row index of rectSetB supplies two values that go, with scaleX, to VideoBiz.setViewWH. Row 0
	 * is used for slot layouts, 2 for signs, 3 and 4 for the menu image, and 5 for tag images.
	 */
	private void setItemSize(View view, int index) {
		videoBiz.setViewWH(view, ViewLayoutTables.rectSetB[index][0], ViewLayoutTables.rectSetB[index][1],
				menuActivity.scaleX);
	}

	private long	lastClickTime	= 0;

	/**
	 * type is 0 from FirstItemClickListener and 1 from SecondItemClickListener. When the user is
	 * logged in, the event is logged and onChoice receives position and type. Otherwise the login
	 * or scan view is shown and the magic flag, position and type are written to LoginState.
	 */
	public void onItemClick(int position, int type) {
		if (User.isLogin(context)) {
			EventTracker.logMagicEnglishClick(context, "Play");
			menuActivity.onChoice(position, type);
		} else {
			menuActivity.setViewLoginOrScan(true);
			LoginState.setMagicLogin(true);
			LoginState.setPosition(position);
			LoginState.setType(type);
		}
	}

	@Override
	public int getCount() {
		// A null list makes this throw, so the constructor must receive a non-null list.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed Integer at that index and throws IndexOutOfBoundsException past the
		// end.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position, so ids are not stable if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridItemHolder holder;

		// Sizes are set only when a row view is first inflated. Recycled views keep those sizes,
		// except the menu image size, which is set for the current position on every bind.
		if (convertView == null) {
			holder = new GridItemHolder(this);
			// With a null parent, the layout_ attributes on the root of video_item are not
			// applied.
			convertView = inflater.inflate(R.layout.video_item, null);

			// Six slot layouts, six sign images, two tag images, one menu image, six labels and
			// one video image are looked up once and kept in the holder.
			holder.itemLayout1 = (RelativeLayout) convertView.findViewById(R.id.rl_M1);
			holder.itemLayout2 = (RelativeLayout) convertView.findViewById(R.id.rl_M2);
			holder.itemLayout3 = (RelativeLayout) convertView.findViewById(R.id.rl_M3);
			holder.itemLayout4 = (RelativeLayout) convertView.findViewById(R.id.rl_M4);
			holder.itemLayout5 = (RelativeLayout) convertView.findViewById(R.id.rl_M5);
			holder.itemLayout6 = (RelativeLayout) convertView.findViewById(R.id.rl_M6);
			holder.sign1 = (ImageView) convertView.findViewById(R.id.iv_sign1);
			holder.sign2 = (ImageView) convertView.findViewById(R.id.iv_sign2);
			holder.sign3 = (ImageView) convertView.findViewById(R.id.iv_sign3);
			holder.sign4 = (ImageView) convertView.findViewById(R.id.iv_sign4);
			holder.sign5 = (ImageView) convertView.findViewById(R.id.iv_sign5);
			holder.sign6 = (ImageView) convertView.findViewById(R.id.iv_sign6);
			holder.tagImage1 = (ImageView) convertView.findViewById(R.id.iv_t5);
			holder.tagImage2 = (ImageView) convertView.findViewById(R.id.iv_e5);
			holder.menuImage = (ImageView) convertView.findViewById(R.id.iv_menu5);
			holder.label1 = (ImageView) convertView.findViewById(R.id.iv_sign_t1);
			holder.label2 = (ImageView) convertView.findViewById(R.id.iv_sign_t2);
			holder.label3 = (ImageView) convertView.findViewById(R.id.iv_sign_t3);
			holder.label4 = (ImageView) convertView.findViewById(R.id.iv_sign_t4);
			holder.label5 = (ImageView) convertView.findViewById(R.id.iv_sign_t5);
			holder.label6 = (ImageView) convertView.findViewById(R.id.iv_sign_t6);
			holder.videoImage=(ImageView)convertView.findViewById(R.id.iv_video_dydy);

			setItemSize(holder.itemLayout1, 0);
			setItemSize(holder.itemLayout2, 0);
			setItemSize(holder.itemLayout3, 0);
			setItemSize(holder.itemLayout4, 0);
			setItemSize(holder.itemLayout5, 0);
			setItemSize(holder.itemLayout6, 0);

			setItemSize(holder.sign1, 2);
			setItemSize(holder.sign2, 2);
			setItemSize(holder.sign3, 2);
			setItemSize(holder.sign4, 2);
			setItemSize(holder.sign5, 2);
			setItemSize(holder.sign6, 2);
			setItemSize(holder.tagImage1, 5);
			setItemSize(holder.tagImage2, 5);
			// The holder is stored as the tag so recycled views skip all lookups and most sizing.
			convertView.setTag(holder);
		} else {
			holder = (GridItemHolder) convertView.getTag();
		}

		// Only positions 0 and 1 size the menu image. Any other position keeps the size the
		// recycled view last had, or the XML size for a fresh view.
		if (0 == position) {
			setItemSize(holder.menuImage, 3);
		} else if (1 == position) {
			setItemSize(holder.menuImage, 4);
		}

		// Only positions 0, 1 and 2 are configured below. Any other position shows whatever state
		// the view had when it was recycled.
		if (0 == position) {
			// Position 0 shows slots 1 to 5 and hides slot 6.
			holder.menuImage.setBackgroundResource(R.drawable.iv_menu3);
			holder.label1.setBackgroundResource(R.drawable.iv_lable1);
			holder.itemLayout1.setVisibility(View.VISIBLE);
			holder.sign1.setVisibility(View.VISIBLE);
			// A sign shows iv_video3 if either source reports the purchase. For example, if
			// getBuyMofa1 is false but CacheSp reports "4000001" bought, sign1 still gets
			// iv_video3.
			if (CommonSharePreferences.getBuyMofa1(context) || new CacheSp().spGetBuyStatus(context, "4000001")) {
				holder.sign1.setBackgroundResource(R.drawable.iv_video3);
			} else {
				holder.sign1.setBackgroundResource(R.drawable.iv_video2);
			}

			holder.label2.setBackgroundResource(R.drawable.iv_lable2);
			holder.itemLayout2.setVisibility(View.VISIBLE);
			if (CommonSharePreferences.getBuyMofa2(context) || new CacheSp().spGetBuyStatus(context, "4000002")) {
				holder.sign2.setBackgroundResource(R.drawable.iv_video3);
			} else {
				holder.sign2.setBackgroundResource(R.drawable.iv_video2);
			}

			holder.label3.setBackgroundResource(R.drawable.iv_lable3_p);
			holder.itemLayout3.setVisibility(View.VISIBLE);
			if (CommonSharePreferences.getBuyMofa5(context) || new CacheSp().spGetBuyStatus(context, "4000004")) {
				holder.sign3.setBackgroundResource(R.drawable.iv_video3);
			} else {
				holder.sign3.setBackgroundResource(R.drawable.iv_video2);
			}

			holder.itemLayout4.setVisibility(View.VISIBLE);
			// Slots 4 and 5 hide their sign images and rely on the tag images instead.
			holder.sign4.setVisibility(View.INVISIBLE);

			holder.label4.setBackgroundResource(R.drawable.iv_lable4);
			holder.tagImage1.setBackgroundResource(R.drawable.iv_e3);
			holder.tagImage1.setVisibility(View.VISIBLE);
			holder.itemLayout5.setVisibility(View.VISIBLE);
			holder.sign5.setVisibility(View.INVISIBLE);

			holder.label5.setBackgroundResource(R.drawable.iv_lable5);
			holder.tagImage2.setBackgroundResource(R.drawable.iv_t3);
			holder.itemLayout6.setVisibility(View.GONE);

			holder.videoImage.setVisibility(View.VISIBLE);
		} else if (1 == position) {
			// Position 1 shows slots 1 to 4 and hides slots 5 and 6. It uses purchase flags 14, 15
			// and 19 with codes "4000011", "4000012" and "4000016".
			holder.menuImage.setBackgroundResource(R.drawable.iv_menu2);
			holder.itemLayout1.setVisibility(View.VISIBLE);

			if (CommonSharePreferences.getBuyMofa14(context) || new CacheSp().spGetBuyStatus(context, "4000011")) {
				holder.sign1.setBackgroundResource(R.drawable.iv_video3);
			} else {
				holder.sign1.setBackgroundResource(R.drawable.iv_video2);
			}
			holder.sign1.setVisibility(View.VISIBLE);

			holder.label1.setBackgroundResource(R.drawable.iv_lable6_p);

			if (CommonSharePreferences.getBuyMofa15(context) || new CacheSp().spGetBuyStatus(context, "4000012")) {
				holder.sign2.setBackgroundResource(R.drawable.iv_video3);
			} else {
				holder.sign2.setBackgroundResource(R.drawable.iv_video2);
			}
			holder.sign2.setVisibility(View.VISIBLE);

			holder.label2.setBackgroundResource(R.drawable.iv_lable7);
			holder.itemLayout2.setVisibility(View.VISIBLE);

			holder.label3.setBackgroundResource(R.drawable.iv_lable8);
			holder.itemLayout3.setVisibility(View.VISIBLE);

			if (CommonSharePreferences.getBuyMofa19(context) || new CacheSp().spGetBuyStatus(context, "4000016")) {
				holder.sign3.setBackgroundResource(R.drawable.iv_video3);
			} else {
				holder.sign3.setBackgroundResource(R.drawable.iv_video2);
			}
			holder.itemLayout4.setVisibility(View.VISIBLE);
			// Slot 4 has no sign for this row.
			holder.sign4.setVisibility(View.INVISIBLE);

			holder.label4.setBackgroundResource(R.drawable.iv_lable9);
			holder.sign5.setVisibility(View.INVISIBLE);

			holder.itemLayout6.setVisibility(View.GONE);
			holder.itemLayout5.setVisibility(View.GONE);

			holder.videoImage.setVisibility(View.VISIBLE);
		} else if (2 == position) {
			// Position 2 shows slots 1 to 4, including a purchase sign on slot 4, and hides
			// tagImage1 and slots 5 and 6.
			holder.menuImage.setBackgroundResource(R.drawable.iv_menu4);
			holder.itemLayout1.setVisibility(View.VISIBLE);

			if (CommonSharePreferences.getBuyMofa16(context) || new CacheSp().spGetBuyStatus(context, "4000013")) {
				holder.sign1.setBackgroundResource(R.drawable.iv_video3);
			} else {
				holder.sign1.setBackgroundResource(R.drawable.iv_video2);
			}
			holder.sign1.setVisibility(View.VISIBLE);

			holder.label1.setBackgroundResource(R.drawable.iv_lable10);
			holder.itemLayout2.setVisibility(View.VISIBLE);

			if (CommonSharePreferences.getBuyMofa17(context) || new CacheSp().spGetBuyStatus(context, "4000014")) {
				holder.sign2.setBackgroundResource(R.drawable.iv_video3);
			} else {
				holder.sign2.setBackgroundResource(R.drawable.iv_video2);
			}
			holder.sign2.setVisibility(View.VISIBLE);

			holder.label2.setBackgroundResource(R.drawable.iv_lable11);
			holder.itemLayout3.setVisibility(View.VISIBLE);

			if (CommonSharePreferences.getBuyMofa18(context) || new CacheSp().spGetBuyStatus(context, "4000015")) {
				holder.sign3.setBackgroundResource(R.drawable.iv_video3);
			} else {
				holder.sign3.setBackgroundResource(R.drawable.iv_video2);
			}
			holder.sign3.setVisibility(View.VISIBLE);

			holder.label3.setBackgroundResource(R.drawable.iv_lable12);

			holder.label4.setBackgroundResource(R.drawable.iv_lable13);
			holder.sign4.setVisibility(View.VISIBLE);
			holder.tagImage1.setVisibility(View.INVISIBLE);

			holder.itemLayout4.setVisibility(View.VISIBLE);
			// Slot 4 is the only slot whose sign depends on a purchase flag, here flag 20 or code
			// "4000017".
			if (CommonSharePreferences.getBuyMofa20(context) || new CacheSp().spGetBuyStatus(context, "4000017")) {
				holder.sign4.setBackgroundResource(R.drawable.iv_video3);
			} else {
				holder.sign4.setBackgroundResource(R.drawable.iv_video2);
			}

			holder.itemLayout5.setVisibility(View.GONE);
			holder.itemLayout6.setVisibility(View.GONE);

			holder.videoImage.setVisibility(View.VISIBLE);
			// This call runs last, so the video image ends up invisible for this row.
			holder.videoImage.setVisibility(View.INVISIBLE);
		}

		// New listeners are set on every bind, replacing those from the view's previous position,
		// so a tap on a recycled row reports the current position.
		holder.label1.setOnClickListener(new FirstItemClickListener(this, position));
		holder.label2.setOnClickListener(new SecondItemClickListener(this, position));
		holder.label3.setOnClickListener(new Stage2ClickListener(this, position));
		holder.label4.setOnClickListener(new Stage3ClickListener(this, position));
		holder.label5.setOnClickListener(new Stage4ClickListener(this, position));
		holder.label6.setOnClickListener(new Stage5ClickListener(this, position));

		return convertView;
	}
}
