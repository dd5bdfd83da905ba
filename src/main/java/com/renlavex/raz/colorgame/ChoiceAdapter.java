/*
 * Fills the colour game's choice list. Each row shows a label, a choice button with an icon from
 * the fragment's buttonIcons, and a play button. The chosen row is held in selectedIndex, which
 * ChoiceClickListener2 sets, and getView draws that row with its highlightIcons entry instead. Row
 * listeners are rebuilt on every getView, so a recycled row always reports its current position.
 */
package com.renlavex.raz.colorgame;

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

public class ChoiceAdapter extends BaseAdapter {
	
	final GameFragment gameFragment;
	
	private Context context;
	private List<String> items;
	private LayoutInflater inflater;
	
	private Button selectedButton;
	
	/**
	 * Matched by index to GameFragment.buttonIcons; getView reads highlightIcons[position] for any
	 * position below buttonIcons.length, so this array must be at least that long.
	 */
	private int [] highlightIcons = {R.drawable.test_highlight_0, R.drawable.test_highlight_1, R.drawable.test_highlight_2, R.drawable.test_highlight_3};
	
	/**
	 * -1 means no row is selected, so every row shows its plain icon.
	 */
	int selectedIndex = -1;
	
	public ChoiceAdapter(GameFragment gameFragment, Context context, List items) {
		this.gameFragment = gameFragment;
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(this.context);
	}
	
	/**
	 * Resets the previous button and highlights the tapped one, then redraws the list. The redraw
	 * makes getView reapply the icons from selectedIndex. Only positions below
	 * highlightIcons.length (4) get a highlight.
	 */
	public void highlightButton(Button button, int position) {
		selectedButton.setBackgroundResource(0);
		if (position < highlightIcons.length)
			button.setBackgroundResource(highlightIcons[position]);
		selectedButton = button;
		GameFragment.adapter.notifyDataSetChanged();
	}
	
	public int getCount() {
		return items != null ? items.size() : 0;
	}
	
	public Object getItem(int position) {
		return items.get(position);
	}
	
	public long getItemId(int position) {
		return position;
	}
	/**
	 * A recycled row reuses the holder kept in its tag, so view lookups happen once per inflated
	 * row.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder(ChoiceAdapter.this);
			convertView = inflater.inflate(R.layout.list_item_color_game, null);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.layout_item_color_game_container);
			holder.playButton = (Button) convertView.findViewById(R.id.btn_choice_play);
			holder.choiceButton = (Button) convertView.findViewById(R.id.btn_choice_item);
			holder.labelText = (TextView) convertView.findViewById(R.id.tv_choice_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Only the first buttonIcons.length (4) rows get an icon; the others are cleared.
		if (position < gameFragment.buttonIcons.length) {
			if ( position == this.selectedIndex ) {
				holder.choiceButton.setBackgroundResource(highlightIcons[position]);
			} else {
				holder.choiceButton.setBackgroundResource(gameFragment.buttonIcons[position]);
			}
		} else {
			holder.choiceButton.setBackgroundResource(0);
		}
		
		// After each call this points at the button of the row drawn last, which highlightButton
		// clears next.
		selectedButton = holder.choiceButton;
		
		String label = items.get(position);
		holder.labelText.setText(label);
		
		holder.choiceButton.setOnClickListener(new ChoiceClickListener2(this, position, holder));
		holder.playButton.setOnClickListener(new NextClickListener(this, position));
		
		return convertView;
	}
}
