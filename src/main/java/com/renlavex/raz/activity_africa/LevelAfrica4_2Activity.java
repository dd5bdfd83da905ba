/*
 * Runs a listening quiz over one video, stepping through the rows of
 * ConstantAfrica.timeAfricaLevel4_2, where each row holds a segment's start and end time, a
 * next-row index and a question flag. A background polling thread compares the video position with
 * the current row and posts numbered messages to layoutHandler when a flagged row starts or a
 * segment ends. Nine picture tiles laid out by showAnswerBtn are checked on tap against
 * ImageLayouts, with sound clips and a score shown as levelTimes/scores. The UI thread and the
 * polling threads share threadIndex, isOK, listenIndex and the segment times, and bumping
 * threadIndex retires any older thread. Lifecycle methods pause, resume and release the video and
 * both MediaPlayers.
 */
package com.renlavex.raz.activity_africa;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.ImageLayouts;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.ConstantAfrica;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

public class LevelAfrica4_2Activity extends BaseActivity implements View.OnClickListener
{
	/**
	 * The nine answer tiles; onClick passes each one to checkAnswer with its index, 0 to 8.
	 */
	private ImageView			choice0, choice1, choice2, choice3, choice4, choice5, choice6, choice7, choice8;
	private ImageView			reSay, panda, back;
	private Button				correct;
	
	Context						context;
	/**
	 * Scale factors from the 1280x720 design size to the screen, set in initService; a 1920x1080
	 * screen gives 1.5 for both.
	 */
	private float				stretchWidth			= 1;
	private float				stretchHeight			= 1;
	// 视频播放
	MyVideoView					vidao;
	/**
	 * biz only starts the video, while bizLayout positions every view in lodingDadio and
	 * showAnswerBtn.
	 */
	private VideoBiz			biz;
	private VideoBiz			bizLayout;
	private String				path;
	// 背景音乐
	private MediaPlayer			mediaPlayerBG			= null;
	/**
	 * One-shot clip player; playingMp3 releases it before building the next one, so a new clip
	 * cuts off the last.
	 */
	MediaPlayer					bgmusic					= null;
	
	/**
	 * Set by the first accepted tile tap to block later taps; a wrong answer clears it, a correct
	 * one leaves it set.
	 */
	boolean						isClick					= false;
	
	/**
	 * A polling thread keeps running only while this is true; it is cleared while switching
	 * segments and on stop or destroy.
	 */
	boolean						isOK					= false;
	
	/**
	 * Bounds, in video milliseconds, of the segment for the row at listenIndex; polling ends once
	 * the position reaches endPlayTime.
	 */
	int							startPlayTime			= 0;									//start time  开始时间
	private int					endPlayTime				= 0;									//end time    结束时间
	/**
	 * Generation number of the polling thread: each new thread takes the bumped value, and an
	 * older thread stops when its index no longer matches.
	 */
	int							threadIndex				= 0;									//int variable for start thread
	/**
	 * Lets the question message for the current row go out once; doTimeAndPlayTimes sets it again.
	 */
	boolean						selectOK				= true;
	int							listenIndex				= 0;
	
	/**
	 * Video position saved in onPause and restored in onResume.
	 */
	private int					saveCurrentTime			= 0;
	/**
	 * Counts resumes, so the resume right after onCreate does not restart playback.
	 */
	private int					isFirstTime				= 0;
	private boolean				isDelay					= false;
	
