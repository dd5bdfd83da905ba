/*
 * Fills the rows of a PageFragmentThree list, each with a level button, a title and a play button.
 * getView draws the highlight icon for the row at selectedIndex and the owner's normal icon for
 * the others. New per-row listeners handle the level and play buttons, and selecting a row
 * triggers a list refresh.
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

public class LevelButtonAdapter extends BaseAdapter {

	final PageFragmentThree owner;

	private LayoutInflater inflater;
	private Context context;
	private List<String> items;

	public LevelButtonAdapter(PageFragmentThree owner,Context context, List items) {
		this.owner = owner;
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * Index of the highlighted row; -1 means none.
	 */
	int selectedIndex = -1;
	private Button selectedButton;
	/**
	 * There are four highlight icons indexed by position, so selectButton only supports positions
	 * 0 to 3.
	 */
	private int[] iconResIds =new int[]{R.drawable.drawable_0ad7,
			R.drawable.drawable_0ad8,R.drawable.drawable_0ad9,R.drawable.drawable_0ada};
	
	/**
	 * Clears the background of selectedButton, which is the button getView bound last, then
	 * highlights the tapped button. The owner's static adapter is then refreshed so every row is
	 * redrawn from selectedIndex.
	 */
	public void selectButton(Button button ,int index){
		selectedButton.setBackgroundResource(0);
		button.setBackgroundResource(iconResIds[index]);
		selectedButton = button;
		PageFragmentThree.adapter.notifyDataSetChanged();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row reuses the holder kept in its tag instead of looking the views up again.
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = inflater.inflate(R.layout.answer_item, null);
			holder.rowLayout = (RelativeLayout) convertView
					.findViewById(R.id.game_list_item_bg);
			holder.playButton = (Button) convertView
					.findViewById(R.id.ebook_game_play_icon);
			holder.levelButton = (Button) convertView
					.findViewById(R.id.game_list_item_choice);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.game_list_item_text);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A row whose position is at or past owner.levelIcons.length gets no background set here.
		if (position<owner.levelIcons.length){
			if (position == selectedIndex) holder.levelButton.setBackgroundResource(iconResIds[position]);
			else holder.levelButton.setBackgroundResource(owner.levelIcons[position]);
		}
		selectedButton = holder.levelButton;
		String title = items.get(position);
		holder.titleText.setText(title);
		// New listeners are attached on every bind, so a recycled row acts on its current
		// position.
		holder.levelButton.setOnClickListener(new LevelButtonClickListener(this, position,
				holder));
		holder.playButton.setOnClickListener(new PlayNextClickListener(this, position));
		return convertView;
	}

}
