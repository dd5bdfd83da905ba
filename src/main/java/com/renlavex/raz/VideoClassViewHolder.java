/*
 * Holds the child views of one video grid cell, stored as that cell's tag, so VideoClassAdapter
 * can refill a recycled cell without looking the views up again.
 */
package com.renlavex.raz;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class VideoClassViewHolder {

	final VideoClassAdapter adapter;
	
	// 封面图像
	ImageView coverImage;
	// 标签图像
	ImageView badgeImage;
	// 播放图片
	ImageView playImage;
	// 文字
	TextView titleText;
	// 副标题
	TextView subtitleText;
	// 扩展内容
	TextView hintText;
	//整体
	RelativeLayout itemLayout;
	// 加锁
	ImageView lockImage;
	//图书类型
	ImageView typeImage;

	VideoClassViewHolder(VideoClassAdapter adapter) {
		this.adapter = adapter;
	}

}
