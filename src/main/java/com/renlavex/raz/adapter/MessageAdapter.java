/*
 * Binds a list of Messages to rows showing title, content and formatted creation time, and adds a
 * delete mode in which each row shows a check image. Selected rows are kept as positions in a set
 * that MessageDeleteClickListener toggles and getPosition reads out. MessageClickListener opens a
 * message only while delete mode is off. Positions are stored, not items, so a selection kept
 * across a list change points at whatever now sits at those indexes.
 */
package com.renlavex.raz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.R;
import com.renlavex.raz.base.Messages;
import com.renlavex.raz.utils.DateUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MessageAdapter extends BaseAdapter {

	Context context;
	private LayoutInflater inflater;
	private List<Messages> messages;
	boolean isDelete;

	/**
	 * Holds indexes into messages, not the Messages themselves. MessageDeleteClickListener adds
	 * and removes entries, and clearSelection is what empties it.
	 */
	HashSet<Integer> selectedPositions = new HashSet<Integer>();
	String pushSource;

	public MessageAdapter(Context context, List<Messages> messages,
			boolean isDelete, String pushSource) {
		this.context = context;
		this.messages = messages;
		this.isDelete = isDelete;
		this.pushSource = pushSource;

		inflater = LayoutInflater.from(this.context);
	}

	public void clearSelection() {
		selectedPositions.clear();
	}

	/**
	 * Only stores the flag. Rows change their check image visibility on their next getView, so the
	 * list has to be redrawn for the change to show.
	 */
	public void setDelete(boolean isDelete) {
		this.isDelete = isDelete;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Copies the selected positions into a new list in HashSet iteration order, which is not tied
	 * to numeric order. An empty selection gives an empty list.
	 */
	public List<Integer> getPosition()
	{
	   List<Integer> list = new ArrayList<Integer>();
	   for(Integer integer : selectedPositions)
		   list.add(integer);
	   
	   return list;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder;
		// With no row to reuse, inflate one and cache its child views in a holder stored as the
		// tag; the else branch reads that holder back.
		if (convertView == null) {
			holder = new MessageViewHolder(this);
			convertView = inflater.inflate(R.layout.item_messagecenter_1, null);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.container_item);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.little_man_nickname);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.course_title_hide);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.mine_coins);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.set_category_1);
			holder.deleteCheck = (ImageView) convertView
					.findViewById(R.id.chose_checkBox);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}

		Messages item;
		item = messages.get(position);
		String title = item.getTitle();
		holder.titleText.setText(title);
		String content = item.getContent();
		holder.contentText.setText(content);
		// A new DateUtil is made on each bind to turn the raw created_at value into display text.
		DateUtil dateUtil = new DateUtil();
		String created_at = dateUtil.dateFormat2(item.getCreated_at());
		holder.timeText.setText(created_at);

		if (isDelete) {
			holder.deleteCheck.setVisibility(View.VISIBLE);
		} else {
			holder.deleteCheck.setVisibility(View.GONE);
		}

		// The check image is set only in delete mode. Outside it the view is GONE, so a stale
		// image from a recycled row is never seen.
		if (isDelete) {
			if (selectedPositions.contains(position))
				holder.deleteCheck
						.setImageResource(R.drawable.checkbox_checked);
			else
				holder.deleteCheck
						.setImageResource(R.drawable.checkbox_unchecked);
		}

		// 条目被点击跳转
		holder.container.setOnClickListener(new MessageClickListener(this, item));
		// 删除勾被点击时
		holder.deleteCheck.setOnClickListener(new MessageDeleteClickListener(this, position, holder));
		return convertView;
	}

}
