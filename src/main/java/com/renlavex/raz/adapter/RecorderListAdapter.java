/*
 * Binds recordings to rows with cover, name, length, date, play and share buttons, and plays audio
 * through MyRecordActivity's media player. A play tap goes through ItemClickListener to
 * playSoundIfOnline, which starts a thread running playSound. When playback ends,
 * PlayCompletionListener posts to this adapter's handler, and UpdateHandler resets the play icon.
 * selectedId decides which row is drawn as playing, and playingPosition decides which row a repeat
 * tap toggles.
 */
package com.renlavex.raz.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renlavex.raz.MyRecordActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.base.Recorder;
import com.renlavex.raz.biz.ImageBiz;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.custom.ClickImageView;
import com.renlavex.raz.utils.DateUtil;
import com.renlavex.raz.utils.MyToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class RecorderListAdapter extends BaseAdapter {

	Context context;
	List<Recorder> recorders;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	public List<Integer> selectedPositions = new ArrayList<Integer>();
	private boolean deleteMode;
	private HashSet<Integer> selectedIds = new HashSet<Integer>();

	/**
	 * -1 means no row is highlighted, since no position equals it.
	 */
	private int selectedId = -1;
	/**
	 * -1 means nothing has started, so the first tap on any row counts as a new row.
	 */
	int playingPosition = -1;
	/**
	 * The no-argument Handler constructor binds to the constructing thread's looper, so the
	 * adapter must be built on the main thread for the icon reset to run there.
	 */
	Handler handler = new UpdateHandler(this);

	public RecorderListAdapter(Context context, List<Recorder> recorders,
			boolean deleteMode, MediaPlayer m) {
		this.context = context;
		this.recorders = recorders;
		this.deleteMode = deleteMode;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
	}



	/**
	 * 播放音频(需要网络)
	 */
	final void playSoundIfOnline(String string, ImageView imageView){
		// Without a connection a toast is shown and nothing plays.
		if(!new MyToast().hasInternetConnection(context)){
			new MyToast().showTextToast(context, "网络异常，请检查网络是否连接");
			return;
		}
		// Each call starts a fresh thread, one per tap on a new row.
		new Thread(new PlaySoundRunnable(this,string, imageView)).start();
	}

	/**
	 * 播放音频
	 */
	final void playSound(String string, ImageView imageView){
		((MyRecordActivity) context).mediaPlayer = MediaPlayerBiz
				.playSoundMusic(string,((MyRecordActivity) context).mediaPlayer);
				((MyRecordActivity) context).mediaPlayer.setOnCompletionListener(new PlayCompletionListener(this, imageView));
	}
	public int getCount() {
		return recorders.size();
	}

	public Object getItem(int position) {
		return recorders.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public List<Integer> getPosition() {
		List<Integer> listId = new ArrayList<Integer>();
		// Copies the set into a new list in the set's iteration order, which is unsorted; an empty
		// set yields an empty list.
		Integer[] interId = new Integer[selectedIds.size()];
		selectedIds.toArray(interId);
		for (Integer i : interId)
			listId.add(i);
		return listId;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		RecorderViewHolder holder;
		// A recycled row keeps its holder in the tag, so the view lookups happen only when a row
		// is first inflated.
		if (convertView == null) {
			holder = new RecorderViewHolder(this);
			convertView = inflater.inflate(R.layout.item_recorder, null);

			holder.rootLayout = (RelativeLayout) convertView
					.findViewById(R.id.recorder_item_layout);
			holder.coverImage = (ImageView) convertView.findViewById(R.id.record_cover);
			// 播放/暂停按钮
			holder.playButton = (ClickImageView) convertView.findViewById(R.id.record_play);
			holder.shareButton = (ClickImageView) convertView.findViewById(R.id.record_share);
			holder.deleteIcon = (ImageView) convertView.findViewById(R.id.record_checked);
			holder.nameText = (TextView) convertView.findViewById(R.id.record_text);
			holder.lengthText = (TextView) convertView.findViewById(R.id.record_length);
			holder.dateText = (TextView) convertView.findViewById(R.id.record_date);
			holder.arrowIcon = (ImageView) convertView.findViewById(R.id.recorder_arrow_icon);
			convertView.setTag(holder);
		} else {
			holder = (RecorderViewHolder) convertView.getTag();
		}

		Recorder recorder = recorders.get(position);
		String bookName=recorder.getBook_name();
		// An empty name is set as blank text so a recycled row never shows the previous
		// recording's name.
		if (!StringBiz.isEmpty(bookName)) {
			holder.nameText.setText(bookName);
		} else {
			holder.nameText.setText("");
		}

		String audioLength = recorder.getAudio_length();
		String changeLength=new DateUtil().changeTime(audioLength);
		holder.lengthText.setText(changeLength);
		String date=recorder.getCreated_at();
		// The date is formatted only when it is non-empty and numeric; any other value shows
		// blank.
		if (!StringBiz.isEmpty(date)&&StringBiz.isNumeric(date)) {
			holder.dateText.setText(new DateUtil().dateFormat(date));
		} else {
			holder.dateText.setText("");
		}
		String coverUrl = recorder.getBook_cover();
		if (!StringBiz.isEmpty(coverUrl)) {

		}
		// The cover is requested even when its URL is empty, with options built around the default
		// story drawable.
		imageLoader.displayImage(coverUrl, holder.coverImage,
				ImageBiz.imgOptions(R.drawable.bg_default_story_v2));

		// INVISIBLE rather than GONE keeps the icon's space, so rows do not shift when delete mode
		// toggles.
		if (deleteMode) {
			holder.deleteIcon.setVisibility(View.VISIBLE);
		} else {
			holder.deleteIcon.setVisibility(View.INVISIBLE);
		}

		// Only the selected row shows the highlight color and pause icon; every other row is reset
		// to the title color and play icon, which also clears state left on recycled views.
		if (selectedId == position) {
			holder.nameText.setTextColor(context.getResources().getColor(
					R.color.record_text_select));
			holder.playButton.setImageResource(R.drawable.icon_mediaplayer_pause_normal);
		} else {
			holder.nameText.setTextColor(context.getResources().getColor(
					R.color.list_title));
			holder.playButton
					.setImageResource(R.drawable.icon_mediaplayer_play_normal);
		}
		// Listeners are replaced on every bind so a recycled button acts on its current position,
		// not the one it was first built for.
		holder.playButton.setOnClickListener(new ItemClickListener(this,position,holder));
		holder.shareButton.setOnClickListener(new ShareClickListener(this,position));
		
		return convertView;
	}

	/**
	 * The change does not redraw by itself; the caller must call notifyDataSetChanged.
	 */
	public void setDelete(boolean delete) {
		this.deleteMode = delete;
	}

	/**
	 * Replaces the list without notifying; the caller must call notifyDataSetChanged for the rows
	 * to change.
	 */
	public void setListRecorder(List<Recorder> recorders) {
		this.recorders = recorders;
	}

	/**
	 * Takes a row position, not a record id; ItemClickListener passes the tapped position.
	 */
	public void setSelectedId(int id) {
		this.selectedId = id;
	}


}
