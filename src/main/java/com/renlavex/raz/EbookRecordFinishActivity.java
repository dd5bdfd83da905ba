/*
 * Runs the screen shown after an ebook part is read or recorded. initData derives the part, book
 * title and recording path from the level extra, stores progress and adds the coins. For a
 * logged-in online user it also starts the profile task, BookLevelTask and an upload thread.
 * onCreate then plays the success sound, and setupLayout arranges the buttons for reading or
 * recording mode, chosen by the goRecord extra. Next opens the following reader or the share
 * dialog, and play replays the recording through one MediaPlayer that onPause pauses and onDestroy
 * releases.
 */
package com.renlavex.raz;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.ebook.activity.EbookCommonActivity;
import com.renlavex.raz.ebook_africa.activity.EbookAfricaCommonActivity;
import com.renlavex.raz.ebook_b.activity.EbookLevelBCommonActivity;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.MyToast;

public class EbookRecordFinishActivity extends BaseActivity implements View.OnClickListener
{
	MediaPlayer player;
	int level;
	private int partIndex;
	int progress;
	private VideoBiz videoBiz;
	private ImageView closeButton;
	private ImageView shareIcon;
	private ImageView backButton;
	private ImageView nextButton;
	private ImageView playButton;
	private float scaleX;
	private float scaleY;
	private boolean goRecord;
	String bookName;
	int coinsWon;
	Context context;
	private String shareCode;
	/**
	 * In recording mode, sharing is allowed only while this is true. It starts false, and the next
	 * button shows a wait message until it is set.
	 */
	boolean uploading;
	String audioPath;
	/**
	 * Link handed to the share dialog when the next button is tapped in recording mode.
	 */
	String recordUrl;
	String shareText;
	Handler handler = new EbookRecordHandler(this);

	public EbookRecordFinishActivity()
	{
		this.scaleX = 1.0f;
		this.scaleY = 1.0f;
		this.coinsWon = 20;
		this.shareCode = "";
		this.uploading = false;
	}

	private void initData()
	{
		this.context = this;
		this.scaleX = this.width / 1280.0f;
		this.scaleY = this.height / 720.0f;
		this.videoBiz = new VideoBiz();
		this.level = this.getIntent().getExtras().getInt("level");
		this.goRecord = this.getIntent().getBooleanExtra("goRecord", false);
		// Part and book come from the level: level 235 gives part 6 and book 23, and audioPath
		// then ends in ebook_sound_23.mp3.
		this.partIndex = this.level % 10 + 1;
		this.bookName = EventTracker.getBookTitle(this.level / 10);
		this.audioPath = String.valueOf(ConstantEbook.filePath2) + "/" + "ebook_sound_" + this.level / 10 + ".mp3";
		CommonSharePreferences.setOneBookLevel(context, level);
		this.progress = CommonSharePreferences.getOneBookGuankaLevel(this.context, this.level);
		EventTracker.logEventWithValue(this.context, "PartFinished", String.valueOf(this.bookName) + this.partIndex);
		// The coins are always added to the stored total; logged-in users who are offline also get
		// setAddCoin.
		CommonSharePreferences.setAddMyJinbi(this.context, this.coinsWon);
		if (User.isLogin(this.context) && !new MyToast().hasInternetConnection(this.context))
		{
			CommonSharePreferences.setAddCoin(this.context, this.coinsWon);
		}
		// All three network steps start only when the user is logged in and online.
		if (User.isLogin(this.context) && new MyToast().hasInternetConnection(this.context))
		{
			this.getProfile();
			this.uploadRecording();
			this.startUploadAsync();
		}
	}

	final void submitAward(final int n, final boolean b, final int n2)
	{
		new AddCoinTask(this, n, n2, b).execute();
	}

	private void positionView(final View view, final int n)
	{
		// Slots 4 to 9 of recordFinishRects hold the close button, share icon, back button, next
		// button in reading mode, next button in recording mode, and play button.
		this.videoBiz.setViewPositionNoSuoxiao(view, n, ViewLayoutTables.recordFinishRects, this.scaleX, this.scaleY);
	}

	/**
	 * Builds the layout for the goRecord mode read in initData, so it must run after initData.
	 */
	private void playSuccessAndInit()
	{
		MediaCommon.playSuccess(this.context);
		this.setupLayout(this.goRecord);
	}

	private void initViews()
	{
		this.closeButton = (ImageView) this.findViewById(R.id.activity_game_finish_ic_close);
		this.shareIcon = (ImageView) this.findViewById(R.id.activity_game_finish_ic_share);
		this.backButton = (ImageView) this.findViewById(R.id.activity_game_finish_ic_back);
		this.nextButton = (ImageView) this.findViewById(R.id.activity_game_finish_ic_next);
		this.playButton = (ImageView) this.findViewById(R.id.activity_ebook_finish_record_play);
		// The close button gets no click listener, and the play button gets one in both modes.
		this.playButton.setOnClickListener(this);
		this.nextButton.setOnClickListener(this);
		this.backButton.setOnClickListener(this);
	}

