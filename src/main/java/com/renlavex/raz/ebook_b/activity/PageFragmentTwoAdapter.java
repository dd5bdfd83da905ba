/*
 * Builds the answer rows of the LevelBGameFragment2 page and tracks the selected choice button.
 * getView recycles row views, paints each choice button from selectedIndex and the fragment's
 * iconIds, and for book 7 shows a picture instead of text on rows labelled "pic_". A choice tap
 * stores selectedIndex and calls selectButton, which refreshes the list through
 * LevelBGameFragment2.adapter.
 */
package com.renlavex.raz.ebook_b.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.R;
import com.renlavex.raz.biz.StringBiz;

import java.util.List;

public class PageFragmentTwoAdapter extends BaseAdapter {

	final LevelBGameFragment2 fragment;
	private Context context;
	private List<String> items;
	private LayoutInflater inflater;
	/**
	 * -1 until a choice button is tapped.
	 */
	int selectedIndex = -1;
	/**
	 * Reassigned to each row's choice button during getView, so it is set before any tap reaches
	 * selectButton.
	 */
	private Button selectedButton;

	public PageFragmentTwoAdapter(LevelBGameFragment2 fragment, Context context, List<String> items) {
		super();
		this.fragment = fragment;
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(this.context);
	}

	private int[] backgroundIds = { 
			R.drawable.drawable_0ad7,
			R.drawable.drawable_0ad8,
			R.drawable.drawable_0ad9,
			R.drawable.drawable_0ada };
	
	/**
	 * position must be under 4 to index backgroundIds; the refresh makes getView repaint rows from
	 * selectedIndex.
	 */
	public void selectButton(Button button, int position) {

		selectedButton.setBackgroundResource(0);
		button.setBackgroundResource(backgroundIds[position]);
		selectedButton = button;
		LevelBGameFragment2.adapter.notifyDataSetChanged();

	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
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
		PageTwoViewHolder holder;
		if (convertView == null) {
			holder = new PageTwoViewHolder(this);
			convertView = inflater.inflate(R.layout.answer_item, null);
			holder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.game_list_item_bg);
			holder.playButton = (Button) convertView.findViewById(R.id.ebook_game_play_icon);
			holder.levelButton = (Button) convertView.findViewById(R.id.game_list_item_choice);
			holder.titleText = (TextView) convertView.findViewById(R.id.game_list_item_text);
			holder.picImage = (ImageView) convertView.findViewById(R.id.pic_image);
			convertView.setTag(holder);
		} else {
			holder = (PageTwoViewHolder) convertView.getTag();
		}
		
		// Rows past the end of iconIds keep the background of the recycled view.
		if (position < fragment.iconIds.length) {
			if (position == selectedIndex) {
				holder.levelButton.setBackgroundResource(backgroundIds[position]);
			} else {
				holder.levelButton.setBackgroundResource(fragment.iconIds[position]);
			}
		}
		selectedButton = holder.levelButton;
		
		String item = items.get(position);
		// This branch resets every visibility because a recycled view may come from a picture row.
		if (EbookBGameActivity.bookIndex != 7 || !"pic_".equals(item)) {
			holder.titleText.setVisibility(View.VISIBLE);
			holder.picImage.setVisibility(View.GONE);
			holder.titleText.setText(item);
			holder.playButton.setVisibility(View.VISIBLE);
		} else {
			
			// With bookIndex 7 and items ["pic_", "pic_", "x"], rows 0 and 1 show pic_goate and
			// pic_goose and row 2 shows text.
			if (!StringBiz.isEmpty(item)) {
				// pic
				if (item.equals("pic_")) {
					holder.titleText.setVisibility(View.GONE);
					holder.picImage.setVisibility(View.VISIBLE);
					// INVISIBLE hides the play button but keeps its space in the layout.
					holder.playButton.setVisibility(View.INVISIBLE);
					// Only positions 0 and 1 have a picture; other picture rows keep the recycled
					// image.
					if (position == 0) {
						holder.picImage.setImageResource(R.drawable.pic_goate);
					} else if (position == 1) {
						holder.picImage.setImageResource(R.drawable.pic_goose);
					}
				}
			}
		}
		
		// New listeners bind this position, since the view may be reused for another row.
		holder.levelButton.setOnClickListener(new PageTwoItemClickListener(this, position, holder));
		holder.playButton.setOnClickListener(new PageTwoSoundClickListener(this, position));
		return convertView;
	}
	
}
