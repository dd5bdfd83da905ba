/*
 * Runs one video-driven quiz level. A single video plays in segments whose start, end, next-row
 * and flag values come from rows of ConstantAfrica.timeAfricaLevel2_2. setCirclePlay polls the
 * playback position and posts messages to myHandler, which does the view and seek work. Rows with
 * flag 1 loop their segment while a nine-tile option grid is shown, and rows with flag 0 move on
 * to the row in column 3. The generation counter code, together with verify_status, lets a newer
 * poller retire older ones, and reaching the last row opens CountryPassOverActivity.
 */
package com.renlavex.raz.activity_africa;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ImageLayouts;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.ConstantAfrica;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

public class LevelAfrica2_2Activity extends BaseActivity implements
		View.OnClickListener {
	Context context;
	MyVideoView videoView;
	private ImageView btn_home;
	private ImageView btn_prompt;
	private ImageView iv_white;
	private ImageView iv_black0;
	private ImageView iv_black1;
	private ImageView iv_black2;
	private ImageView iv_black3;
	private ImageView iv_black4;
	private ImageView iv_black5;
	private ImageView iv_black6;
	private ImageView iv_black7;
	private ImageView iv_black8;
	private Button bt_score;
	private VideoBiz videoBiz;
	private VideoBiz position_Biz;
	/**
	 * Scale factors from the 1280x720 layout grid to the real screen, set in init; for example, a
	 * 1920-pixel-wide screen gives 1.5.
	 */
	private float suoxiaoWidth = 1;
	private float suoxiaoHeight = 1;
	private String url;
	/**
	 * Looping background music player: created in playBackground, paused in takeli, released in
	 * stop.
	 */
	private MediaPlayer IN = null;
	/**
	 * Current effect player; playEffect replaces it, and its own listeners null it once it
	 * finishes or fails.
	 */
	MediaPlayer p = null;
	boolean btn_pressed = false;
	/**
	 * While false, the polling loop in setCirclePlay breaks on its next pass; play_guid_audioT,
	 * stop and message 3 clear it.
	 */
	boolean verify_status = false;
	/**
	 * begin and end are segment bounds in video milliseconds, already shifted back by time;
	 * message 2 seeks to begin, and setCirclePlay stops waiting at end.
	 */
	int begin = 0;
	private int end = 0;
	/**
	 * Generation counter for polling: each poller carries the value it was started with, and
	 * bumping it in play_guid_audioT or onResume makes older pollers see a mismatch and stop.
	 */
	int code = 0;
	/**
	 * One-shot flag, so message 0 is posted once when a flag-1 segment is entered and not again on
	 * each loop of that segment; play_guid_audioT re-arms it.
	 */
	boolean run = true;
	int circle = 0;
	private boolean dt = false;
	int score = 0;
	/**
	 * Counts option layouts, capped at 8; it picks the tile images in layoutOptions and the prompt
	 * clip in mp3.
	 */
	private int nd = 0;
	/**
	 * Random layout variant drawn in layoutOptions; verify passes the same value to isEmptyCell,
	 * so the answer matches the images shown.
	 */
	private int error_num = 0;
	private int game_type = 2;
	private int lastRow = 28;
	/**
	 * Offset from Tools.delayTime, subtracted from every table time before seeking or comparing.
	 */
	private int time = 0;
	/**
	 * Maximum score and the denominator shown in bt_score; 24 correct answers make eight groups of
	 * three.
	 */
	private int sco = 24;


	/**
	 * Must run before init_view, which uses the scale factors, videoBiz and url set here. Row 0's
	 * begin and end are taken here without the time offset; later rows have it subtracted.
	 */
	private void init() {
		context = this;
		suoxiaoWidth = width / 1280f;
		suoxiaoHeight = height / 720f;
		videoBiz = new VideoBiz();
		url = ConstantEp.path_reading02 + "africa_level2_2.mp4";
		circle = 0;
		begin = ConstantAfrica.timeAfricaLevel2_2[circle][0];
		end = ConstantAfrica.timeAfricaLevel2_2[circle][1];
		btn_pressed = false;
		code = 0;
		resume = 0;
		dt=false;
		dt=Tools.isDelay();
		time=Tools.delayTime();
		lastRow = ConstantAfrica.timeAfricaLevel2_2.length-1;
	}

	/**
	 * Starts a LevelAfrica2_2CirclePlayTask on a new thread for the given generation code; callers
	 * pass the current code so that older threads can be told apart.
	 */
	void dtt(int code) {
		new Thread(new LevelAfrica2_2CirclePlayTask(this, code)).start();
	}
	/**
	 * Starts a PT thread that waits the given number of milliseconds and then starts the effect
	 * player p.
	 */
	private void dttp(long time) {
		new Thread(new PT(time)).start();
	}
	class PT implements Runnable{
		private long l;
		public PT(long l) {
			this.l = l;
		}
		@Override
		public void run() {
			// If p is null or released by then, the exception is swallowed and nothing plays.
			try {
				Thread.sleep(l);
				p.start();
			} catch (Exception e) {
			}
		}
		
	}

	/**
	 * Runs setCirclePlay on the thread it is started on, carrying the generation code given at
	 * construction.
	 */
	class DTThread implements Runnable {

		private int code;

		public DTThread(int code) {
			this.code = code;
		}

		public void run() {
			setCirclePlay(code);
		}
	}

	/**
	 * num is the tile index, 0 to 8; the answer is correct when ImageLayouts.isEmptyCell reports
	 * that cell for the current game_type and error_num. A correct answer leaves btn_pressed set
	 * until DelayedEffectThread clears it a second later, while a wrong one clears it at once.
	 */
	private void verify(View iv, int num) {
		if (ImageLayouts.isEmptyCell(game_type, error_num, num)) {
			// 答案正确
			com.renlavex.raz.data.EventTracker.logEventWithValue(context, "AnswerCorrect", "Netherlands3");
			score++;
			if (score > sco) {
				score = sco;
			}
			bt_score.setText(score + "/" + sco);
			mp3(); // 播放提示音乐
			submit(); // 开线程播放鼓掌音乐
			CommonAnimation.flopAnimation(context, iv); // 播放翻牌动画
			// Each multiple of three ends the round: scores 3, 6 and 9 each hide the grid, and two
			// seconds later DelayTask moves to the row named in column 3.
			if (score % 3 == 0) {
				gone(); // 隐藏选项
				dttp();
			}
		} else {
			com.renlavex.raz.data.EventTracker.logEventWithValue(context, "AnswerIncorrect", "Netherlands3");
			// 答案错误
			myHandler.sendMessage(myHandler.obtainMessage(5));
			CommonAnimation.shakeAnimation(context, iv); // 播放抖动动画
			btn_pressed = false;
		}
	}

	/**
	 * 初始化控件
	 */
	private void init_view() {
		// Only the home button is positioned here; the option tiles and footer icons are placed in
		// layoutOptions when a segment asks for them.
		videoView = (MyVideoView) findViewById(R.id.videoView);
		btn_home = (ImageView) findViewById(R.id.iv_return);
		// 返回按钮
		position_Biz = new VideoBiz();
		position_Biz.setViewPositionNoSuoxiao(btn_home, 0,
				ViewLayoutTables.rectSetUpperZ, suoxiaoWidth, suoxiaoHeight);
		btn_home.setOnClickListener(this);
		btn_prompt = (ImageView) findViewById(R.id.iv_prompt);
		iv_white = (ImageView) findViewById(R.id.iv_white);
		// 分数框
		bt_score = (Button) findViewById(R.id.bt_score);
		bt_score.setText("0/" + sco);

		
		iv_black0 = (ImageView) findViewById(R.id.iv_black0);
		iv_black1 = (ImageView) findViewById(R.id.iv_black1);
		iv_black2 = (ImageView) findViewById(R.id.iv_black2);
		iv_black3 = (ImageView) findViewById(R.id.iv_black3);
		iv_black4 = (ImageView) findViewById(R.id.iv_black4);
		iv_black5 = (ImageView) findViewById(R.id.iv_black5);
		iv_black6 = (ImageView) findViewById(R.id.iv_black6);
		iv_black7 = (ImageView) findViewById(R.id.iv_black7);
		iv_black8 = (ImageView) findViewById(R.id.iv_black8);
		iv_black0.setOnClickListener(this);
		iv_black1.setOnClickListener(this);
		iv_black2.setOnClickListener(this);
		iv_black3.setOnClickListener(this);
		iv_black4.setOnClickListener(this);
		iv_black5.setOnClickListener(this);
		iv_black6.setOnClickListener(this);
		iv_black7.setOnClickListener(this);
		iv_black8.setOnClickListener(this);
		btn_prompt.setOnClickListener(this);
		// Background track index 0 loops for the whole level, and the first poller starts with
		// code 0.
		playBackground(MediaCommon.getAfrica2_2Mp3(0));
		dtt(code);
		videoBiz.playVideo(videoView, url); // 播放视频
	}

	/**
	 * Jumps playback to row circle. verify_status is cleared and code bumped first, so any poller
	 * still running exits at its next 150 ms check; the new poller gets the new code before
	 * verify_status is set again. For example, with time 200 and a row starting at 5000 ms, the
	 * video seeks to 4800.
	 */
	void play_guid_audioT(int circle) {
		try {
			verify_status = false;
			code++;
			begin = ConstantAfrica.timeAfricaLevel2_2[circle][0]
					- time;
			end = ConstantAfrica.timeAfricaLevel2_2[circle][1]
					- time;
			videoView.seekTo(ConstantAfrica.timeAfricaLevel2_2[circle][0]
					- time);
			run = true;
			this.circle = circle;
			dtt(code);
			verify_status = true;
		} catch (Exception e) {
		}
	}

	/**
	 * Polls every 150 ms until the position reaches end, the code goes stale, verify_status is
	 * false or videoView is null. A poller whose code is stale posts nothing afterwards.
	 */
	final void setCirclePlay(int code) {
		int current = 0;
		try {
			if (videoView == null) {
				return;
			}
			current = videoView.getCurrentPosition();
		} catch (Exception e) {
		}
		// 等待当前片段播放到结束位置
		while (true) {
			try {
				Thread.sleep(150);
				if (code != this.code || !verify_status || videoView == null) {
					break;
				}
				current = videoView.getCurrentPosition();

				// On a flag-1 row, run lets the first pass post message 0, so the options appear
				// as soon as polling of that segment begins.
				if (ConstantAfrica.timeAfricaLevel2_2[circle][4] == 1 && run) {
					run = false;
					myHandler.sendMessage(myHandler.obtainMessage(0,
							Integer.valueOf(circle)));
				}
				if (current >= end) {
					break;
				}
			} catch (Exception e) {
			}
			// Checked again outside the try, so a failed position read still ends the loop when
			// the last good reading was past end.
			if (current >= end) {
				break;
			}
		}
		try {
			// Only a poller whose code is still current and whose video is still playing advances.
			// A flag-1 row keeps circle unchanged, so message 2 seeks back to its begin and the
			// segment loops until DelayTask moves on. A flag-0 row follows column 3.
			if (videoView.isPlaying()) {
				if (code == this.code) {
					if (ConstantAfrica.timeAfricaLevel2_2[circle][4] == 0) {
						circle = ConstantAfrica.timeAfricaLevel2_2[circle][3];
					}
					// lastRow is the last row index, set in init, so reaching it ends the level through
					// message 3 instead of playing that row.
					if (circle == lastRow) {
						myHandler.sendMessage(myHandler
								.obtainMessage(3));
						return;
					}
					begin = ConstantAfrica.timeAfricaLevel2_2[circle][0]
							- time;
					end = ConstantAfrica.timeAfricaLevel2_2[circle][1]
							- time;
					// Message 2 carries this same code, so the poller it starts is still current.
					myHandler.sendMessage(myHandler
							.obtainMessage(2, Integer
									.valueOf(code)));
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Prepares synchronously from a file path and loops; a failure is only logged.
	 */
	public void playBackground(String path) {
		try {
			IN = new MediaPlayer();
			IN.reset();
			IN.setDataSource(path);
			IN.setLooping(true);
			IN.prepare();
			IN.start();
			IN.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only one effect player exists at a time, because the previous one is released before a new
	 * one is built. Each step sits in its own try, so a failed step is logged and the next is
	 * still attempted.
	 */
	public void playEffect(String path) {
		try {
			if (p != null) {
				p.release();
				p = null;
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			p = new MediaPlayer();
			p.reset();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			p.setDataSource(path);
			p.setLooping(false);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			p.prepare();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			p.start();
			// The listeners release the player that finished or failed, and clear p only if it
			// still points to that player, so an effect started later is not lost.
			p.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					if (mp != null) {
						try {
							mp.release();
							if (p == mp) {
								p = null;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
			p.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				public boolean onError(MediaPlayer mp, int what, int extra) {
					if (mp != null) {
						try {
							mp.release();
							if (p == mp) {
								p = null;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					return false;
				}
			});
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * After back() the home button matches no tile, so nothing else runs. The prompt button
	 * replays the prompt without touching btn_pressed.
	 */
	public void onClick(View v) {
		if (v == btn_home) {
			back();
		} else if (v == btn_prompt) {
			mp3(); // 播放提示音乐
			return;
		}
		if (btn_pressed) {
			return;
		}
		// Set before verify, so further option taps are ignored until a wrong answer, or the praise
		// clip a second after a right one, clears the flag.
		btn_pressed = true;
		if (v == iv_black0) {
			verify(iv_black0, 0);
		} else if (v == iv_black1) {
			verify(iv_black1, 1);
		} else if (v == iv_black2) {
			verify(iv_black2, 2);
		} else if (v == iv_black3) {
			verify(iv_black3, 3);
		} else if (v == iv_black4) {
			verify(iv_black4, 4);
		} else if (v == iv_black5) {
			verify(iv_black5, 5);
		} else if (v == iv_black6) {
			verify(iv_black6, 6);
		} else if (v == iv_black7) {
			verify(iv_black7, 7);
		} else if (v == iv_black8) {
			verify(iv_black8, 8);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout back_level2_2_0 supplies every view id looked up in init_view.
		setContentView(R.layout.back_level2_2_0);
		init();
		init_view();
	}

	protected void onDestroy() {
		// Cleared before teardown so pollers stop; s_time is reset, and stop releases all players.
		verify_status = false;
		super.onDestroy();
		s_time = 0;
		stop();
	}

	/**
	 * Back is consumed and leaves the level; Home only pauses playback and is still passed to the
	 * superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			takeli();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Video position saved in onPause and restored in onResume.
	 */
	private int s_time = 0;

	protected void onPause() {
		super.onPause();
		try {
			if (videoView != null) {
				// The position is read before takeli pauses and before any later stop could null
				// videoView.
				s_time = videoView.getCurrentPosition();
			}
		} catch (Exception e) {
		}
		getWindow().getDecorView().setKeepScreenOn(false);
		takeli();
		MediaCommon.pauseMediaplay();
	}

	/**
	 * resume is 0 on the first call after onCreate, so the video restart is skipped there. Later
	 * calls resume from s_time and start a poller with a fresh code, which retires any poller left
	 * from before the pause.
	 */
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		try {
			if (resume > 0 && videoView != null) {
				videoView.start();
				videoView.seekTo(s_time);
				dtt(++code);
			}
		} catch (Exception e) {
		}
		try {
			if (IN != null && !IN.isPlaying()) {
				IN.start();
			}
		} catch (Exception e) {
		}
		resume++;
	}

	/**
	 * Pauses video, music and effect without releasing them, so onResume can continue them.
	 */
	private void takeli() {
		try {
			if (videoView != null) {
				videoView.pause();
			}
			if (IN != null) {
				IN.pause();
			}
			if (p != null) {
				p.pause();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Releases players before finish, so nothing keeps playing while the activity closes.
	 */
	void back() {
		stop();
		finish();
	}

	/**
	 * Nulling videoView makes pollers that check it exit, and the null checks make repeated calls
	 * skip objects already released.
	 */
	private void stop() {
		verify_status = false;
		try {
			if (IN != null) {
				IN.release();
				IN = null;
			}
			if (videoView != null) {
				videoView.stopPlayback();
				videoView = null;
			}
			if (p != null) {
				p.release();
				p = null;
			}
		} catch (Exception e) {
		}
	}

	private int resume = 0;

	/**
	 * Picks the prompt clip from nd, which layoutOptions has already bumped: nd 0 to 2 plays clip
	 * 2, 3 to 4 clip 3, 5 to 6 clip 4, and 7 or more clip 5. For example, after the third layout
	 * nd is 3, so clip 3 plays.
	 */
	final void mp3() {
		if (nd <= 2) {
			playEffect(MediaCommon.getAfrica2_2Mp3(2));
		} else if (nd > 2 && nd <= 4) {
			playEffect(MediaCommon.getAfrica2_2Mp3(3));
		} else if (nd > 4 && nd <= 6) {
			playEffect(MediaCommon.getAfrica2_2Mp3(4));
		} else if (nd > 6 && nd <= 8) {
			playEffect(MediaCommon.getAfrica2_2Mp3(5));
		} else {
			playEffect(MediaCommon.getAfrica2_2Mp3(5));
		}
	}

	/**
	 * Starts DelayedEffectThread, which plays a praise clip after one second.
	 */
	private void submit() {
		new Thread(new DelayedEffectThread()).start();
	}

	/**
	 * Starts DelayTask, which after two seconds plays the row named in column 3.
	 */
	void dttp() {
		new Thread(new DelayTask()).start();
	}

	/**
	 * After one second, plays a random praise clip while score is 20 or less and clip 7 above
	 * that, then clears btn_pressed. Because playEffect releases p, this replaces any effect still
	 * playing.
	 */
	class DelayedEffectThread implements Runnable {
		public void run() {
			try {
				Thread.sleep(1000);
				int code = 0;
				if (score <= 20) {
					code = BaseCommon.randData(6);
				} else {
					code = 7;
				}
				playEffect(MediaCommon.getAfrica2_2Mp3(code));
				btn_pressed = false;
				return;
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Reads circle when it wakes, so it follows column 3 of the row that is current two seconds
	 * after the round ended.
	 */
	class DelayTask implements Runnable {
		public void run() {
			try {
				Thread.sleep(2000);
				// 跳到下一个片段
				play_guid_audioT(ConstantAfrica.timeAfricaLevel2_2[circle][3]);
				return;
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Draws a new error_num each round, so the tile images and the correct cell change together.
	 * Tiles take indices 0 to 8 of nineTilesRects, and the prompt, score and white panel take
	 * footer slots 0, 2 and 4.
	 */
	final void layoutOptions() {
		error_num = BaseCommon.randData(6);
		position_Biz.setViewPositionNoSuoxiao(iv_black0, 0, ImageLayouts.nineTilesRects,
				suoxiaoWidth, suoxiaoHeight);
		position_Biz.setViewPositionNoSuoxiao(iv_black1, 1, ImageLayouts.nineTilesRects,
				suoxiaoWidth, suoxiaoHeight);
		position_Biz.setViewPositionNoSuoxiao(iv_black2, 2, ImageLayouts.nineTilesRects,
				suoxiaoWidth, suoxiaoHeight);
		position_Biz.setViewPositionNoSuoxiao(iv_black3, 3, ImageLayouts.nineTilesRects,
				suoxiaoWidth, suoxiaoHeight);
		position_Biz.setViewPositionNoSuoxiao(iv_black4, 4, ImageLayouts.nineTilesRects,
				suoxiaoWidth, suoxiaoHeight);
		position_Biz.setViewPositionNoSuoxiao(iv_black5, 5, ImageLayouts.nineTilesRects,
				suoxiaoWidth, suoxiaoHeight);
		position_Biz.setViewPositionNoSuoxiao(iv_black6, 6, ImageLayouts.nineTilesRects,
				suoxiaoWidth, suoxiaoHeight);
		position_Biz.setViewPositionNoSuoxiao(iv_black7, 7, ImageLayouts.nineTilesRects,
				suoxiaoWidth, suoxiaoHeight);
		position_Biz.setViewPositionNoSuoxiao(iv_black8, 8, ImageLayouts.nineTilesRects,
				suoxiaoWidth, suoxiaoHeight);


		position_Biz.setViewPositionNoSuoxiao(btn_prompt, 0, ImageLayouts.footerIconsRects,
				suoxiaoWidth, suoxiaoHeight);
		position_Biz.setViewPositionNoSuoxiao(iv_white, 4, ImageLayouts.footerIconsRects,
				suoxiaoWidth, suoxiaoHeight);
		position_Biz.setViewPositionNoSuoxiao(bt_score, 2, ImageLayouts.footerIconsRects,
				suoxiaoWidth, suoxiaoHeight);

		



		iv_black0.setBackgroundResource(ImageLayouts.getKenniyaImage(context, game_type, error_num, 0, nd));
		iv_black1.setBackgroundResource(ImageLayouts.getKenniyaImage(context, game_type, error_num, 1, nd));
		iv_black2.setBackgroundResource(ImageLayouts.getKenniyaImage(context, game_type, error_num, 2, nd));
		iv_black3.setBackgroundResource(ImageLayouts.getKenniyaImage(context, game_type, error_num, 3, nd));
		iv_black4.setBackgroundResource(ImageLayouts.getKenniyaImage(context, game_type, error_num, 4, nd));
		iv_black5.setBackgroundResource(ImageLayouts.getKenniyaImage(context, game_type, error_num, 5, nd));
		iv_black6.setBackgroundResource(ImageLayouts.getKenniyaImage(context, game_type, error_num, 6, nd));
		iv_black7.setBackgroundResource(ImageLayouts.getKenniyaImage(context, game_type, error_num, 7, nd));
		iv_black8.setBackgroundResource(ImageLayouts.getKenniyaImage(context, game_type, error_num, 8, nd));
		iv_white.setBackgroundResource(R.drawable.white_bg);

		// gone() uses View.INVISIBLE, which hides the options but keeps
		// their layout space.
		iv_black0.setVisibility(View.VISIBLE);
		iv_black1.setVisibility(View.VISIBLE);
		iv_black2.setVisibility(View.VISIBLE);
		iv_black3.setVisibility(View.VISIBLE);
		iv_black4.setVisibility(View.VISIBLE);
		iv_black5.setVisibility(View.VISIBLE);
		iv_black6.setVisibility(View.VISIBLE);
		iv_black7.setVisibility(View.VISIBLE);
		iv_black8.setVisibility(View.VISIBLE);

		bt_score.setVisibility(View.VISIBLE);
		btn_prompt.setVisibility(View.VISIBLE);
		iv_white.setVisibility(View.VISIBLE);
		// nd is bumped only after the images are chosen, so the first round uses nd 0 and mp3 then
		// sees 1.
		nd++;
		if (nd > 8) {
			nd = 8;
		}
	}

	/**
	 * Hides the tiles and the prompt button but leaves the score and white panel shown; the tiles
	 * stay hidden until layoutOptions shows them again.
	 */
	private void gone() {
		iv_black0.setVisibility(View.INVISIBLE);
		iv_black1.setVisibility(View.INVISIBLE);
		iv_black2.setVisibility(View.INVISIBLE);
		iv_black3.setVisibility(View.INVISIBLE);
		iv_black4.setVisibility(View.INVISIBLE);
		iv_black5.setVisibility(View.INVISIBLE);
		iv_black6.setVisibility(View.INVISIBLE);
		iv_black7.setVisibility(View.INVISIBLE);
		iv_black8.setVisibility(View.INVISIBLE);

		btn_prompt.setVisibility(View.INVISIBLE);
	}

	/**
	 * Collects the UI work requested by setCirclePlay and verify: 0 lays out the options, 2 loops
	 * the segment, 3 ends the level, and 5 replays the prompt.
	 */
	Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				layoutOptions(); // 布局选项
				mp3(); // 播放提示音乐
				return;
			case 2:
				// 从片段开始位置继续循环
				try {
					videoView.seekTo(begin);
				} catch (Exception e) {
				}
				dtt(((Integer) msg.obj).intValue());
				return;
			case 3:
				verify_status = false;
				// Clearing verify_status first stops any poller from advancing further; level 4
				// and countryIndex 7 are passed to the pass-over screen.
				startActivity(new Intent(context, CountryPassOverActivity.class).putExtra("level", 4).putExtra("countryIndex", 7));
				finish();
				return;
			case 5:
				mp3(); // 播放提示音乐
				return;
			}
		}
	};

}
