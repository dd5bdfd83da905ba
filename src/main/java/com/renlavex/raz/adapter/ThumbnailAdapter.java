/*
 * Shows a titled thumbnail for each resource id in images, with names holding the titles at the
 * same indexes. Every bind decodes the resource through ImageCacheUtil, scales it by scale and
 * sets the selected state from setSelectIndex.
 */
package com.renlavex.raz.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavex.raz.R;
import com.renlavex.raz.biz.ImageCacheUtil;

public class ThumbnailAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private String[] names;
	/**
	 * The row count comes from this array, so names must have at least as many entries.
	 */
	private int[] images;
	private float scale;

	/**
	 * -1 means no row is selected.
	 */
	private int selectedIndex = -1;

	public ThumbnailAdapter(Context context, String[] names, int[] images,
			float scale) {
		this.context = context;
		this.images = images;
		this.names = names;
		this.scale = scale;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setSelectIndex(int i) {
		selectedIndex = i;
	}

	/**
	 * Decodes the resource and shrinks it with ThumbnailUtils.extractThumbnail to scale times each
	 * side; for example, a 400 x 300 bitmap at 0.5 becomes 200 x 150. Exceptions and out-of-memory
	 * errors are caught and printed. The result is then null, or the unscaled bitmap if decoding
	 * succeeded and scaling failed.
	 */
	private Bitmap loadThumbnail(int id) {
		Bitmap bitmap = null;
		try {
			bitmap = new ImageCacheUtil().recodeResPic(context, id);
			if (null != bitmap) {
				bitmap = ThumbnailUtils.extractThumbnail(bitmap,
						(int) (bitmap.getWidth() * scale),
						(int) (bitmap.getHeight() * scale));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError error) {
			error.printStackTrace();
		}
		return bitmap;
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ThumbnailViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ThumbnailViewHolder();
			convertView = inflater.inflate(R.layout.item_thumbnail, null);
			viewHolder.thumb = (ImageView) convertView
					.findViewById(R.id.pass_page_icon);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.media_title);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ThumbnailViewHolder) convertView.getTag();
		}
		// Both branches set the selected state because the view may be recycled from the selected
		// row.
		if (position == selectedIndex) {
			convertView.setSelected(true);
		} else {
			convertView.setSelected(false);
		}

		viewHolder.title.setText(names[position]);
		// There is no caching here: the bitmap is decoded again on every bind. A null result
		// leaves the image view empty.
		Bitmap bitmap = loadThumbnail(images[position]);
		viewHolder.thumb.setImageBitmap(bitmap);
		return convertView;
	}
}
