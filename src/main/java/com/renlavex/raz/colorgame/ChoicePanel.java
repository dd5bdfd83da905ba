/*
 * Binds a list of strings to answer_item rows, each with a title, a choice button and a play
 * button. The chosen row's button gets its selector background and the others get owner.imageIds.
 * selectedChoice and selectedButton keep the choice straight across recycled rows.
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

/**
 * Rows of the story list page: tapping a row's choice button marks it, and tapping its play button
 * plays that row's sound.
 */
public class ChoicePanel extends BaseAdapter {

	final StoryListFragment owner;
	private Context context;
	private LayoutInflater inflater;
	private List<String> items;

	int selectedChoice = -1;
	/**
	 * getView indexes this by position whenever position is below owner.imageIds.length, so the
	 * two arrays are used in step.
	 */
	private int[] selectorResIds = {
			2130840279,
			2130840280,
			2130840281,
			2130840282 };
	/**
	 * Holds the choice button of the chosen row, or null when no bound row is chosen.
	 */
	private Button selectedButton;

	public ChoicePanel(StoryListFragment owner, Context context, List<String> items) {
		this.owner = owner;
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
	}

	/**
	 * Only positions below 4, the length of selectorResIds, get a selector background.
	 */
	public void updateChoiceButton(Button btn, int position) {
		// The old button is cleared first, so only one button shows a selector.
		if (selectedButton != null)
			selectedButton.setBackgroundResource(0);
		if (position < selectorResIds.length)
			btn.setBackgroundResource(selectorResIds[position]);
		this.selectedButton = btn;
		// This refreshes the static StoryListFragment.adapter, not necessarily this instance;
		// rebinding reapplies backgrounds and re-points selectedButton.
		StoryListFragment.adapter.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (items != null) ? items.size() : 0;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder = null;
		// A recycled row keeps its holder in its tag, so views are looked up only on first
		// inflation.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.answer_item, null);
			holder = new ItemViewHolder(this);
			holder.layout = (RelativeLayout) convertView
					.findViewById(R.id.game_list_item_bg);
			holder.secondButton = (Button) convertView
					.findViewById(R.id.ebook_game_play_icon);
			holder.firstButton = (Button) convertView
					.findViewById(R.id.game_list_item_choice);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.game_list_item_text);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		// Rows from index 4 on have their background cleared.
		if (position < owner.imageIds.length) {
			if (position == selectedChoice)
				holder.firstButton.setBackgroundResource(selectorResIds[position]);
			else
				holder.firstButton.setBackgroundResource(owner.imageIds[position]);
		} else {
			holder.firstButton.setBackgroundResource(0);
		}
		// A recycled button may now show another row; dropping the stale reference keeps
		// updateChoiceButton from clearing that row.
		if (position == selectedChoice)
			selectedButton = holder.firstButton;
		else if (selectedButton == holder.firstButton)
			selectedButton = null;

		holder.titleText.setText(items.get(position));

		// Listeners are rebuilt on each bind so a recycled button reports its current position.
		holder.firstButton.setOnClickListener(new ChoiceClickListener(this, position, holder));
		holder.secondButton.setOnClickListener(new NextSoundClickListener(this, position));

		return convertView;
	}

}
