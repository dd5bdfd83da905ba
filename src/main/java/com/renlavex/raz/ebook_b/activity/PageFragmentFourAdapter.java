/*
 * Builds the fourth page's answer rows and tracks the selected choice button. getView fills or
 * recycles a row and picks each button's icon from selectedIndex; a choice tap sets selectedIndex
 * and calls selectButton, which refreshes the list so every visible row redraws.
 */
package com.renlavex.raz.ebook_b.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.R;

import java.util.List;

public class PageFragmentFourAdapter extends BaseAdapter{

	final PageFragmentFour fragment;
	private Context context;
	private List<String> items;
	private LayoutInflater inflater;
	/**
	 * -1 means nothing is selected yet.
	 */
	int selectedIndex = -1;
	/**
	 * Set to each row's choice button as getView binds it, so it is non-null once a row has been
	 * drawn.
	 */
	private Button selectedButton;

	public PageFragmentFourAdapter(PageFragmentFour fragment, Context context,
			List<String> items) {
		super();
		this.fragment = fragment;
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * Highlight backgrounds for rows 0 to 3; the position passed to selectButton must be below 4.
	 */
	private int[] backgroundIds = { 
			R.drawable.drawable_0ad7,
			R.drawable.drawable_0ad8,
			R.drawable.drawable_0ad9,
			R.drawable.drawable_0ada };
	
	public void selectButton(Button button, int position) {

		selectedButton.setBackgroundResource(0);
		button.setBackgroundResource(backgroundIds[position]);
		selectedButton = button;
		// The refresh makes getView repaint each row from selectedIndex.
		PageFragmentFour.adapter.notifyDataSetChanged();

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
		PageFourViewHolder holder;
		if (convertView == null) {
			holder = new PageFourViewHolder(this);
			convertView = inflater.inflate(R.layout.answer_item, null);
			holder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.game_list_item_bg);
			holder.playButton = (Button) convertView.findViewById(R.id.ebook_game_play_icon);
			holder.levelButton = (Button) convertView.findViewById(R.id.game_list_item_choice);
			holder.titleText = (TextView) convertView.findViewById(R.id.game_list_item_text);
			convertView.setTag(holder);
		} else {
			holder = (PageFourViewHolder) convertView.getTag();
		}
		// Position 2 gets backgroundIds[2] if selected, otherwise levelIcons[2]; positions from 4
		// on keep the recycled view's background.
		if (position < fragment.levelIcons.length)
			if (position == selectedIndex) {
				holder.levelButton.setBackgroundResource(backgroundIds[position]);
			} else {
				holder.levelButton.setBackgroundResource(fragment.levelIcons[position]);
			}
		
		selectedButton = holder.levelButton;
		String item = items.get(position);
		holder.titleText.setText(item);
		// Listeners are replaced on every bind so a recycled view acts for its current position.
		holder.levelButton.setOnClickListener(new PageFourItemClickListener(this, position, holder));
		holder.playButton.setOnClickListener(new PageFourSoundClickListener(this, position));
		return convertView;
	}
	
}
