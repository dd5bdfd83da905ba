package com.renlavex.raz.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renlavex.raz.MyRecordNewActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.base.Recorder;
import com.renlavex.raz.base.RecorderMusic;
import com.renlavex.raz.biz.ImageBiz;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.custom.ClickImageView;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.DateUtil;
import com.renlavex.raz.utils.MyToast;

import java.util.List;

/**
 * Rows of MyRecordNewActivity: play, share, the teacher's review (ask for one, listen to it,
 * collect its coins) and, in delete mode, one checked recording. context must be a
 * MyRecordNewActivity, which holds the shared MediaPlayer.
 */
public class RecorderListAdapter2 extends BaseAdapter {

	Context context;
	public List<Recorder> recorders;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private boolean deleteMode;
	/** Screen scale, for the review dialogs. */
	float scaleX, scaleY;
	/** Id of the recording checked in delete mode, null for none. */
	public String checkedId;
	/** Id of the recording whose review is open, null for none. */
	private String commentId;
	/** Row drawn as playing, -1 for none. */
	private int selectedId = -1;
	/** Row whose recording was last loaded into the player, -1 for none. */
	int selectedIndex = -1;
	private final Handler handler = new Handler();

	public RecorderListAdapter2(Context context, List<Recorder> recorders, float scaleX, float scaleY) {
		this.context = context;
		this.recorders = recorders;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
	}

	/**
	 * Review state of a recording: "0" none asked for, "2" asked for and not given yet, "1" given.
	 */
	private static String reviewType(Recorder recorder) {
		if (recorder.getReview() == null) {
			return "0";
		}
		return StringBiz.isEmpty(recorder.getReview().getAudio_comment()) ? "2" : "1";
	}

