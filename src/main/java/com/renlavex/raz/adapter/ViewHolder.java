/*
 * Caches one rank row's four text views, reused through the row's tag by RankListAdapter.
 */
package com.renlavex.raz.adapter;

import android.widget.TextView;

class ViewHolder {
	ViewHolder(RankListAdapter rla){
		owner=rla;
	}
	final RankListAdapter owner;
	TextView indexText; // 序号
	TextView nameText; // 标题
	TextView lengthText;
	TextView dateText; // 日期
}