	/**
	 * Correct answers so far, capped at scores.
	 */
	int							levelTimes				= 0;
	/**
	 * How many times the tiles have been shown, capped at 8; it selects tile images and the clip
	 * in replaySound.
	 */
	private int					selectTimes				= 0;
	/**
	 * Drawn per display by BaseCommon.randData(6); with rowWhich it picks the tile images and
	 * which index counts as correct.
	 */
	private int					randCards				= 0;
	private int					rowWhich				= 4;
	/**
	 * The 28 is replaced in initService by the last row index; reaching that row posts message 3.
	 */
	private int					number					= 28;
	/**
	 * Milliseconds from Tools.delayTime(), subtracted from row times in doTimeAndPlayTimes and
	 * setCirclePlay.
	 */
	private int					delaytime				= 0;
	/**
	 * With 24, correct answers reach eight multiples of three, each starting displayCute.
	 */
	private int					scores					= 24;									//自定义分数
	Handler						layoutHandler			= new Level4_2MessageHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_africa4_1);
		
		// initService must run first, since lodingDadio uses the scale factors, biz and path it
		// sets.
		initService();
		lodingDadio();
	}
	
	private void initService()
	{
		context = this;
		stretchWidth = width / 1280.0F;
		stretchHeight = height / 720.0F;
		
		// 声明VideoBiz
		biz = new VideoBiz();
		
		path = ConstantEp.path_reading02 + "africa_level4_2.mp4";
		
		// 初始化时间变量
		listenIndex = 0;
		
		// 读取数据
		startPlayTime = ConstantAfrica.timeAfricaLevel4_2[listenIndex][0];
		
		endPlayTime = ConstantAfrica.timeAfricaLevel4_2[listenIndex][1];
		
		// 播放设置
		isClick = false;
		
		threadIndex = 0;
		
		isFirstTime = 0;
		isDelay = false;
		isDelay = Tools.isDelay();
		
		delaytime = Tools.delayTime();
		// Index of the last row; e.g. 30 rows give 29.
		number = ConstantAfrica.timeAfricaLevel4_2.length - 1;
	}
	
	void startCirclePlayThread(int index)
	{
		// Each call starts a new thread; the runnable receives the generation index it must match.
		new Thread(new Level4_2CirclePlayRunnable(this, index)).start();
	}
	
	void startWaitThread(long time)
	{
		new Thread(new Level4_2DelayedHandlerRunnable(this, time)).start();
	}
	
	/**
	 * 判断所选答案并给出反馈。
	 */
	private void checkAnswer(View view, int index)
	{
		// A tile is correct when ImageLayouts reports the cell at this index as empty for the
		// current rowWhich and randCards.
		if (ImageLayouts.isEmptyCell(rowWhich, randCards, index))
		{
			// 答对英文埋点
			EventTracker.logEventWithValue(context, "AnswerCorrect", "Netherlands3");
			// 处理正确信息
			levelTimes++;
			// The count stops at scores, so the label never goes past 24/24.
			if (levelTimes > scores)
			{
				levelTimes = scores;
			}
			correct.setText(levelTimes + "/" + scores);
			replaySound();
			displayBunnyRabbit();
			CommonAnimation.flopAnimation(context, view);
			// On every third correct answer (3, 6, 9 …) the tiles are hidden and the next-level
			// thread starts.
			if (levelTimes % 3 == 0)
			{
				// 隐藏回答按钮
				hiddenAnswerBtn();
				displayCute();
			}
		} else
		{
			// 答错英文埋点
			EventTracker.logEventWithValue(context, "AnswerIncorrect", "Netherlands3");
			// A wrong tap posts message 5, shakes the tile and clears isClick so another tile can
			// be tried.
			layoutHandler.sendMessage(layoutHandler.obtainMessage(5));
			CommonAnimation.shakeAnimation(context, view);
			isClick = false;
		}
	}
	
	private void lodingDadio()
	{
		// 创建VideoView
		vidao = (MyVideoView) findViewById(R.id.vidao);
		// 返回
		back = (ImageView) findViewById(R.id.back);
		bizLayout = new VideoBiz();
		bizLayout.setViewPositionNoSuoxiao(back, 0, ViewLayoutTables.rectSetUpperZ, stretchWidth, stretchHeight);
		
		back.setOnClickListener(this);
		// 重听
		reSay = (ImageView) findViewById(R.id.resay);
		// 背景框
		panda = (ImageView) findViewById(R.id.panda);
		
		correct = (Button) findViewById(R.id.yes);
		
		// The counter shows 0/24 before any answer.
		correct.setText(0 + "/" + scores);
		
		// 创建回答按钮
		choice0 = (ImageView) findViewById(R.id.answer0);
		choice1 = (ImageView) findViewById(R.id.answer1);
		choice2 = (ImageView) findViewById(R.id.answer2);
		choice3 = (ImageView) findViewById(R.id.answer3);
		choice4 = (ImageView) findViewById(R.id.answer4);
		choice5 = (ImageView) findViewById(R.id.answer5);
		choice6 = (ImageView) findViewById(R.id.answer6);
		choice7 = (ImageView) findViewById(R.id.answer7);
		choice8 = (ImageView) findViewById(R.id.answer8);
		
		choice0.setOnClickListener(this);
		choice1.setOnClickListener(this);
		choice2.setOnClickListener(this);
		choice3.setOnClickListener(this);
		choice4.setOnClickListener(this);
		choice5.setOnClickListener(this);
		choice6.setOnClickListener(this);
		choice7.setOnClickListener(this);
		choice8.setOnClickListener(this);
		// 重听
		reSay.setOnClickListener(this);
		
		// 播放背景音乐
		playBGM(MediaCommon.getAfrica4_2Mp3(0));
		
		// 开始播放
		startCirclePlayThread(threadIndex);
		// The polling thread is started before the video, and the row index it receives is 0.
		biz.playVideo(vidao, path);
	}
	
	/**
	 * 路书中一个题目播放完调用，控制下个题的播放时间和播放次数判断。
	 */
	void doTimeAndPlayTimes(int i)
	{
		try
		{
			// Clearing isOK before bumping threadIndex makes the running poller stop at its next
			// check.
			isOK = false;// 线程开始
			threadIndex++;
			startPlayTime = ConstantAfrica.timeAfricaLevel4_2[i][0] - delaytime;
			endPlayTime = ConstantAfrica.timeAfricaLevel4_2[i][1] - delaytime;
			// Seeks to the row start shifted by delaytime, matching startPlayTime.
			vidao.seekTo(ConstantAfrica.timeAfricaLevel4_2[i][0] - delaytime);
			selectOK = true;
			listenIndex = i;
			// 开始下个题目播放。
			startCirclePlayThread(threadIndex);
			// Set only after the new thread has been started, so that thread passes the isOK check
			// once it wakes.
			isOK = true;// 线程准备 ，可结束
		} catch (Exception e)
		{
		}
	}
	
	/**
	 * 显示选项
	 */
	final void showAnswerBtn()
	{
		// A new random layout is drawn for each display.
		randCards = BaseCommon.randData(6);
		
		// 设置位置
		bizLayout.setViewPositionNoSuoxiao(choice0, 0, ImageLayouts.scatteredTilesRects, stretchWidth, stretchHeight);
		bizLayout.setViewPositionNoSuoxiao(choice1, 1, ImageLayouts.scatteredTilesRects, stretchWidth, stretchHeight);
		bizLayout.setViewPositionNoSuoxiao(choice2, 2, ImageLayouts.scatteredTilesRects, stretchWidth, stretchHeight);
		bizLayout.setViewPositionNoSuoxiao(choice3, 3, ImageLayouts.scatteredTilesRects, stretchWidth, stretchHeight);
		bizLayout.setViewPositionNoSuoxiao(choice4, 4, ImageLayouts.scatteredTilesRects, stretchWidth, stretchHeight);
		bizLayout.setViewPositionNoSuoxiao(choice5, 5, ImageLayouts.scatteredTilesRects, stretchWidth, stretchHeight);
		bizLayout.setViewPositionNoSuoxiao(choice6, 6, ImageLayouts.scatteredTilesRects, stretchWidth, stretchHeight);
		bizLayout.setViewPositionNoSuoxiao(choice7, 7, ImageLayouts.scatteredTilesRects, stretchWidth, stretchHeight);
		bizLayout.setViewPositionNoSuoxiao(choice8, 8, ImageLayouts.scatteredTilesRects, stretchWidth, stretchHeight);
		// 重听位置
		bizLayout.setViewPositionNoSuoxiao(reSay, 0, ImageLayouts.footerIconsRects, stretchWidth, stretchHeight);
		bizLayout.setViewPositionNoSuoxiao(panda, 4, ImageLayouts.footerIconsRects, stretchWidth, stretchHeight);
		bizLayout.setViewPositionNoSuoxiao(correct, 2, ImageLayouts.footerIconsRects, stretchWidth, stretchHeight);
		
		choice0.setBackgroundResource(ImageLayouts.getMadaImage(context, rowWhich, randCards, 0, selectTimes));
		choice1.setBackgroundResource(ImageLayouts.getMadaImage(context, rowWhich, randCards, 1, selectTimes));
		choice2.setBackgroundResource(ImageLayouts.getMadaImage(context, rowWhich, randCards, 2, selectTimes));
		choice3.setBackgroundResource(ImageLayouts.getMadaImage(context, rowWhich, randCards, 3, selectTimes));
		choice4.setBackgroundResource(ImageLayouts.getMadaImage(context, rowWhich, randCards, 4, selectTimes));
		choice5.setBackgroundResource(ImageLayouts.getMadaImage(context, rowWhich, randCards, 5, selectTimes));
		choice6.setBackgroundResource(ImageLayouts.getMadaImage(context, rowWhich, randCards, 6, selectTimes));
		choice7.setBackgroundResource(ImageLayouts.getMadaImage(context, rowWhich, randCards, 7, selectTimes));
		choice8.setBackgroundResource(ImageLayouts.getMadaImage(context, rowWhich, randCards, 8, selectTimes));
		
		panda.setBackgroundResource(R.drawable.xiong_0);
		
		choice0.setVisibility(View.VISIBLE);
		choice1.setVisibility(View.VISIBLE);
		choice2.setVisibility(View.VISIBLE);
		choice3.setVisibility(View.VISIBLE);
		choice4.setVisibility(View.VISIBLE);
		choice5.setVisibility(View.VISIBLE);
		choice6.setVisibility(View.VISIBLE);
		choice7.setVisibility(View.VISIBLE);
		choice8.setVisibility(View.VISIBLE);
		
		correct.setVisibility(View.VISIBLE);
		reSay.setVisibility(View.VISIBLE);
		panda.setVisibility(View.VISIBLE);
		
		// Incremented after the images are picked, so the first display uses 0 and later ones
		// reach at most 8.
		selectTimes++;
		if (selectTimes > 8)
		{
			selectTimes = 8;
		}
	}
	
	private void hiddenAnswerBtn()
	{
		choice0.setVisibility(View.INVISIBLE);
		choice1.setVisibility(View.INVISIBLE);
		choice2.setVisibility(View.INVISIBLE);
		choice3.setVisibility(View.INVISIBLE);
		choice4.setVisibility(View.INVISIBLE);
		choice5.setVisibility(View.INVISIBLE);
		choice6.setVisibility(View.INVISIBLE);
		choice7.setVisibility(View.INVISIBLE);
		choice8.setVisibility(View.INVISIBLE);
		
		reSay.setVisibility(View.INVISIBLE);
	}
	
	private void stopVideoBackGround()
	{
		// Cleared first, so any polling thread exits before the video is released.
		isOK = false;
		try
		{
			if (mediaPlayerBG != null)
			{
				mediaPlayerBG.release();
				mediaPlayerBG = null;
			}
			if (vidao != null)
			{
				vidao.stopPlayback();
				// Nulling the view makes setCirclePlay and onResume skip it afterwards.
				vidao = null;
			}
			if (bgmusic != null)
			{
				bgmusic.release();
				bgmusic = null;
			}
		} catch (Exception e)
		{
		}
	}
	
	private void pauseVideoBackGround()
	{
		try
		{
			if (vidao != null)
			{
				vidao.pause();
			}
			if (mediaPlayerBG != null)
			{
				mediaPlayerBG.pause();
			}
			if (bgmusic != null)
			{
				bgmusic.pause();
			}
		} catch (Exception e)
		{
		}
	}
	
	/**
	 * 单击返回按钮。
	 */
	private void backButtonClick()
	{
		// Releases all media before finishing, so no clip keeps playing after the screen closes.
		stopVideoBackGround();
		LevelAfrica4_2Activity.this.finish();
	}
	
	/**
	 * 按已答题次数播放对应的音频
	 */
	final void replaySound()
	{
		// Clip by display count: 1 or 2 plays clip 2, 3–4 clip 3, 5–6 clip 4, 7–8 clip 5; e.g.
		// selectTimes 5 plays clip 4.
		if (selectTimes <= 2)
		{
			playingMp3(MediaCommon.getAfrica4_2Mp3(2));
		} else if (selectTimes > 2 && selectTimes <= 4)
		{
			playingMp3(MediaCommon.getAfrica4_2Mp3(3));
		} else if (selectTimes > 4 && selectTimes <= 6)
		{
			playingMp3(MediaCommon.getAfrica4_2Mp3(4));
		} else if (selectTimes > 6 && selectTimes <= 8)
		{
			playingMp3(MediaCommon.getAfrica4_2Mp3(5));
		} else
		{
			playingMp3(MediaCommon.getAfrica4_2Mp3(5));
		}
	}
	
	/**
	 * 答对后启动线程
	 */
	private void displayBunnyRabbit()
	{
		new Thread(new Level4_2DelayedGoodSoundRunnable(this)).start();
	}
	
	/**
	 * 每答对三次启动线程
	 */
	private void displayCute()
	{
		new Thread(new Level4_2DelayedLevelStartRunnable(this)).start();
	}
	
	final void setCirclePlay(int i)
	{
		int current = 0;
		try
		{
			// Returns without polling if the video has already been released.
			if (vidao == null)
			{
				return;
			}
			current = vidao.getCurrentPosition();
		} catch (Exception e)
		{
		}
		while (true)
		{
			try
			{
				// Polls the video position every 150 ms.
				Thread.sleep(150);
				// 线程已失效，结束循环
				if (i != threadIndex || !isOK || vidao == null)
				{
					break;
				}
				// 取当前时间
				current = vidao.getCurrentPosition();
				
				// A row whose column 4 is 1 is a question; selectOK limits it to one message 0,
				// carrying the row index.
				if (ConstantAfrica.timeAfricaLevel4_2[listenIndex][4] == 1 && selectOK)
				{
					selectOK = false;
					layoutHandler.sendMessage(layoutHandler.obtainMessage(0, Integer.valueOf(listenIndex)));
				}
				// 当前时间是否大于结尾时间
				if (current >= endPlayTime)
				{
					break;
				}
			} catch (Exception e)
			{
			}
			// Checked again outside the try, so an exception inside it cannot keep the loop past
			// the end time.
			if (current >= endPlayTime)
			{
				break;
			}
		}
		// 到达结束时间
		try
		{
			// Only the current thread acts, and only while the video is still playing.
			if (vidao.isPlaying())
			{
				if (i == threadIndex)
				{
					// A row whose column 4 is 0 hands over to the row in its column 3; e.g. row 2
					// with column 3 set to 3 moves on to row 3.
					if (ConstantAfrica.timeAfricaLevel4_2[listenIndex][4] == 0)
					{
						listenIndex = ConstantAfrica.timeAfricaLevel4_2[listenIndex][3];
					}
					// Reaching the last row posts message 3, and no more segment times are set.
					if (listenIndex == number)
					{
						layoutHandler.sendMessage(layoutHandler.obtainMessage(3));
						return;
					}
					else
					{
						startPlayTime = ConstantAfrica.timeAfricaLevel4_2[listenIndex][0] - delaytime;
						endPlayTime = ConstantAfrica.timeAfricaLevel4_2[listenIndex][1] - delaytime;
						// Posts message 2 with this thread's index, after loading the times for
						// the new row.
						layoutHandler.sendMessage(layoutHandler.obtainMessage(2, Integer.valueOf(i)));
					}
				}
			}
		} catch (Exception e)
		{
		}
	}
	
	/**
	 * 初始化播放
	 */
	public void playBGM(String path)
	{
		try
		{
			mediaPlayerBG = new MediaPlayer();
			mediaPlayerBG.reset();
			mediaPlayerBG.setDataSource(path);
			// 设置重复播放
			mediaPlayerBG.setLooping(true);
			// 准备
			mediaPlayerBG.prepare();
			// 播放
			mediaPlayerBG.start();
			
			mediaPlayerBG.setOnCompletionListener(new Level4_2NoOpCompletionListener(this));
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}// 播放 end
	
	/**
	 * 初始化播放
	 */
	public void playingMp3(String path)
	{
		try
		{
			// The old clip is released first so two clips never overlap.
			if (bgmusic != null)
			{
				bgmusic.release();
				bgmusic = null;
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		try
		{
			bgmusic = new MediaPlayer();
			bgmusic.reset();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// Each step has its own try, so one failure is logged and the next steps are still
		// attempted.
		try
		{
			bgmusic.setDataSource(path);
			bgmusic.setLooping(false);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		
		try
		{
			bgmusic.prepare();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// 播放
		try
		{
			
			bgmusic.start();
			
			// Listeners are attached after start() on the newly created player.
			bgmusic.setOnCompletionListener(new Level4_2MediaCompletionListener(this));
			bgmusic.setOnErrorListener(new Level4_2MediaErrorListener(this));
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}// 播放 end
	
	@Override
	public void onClick(View v)
	{
		// Back finishes the screen and reaches the tile check, where it matches no tile; resay
		// returns early, so it never uses up isClick.
		if (v == back)
		{
			backButtonClick();
		} else if (v == reSay)
		{
			replaySound();
			return;
		}
		if (!isClick)
		{
			
			// Set before checkAnswer, so a second tap during the feedback is ignored.
			isClick = true;
			
			if (v == choice0)
			{
				checkAnswer(choice0, 0);
			} else if (v == choice1)
			{
				checkAnswer(choice1, 1);
			} else if (v == choice2)
			{
				checkAnswer(choice2, 2);
			} else if (v == choice3)
			{
				checkAnswer(choice3, 3);
			} else if (v == choice4)
			{
				checkAnswer(choice4, 4);
			} else if (v == choice5)
			{
				checkAnswer(choice5, 5);
			} else if (v == choice6)
			{
				checkAnswer(choice6, 6);
			} else if (v == choice7)
			{
				checkAnswer(choice7, 7);
			} else if (v == choice8)
			{
				checkAnswer(choice8, 8);
			}
		}
	}
	
	@Override
	protected void onDestroy()
	{
		// Cleared before super.onDestroy() so polling threads stop as teardown begins.
		isOK = false;
		super.onDestroy();
		saveCurrentTime = 0;
		stopVideoBackGround();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back is consumed here and closes the screen like the back button.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			backButtonClick();
			return true;
		}
		// Home pauses media but is still passed to the superclass.
		if (keyCode == KeyEvent.KEYCODE_HOME)
		{
			pauseVideoBackGround();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		try
		{
			if (vidao != null)
			{
				// The position is saved for onResume to seek back to.
				saveCurrentTime = vidao.getCurrentPosition();
			}
		} catch (Exception e)
		{
			
		}
		// Lets the screen sleep while paused; onResume turns it back on.
		getWindow().getDecorView().setKeepScreenOn(false);
		pauseVideoBackGround();
		MediaCommon.pauseMediaplay();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		try
		{
			// Skipped on the first resume, because lodingDadio has already started playback.
			if (isFirstTime > 0 && vidao != null)
			{
				vidao.start();
				vidao.seekTo(saveCurrentTime);
				// The bump retires any poller left from before the pause, so only the new one
				// runs.
				threadIndex++;
				startCirclePlayThread(threadIndex);
			}
			// Restarts the looping music only if it is not already playing.
			if (mediaPlayerBG != null && !mediaPlayerBG.isPlaying())
			{
				mediaPlayerBG.start();
			}
		} catch (Exception e)
		{
		}
		isFirstTime++;
	}
	
}