	/**
	 * Checks the recording content (its id) in delete mode, or unchecks it when it is checked.
	 * Only one recording is checked at a time.
	 */
	static void toggleSelect(RecorderListAdapter2 adapter, CheckBox box, int position, String content) {
		if (!adapter.deleteMode) {
			return;
		}
		if (content != null && content.equals(adapter.checkedId)) {
			adapter.checkedId = null;
			box.setChecked(false);
		} else {
			adapter.checkedId = content;
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Asks a teacher to review the recording; on success one review is taken off the cached count
	 * and the list is reloaded, otherwise the server's message is shown.
	 */
	static void submitReview(final RecorderListAdapter2 adapter, final String audioId, int position, final String reviewCount) {
		final MyRecordNewActivity activity = (MyRecordNewActivity) adapter.context;
		activity.setTopView("正在提交点评中...");
		activity.rlDefineProgress.setVisibility(View.VISIBLE);
		activity.startAnimationView();
		new Thread(new Runnable() {
			@Override
			public void run() {
				final RecorderMusic result = new RecorderMusic().getAudioApplyReview(activity, audioId);
				adapter.handler.post(new Runnable() {
					@Override
					public void run() {
						activity.rlDefineProgress.setVisibility(View.GONE);
						if (result != null && StringBiz.isEmpty(result.getMsg())) {
							String[] status = new CacheSp().spGetReviewStatus(activity);
							new CacheSp().spSetReviewStatus(activity, (Integer.valueOf(reviewCount) - 1) + "", status[1]);
							new MyToast().showTextToast(activity, "提交成功");
							activity.click("review", false, true);
						} else if (result != null) {
							new MyToast().showTextToast(activity, result.getMsg());
						} else {
							new MyToast().showTextToast(activity, "网络异常，请检查网络是否连接");
						}
					}
				});
			}
		}).start();
	}

	/**
	 * Plays url (a recording when isRecord, else a teacher's review) through the activity's player
	 * on a worker thread; needs a network connection. view shows the pause icon until it ends.
	 */
	void loadImage(String url, ImageView view, boolean isRecord) {
		loadImage(this, url, view, isRecord);
	}

	static void loadImage(final RecorderListAdapter2 adapter, final String url, ImageView view, final boolean isRecord) {
		final MyRecordNewActivity activity = (MyRecordNewActivity) adapter.context;
		if (!new MyToast().hasInternetConnection(activity)) {
			new MyToast().showTextToast(activity, "网络异常，请检查网络是否连接");
			return;
		}
		// One player: starting one kind of audio ends the other's playing state
		if (isRecord) {
			activity.commentPlayPosition = -1;
		} else {
			adapter.selectedIndex = -1;
			adapter.selectedId = -1;
		}
		view.setImageResource(R.drawable.pause_button);
		new Thread(new Runnable() {
			@Override
			public void run() {
				activity.mediaPlayer = MediaPlayerBiz.playSoundMusic(url, activity.mediaPlayer);
				activity.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						if (isRecord) {
							adapter.selectedIndex = -1;
							adapter.selectedId = -1;
						} else {
							activity.commentPlayPosition = -1;
						}
						adapter.notifyDataSetChanged();
					}
				});
			}
		}).start();
	}

	/**
	 * Opens the review of the recording id under its row, or closes it when it is open.
	 */
	void commentRecorder(String id, int position) {
		commentId = id.equals(commentId) ? null : id;
		notifyDataSetChanged();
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

	public View getView(int position, View convertView, ViewGroup parent) {
		RecorderViewHolder2 holder;
		if (convertView == null) {
			holder = new RecorderViewHolder2(this);
			convertView = inflater.inflate(R.layout.my_record_item_new, null);
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.recorder_item_layout);
			holder.coverView = (ClickImageView) convertView.findViewById(R.id.iv_ebook_cover);
			holder.nameText = (TextView) convertView.findViewById(R.id.record_text);
			holder.durationText = (TextView) convertView.findViewById(R.id.tv_duration);
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
			holder.playButton = (ClickImageView) convertView.findViewById(R.id.iv_play);
			holder.shareButton = (ClickImageView) convertView.findViewById(R.id.iv_share);
			holder.commentButton = (ClickImageView) convertView.findViewById(R.id.iv_comments);
			holder.selectBox = (CheckBox) convertView.findViewById(R.id.checkbox);
			holder.commentLayout = (RelativeLayout) convertView.findViewById(R.id.rl_review_word);
			holder.commentPlayIcon = (ImageView) convertView.findViewById(R.id.iv_click_comment);
			holder.coinLayout = (RelativeLayout) convertView.findViewById(R.id.rl_gold);
			holder.coinText = (TextView) convertView.findViewById(R.id.tv_gold_num);
			convertView.setTag(holder);
		} else {
			holder = (RecorderViewHolder2) convertView.getTag();
		}

		Recorder recorder = recorders.get(position);
		String type = reviewType(recorder);
		holder.nameText.setText(StringBiz.isEmpty(recorder.getBook_name()) ? "" : recorder.getBook_name());
		holder.durationText.setText(new DateUtil().changeTime(recorder.getAudio_length()));
		holder.dateText.setText(new DateUtil().dateFormat(recorder.getCreated_at()));
		imageLoader.displayImage(recorder.getBook_cover(), holder.coverView,
				ImageBiz.imgOptions(R.drawable.bg_default_story_v2));

		holder.playButton.setImageResource(selectedId == position ? R.drawable.pause_button : R.drawable.play_button);
		if (type.equals("0")) {
			holder.commentButton.setImageResource(R.drawable.icon_comments_buy);
		} else if (type.equals("2")) {
			holder.commentButton.setImageResource(R.drawable.comments_sel);
		} else {
			holder.commentButton.setImageResource(R.drawable.icon_comments);
		}

		// The review opens under its row: the teacher's audio and the coins it brings
		if (type.equals("1") && recorder.getId().equals(commentId)) {
			holder.commentLayout.setVisibility(View.VISIBLE);
			holder.commentPlayIcon.setImageResource(((MyRecordNewActivity) context).commentPlayPosition == position
					? R.drawable.pause_button : R.drawable.play_button);
			holder.coinText.setText(StringBiz.isEmpty(recorder.getReview().getReceived_at())
					? "+" + recorder.getReview().getCoin() : "已领取");
		} else {
			holder.commentLayout.setVisibility(View.GONE);
		}

		if (deleteMode) {
			holder.selectBox.setVisibility(View.VISIBLE);
			holder.selectBox.setChecked(recorder.getId().equals(checkedId));
		} else {
			holder.selectBox.setVisibility(View.GONE);
		}

		holder.playButton.setOnClickListener(new RecorderItemClickListener(this, position, holder));
		holder.shareButton.setOnClickListener(new RecorderShareClickListener(this, position));
		holder.commentButton.setOnClickListener(new RecorderCommentClickListener(this, type, recorder, position));
		holder.commentPlayIcon.setOnClickListener(new RecorderCommentPlayClickListener(this, position, recorder, holder));
		holder.coinLayout.setOnClickListener(new RecorderCoinClickListener(this, recorder, position));
		holder.itemLayout.setOnClickListener(new RecorderAudioClickListener(this, holder, position, recorder.getId()));
		holder.coverView.setOnClickListener(new RecorderPhotoClickListener(this, holder, position, recorder.getId()));
		return convertView;
	}

	public void setDelete(boolean delete) {
		this.deleteMode = delete;
	}

	public void setSelectedId(int id) {
		this.selectedId = id;
	}

	/**
	 * Drops the checked recording (after it was deleted) and redraws.
	 */
	public void refresh() {
		checkedId = null;
		notifyDataSetChanged();
	}
}
