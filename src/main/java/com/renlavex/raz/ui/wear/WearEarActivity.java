/*
 * Plays English songs from three lists (primary, advanced and favourites) and shows lyrics that
 * scroll with playback. The displayed list (musics, listType) is kept apart from the playing list
 * (playList, sourceType); click() copies the displayed list into playList. Playback runs playAt,
 * then prepareMusic, which releases the old player and starts a lyric download. playWithLyric then
 * starts a thread that prepares a MediaPlayer in playMp3 and hands it to the UI thread only if
 * that thread is still playThread. selectedIndex, lastIndex and positions together choose the next
 * song for cycle, shuffle and single modes, and loadMore moves the lyric highlight to follow the
 * player position.
 */
package com.renlavex.raz.ui.wear;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.adapter.StringListAdapter;
import com.renlavex.raz.base.WearEarMusic;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.utils.MyToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 英文歌曲：初级、高级、收藏夹三个列表，歌词同步，循环/随机/单曲三种播放模式
 */
public class WearEarActivity extends BaseActivity implements View.OnClickListener {

	Context context;
	WearEarHandler mainHandler;
	EarListScrollHandler handler;
	MediaPlayer player;
	private TelephonyManager telephonyManager;
	private CallStateListener callStateListener;
	private ProgressTickThread tickThread;
	// 正在准备当前歌曲的线程；resetPlayer 清空后，它准备好的播放器不再播放
	private Thread playThread;

	// 视图
	private ImageView backButton;
	private ImageView primaryButton;
	private ImageView advancedButton;
	private ImageView collectionButton;
	private ImageView heartButton;
	private ImageView lyricButton;
	private ImageView nextButton;
	private ImageView modeButton;
	ImageView playIcon;
	TextView titleView;
	TextView lyricView;
	ListView listView;
	ListView lyricList;
	RelativeLayout rlDefineProgress;

	// 列表
	List<List<WearEarMusic>> allMusics = new ArrayList<List<WearEarMusic>>();
	List<List<WearEarMusic>> playlists;
	List<WearEarMusic> playlistOne = new ArrayList<WearEarMusic>();
	List<WearEarMusic> playlistTwo = new ArrayList<WearEarMusic>();
	/**
	 * These are aliases of playlistOne and playlistTwo, not copies, so a change through either
	 * name changes the same list.
	 */
	List<WearEarMusic> localMusics = playlistOne;
	List<WearEarMusic> remoteMusics = playlistTwo;
	List<WearEarMusic> collectionList = new ArrayList<WearEarMusic>();
	// 当前显示的列表
	List<WearEarMusic> musics = new ArrayList<WearEarMusic>();
	// 当前播放的列表
	List<WearEarMusic> playList = new ArrayList<WearEarMusic>();
	MusicListAdapter musicAdapter;

	// 1初级 2高级
	int playMode = 1;
	// 显示的列表：1初级 2高级 3收藏夹
	int listType = 1;
	// 播放的列表：1初级 2高级 3收藏夹
	int sourceType = 1;
	// 播放模式：1循环 2随机 3单曲
	int mode = 1;
	// 随机播放的顺序
	int[] positions = new int[0];
	/**
	 * selectedIndex is a playList index in cycle mode but an index into positions in shuffle mode;
	 * lastIndex is always the playList index of the song last passed to playAt.
	 */
	int selectedIndex = 0;
	int lastIndex = 0;
	boolean firstLoad = true;
	boolean favoriteMode = false;
	boolean refreshing = false;
	boolean loginExpired = false;

	// 当前歌曲
	int musicId;
	String musicName;
	String musicUrl;
	String lyricsUrl;
	String defaultMp3Path;

