/*
 * Grid adapter that shows the activity's videoList as book cards. getView reuses cells through a
 * VideoClassViewHolder kept in the view tag, sets the title, and hides the subtitle, hint and play
 * icon. It sets the lock icon from activity.buyStatus, loads the cover from a folder chosen by
 * bookType, and colors the title of the selected item. The list and buy status are read live from
 * the activity, so notifyDataSetChanged is needed after they change.
 */
package com.renlavex.raz;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.utils.ConstantEp;

public class VideoClassAdapter extends BaseAdapter {

	final MyVideoClassActivity activity;
	
	private LayoutInflater inflater;
	/**
	 * Index of the highlighted item; -1 matches no position, so nothing is highlighted until
	 * setSelectedId is called.
	 */
	private int selectedId = -1;
	private int bookType;

	public VideoClassAdapter(MyVideoClassActivity activity, int bookType) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity.context);
		this.bookType = bookType;
	}

	public int getCount() {
		return activity.videoList.size();
	}

	public Object getItem(int position) {
		return activity.videoList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		VideoClassViewHolder holder;
		// Inflation and child lookup happen only for fresh views, while recycled ones get their
		// holder back from the tag. Every field set below must therefore be set for every position
		// to overwrite old values.
		if (convertView == null) {
			holder = new VideoClassViewHolder(this);

			convertView = inflater.inflate(R.layout.gridview_videoclass, null);
			holder.itemLayout = (RelativeLayout) convertView
					.findViewById(R.id.itemLayout);
			// 封面图像
			holder.coverImage = (ImageView) convertView
					.findViewById(R.id.cover_image);
			// 标签图像
			holder.badgeImage = (ImageView) convertView
					.findViewById(R.id.badge_image);
			// 播放图片
			holder.playImage = (ImageView) convertView
					.findViewById(R.id.play_image);
			// 文字
			holder.titleText = (TextView) convertView
					.findViewById(R.id.title_text);
			// 副标题
			holder.subtitleText = (TextView) convertView
					.findViewById(R.id.subtitle_text);
			// 扩展内容
			holder.hintText = (TextView) convertView
					.findViewById(R.id.hint_text);
			// 加锁
			holder.lockImage = (ImageView) convertView
					.findViewById(R.id.lock_image);
			// 图书类型
			holder.typeImage = (ImageView) convertView
					.findViewById(R.id.type_image);
			
			convertView.setTag(holder);
		}else{
			holder = (VideoClassViewHolder) convertView.getTag();
		}

		holder.titleText.setText(activity.videoList.get(position).name);
		holder.subtitleText.setVisibility(View.INVISIBLE);
		holder.hintText.setVisibility(View.INVISIBLE);

		// 图书加锁
		if (position <= 2 || (Boolean) activity.buyStatus[0]
					|| (Integer) activity.buyStatus[position - 2] != 0){
			// Positions 0 to 2 are always unlocked. Other positions are unlocked when buyStatus[0]
			// is true or buyStatus[position - 2] is non-zero, so position 5 checks buyStatus[3].
			holder.lockImage.setVisibility(View.INVISIBLE);
		} else {
			holder.lockImage.setVisibility(View.VISIBLE);
		}

		// 封面图片
		Drawable dra = null;
		// bookType 1, and any unrecognised type, use the ebook image folder with the type09 badge,
		// while 2 and 3 have their own folders and badges. The cover path is the folder constant
		// followed by the item's audioPath.
		if (bookType == 1) {
			dra = Drawable.createFromPath(ConstantEp.path_ebook_images
					+ activity.videoList.get(position).audioPath);
			holder.typeImage.setImageResource(R.drawable.type09);
		} else if (bookType == 2) {
			dra = Drawable.createFromPath(ConstantEp.path_ebook_africa_images
					+ activity.videoList.get(position).audioPath);
			holder.typeImage.setImageResource(R.drawable.type10);
		} else if (bookType == 3) {
			dra = Drawable.createFromPath(ConstantEp.path_ebook_levelb_images
					+ activity.videoList.get(position).audioPath);
			holder.typeImage.setImageResource(R.drawable.type11);
		} else {
			dra = Drawable.createFromPath(ConstantEp.path_ebook_images
					+ activity.videoList.get(position).audioPath);
			holder.typeImage.setImageResource(R.drawable.type09);
		}
		// createFromPath returns null when the file cannot be decoded, which leaves the cover
		// empty.
		holder.coverImage.setImageDrawable(dra);
		// 播放图片
		holder.playImage.setVisibility(View.INVISIBLE);

		// Only the item whose position equals selectedId gets the alternate title color, and every
		// other item is reset to the normal color.
		if (selectedId == position) {
			holder.titleText.setTextColor(activity.context.getResources()
					.getColor(R.color.item_title_color_01));
		} else {
			holder.titleText.setTextColor(activity.context.getResources()
					.getColor(R.color.item_title_color));
		}

		return convertView;
	}

	/**
	 * Only stores the index; the title colors change on the next redraw, such as after
	 * notifyDataSetChanged.
	 */
	public void setSelectedId(int selectedId) {
		this.selectedId = selectedId;
	}

}
