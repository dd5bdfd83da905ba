package com.renlavex.raz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renlavex.raz.R;
import com.renlavex.raz.base.MallBase;

import java.util.List;

/**
 * 商城商品列表：每项显示商品图片
 */
public class MallAdapter extends BaseAdapter {
	private List<MallBase> items;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;

	public MallAdapter(Context context, List<MallBase> items) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = ImageLoader.getInstance();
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
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.mall_item, null);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.iv_mall);
		imageLoader.displayImage(items.get(position).getPic(), image);
		return convertView;
	}
}
