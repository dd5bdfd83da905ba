/*
 * Binds a list of SightWords to rows that show each entry's title and word. Recycled rows are
 * reused through SightWordViewHolder, so child views are looked up only when a row is first
 * inflated. getItem returns the SightWords entry itself, and getItemId is just the index.
 */
package com.renlavex.raz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renlavex.raz.R;
import com.renlavex.raz.base.SightWords;

import java.util.List;

public class SightWordAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<SightWords> words;

	public SightWordAdapter(Context context,
			List<SightWords> words) {
		this.context = context;
		this.words = words;

		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return words.size();
	}

	@Override
	public Object getItem(int position) {
		return words.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SightWordViewHolder holder;
		// Only a newly inflated row gets a new holder and view lookups; a reused row brings its
		// holder back from the tag.
		if (convertView == null) {
			holder = new SightWordViewHolder(this);
			convertView = inflater.inflate(R.layout.item_sight_word, null);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.course_title_hide);
			holder.wordText = (TextView) convertView
					.findViewById(R.id.card_sub_title);
			convertView.setTag(holder);
		} else {
			holder = (SightWordViewHolder) convertView.getTag();
		}

		// The list is read at bind time, so changes to it show up only after the next redraw.
		String title = words.get(position).getTitle();
		String word = words.get(position).getWord();

		holder.titleText.setText(title);
		holder.wordText.setText(word);

		return convertView;
	}

}
