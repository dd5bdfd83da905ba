/*
 * Runs a two-choice picture quiz over a video played in segments whose bounds are rows of
 * ConstantMagicGame.timeWtjGame minus delayTime. A thread from startCirclePlay polls the video
 * every 150 ms in setCirclePlay and posts what codes to uiHandler at cue rows and segment ends.
 * segmentToken is bumped for each new loop, so older loops stop at their next check. Option taps
 * pass through onClick and checkAnswer, which show a feedback frame and jump to segment 7 or 5.
 * Lifecycle methods save the position, restart the loop on later resumes and release the players.
 */
package com.renlavex.raz.activity_wutaiju;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.data.ResourceIds;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.ScreenLayouts;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ConstantMagicGame;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

public class WutaijuGame02Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Left and right answer images, positioned and filled with pictures in layoutOptions.
     */
    private ImageView optionViewLeft;
    private ImageView optionViewRight;
    /**
     * Frames over each option after a tap: card_frame_8 marks a right answer and card_frame_9 a
     * wrong one, chosen in setViewGoodError.
     */
    private ImageView feedbackLeft;
    private ImageView feedbackRight;
    
    private String videoPath;
    private String imageDirPath;
    Context    context;
	MyVideoView videoView;
    private VideoBiz videoBiz;
    private ImageView closeButton;
    private ImageView instructionButton;
    private VideoBiz layoutBiz;
    
    /**
     * Screen size relative to a 1280x720 layout, e.g. 1920x1080 gives 1.5 on both axes; every
     * setViewPositionNoSuoxiao call uses these.
     */
    private float       scaleX        = 1.0f;
    private float       scaleY        = 1.0f;
    private MediaPlayer effectPlayer  = null;
    /**
     * Player for instruction and feedback clips, released and recreated on each playAudio call.
     */
    MediaPlayer audioPlayer   = null;
    
    /**
     * True while a tap is being judged; option taps are ignored until it is cleared, which this
     * class does only on a wrong answer.
     */
    boolean answering      = false;
    /**
     * Checked by the polling loop on every tick, which stops when it is false; seekToSegment,
     * releaseMedia and onDestroy clear it.
     */
    boolean segmentActive   = false;
    /**
     * Segment bounds in video milliseconds, compared with getCurrentPosition; seekToSegment and
     * setCirclePlay store them moved earlier by delayTime.
     */
    int     segmentStart    = 0;
    private   int     segmentEnd      = 0;
    /**
     * Generation number for polling loops: a loop exits once this no longer equals the value it
     * started with, so only the newest loop posts segment messages.
     */
    int     segmentToken    = 0;
    /**
     * True until what 0 has been sent for the current segment; seekToSegment sets it again, giving
     * one cue per visit to a cue row.
     */
    boolean cuePending      = true;
    /**
     * Current row of ConstantMagicGame.timeWtjGame; setCirclePlay uses column 0 as start, 1 as
     * end, 3 as the next row and 4 as the cue flag.
     */
    int     segmentIndex    = 0;
    /**
     * Video position saved in onPause and restored in onResume.
     */
    private   int     savedPosition   = 0;
    /**
     * Count of onResume calls; zero means the first resume after onCreate.
     */
    private int resumeCount = 0;
    private   boolean delayEnabled  = false;
    private   int                 randomSeed     = 0;
    private int     currentStep   = 1;

    /**
     * Index of the final row. initState replaces the 28 with the table length minus one, and
     * reaching it sends what 3 instead of another segment.
     */
    private int     lastSegment = 28;
    /**
     * Milliseconds from Tools.delayTime taken off each segment start and end in seekToSegment and
     * setCirclePlay.
     */
    private   int              delayTime  = 0;
    private   int                framesPerSecond  = 24;
    /**
     * Time of the last accepted tap, for the 800 ms gap in onClick.
     */
    private long lastClickTime = 0;
	/**
	 * Word index shown by the left (0) and right (1) button; the entry equal to 0 is the right
	 * answer.
	 */
	private int[] optionIndexes;

    /**
     * Built with the activity, so messages posted from the polling thread run on the thread that
     * created the activity.
     */
    Handler uiHandler = new GameTwoHandler(this);
	

    /**
     * The close button exits without returning, so its tap also reaches the gate below and matches
     * neither option. The instruction button returns first, so it is never throttled.
     */
    @Override
	public void onClick(View view) {
    	
    	if (view == closeButton) {
             exitLesson();
         } 
    	else if (view == instructionButton) {
             playInstruction();
             return;
         }
    	// Drops taps within 800 ms of the last accepted one. Of taps at 1000 and 1500 ms only the
    	// first counts; one at 1900 ms passes because 900 > 800. The time is stored even while
    	// answering is true.
    	if ((System.currentTimeMillis() - lastClickTime) > 800) { // 增加两次点击的时间控制
            lastClickTime = System.currentTimeMillis();
    	// answering is set before checkAnswer, so a second option can't be judged while the first
    	// is handled.
    	if (!answering) {
    		 answering = true;
             if (view == optionViewLeft) {
            	 checkAnswer(optionViewLeft , 0);
             }
             else if(view == optionViewRight){
            	 checkAnswer(optionViewRight,1);
             }
    	}
            
        }
	}

    /***
     * 判断回答是否正确。
     * 
     * @param optionView
     *            回答的按钮
     * @param optionIndex
     *            回答的是第几个按钮
     */
    private void checkAnswer(View optionView , int optionIndex) {

            // An entry of 0 in optionIndexes means the tapped button shows the right word.
            if (optionIndexes[optionIndex] == 0) { // 正确
                EventTracker.logEventWithValue(context,"AnswerCorrect","Netherlands3");
            	setViewGoodError(optionIndex);
            	 playAudio(MediaCommon.getWtjGame_2Mp3(1));
                // The feedback thread starts before the seek; the jump to segment 7 bumps the
                // token and ends the running loop.
                playFeedbackDelayed();
                seekToSegment(7);
            } else {
            	EventTracker.logEventWithValue(context,"AnswerIncorrect","Netherlands3");
                // what 5 goes to GameTwoHandler. answering is cleared so the other button can be
                // tried, and playback jumps to segment 5.
                uiHandler.sendMessage(uiHandler.obtainMessage(5));
                setViewGoodError(optionIndex);
                answering = false;
                seekToSegment(5);

            }

    }
    /**
     * Uses the same optionIndexes test as checkAnswer to pick the frame, then shows only the frame
     * over the tapped button.
     */
    private void setViewGoodError(int optionIndex) {
    	if (optionIndexes[optionIndex] == 0) { // 正确 
    		if (optionIndex == 0) {
                feedbackLeft.setBackgroundResource(R.drawable.card_frame_8);
            } 
    		else {
            	feedbackRight.setBackgroundResource(R.drawable.card_frame_8);
            }
    	}
 else { // 错误
     if (optionIndex == 0) {
         feedbackLeft.setBackgroundResource(R.drawable.card_frame_9);
     } else {
    	 feedbackRight.setBackgroundResource(R.drawable.card_frame_9);
     }
 }
    	
    	if (optionIndex == 0) {
            feedbackLeft.setVisibility(View.VISIBLE);
        } else {
            feedbackRight.setVisibility(View.VISIBLE);
        }
    	
    	
    }
    /**
     * Maps a button position to a resource name, e.g. position 1 with optionIndexes {1, 0} gives
     * wtjPage2Ids[0].
     */
    private String getWord(int index) {
        return ResourceIds.wtjPage2Ids[optionIndexes[index]];
    }
    /**
     * Replaces audioPlayer with a fresh player for the path and plays it. Every step has its own
     * try, so a failure is printed and the later steps are still attempted instead of the activity
     * crashing.
     */
    public void playAudio(String path) {

        try {
            if (audioPlayer != null) {
                audioPlayer.release();
                audioPlayer = null;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            audioPlayer = new MediaPlayer();
            audioPlayer.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            audioPlayer.setDataSource(path);
            audioPlayer.setLooping(false); // 设置不循环播放
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // prepare blocks until the file is ready, which is on the UI thread when the call
            // comes from onClick.
            audioPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            audioPlayer.start();
            audioPlayer.setOnCompletionListener(new GameTwoCompletionListener(
                    this));
            audioPlayer.setOnErrorListener(new GameTwoErrorListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    
    
    /**
     * Must run before bindViews, which needs videoBiz, videoPath and the scale factors.
     */
    private void initState() {
        context = this;
        // width and height come from BaseActivity; layouts are defined for 1280x720.
        scaleX = (float) width / 1280.0f;
        scaleY = (float) height / 720.0f;
        videoBiz = new VideoBiz();

        videoPath = Constant.sdcard_path +"/raz_english/raz_card_video/wutaiju_game_2.mp4/";
        imageDirPath = Constant.sdcard_path +"/raz_english/raz_card_video/images/";
        segmentIndex = 0;
        // Segment 0 starts from the raw table values, without the delayTime shift used in
        // seekToSegment.
        segmentStart = ConstantMagicGame.timeWtjGame[segmentIndex][0];
        segmentEnd = ConstantMagicGame.timeWtjGame[segmentIndex][1];
        
        answering = false;
        segmentToken = 0;
        resumeCount = 0;
        optionIndexes=new int[2];
        delayEnabled = false;
        delayEnabled = Tools.isDelay();
        delayTime = Tools.delayTime();
        // Table length minus one, e.g. 29 rows give 28.
        lastSegment = ConstantMagicGame.timeWtjGame.length - 1;
        optionIndexes = BaseCommon.getList(2);
    }
    
    
    /**
     * Finds the views and places only the close button, at slot 0 of rectSetUpperZ; layoutOptions
     * positions the rest.
     */
    private void bindViews() {
        
		videoView = (MyVideoView) findViewById(R.id.bushu_question_view);
        // 控制button
        closeButton = (ImageView) findViewById(R.id.game1_close);
        layoutBiz = new VideoBiz();
		layoutBiz.setViewPositionNoSuoxiao(closeButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		closeButton.setOnClickListener(this);
        instructionButton = (ImageView) findViewById(R.id.instruction_btn);
        
        optionViewLeft = (ImageView) findViewById(R.id.option_1);
        optionViewRight = (ImageView) findViewById(R.id.option_2);
        feedbackLeft = (ImageView) findViewById(R.id.answer_feedback_view_1);
        feedbackRight = (ImageView) findViewById(R.id.answer_feedback_view_2);
        optionViewLeft.setOnClickListener(this);
        optionViewRight.setOnClickListener(this);
        
        instructionButton.setOnClickListener(this);
        
		// The loop thread is started with token 0 before playVideo.
		startCirclePlay(segmentToken);
		videoBiz.playVideo(videoView, videoPath);

        
    }
    /***
     * 开始截取视频片段播放。
     * 
     * @param index
     *            线程标识（保证视频只运行一个）
     */
     final void startCirclePlay(int index) {
        // Spawns a new thread on every call and stops none of the earlier ones; stale loops end
        // only through the segmentToken check in setCirclePlay.
        Thread thread = new Thread(new GameTwoCirclePlayTask(this,index));
        thread.start();
    }
    
     /*
     * 初始化布局
     */
     final void layoutOptions() {
        randomSeed = BaseCommon.randData(6);

        // bannerRects slots 0 to 4 hold the two options, their two feedback frames and the
        // instruction button, scaled by scaleX and scaleY.
        layoutBiz.setViewPositionNoSuoxiao(optionViewLeft, 0, ScreenLayouts.bannerRects,
                scaleX, scaleY);
        layoutBiz.setViewPositionNoSuoxiao(optionViewRight, 1, ScreenLayouts.bannerRects,
                scaleX, scaleY);
        layoutBiz.setViewPositionNoSuoxiao(feedbackLeft, 2, ScreenLayouts.bannerRects,
                scaleX, scaleY);
        layoutBiz.setViewPositionNoSuoxiao(feedbackRight, 3, ScreenLayouts.bannerRects,
                scaleX, scaleY);
        layoutBiz.setViewPositionNoSuoxiao(instructionButton, 4,
                ScreenLayouts.bannerRects, scaleX, scaleY);

        // Each picture is loaded from imageDirPath under the name getWord returns for that
        // position.
        optionViewLeft.setBackgroundDrawable(
                CommonBitmap.drawableChange(imageDirPath,
                        getWord(0)));
        optionViewRight.setBackgroundDrawable(
                CommonBitmap.drawableChange(imageDirPath,
                        getWord(1)));
        optionViewLeft.setVisibility(View.VISIBLE);
        optionViewRight.setVisibility(View.VISIBLE);
        
        // Feedback frames are GONE here but INVISIBLE in hideOptions; a tap shows one through
        // setViewGoodError.
        feedbackLeft.setVisibility(View.GONE);
        feedbackRight.setVisibility(View.GONE);
        instructionButton.setVisibility(View.VISIBLE);

    }
    /***
     * 跳转到指定video播放片段。
     * 
     * @param index
     *            video数组index
     */
     final void seekToSegment(int index) {
        // Clearing segmentActive and bumping segmentToken first makes the running loop exit at its
        // next 150 ms check, before a new loop starts with the new token. E.g. a row of 12000 to
        // 15000 ms with delayTime 200 seeks to 11800 and loops until 14800. An exception, such as
        // from a null videoView, is swallowed and leaves segmentActive false.
        try {
            segmentActive = false;
            segmentToken++;
            segmentStart = ConstantMagicGame.timeWtjGame[index][0]- delayTime;
            segmentEnd = ConstantMagicGame.timeWtjGame[index][1]- delayTime;
            videoView.seekTo(ConstantMagicGame.timeWtjGame[index][0]- delayTime);
            // Reset so that a cue row posts what 0 again on this visit.
            cuePending = true;
            segmentIndex = index;
            startCirclePlay(segmentToken);
            segmentActive = true;
        } catch (Exception e) {
        }
    }
	
     /***
      * 隐藏回答按钮。
      */
      final void hideOptions() {
        // INVISIBLE keeps the layout space; layoutOptions shows the options and instruction button
        // again.
        optionViewLeft.setVisibility(View.INVISIBLE);
        optionViewRight.setVisibility(View.INVISIBLE);
        feedbackLeft.setVisibility(View.INVISIBLE);
        feedbackRight.setVisibility(View.INVISIBLE);
        instructionButton.setVisibility(View.INVISIBLE);
    }
     
     /***
      * 释放视频资源。
      */
      private void releaseMedia() {
          // Cleared first so polling stops even if a release below throws.
          segmentActive = false;
          // One try wraps all three releases, so an exception skips the rest.
          try {
              if (this.effectPlayer != null) {
                  this.effectPlayer.release();
                  this.effectPlayer = null;
              }
              if (videoView != null) {
                  videoView.stopPlayback();
                  // A null view tells setCirclePlay, onPause and onResume that the video is gone.
                  videoView = null;
              }
              if (audioPlayer != null) {
                  audioPlayer.release();
                  audioPlayer = null;
              }

          } catch (Exception e) {

          }
      }
      /***
       * 视频播放暂停。
       */
       private void pauseMedia() {
           // A paused video stops advancing, so a loop keeps polling short of segmentEnd until its
           // token changes.
           try {

               if (videoView != null) {

                   videoView.pause();

               }
               if (this.effectPlayer != null) {

                   this.effectPlayer.pause();
               }
               if (audioPlayer != null) {

                   this.audioPlayer.pause();
               }

           } catch (Exception e) {

           }
       }
       /***
        * 退出游戏。
        */
    private void exitLesson() {
        
         // Releases before finish; the releaseMedia call in onDestroy then finds the fields null.
         releaseMedia();
         finish();

     }
    /***
     * 答题反馈及进入下一题。
     */
    private void playFeedbackDelayed() {
        Thread thread = new Thread(new GameTwoResetTask(this));
        thread.start();
    }
    /***
     * 播放指导音。
     */
    private void playInstruction() {
    	// Clip 0 is the instruction; a right answer plays clip 1.
    	playAudio(MediaCommon.getWtjGame_2Mp3(0));

    }
    /***
     * 循环播放该片段。
     * 
     * @param index
     *            线程标识
     */
    final void setCirclePlay(final int index) {     
		
		// Runs on the loop thread and blocks in 150 ms steps until the segment ends, the token
		// changes or playback is released, then passes the next step to uiHandler.
		int playTime = 0;
		try {
			// Returns at once when releaseMedia has already run.
			if (videoView == null)
				return;// 视频已释放时直接返回
			playTime = videoView.getCurrentPosition();
		} catch (Exception e) {
		}

		while (true) {

			try {
				Thread.sleep(150);
				// A different token means a newer loop owns playback, so this one ends without
				// posting.
				if (index != segmentToken || !segmentActive || videoView == null) {
					break;
				}
				playTime = videoView.getCurrentPosition();
				// A 1 in column 4 marks a cue row; what 0 is sent once, on the first tick after
				// the seek.
				if (ConstantMagicGame.timeWtjGame[segmentIndex][4] == 1 && cuePending) {
					cuePending = false;
					uiHandler.sendMessage(uiHandler.obtainMessage(0, segmentIndex));
				}
				// Leaves the loop when the position reaches segmentEnd, e.g. 14800 against an end
				// of 14800.
				if (playTime >= segmentEnd) {
					break;
				}
			} catch (Exception e) {
				// After an exception the loop continues unless the last good reading was already
				// at or past the end.
				if (playTime >= segmentEnd) {
					break;
				}
			}
		}
		
		try {
			// Only a loop with the current token and a playing video may advance; a null videoView
			// throws here and is swallowed.
			if (videoView.isPlaying()
					&& index == segmentToken) {
				// Non-cue rows give their successor in column 3; cue rows keep segmentIndex and
				// reload the same bounds.
				if (ConstantMagicGame.timeWtjGame[segmentIndex][4] == 0) {
					segmentIndex = ConstantMagicGame.timeWtjGame[segmentIndex][3];
				}
				// The last row sends what 3 in place of another segment.
				if (segmentIndex == lastSegment) {
					uiHandler.sendMessage(uiHandler
							.obtainMessage(3));
				} else {
					// E.g. if column 3 names row 6 and delayTime is 200, row 6's bounds are stored
					// 200 ms earlier, and what 2 carries this loop's token.
					segmentStart = ConstantMagicGame.timeWtjGame[segmentIndex][0]
							- delayTime;
					segmentEnd = ConstantMagicGame.timeWtjGame[segmentIndex][1]
							- delayTime;
					uiHandler.sendMessage(uiHandler
							.obtainMessage(2, index));
				}
			}
		} catch (Exception e) {
		}
	
    }

    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before bindViews looks up views; initState first fills the fields
		// bindViews reads.
		setContentView(R.layout.butler_game);
		initState();
		bindViews();
	}
    
    @Override
	protected void onDestroy() {
    	// Stops any loop before the base teardown; releaseMedia then frees whatever is still held.
    	segmentActive = false;
		super.onDestroy();
		savedPosition = 0;
		releaseMedia();
	}
    
    /***
	 * 点击Back键退出游戏，Home键暂停视频。
	 */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed after releasing media.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			exitLesson();
			return true;
		}
		// Home pauses media, but the event still reaches the base class.
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			pauseMedia();
		}
		return super.onKeyDown(keyCode, event);
	}
    
    @Override
	protected void onPause() {
		super.onPause();
	
		// The position is saved before pauseMedia so onResume can return to it.
		try {
			if (videoView != null) {
				savedPosition = videoView.getCurrentPosition();
			}
		} catch (Exception e) {
		}

	
		this.getWindow().getDecorView().setKeepScreenOn(false);
		pauseMedia();
	
		MediaCommon.pauseMediaplay();
	}
    @Override
	protected void onResume() {
		super.onResume();
	

		this.getWindow().getDecorView().setKeepScreenOn(true);
		try {

			// Skipped on the first resume after onCreate, where bindViews already started
			// playback; later resumes seek back and restart the loop with a new token.
			if (resumeCount > 0 && videoView != null) {

				// Starting before seekTo resumes the paused view; the stale loop, stuck on a still
				// position, exits when it sees the new token.
				videoView.start();
				videoView.seekTo(savedPosition);
				// The pre-increment hands the new loop the same value now stored in segmentToken.
				startCirclePlay(++segmentToken);
			}
			if (effectPlayer != null) {
				if (!effectPlayer.isPlaying()) {
					effectPlayer.start();
				}
			}
		} catch (Exception e) {
		}

		// Counted after the branch, so the first call sees zero.
		resumeCount++;
	}
}
