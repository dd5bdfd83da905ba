/*
 * Feeds a PictureGameFragment's choice list, turning each string into one answer_item row with a
 * choice button, a text and a next button. getView reuses recycled rows through the view holder
 * kept in each view's tag, and attaches new listeners that carry the row position. A choice tap
 * sets selectedPosition and calls setSelectedButton. Its redraw makes getView paint the selected
 * row, if it is among the first four, with its selector image and the other rows with the owner's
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
import com.renlavex.raz.custom.XButton;

import java.util.List;

public class XButtonGameAdapter extends BaseAdapter
{
	/**
	 * Supplies iconIds to getView, and soundPaths and playSound to the next listener.
	 */
	final PictureGameFragment owner;
	/**
	 * -1 matches no position, so before any tap every row keeps its plain icon.
	 */
	int selectedPosition = -1;
	private Context context;
	private LayoutInflater inflater;
	private List<String> items;
	private Button selectedButton;
	/**
	 * Resource ids for the highlighted choice. getView indexes this with a position it only
	 * checked against the owner's iconIds length, so both arrays must keep the same length.
	 */
	private int[] selectorResIds = { 2130840279, 2130840280, 
			2130840281 , 2130840282 };

	/**
	 * Only positions below 4, the length of selectorResIds, get a selector background. selectedButton
	 * is set by getView, so at least one row must be bound first.
	 */
	public void setSelectedButton(Button btn, int position)
	{
		this.selectedButton.setBackgroundResource(0);
		if (position < this.selectorResIds.length)
			btn.setBackgroundResource(this.selectorResIds[position]);
		this.selectedButton = btn;
		// Makes the list call getView again for its visible rows, so the highlight follows
		// selectedPosition.
		PictureGameFragment.adapter.notifyDataSetChanged();
	}

	public XButtonGameAdapter(PictureGameFragment owner,Context context, List<String> items)
	{
		this.owner = owner;
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
	}

	public int getCount()
	{
		return this.items != null ? this.items.size() : 0;
	}

	public Object getItem(int position)
	{
		return this.items.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * Runs again on every scroll and redraw. The listeners are replaced each time because a
	 * recycled row may have shown a different position before.
	 */
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		XButtonViewHolder holder = null;
		if (convertView == null)
		{
			holder = new XButtonViewHolder(this);

			convertView = this.inflater.inflate(R.layout.answer_item, null);

			holder.root = ((RelativeLayout) convertView
					.findViewById(R.id.game_list_item_bg));

			// The play icon must be an XButton in the layout, or this cast throws.
			holder.nextButton = ((XButton) convertView
					.findViewById(R.id.ebook_game_play_icon));

			holder.choiceButton = ((Button) convertView
					.findViewById(R.id.game_list_item_choice));

			holder.textView = ((TextView) convertView
					.findViewById(R.id.game_list_item_text));

			convertView.setTag(holder);
		}
		else
		{
			holder = (XButtonViewHolder) convertView.getTag();
		}
		// Rows from index 4 on have their background cleared.
		if (position < this.owner.iconIds.length)
		{
			if (position == this.selectedPosition)
				holder.choiceButton.setBackgroundResource(this.selectorResIds[position]);
			else {
				holder.choiceButton.setBackgroundResource(this.owner.iconIds[position]);
			}
		}
		else
		{
			holder.choiceButton.setBackgroundResource(0);
		}
		this.selectedButton = holder.choiceButton;

		String item = this.items.get(position);
		holder.textView.setText(item);

		holder.choiceButton.setOnClickListener(new XButtonChoiceListener(this,position, holder));

		holder.nextButton.setOnClickListener(new XButtonNextListener(this,position));

		return convertView;
	}
}
