/*
 * Shows parent-course categories as rows, each with a title and a strip of video cards that is
 * rebuilt on every bind. Cover images go through the shared Universal Image Loader instance. Taps
 * on a card or its cover reach playVideoOrDetail, and taps on a lock reach gotoProductDetail. In
 * ad mode, cards at index three and above are locked and lead to the product page. getView always
 * passes false for that mode, so its cards always play.
 */
package com.renlavex.raz.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renlavex.raz.R;
import com.renlavex.raz.SettingsNewActivity;
import com.renlavex.raz.base.ParentClass;
import com.renlavex.raz.base.ParentClass.ParentVideo;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.ClickImageView;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.log.DebugLog;
import com.renlavex.raz.mall.MallNewDetailActivity;

import java.util.List;

public class ParentCategoryAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	/**
	 * Shared by every cover: one placeholder image for loading, an empty uri and failure, with
	 * memory and disk caching on.
	 */
	private DisplayImageOptions imageOptions;
	private List<ParentClass> categories;
	private float scaleX;
	private float scaleY;

	public ParentCategoryAdapter(Context context,
			List<ParentClass> categories, float scaleX, float scaleY) {
		this.context = context;
		this.categories = categories;
		this.scaleX = scaleX;
		this.scaleY = scaleY;

		inflater = LayoutInflater.from(this.context);

		imageLoader = ImageLoader.getInstance();
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon_pic_land)
				.showImageForEmptyUri(R.drawable.icon_pic_land)
				.showImageOnFail(R.drawable.icon_pic_land).cacheInMemory(true).cacheOnDisk(true)
				.build();
	}

	/**
	 * Scales a design size by the screen factors and truncates the result. For example, 168x157
	 * with scaleX 1.5 and scaleY 2.0 gives 252x314. The 5-unit margins become 7 at the sides and
	 * 10 at top and bottom.
	 */
	public static RelativeLayout.LayoutParams buildLayoutParams(int oldWidth,
			int oldHeight, float scaleX, float scaleY) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				Float.valueOf(oldWidth * scaleX).intValue(), (Float
						.valueOf(oldHeight * scaleY).intValue()));

		int sidePadding = Float.valueOf(5 * scaleX).intValue();
		int topPadding = Float.valueOf(5 * scaleY).intValue();
		params.setMargins(sidePadding, topPadding, sidePadding, topPadding);

		return params;
	}

	/**
	 * Appends one inflated card per video, so the container must be emptied first or cards pile
	 * up. url is the category's product id, and category is the row title used in event logging.
	 */
	private void addVideoItems(LinearLayout container, List<ParentVideo> items, String url, String category, boolean isAd) {
		for (int i = 0; i < items.size(); i++) {
			View itemView = View.inflate(context, R.layout.item_video, null);
			RelativeLayout itemLayout = (RelativeLayout) itemView.findViewById(R.id.item_video_ll);
			ClickImageView cover = (ClickImageView) itemView.findViewById(R.id.video_cover);
			TextView nameTextView = (TextView) itemView.findViewById(R.id.course_title_hide);
			cover.setLayoutParams(buildLayoutParams(
					168, 157, scaleX, scaleY));

			ImageView itemLock = (ImageView) itemView.findViewById(R.id.item_lock);
			// In ad mode, cards 0 to 2 are free and the rest show a lock. playVideoOrDetail
			// repeats the same index-three cut, so change both together.
			if (isAd) {
				if (i >= 3) {
					itemLock.setVisibility(View.VISIBLE);
				} else {
					itemLock.setVisibility(View.GONE);
				}
			} else {
				itemLock.setVisibility(View.GONE);
			}
			final ParentVideo item = items.get(i);
			String title = item.getName();
			nameTextView.setText(title);
			String IMAGE_URL = item.getPic_url();
			imageLoader.displayImage(IMAGE_URL, cover,
					imageOptions);

			// Card and cover share the play-or-detail decision using index i, while the lock goes
			// straight to the product page.
			itemLayout.setOnClickListener(new ParentVideoItemClickListener(this, item, url, category, i, isAd));
			cover.setOnClickListener(new ParentVideoCoverClickListener(this, item, url, category, i, isAd));
			itemLock.setOnClickListener(new ParentMoreClickListener(this, url));
			container.addView(itemView);
		}
	}

	final void gotoProductDetail(String url) {
		SettingsNewActivity.needRefresh = true;
		context.startActivity(new Intent(context, MallNewDetailActivity.class)
				.putExtra("url", "").putExtra("product_id", url).putExtra(
						"isShopIn", false).putExtra("isEntity", false));
	}

	/**
	 * Locked ad cards open the product page for url. Every other card logs an event keyed
	 * category_position and then plays videoUrl; for example, title Songs at index 2 logs Songs_2.
	 */
	void playVideoOrDetail(String videoUrl, String url, String category, int position, boolean isAd) {
		if (isAd && position >= 3) {
			gotoProductDetail(url);
		} else {
			// 统计家长点击播放视频
			EventTracker.logParentClass(context, category + "_" + position);

			VideoBiz.gotoPlayVideo(context, videoUrl, true, url);
		}
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ParentCategoryViewHolder holder;
		if (convertView == null) {
			holder = new ParentCategoryViewHolder(this);
			convertView = inflater.inflate(R.layout.item_parent, null);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.course_title_hide);
			holder.videoContainer = (LinearLayout) convertView
					.findViewById(R.id.item_video_container);
			convertView.setTag(holder);
		} else {
			holder = (ParentCategoryViewHolder) convertView.getTag();
		}

		ParentClass item = categories.get(position);
		String title = item.getCategory();
		String categoryProductId = item.getProduct_id();
		DebugLog.log("-----productId---->" + categoryProductId);
		holder.titleText.setText(title);
		StringBiz.setTextPaint(holder.titleText);
		final List<ParentVideo> videos = item.getItems();
		// Cleared on every bind, so a recycled row drops the previous category's videos.
		holder.videoContainer.removeAllViews();
		// A null or empty video list leaves the row showing only its title.
		if (null != videos && videos.size() > 0) {
			addVideoItems(holder.videoContainer, videos, categoryProductId, title, false);
		}

		return convertView;
	}

}
