/*
 * Builds the rows of a horizontal product list. Each row shows the item's picture, loaded by the
 * shared ImageLoader, and its name and price.
 */
package com.renlavex.raz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renlavex.raz.R;
import com.renlavex.raz.base.MallBase;

import java.util.List;

/**
 * 商城横向列表：每项显示商品图片、名称和价格。
 */
public class MallAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<MallBase> items;

	public MallAdapter(Context context, List<MallBase> items) {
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
		// A recycled view keeps its layout; only its content is replaced below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.horizontal_list_item, null);
		}
		MallBase item = items.get(position);
		// The picture loads asynchronously into the reused image view.
		ImageLoader.getInstance().displayImage(item.getPic(),
				(ImageView) convertView.findViewById(R.id.iv_pic));
		((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getName());
		((TextView) convertView.findViewById(R.id.tv_price)).setText(item.getPrice());
		return convertView;
	}
}
