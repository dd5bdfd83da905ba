/*
 * Fills each list row from a LearningProgress item. The course title appears only on rows whose
 * title is set, and the content title and content appear on every row.
 */
package com.renlavex.raz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renlavex.raz.R;
import com.renlavex.raz.base.LearningProgress;

import java.util.List;

/**
 * 学习进度列表：课程的首行显示课程名，每行显示一项内容的标题和内容。
 */
public class LearningProgressAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<LearningProgress> items;

	public LearningProgressAdapter(Context context, List<LearningProgress> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused; a new row is inflated without a parent.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.learning_progress_item, null);
		}
		TextView titleText = (TextView) convertView.findViewById(R.id.tv_title);
		TextView contentTitleText = (TextView) convertView.findViewById(R.id.tv_content_title);
		TextView contentText = (TextView) convertView.findViewById(R.id.tv_content);
		LearningProgress item = items.get(position);
		// 只有课程的首行有课程名
		if (item.getTitle() != null && item.getTitle().length() > 0) {
			titleText.setVisibility(View.VISIBLE);
			titleText.setText(item.getTitle());
		} else {
			titleText.setVisibility(View.GONE);
		}
		contentTitleText.setText(item.getContentTitle());
		contentText.setText(item.getContent());
		return convertView;
	}
}
