/*
 * Each row shows an album's first four video covers. getView sizes the covers, loads their images
 * and shows a lock on every cover after the first unless the album is purchased. It also sets a
 * click listener on each cover that has an item. openVideo decides on a click: a free or purchased
 * video opens the player, and a locked one opens the buy dialog for the album's first product.
 */
package com.renlavex.raz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renlavex.raz.R;
import com.renlavex.raz.base.WearProducts;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.custom.ClickImageView;

import java.util.List;

/**
 * 大声说：每行一个专辑，显示它的四个视频封面。第一个视频可以试看，其余的在专辑购买后才能看，
 * 未购买时封面上显示锁，点击进入购买页。
 */
public class WearProductAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private DisplayImageOptions imageOptions;
	List<WearProducts> products;
	private float scaleX;
	private float scaleY;

	public WearProductAdapter(Context context, List<WearProducts> products, float scaleX,
			float scaleY) {
		this.context = context;
		this.products = products;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		// The same placeholder shows while loading, for an empty URL and on failure; images are
		// cached in memory and on disk.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon_pic_land)
				.showImageForEmptyUri(R.drawable.icon_pic_land)
				.showImageOnFail(R.drawable.icon_pic_land).cacheInMemory(true).cacheOnDisk(true)
				.build();
	}

	/**
	 * Only the exact string "1" counts as purchased; null or any other value counts as not
	 * purchased.
	 */
	private boolean isPurchased(int position) {
		return "1".equals(products.get(position).getPurchased());
	}

	/**
	 * @param isFree 第一个视频，可以试看
	 * @param row    专辑所在行，从1开始
	 */
	final void openVideo(boolean isFree, String albumId, int row, String videoUrl, String title,
			List<WearProducts.Products> albumProducts) {
		// row starts at 1, so row 1 checks products[0].
		if (isFree || isPurchased(row - 1)) {
			ActivityBiz.gotoPlayVideo(context, videoUrl, "", title, title, albumId);
		} else if (albumProducts != null && albumProducts.size() > 0) {
			new DialogBiz().gotoBuyDialog(context, albumProducts.get(0).getId());
		}
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VideoCoverHolder holder;
		if (convertView == null) {
			holder = new VideoCoverHolder(this);
			convertView = inflater.inflate(R.layout.speak_loudly_item, null);
			holder.firstImage = (ClickImageView) convertView.findViewById(R.id.iv_1);
			holder.secondImage = (ClickImageView) convertView.findViewById(R.id.iv_2);
			holder.thirdImage = (ClickImageView) convertView.findViewById(R.id.iv_3);
			holder.fourthImage = (ClickImageView) convertView.findViewById(R.id.iv_4);
			holder.firstBadge = (ImageView) convertView.findViewById(R.id.iv_lock_1);
			holder.secondBadge = (ImageView) convertView.findViewById(R.id.iv_lock_2);
			holder.thirdBadge = (ImageView) convertView.findViewById(R.id.iv_lock_3);
			holder.fourthBadge = (ImageView) convertView.findViewById(R.id.iv_lock_4);
			convertView.setTag(holder);
		} else {
			holder = (VideoCoverHolder) convertView.getTag();
		}
		WearProducts album = products.get(position);
		List<WearProducts.Items> items = album.getListItems();
		ClickImageView[] covers = { holder.firstImage, holder.secondImage, holder.thirdImage,
				holder.fourthImage };
		ImageView[] badges = { holder.firstBadge, holder.secondBadge, holder.thirdBadge,
				holder.fourthBadge };
		for (int i = 0; i < covers.length; i++) {
			// Each cover is sized from a 168x157 design size by the screen scale.
			covers[i].setLayoutParams(ParentCategoryAdapter.buildLayoutParams(168, 157, scaleX, scaleY));
			// Slots without an item become INVISIBLE, so the row keeps its width, and their locks
			// are hidden.
			if (i < items.size()) {
				covers[i].setVisibility(View.VISIBLE);
				imageLoader.displayImage(items.get(i).getPic_url(), covers[i], imageOptions);
				// The first cover is free to watch, so it never shows a lock.
				badges[i].setVisibility(i > 0 && !isPurchased(position) ? View.VISIBLE : View.GONE);
			} else {
				covers[i].setVisibility(View.INVISIBLE);
				badges[i].setVisibility(View.GONE);
			}
		}
		String albumId = album.getId();
		String title = album.getName();
		// A listener is set only for slots that have an item.
		if (items.size() > 0) {
			holder.firstImage.setOnClickListener(new FirstItemClickListener(this, albumId, position, items, title));
		}
		if (items.size() > 1) {
			holder.secondImage.setOnClickListener(new SecondItemClickListener(this, albumId, position, items, title));
		}
		if (items.size() > 2) {
			holder.thirdImage.setOnClickListener(new ThirdItemClickListener(this, albumId, position, items, title));
		}
		if (items.size() > 3) {
			holder.fourthImage.setOnClickListener(new FourthItemClickListener(this, albumId, position, items, title));
		}
		return convertView;
	}
}
