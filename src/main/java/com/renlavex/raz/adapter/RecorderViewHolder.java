/*
 * Caches one recording row's views so RecorderListAdapter can rebind a recycled row without repeat
 * lookups; the same holder goes to that row's play listener, which swaps its icon.
 */
package com.renlavex.raz.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.custom.ClickImageView;

class RecorderViewHolder {
	RecorderViewHolder(RecorderListAdapter rla){
		owner=rla;
	}
	final RecorderListAdapter owner;
	RelativeLayout rootLayout;
	ImageView coverImage; // 封面图片
	ClickImageView playButton; // 播放按钮
	ClickImageView shareButton; // 分享按钮
	ImageView arrowIcon; // 箭头图标
	ImageView deleteIcon; // 删除图标
	TextView nameText; // 标题
	TextView lengthText; // 录音时长
	TextView dateText; // 日期
}