	// 歌词
	boolean lyricEnabled = true;
	boolean lyricsFinished = true;
	Map<String, String> lyricMap;
	Map<String, String> lyricsByTime;
	List<String> lyricKeys;
	List<String> lyricItems = new ArrayList<String>();
	StringListAdapter lyricAdapter;
	int highlightColor = 3;
	// 已唱到的歌词句数
	int scrollPosition = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wear_ear);
		context = this;
		mainHandler = new WearEarHandler(this);
		handler = new EarListScrollHandler(this, Looper.getMainLooper());
		initViews();

		// 来电时暂停
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		callStateListener = new CallStateListener(this);
		// The listener stays registered until onDestroy unregisters it with LISTEN_NONE.
		telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);

		rlDefineProgress.setVisibility(View.VISIBLE);
		// With a connection, the song lists and the favourites load on two parallel threads;
		// without one, only MusicListLoader runs.
		if (new MyToast().hasInternetConnection(context)) {
			new Thread(new EarMusicLoader(this)).start();
			new Thread(new CollectionLoader(this)).start();
		} else {
			new Thread(new MusicListLoader(this)).start();
		}
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.com_back_button);
		primaryButton = (ImageView) findViewById(R.id.iv_primary_click);
		advancedButton = (ImageView) findViewById(R.id.iv_advanced_click);
		collectionButton = (ImageView) findViewById(R.id.iv_collection_click);
		heartButton = (ImageView) findViewById(R.id.iv_heart);
		lyricButton = (ImageView) findViewById(R.id.iv_lyrics);
		nextButton = (ImageView) findViewById(R.id.btn_next);
		modeButton = (ImageView) findViewById(R.id.mode_btn);
		playIcon = (ImageView) findViewById(R.id.iv_play_state);
		titleView = (TextView) findViewById(R.id.tv_name_1);
		lyricView = (TextView) findViewById(R.id.tv_no_lrc);
		listView = (ListView) findViewById(R.id.listView);
		lyricList = (ListView) findViewById(R.id.list_view_lrc);
		rlDefineProgress = (RelativeLayout) findViewById(R.id.rl_define_progress);

		backButton.setOnClickListener(this);
		primaryButton.setOnClickListener(this);
		advancedButton.setOnClickListener(this);
		collectionButton.setOnClickListener(this);
		heartButton.setOnClickListener(this);
		lyricButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		modeButton.setOnClickListener(this);
		playIcon.setOnClickListener(this);
		listView.setOnItemClickListener(new WearEarItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == primaryButton || v == advancedButton) {
			favoriteMode = false;
			// Both buttons share this branch: listType and playMode become 1 or 2, and the list
			// reloads on a worker thread.
			listType = v == primaryButton ? 1 : 2;
			playMode = listType;
			new Thread(new EarPlaylistLoader(this)).start();
		} else if (v == collectionButton) {
			// 再次点击收藏夹时切换编辑（取消收藏）状态
			if (listType == 3) {
				favoriteMode = !favoriteMode;
			}
			listType = 3;
			musics.clear();
			musics.addAll(collectionList);
			refreshMusicList();
		} else if (v == heartButton) {
			if (!StringBiz.isEmpty(musicUrl)) {
				// refreshing is true only when the favourites list is both the one shown and the
				// one playing.
				refreshing = listType == 3 && sourceType == 3;
				// A negative index means the current song is not a favourite, so the click adds
				// it; otherwise the click removes it.
				selectMusic(getCollectionId() < 0, false, musicId + "");
			}
		} else if (v == lyricButton) {
			lyricEnabled = !lyricEnabled;
			lyricButton.setImageResource(lyricEnabled ? R.drawable.wear_lyrics_sel : R.drawable.wear_lyrics_del);
			// When lyric loading has finished with no lines, only the placeholder text is toggled;
			// otherwise the lyric list is shown or hidden.
			if (lyricsFinished && lyricItems.size() == 0) {
				lyricView.setText(lyricEnabled ? "暂无歌词" : "");
			} else {
				lyricList.setVisibility(lyricEnabled ? View.VISIBLE : View.INVISIBLE);
			}
		} else if (v == nextButton) {
			// Releasing the player first stops the old song while the next one is still being
			// prepared.
			resetPlayer();
			playNext();
		} else if (v == modeButton) {
			// mode % 3 + 1 cycles 1 → 2 → 3 → 1.
			mode = mode % 3 + 1;
			if (mode == 1) {
				modeButton.setImageResource(R.drawable.wear_state_cycle);
			} else if (mode == 2) {
				modeButton.setImageResource(R.drawable.wear_state_random);
				// Entering shuffle builds a new order that starts at the current song, which
				// leaves selectedIndex at 0 inside positions.
				shufflePositions(lastIndex);
			} else {
				modeButton.setImageResource(R.drawable.wear_state_only_once);
				selectedIndex = lastIndex;
			}
			// Going back to cycle resets selectedIndex to a playList index, because in shuffle
			// mode it pointed into positions.
			if (mode == 1) {
				selectedIndex = lastIndex;
			}
		} else if (v == playIcon) {
			// Before anything has played, the button starts the song at lastIndex, which is 0 at
			// first.
			if (null == player) {
				if (playList.size() > 0) {
					playAt(lastIndex);
				}
			} else if (player.isPlaying()) {
				player.pause();
				updatePlayState(false);
			} else {
				player.start();
				updatePlayState(true);
			}
		}
	}

	/**
	 * 播放初级或高级列表
	 */
	void showAllMusics() {
		playlists = allMusics;
		new Thread(new EarPlaylistLoader(this)).start();
	}

	/**
	 * 刷新显示的列表，正在播放的项标红
	 */
	void refreshMusicList() {
		// lastIndex is highlighted only when the shown list is the one playing; -1 highlights no
		// row.
		musicAdapter = new MusicListAdapter(this, context, musics, favoriteMode,
				listType == sourceType ? lastIndex : -1);
		listView.setAdapter(musicAdapter);
	}

	/**
	 * 播放显示列表中选中的歌曲
	 */
	void click() {
		sourceType = listType;
		playList.clear();
		playList.addAll(musics);
		// row is read before shuffling because shufflePositions sets selectedIndex to 0.
		int row = selectedIndex;
		if (mode == 2) {
			shufflePositions(row);
		}
		playAt(row);
	}

	/**
	 * 随机顺序，当前项排在第一位
	 */
	private void shufflePositions(int row) {
		// Example: with four songs and row 2, order may become [2, 0, 3, 1], so positions[0] is
		// always the song that starts playing.
		List<Integer> order = new ArrayList<Integer>();
		for (int i = 0; i < playList.size(); i++) {
			if (i != row) {
				order.add(i);
			}
		}
		Collections.shuffle(order);
		order.add(0, row);
		positions = new int[order.size()];
		for (int i = 0; i < positions.length; i++) {
			positions[i] = order.get(i);
		}
		selectedIndex = 0;
	}

	private void playAt(int row) {
		// row must be a valid playList index, or get throws.
		WearEarMusic music = playList.get(row);
		lastIndex = row;
		musicId = music.getId();
		musicName = music.getName();
		musicUrl = music.getUrl();
		lyricsUrl = music.getLyrics_url();
		titleView.setText(musicName);
		// Called for its side effect of setting the heart icon for the new song.
		getCollectionId();
		refreshMusicList();
		prepareMusic(musicUrl, lyricsUrl);
	}

	void playNext() {
		if (playList.size() == 0) {
			return;
		}
		if (mode == 1) {
			selectedIndex = (selectedIndex + 1) % playList.size();
			playAt(selectedIndex);
		} else if (mode == 2) {
			if (positions.length != playList.size()) {
				shufflePositions(lastIndex);
			}
			selectedIndex = (selectedIndex + 1) % positions.length;
			playAt(positions[selectedIndex]);
		} else {
			playAt(lastIndex);
		}
	}

	/**
	 * 先下载歌词，歌词到后（WearEarHandler 4）再播放
	 */
	void prepareMusic(String url, String lyricsUrl) {
		resetPlayer();
		musicUrl = url;
		defaultMp3Path = url;
		// With no lyrics URL, the name comes from the song file: ".../song.mp3" becomes
		// "song.lrc", which needs a file name with a four-character extension.
		String lyricsName = lastSegment(lyricsUrl);
		if (StringBiz.isEmpty(lyricsName)) {
			lyricsName = lastSegment(url);
			lyricsName = lyricsName.substring(0, lyricsName.length() - 4) + ".lrc";
		}
		new Thread(new LyricDownloadTask(this, true, lyricsUrl, lyricsName)).start();
	}

	private String lastSegment(String url) {
		if (StringBiz.isEmpty(url)) {
			return "";
		}
		String[] urls = url.split("/");
		// split drops trailing empty strings, so "a/b/" yields "b" rather than an empty name.
		return urls[urls.length - 1].trim();
	}

	void playWithLyric(String url, String lyricsName) {
		defaultMp3Path = url;
		// Storing the thread before start lets playMp3 tell whether this request is still the
		// current one.
		playThread = new Thread(new EarMp3Player(this, lyricsName));
		playThread.start();
	}

	/**
	 * 在子线程中调用；不是本地文件时顺便下载到 LyricSync 以便离线播放
	 */
	void playMp3(String mp3Path, boolean isLocal) {
		try {
			final MediaPlayer mp = new MediaPlayer();
			// resetPlayer or a newer playWithLyric replaces playThread, so a player prepared for
			// an older request fails the check below and is released.
			final Thread request = Thread.currentThread();
			mp.setDataSource(mp3Path);
			mp.setOnCompletionListener(new EarCompletionListener(this));
			// prepare blocks until the source is ready, which is why this runs off the UI thread.
			mp.prepare();
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// 准备期间已切歌或离开界面：释放，不播放
					if (request != playThread) {
						mp.release();
						return;
					}
					mp.start();
					player = mp;
					updatePlayState(true);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			// On failure, message 5 goes to mainHandler; the download below still starts for
			// remote files.
			mainHandler.sendEmptyMessage(5);
		}
		if (!isLocal) {
			new Thread(new LyricDownloadTask(this, false, mp3Path, lastSegment(mp3Path))).start();
		}
	}

	void resetPlayer() {
		lyricsFinished = true;
		// Clearing playThread invalidates any preparation still in progress.
		playThread = null;
		if (null != player) {
			try {
				// stop throws IllegalStateException in some player states; it is swallowed so that
				// release always runs.
				player.stop();
			} catch (Exception e) {
			}
			player.release();
			player = null;
		}
		updatePlayState(false);
	}

	void updatePlayState(boolean playing) {
		playIcon.setImageResource(playing ? R.drawable.z_music_btn_pause : R.drawable.z_music_btn_play);
	}

	void startLyricSync() {
		scrollPosition = 0;
		// At most one ProgressTickThread is started from here; a live one is kept and only sees
		// scrollPosition reset.
		if (null == tickThread || !tickThread.isAlive()) {
			tickThread = new ProgressTickThread(this);
			tickThread.start();
		}
	}

	/**
	 * 按播放进度滚动歌词，当前句高亮（前后各有3行空白）
	 */
	void loadMore() {
		if (null == player || null == lyricKeys) {
			return;
		}
		int current = player.getCurrentPosition();
		int count = 0;
		// The bound lyricItems.size() - 6 counts only real lines, excluding the three blank rows
		// on each side.
		for (int i = 0; i < lyricItems.size() - 6 && i < lyricKeys.size(); i++) {
			String[] time = lyricKeys.get(i).split(":");
			try {
				// Keys are mm:ss, so "01:05" gives (1 * 60 + 5) * 1000 = 65000 ms; a key whose
				// parts are not plain integers throws and is skipped.
				if ((Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1])) * 1000 <= current) {
					count = i + 1;
				}
			} catch (NumberFormatException e) {
			}
		}
		if (count != scrollPosition) {
			scrollPosition = count;
			// With keys "00:10", "01:05", "01:20" and 70000 ms played, count is 2; the last
			// reached line sits at row 2 + 3 - 1 = 4, which is count + 2.
			lyricAdapter = new StringListAdapter(context, lyricItems, count + 2);
			lyricList.setAdapter(lyricAdapter);
			// setSelection(count - 1) puts the line before the highlight at the top, so the
			// highlighted row is the fourth visible row.
			lyricList.setSelection(count > 0 ? count - 1 : 0);
		}
	}

	/**
	 * 收藏或取消收藏，结果由 WearEarHandler 3 处理
	 */
	void selectMusic(boolean add, boolean updateList, String id) {
		new Thread(new CollectionQueryTask(this, add, id, updateList)).start();
	}

	/**
	 * 当前歌曲在收藏夹中的位置，不在为 -1
	 */
	int getCollectionId() {
		int index = -1;
		// Scans the whole list, so with duplicate ids the last match wins; a null collectionList
		// gives -1.
		for (int i = 0; null != collectionList && i < collectionList.size(); i++) {
			if (collectionList.get(i).getId() == musicId) {
				index = i;
			}
		}
		// Touches a view, so it must run on the UI thread.
		heartButton.setImageResource(index >= 0 ? R.drawable.wear_collection_sel : R.drawable.wear_collection_del);
		return index;
	}

	/**
	 * 收藏夹变动后：autoPlay 时播放当前位置上的歌曲
	 */
	void startPlayback(boolean autoPlay, String id, boolean refreshing) {
		if (autoPlay && playList.size() > 0) {
			// After a favourite is removed the list may be shorter, so an out-of-range
			// selectedIndex wraps to 0.
			if (selectedIndex >= playList.size()) {
				selectedIndex = 0;
			}
			resetPlayer();
			playAt(selectedIndex);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering the listener means CallStateListener gets no call events after the
		// activity is gone.
		telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
		resetPlayer();
	}
}