	private void uploadRecording()
	{
		new BookLevelTask(this).execute();
	}

	private void startUploadAsync()
	{
		new Thread(new RecordUploadRunnable(this)).start();
	}

	private void pausePlayer()
	{
		try
		{
			if (this.player != null)
			{
				this.player.pause();
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	private void releasePlayer()
	{
		try
		{
			if (this.player != null)
			{
				this.player.release();
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	private void getProfile()
	{
		new EbookRecordProfileTask(this).execute();
	}

	/**
	 * Any earlier player is released first, so only one is held at a time. If setDataSource or
	 * prepare throws, the error is printed, a message is shown and start() is not tried; an
	 * exception from start() is caught and printed.
	 */
	public void playAudio(final String dataSource)
	{
		try
		{
			if (this.player != null)
			{
				this.player.release();
				this.player = null;
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		try
		{
			(this.player = new MediaPlayer()).reset();
			this.player.setDataSource(dataSource);
			this.player.setLooping(false);
			this.player.prepare();
		}
		catch (Exception ex2)
		{
			ex2.printStackTrace();
			Toast.makeText(this.context, "录音播放失败", Toast.LENGTH_LONG).show();
			return;
		}
		try
		{
			this.player.start();
			// The listeners are attached only if start() returns without throwing.
			this.player.setOnCompletionListener(new EbookRecordCompletionListener(this));
			this.player.setOnErrorListener(new EbookRecordErrorListener(this));
		}
		catch (Exception ex3)
		{
			ex3.printStackTrace();
		}
	}

	public void setupLayout(final boolean goRecord)
	{
		// Binds the views itself, so no separate initViews call is needed. In reading mode the
		// play button is neither positioned nor given an image, though its click listener is still
		// set.
		this.initViews();
		this.positionView(this.closeButton, 4);
		this.positionView(this.shareIcon, 5);
		this.positionView(this.backButton, 6);
		this.goRecord = goRecord;
		if (!goRecord)
		{
			this.positionView(this.nextButton, 7);
			this.shareIcon.setBackgroundResource(R.drawable.iv_studygood);
			this.nextButton.setBackgroundResource(R.drawable.iv_gorecord);
		}
		else
		{
			this.positionView(this.nextButton, 8);
			this.positionView(this.playButton, 9);
			this.playButton.setBackgroundResource(R.drawable.iv_goplay);
			this.shareIcon.setBackgroundResource(R.drawable.iv_recordgood);
			this.nextButton.setBackgroundResource(R.drawable.iv_goshare);
		}
	}

	@Override
	public void onClick(final View view)
	{
		if (view == this.backButton)
		{
			this.finish();
		}
		else if (view == this.nextButton)
		{
			// In reading mode, next opens a screen chosen by level range and passes the book's index
			// within its range, as its reader reads it. Below 210 opens EbookCommonActivity, below
			// 410 the Africa screen and below 610 the level B screen; 235 opens the Africa screen's
			// book 3 (book 23). From 610 up nothing starts, but the screen still closes.
			if (!this.goRecord)
			{
				if (this.level < 210)
				{
					this.startActivity(new Intent().setClass(this.context, EbookCommonActivity.class).putExtra("index", this.level / 10).putExtra("bookName", this.bookName)
							.putExtra("isRead", false));
				}
				else if (this.level < 410)
				{
					this.startActivity(new Intent().setClass(this.context, EbookAfricaCommonActivity.class).putExtra("index", this.level / 10 - 20).putExtra("bookName", this.bookName)
							.putExtra("isRead", false));
				}
				else if (this.level < 610)
				{
					this.startActivity(new Intent().setClass(this.context, EbookLevelBCommonActivity.class).putExtra("index", this.level / 10 - 40).putExtra("bookName", this.bookName)
							.putExtra("isRead", false));
				}
				this.finish();
			}
			else if (this.uploading)
			{
				// Passes LuYinWanCheng as the dialog's last argument.
				ActivityBiz.shareToWxDialog(this.context, this.bookName, this.recordUrl, true, "LuYinWanCheng");
			}
			else
			{
				Toast.makeText(this.context, "录音上传中，请稍候分享", Toast.LENGTH_LONG).show();
			}
		}
		else if (view == this.playButton)
		{
			this.playAudio(this.audioPath);
		}
	}

	@Override
	protected void onCreate(final Bundle bundle)
	{
		super.onCreate(bundle);
		this.setContentView(R.layout.ebook_huiben_finish);
		this.initData();
		this.playSuccessAndInit();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// onPause only pauses the player; it is released here when the screen is destroyed.
		this.releasePlayer();
	}

	@Override
	public boolean onKeyDown(final int n, final KeyEvent keyEvent)
	{
		boolean b = false;
		// Key code 4 is KEYCODE_BACK: the screen closes and the key is consumed.
		if (n == 4)
		{
			this.finish();
			b = true;
		}
		else
		{
			b = super.onKeyDown(n, keyEvent);
		}
		return b;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		this.pausePlayer();
	}
}
