/*
 * Feeds the page's choice list, turning each string into one answer_item row with a choice button,
 * a text and a next button. getView reuses recycled rows through the view holder kept in each
 * view's tag, and attaches new listeners that carry the row position. A choice tap sets
 * selectedPosition and calls setSelectedButton. Its redraw makes getView paint the selected row,
 * if it is among the first four, with its selector image and the other rows with the fragment's
 * icons.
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

public class EbookGame3Adapter extends BaseAdapter {

	/**
	 * Supplies iconIds to getView, and soundPaths and playSound to the next listener.
	 */
	final EbookGame3Fragment fragment;
	private Context context;
	private LayoutInflater inflater;
	private List<String> items;

	/**
	 * -1 matches no position, so before any tap every row keeps its plain icon.
	 */
	int selectedPosition = -1;
	/**
	 * Resource ids for the highlighted choice. getView indexes this with a position it only
	 * checked against iconIds.length, so both arrays must keep the same length, four here.
	 */
	private int[] selectorResIds = {
			2130840279,
			2130840280,
			2130840281,
			2130840282 };
	private Button selectedButton;

	public EbookGame3Adapter(EbookGame3Fragment fragment, Context context,
			List<String> items) {
		this.fragment = fragment;
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
	}

	/**
	 * Only positions below 4, the length of selectorResIds, get a selector background. selectedButton
	 * is set by getView, so at least one row must be bound first.
	 */
	public void setSelectedButton(Button btn, int position) {
		selectedButton.setBackgroundResource(0);
		if (position < selectorResIds.length)
			btn.setBackgroundResource(selectorResIds[position]);
		this.selectedButton = btn;
		// Makes the list call getView again for its visible rows, so the highlight follows
		// selectedPosition.
		EbookGame3Fragment.adapter.notifyDataSetChanged();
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

	/**
	 * Runs again on every scroll and redraw. The listeners are replaced each time because a
	 * recycled row may have shown a different position before.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		EbookGame3ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.answer_item, null);
			holder = new EbookGame3ViewHolder(this);
			holder.root = (RelativeLayout) convertView
					.findViewById(R.id.game_list_item_bg);
			holder.nextButton = (Button) convertView
					.findViewById(R.id.ebook_game_play_icon);
			holder.choiceButton = (Button) convertView
					.findViewById(R.id.game_list_item_choice);
			holder.textView = (TextView) convertView
					.findViewById(R.id.game_list_item_text);

			convertView.setTag(holder);
		} else {
			holder = (EbookGame3ViewHolder) convertView.getTag();
		}
		// Rows from index 4 on have their background cleared.
		if (position < fragment.iconIds.length) {
			if (position == selectedPosition)
				holder.choiceButton
						.setBackgroundResource(selectorResIds[position]);
			else
				holder.choiceButton
						.setBackgroundResource(fragment.iconIds[position]);
		} else {
			holder.choiceButton.setBackgroundResource(0);
		}
		selectedButton = holder.choiceButton;

		String item = items.get(position);
		holder.textView.setText(item);

		holder.choiceButton.setOnClickListener(new EbookGame3ChoiceListener(
				this, position, holder));

		holder.nextButton.setOnClickListener(new EbookGame3NextListener(this,
				position));

		return convertView;
	}

}
