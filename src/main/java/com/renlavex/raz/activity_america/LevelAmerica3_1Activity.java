/*
 * Runs a phonics lesson screen: a background thread follows the lesson video segment by segment
 * while the learner answers a two-stage quiz. In stage one (correctCount 0–7) the learner picks
 * the letter "j" out of three letters shown for each of eight pictures. In stage two (correctCount
 * 8–12) the learner picks, out of three bubbles, the word that matches the target word of the
 * round. Background threads do not touch views; they post numbered messages to handler. The
 * polling thread, seekToSegment and the lifecycle methods coordinate through playSequence,
 * playbackActive, segmentIndex and the segment window.
 */
package com.renlavex.raz.activity_america;

import com.renlavex.raz.R;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.LetterLayouts;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantAmerica;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;

/**
 * Listens to clicks on its own back, replay, letter-slot and bubble views and tells them apart by
 * identity in onClick.
 */
public class LevelAmerica3_1Activity
  extends BaseActivity
  implements View.OnClickListener
{
  ImageView choice3bImage;
  TextView progressText;
  ImageView smallWordImage;
  ImageView replayButton;
  private ImageView backButton;
  private String videoPath;
  private VideoBiz videoBiz;
  String imagePath;
  String[] wordsOnScreen;
  private int[] randomIndexes;
  private String[] wordPool;
  private String[] roundWords;
  Context context;
  MyVideoView videoView;
  RelativeLayout stage1Panel;
  RelativeLayout stage2Panel;
  RelativeLayout stage1ExtraPanel;
  private RelativeLayout dropZoneLayout;
  ImageView subjectDelImage;
  private ImageView picImage;
  private ImageView wordSlot1;
  private ImageView wordSlot2;
  private ImageView wordSlot3;
  ImageView feedbackImage;
  private ImageView bubble1;
  private ImageView bubble2;
  private ImageView bubble3;
  ImageView choice1aImage;
  ImageView choice1bImage;
  ImageView choice2aImage;
  ImageView choice2bImage;
  ImageView choice3aImage;
  /**
   * Ratio of the screen size to the 1280x720 design size, set in initState; for example, a width
   * of 1920 gives scaleX 1.5, which positionView uses to scale each layout rectangle.
   */
  private float scaleX = 1.0F;
  private float scaleY = 1.0F;
  private MediaPlayer bgMusicPlayer = null;
  private MediaPlayer effectPlayer = null;
  /**
   * onClick sets this before it checks an answer, and while it is true every answer tap is
   * dropped; back and replay taps are not affected.
   */
  boolean clickLocked = false;
  /**
   * The polling loop in setCirclePlay exits as soon as this is false, so releasing players or
   * seeking stops the current poller.
   */
  boolean playbackActive = false;
  /**
   * Start and end in milliseconds of the segment now playing, taken from columns 0 and 1 of the
   * timeAmerica3_1 row minus timeOffset; the poller ends the segment when the video position
   * reaches segmentEnd.
   */
  int segmentStart = 0;
  private int segmentEnd = 0;
  /**
   * Generation counter for polling threads: each poller keeps the value it was started with and
   * stops when this field has moved on, so bumping it retires the old poller.
   */
  int playSequence = 0;
  /**
   * One-shot flag: a segment whose column 4 is 1 sends message 0 only once, and seekToSegment
   * re-arms the flag.
   */
  boolean cuePending = true;
  /**
   * Row index into ConstantAmerica.timeAmerica3_1; columns 0 and 1 are the time window, column 3
   * the next row and column 4 the flag that setCirclePlay reads.
   */
  int segmentIndex = 0;
  private int savedPosition = 0;
  /**
   * Counts onResume calls; it is 0 on the first call, when initViews has just started playback, so
   * the video is not restarted then.
   */
  private int resumeCount = 0;
  private int timeOffset = 0;
  /**
   * Quiz progress over both stages: 0–7 in stage one, 8–12 in stage two, and 13 once all five
   * stage-two rounds are answered.
   */
  int correctCount = 0;
  /**
   * Indexed by correctCount during stage one, so it needs eight entries; the four names appear
   * twice, giving eight rounds.
   */
  String[] picNames = { "jar", "jelly", "jet", "juice", "jar", "jelly", "jet", "juice" };
  /**
   * Two of these four letters are drawn as the wrong choices shown beside "j" in each stage-one
   * round.
   */
  private String[] wordSuffixes = { "c", "p", "w", "b" };
  /**
   * Five of these seven words are drawn into wordPool, one target for each stage-two round.
   */
  private String[] wordBank = { "jap", "jet", "jot", "jan", "jit", "jug", "jub" };
  boolean skipFlag = false;
  private int lastSegmentIndex = 0;
  /**
   * Receives the messages that the worker threads post, so that UI changes run on the handler's
   * thread rather than on the workers.
   */
  Handler handler = new LevelAmerica3_1Handler(this);
  /**
   * Bubble index (0–2) of the last correct stage-two answer; highlightChoice uses it to pick which
   * pair of choice images to animate.
   */
  int stageIndex = 0;
  
  /**
   * Has to run before initViews, because positionView and the back-button layout read scaleX and
   * scaleY.
   */
  private void initState()
  {
    this.context = this;
    this.scaleX = (this.width / 1280.0F);
    this.scaleY = (this.height / 720.0F);
    this.skipFlag = false;
    this.videoBiz = new VideoBiz();
    this.videoPath = (ConstantEp.path_reading04 + "america_level3_1.mp4");
    this.imagePath = (ConstantEp.path_reading04 + "images/");
    this.segmentIndex = 0;
    this.segmentStart = ConstantAmerica.timeAmerica3_1[this.segmentIndex][0];
    this.segmentEnd = ConstantAmerica.timeAmerica3_1[this.segmentIndex][1];
    this.clickLocked = false;
    this.playSequence = 0;
    this.resumeCount = 0;
    // Reaching this last table row makes the poller send message 3 instead of scheduling another
    // segment.
    this.lastSegmentIndex = (ConstantAmerica.timeAmerica3_1.length - 1);
  }
  
  void playSegment(int sequence)
  {
    // The background task receives the generation number; setCirclePlay compares it with
    // playSequence to decide whether it is still the current poller.
    new Thread(new LevelAmerica3_1CirclePlayTask(this, sequence)).start();
  }
  
  private void scheduleAction(long delayMillis, int what, int arg)
  {
    // Hands the delay, the message code and the argument to a worker thread, so the caller never
    // blocks the UI thread.
    new Thread(new LevelAmerica3_1DelayedIntMessageTask(this, delayMillis, what, arg)).start();
  }
  
  private void scheduleWordAction(long delay, int what, int arg, ImageView imageView)
  {
    new Thread(new ImageDelayMessageRunnable(this, imageView, delay, what, arg)).start();
  }
  
  private void showWrongAnswer(View view)
  {
    MediaCommon.playFuxiError(this.context);
    CommonAnimation.shakeAnimation(this.context, view);
    // Message 9 is scheduled after one second in every wrong-answer case of both stages.
    scheduleAction(1000L, 9, 0);
  }
  
  private void positionView(View view, int index)
  {
    // Looks up the rectangle at index in LetterLayouts.trackRects and scales it by scaleX and
    // scaleY.
    this.videoBiz.setViewPosition(view, index, LetterLayouts.trackRects, this.scaleX, this.scaleY, 0, 0, 1.0F);
  }
  
  private void playHintAnimation(ImageView view)
  {
    CommonAnimation.startShouAnimation22(view);
  }
  
  private void checkFirstStageAnswer(ImageView view, int index)
  {
    // A slot is right only when its letter is "j"; prepareFirstRound puts "j" in exactly one of
    // the three slots.
    if (this.wordsOnScreen[index].equals("j"))
    {
      this.correctCount += 1;
      this.progressText.setText(this.correctCount + " / 8");
      CommonAnimation.startShouAnimation22(view);
      runWordReveal();
      // The argument grows by two per correct answer: the first correct answer (correctCount 1)
      // gives 4 and the eighth gives 7*2+4 = 18.
      scheduleWordAction(1200L, 7, (this.correctCount - 1) * 2 + 4, view);
    }
    else
    {
      showWrongAnswer(view);
      // Swaps the tapped letter to its red image.
      view.setBackgroundDrawable(CommonBitmap.drawableChange(this.imagePath, "am_word_red_" + this.wordsOnScreen[index]));
    }
  }
  
  void playSound(String soundName)
  {
    try
    {
      // MediaPlayerBiz receives the previous player and returns the one to keep; if it throws,
      // effectPlayer keeps its previous value.
      this.effectPlayer = MediaPlayerBiz.playSoundMusic(soundName, this.effectPlayer);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * The "a" image of each pair shows the "j" card and the "b" image shows the rest of the word, so
   * correct selects the "j" half and false selects the remainder.
   */
  void highlightChoice(boolean correct)
  {
    if (this.stageIndex == 0) {
      playHintAnimation(correct ? this.choice1aImage : this.choice1bImage);
    } else if (this.stageIndex == 1) {
      playHintAnimation(correct ? this.choice2aImage : this.choice2bImage);
    } else if (this.stageIndex == 2) {
      playHintAnimation(correct ? this.choice3aImage : this.choice3bImage);
    }
  }
  
  private void initViews()
  {
    this.stage1Panel = ((RelativeLayout)findViewById(R.id.rl_1));
    this.stage2Panel = ((RelativeLayout)findViewById(R.id.rl_2));
    this.stage1ExtraPanel = ((RelativeLayout)findViewById(R.id.rl_common));
    this.videoView = ((MyVideoView)findViewById(R.id.video_play));
    this.backButton = ((ImageView)findViewById(R.id.iv_back));
    this.videoBiz = new VideoBiz();
    // The back button is placed from ViewLayoutTables.rectSetUpperZ, not from trackRects like the
    // other views.
    this.videoBiz.setViewPositionNoSuoxiao(this.backButton, 0, ViewLayoutTables.rectSetUpperZ, this.scaleX, this.scaleY);
    this.backButton.setOnClickListener(this);
    this.replayButton = ((ImageView)findViewById(R.id.iv_readagain));
    this.smallWordImage = ((ImageView)findViewById(R.id.iv_small_icons));
    this.dropZoneLayout = ((RelativeLayout)findViewById(R.id.rl_num));
    this.progressText = ((TextView)findViewById(R.id.tv_num));
    this.progressText.setText("0 / 8");
    this.subjectDelImage = ((ImageView)findViewById(R.id.iv_subject));
    this.picImage = ((ImageView)findViewById(R.id.iv_pic));
    this.wordSlot1 = ((ImageView)findViewById(R.id.iv_sel_1));
    this.wordSlot2 = ((ImageView)findViewById(R.id.iv_sel_2));
    this.wordSlot3 = ((ImageView)findViewById(R.id.iv_sel_3));
    this.bubble1 = ((ImageView)findViewById(R.id.iv_xinfeng_1));
    this.bubble2 = ((ImageView)findViewById(R.id.iv_xinfeng_2));
    this.bubble3 = ((ImageView)findViewById(R.id.iv_xinfeng_3));
    this.feedbackImage = ((ImageView)findViewById(R.id.iv_answer));
    this.choice1aImage = ((ImageView)findViewById(R.id.iv_xf1_left));
    this.choice1bImage = ((ImageView)findViewById(R.id.iv_xf1_right));
    this.choice2aImage = ((ImageView)findViewById(R.id.iv_xf2_left));
    this.choice2bImage = ((ImageView)findViewById(R.id.iv_xf2_right));
    this.choice3aImage = ((ImageView)findViewById(R.id.iv_xf3_left));
    this.choice3bImage = ((ImageView)findViewById(R.id.iv_xf3_right));
    positionView(this.subjectDelImage, 0);
    positionView(this.wordSlot1, 1);
    positionView(this.wordSlot2, 2);
    positionView(this.wordSlot3, 3);
    positionView(this.dropZoneLayout, 11);
    positionView(this.smallWordImage, 12);
    positionView(this.replayButton, 14);
    positionView(this.choice1aImage, 18);
    positionView(this.choice1bImage, 18);
    positionView(this.choice2aImage, 19);
    positionView(this.choice2bImage, 19);
    positionView(this.choice3aImage, 20);
    positionView(this.choice3bImage, 20);
    this.replayButton.setOnClickListener(this);
    this.bgMusicPlayer = MediaPlayerBiz.playBgMusic(MediaCommon.getAmerica3_1Mp3(0), this.bgMusicPlayer);
    // The poller is started before the video so that it is already running when playback begins.
    playSegment(this.playSequence);
    this.videoBiz.playVideo(this.videoView, this.videoPath);
    this.smallWordImage.setBackgroundDrawable(CommonBitmap.drawableChange(this.imagePath, "am_small_word_1"));
    this.wordSlot1.setOnClickListener(this);
    this.wordSlot2.setOnClickListener(this);
    this.wordSlot3.setOnClickListener(this);
    this.bubble1.setOnClickListener(this);
    this.bubble2.setOnClickListener(this);
    this.bubble3.setOnClickListener(this);
    // Takes the first five values of BaseCommon.getList(7) as indexes into wordBank, so the list
    // needs at least five values, each below 7.
    this.randomIndexes = BaseCommon.getList(7);
    this.wordPool = new String[5];
    for (int i = 0; i < 5; i++) {
      this.wordPool[i] = this.wordBank[this.randomIndexes[i]];
    }
  }
  
  /**
   * Retires the running poller by setting playbackActive to false and bumping playSequence, moves
   * the window and the video to the table row index, re-arms the cue, and starts a new poller
   * under the new sequence; any exception is swallowed.
   */
  void seekToSegment(int index)
  {
    try
    {
      this.playbackActive = false;
      this.playSequence += 1;
      this.segmentStart = (ConstantAmerica.timeAmerica3_1[index][0] - this.timeOffset);
      this.segmentEnd = (ConstantAmerica.timeAmerica3_1[index][1] - this.timeOffset);
      this.videoView.seekTo(ConstantAmerica.timeAmerica3_1[index][0] - this.timeOffset);
      this.cuePending = true;
      this.segmentIndex = index;
      playSegment(this.playSequence);
      this.playbackActive = true;
    }
    catch (Exception e) {}
  }
  
  private void checkSecondStageAnswer(View view, int index)
  {
    // Once correctCount reaches 13, bubble taps are ignored.
    if (this.correctCount < 13) {
      // roundWords[0] holds the round's target word; the other two entries are distractors.
      if (this.wordsOnScreen[index].equals(this.roundWords[0]))
      {
        this.stageIndex = index;
        this.correctCount += 1;
        // Shows progress within stage two; for example, correctCount 9 shows "1 / 5".
        this.progressText.setText(this.correctCount - 8 + " / 5");
        CommonAnimation.startShouAnimation33((ImageView)view);
        // The feedback image goes to layout 15, 16 or 17, matching bubble 0, 1 or 2.
        positionView(this.feedbackImage, index + 15);
        this.feedbackImage.setVisibility(View.VISIBLE);
        runDelayedPlay(index);
        scheduleAction(3000L, 8, 0);
      }
      else
      {
        showWrongAnswer(view);
      }
    }
  }
  
  void playSoundAndNotify(String soundName)
  {
    playSound(soundName);
    // The listener is attached to whatever player playSound left in effectPlayer.
    this.effectPlayer.setOnCompletionListener(new LevelAmerica3_1SoundCompletionListener(this));
  }
  
  /**
   * Only runs in stage one, where correctCount stays below 8 so picNames[correctCount] stays in
   * range.
   */
  final void prepareFirstRound()
  {
    if (this.correctCount < 8)
    {
      this.stage1Panel.setVisibility(View.VISIBLE);
      this.stage1ExtraPanel.setVisibility(View.VISIBLE);
      this.wordSlot1.setVisibility(View.VISIBLE);
      this.wordSlot2.setVisibility(View.VISIBLE);
      this.wordSlot3.setVisibility(View.VISIBLE);
      // wordsOnScreen is allocated only here, and prepareSecondRound later reuses this same array.
      this.wordsOnScreen = new String[3];
      int[] picks = BaseCommon.getList(4);
      // For example, picks starting with 2 and 0 give {"j","w","c"}; an order of {1,2,0} then
      // shows "w", "c", "j" in slots 1 to 3.
      String[] candidates = { "j", this.wordSuffixes[picks[0]], this.wordSuffixes[picks[1]] };
      int[] order = BaseCommon.getList(3);
      for (int i = 0; i < order.length; i++) {
        this.wordsOnScreen[i] = candidates[order[i]];
      }
      updateRoundImages();
    }
  }
  
  private void runDelayedPlay(int index)
  {
    new Thread(new LevelAmerica3_1FlashSoundTask(this, index)).start();
  }
  
  private void updateRoundImages()
  {
    // Moves the picture to one of layouts 4–7 according to correctCount % 4; for example, round 5
    // uses layout 5.
    positionView(this.picImage, this.correctCount % 4 + 4);
    this.subjectDelImage.setBackgroundDrawable(CommonBitmap.drawableChange(this.imagePath, "am_sub_del_" + this.picNames[this.correctCount]));
    this.picImage.setBackgroundDrawable(CommonBitmap.drawableChange(this.imagePath, "am_pic_" + this.picNames[this.correctCount]));
    this.wordSlot1.setBackgroundDrawable(CommonBitmap.drawableChange(this.imagePath, "am_word_white_" + this.wordsOnScreen[0]));
    this.wordSlot2.setBackgroundDrawable(CommonBitmap.drawableChange(this.imagePath, "am_word_white_" + this.wordsOnScreen[1]));
    this.wordSlot3.setBackgroundDrawable(CommonBitmap.drawableChange(this.imagePath, "am_word_white_" + this.wordsOnScreen[2]));
  }
  
  final void playRoundSound(int round)
  {
    // Only plays in stage two, where idx = round - 8 picks the target word from wordPool.
    if (round >= 8)
    {
      int idx = round - 8;
      // Uses the "flash_j_" prefix only when the current target is "jet"; for example, a target
      // "jug" gives "jug.mp3" and a target "jet" gives "flash_j_jet.mp3", both under
      // path_reading04.
      String soundFile = this.roundWords[0].equals("jet") ? "flash_j_" + this.wordPool[idx] + ".mp3" : this.wordPool[idx] + ".mp3";
      playSound(ConstantEp.path_reading04 + soundFile);
    }
  }
  
  final void prepareSecondRound()
  {
    // The stage-two panel is shown even when all rounds are done.
    this.stage2Panel.setVisibility(View.VISIBLE);
    if (this.correctCount < 13)
    {
      resetBubbles();
      int idx = this.correctCount - 8;
      // Gets two distractor positions in wordPool from BaseCommon.getList(5, idx), which is given
      // the target position idx.
      int[] picks = BaseCommon.getList(5, idx);
      this.roundWords = new String[3];
      this.roundWords[0] = this.wordPool[idx];
      this.roundWords[1] = this.wordPool[picks[0]];
      this.roundWords[2] = this.wordPool[picks[1]];
      int[] order = BaseCommon.getList(3);
      for (int i = 0; i < order.length; i++) {
        // Needs wordsOnScreen to have been allocated by prepareFirstRound earlier.
        this.wordsOnScreen[i] = this.roundWords[order[i]];
      }
      // The first stage-two round (correctCount 8) plays no word here; later rounds play their
      // target word.
      if (this.correctCount != 8) {
        playRoundSound(this.correctCount);
      }
      setBubbleBackgrounds();
    }
  }
  
  final void resetChoice(ImageView view)
  {
    // Stops the flash on one half of the chosen pair once both sounds have played.
    CommonAnimation.stopAnimation(view);
  }
  
  /**
   * Puts the bubbles back on layouts 8–10 and clears their animations, so a bubble moved or
   * animated in the previous round starts from its normal place.
   */
  private void resetBubbles()
  {
    positionView(this.bubble1, 8);
    positionView(this.bubble2, 9);
    positionView(this.bubble3, 10);
    this.bubble1.setAnimation(null);
    this.bubble2.setAnimation(null);
    this.bubble3.setAnimation(null);
  }
  
  private void setBubbleBackgrounds()
  {
    this.bubble1.setBackgroundDrawable(CommonBitmap.drawableChange(this.imagePath, "xf_bg"));
    this.bubble2.setBackgroundDrawable(CommonBitmap.drawableChange(this.imagePath, "xf_bg"));
    this.bubble3.setBackgroundDrawable(CommonBitmap.drawableChange(this.imagePath, "xf_bg"));
    this.choice1aImage.setBackgroundDrawable(CommonBitmap.drawableChange(this.imagePath, "xf_j"));
    this.choice2aImage.setBackgroundDrawable(CommonBitmap.drawableChange(this.imagePath, "xf_j"));
    this.choice3aImage.setBackgroundDrawable(CommonBitmap.drawableChange(this.imagePath, "xf_j"));
    // Drops the first letter of the word: for example, "jug" loads "xf_ug". Every wordBank word
    // starts with "j", which the "a" images show as "xf_j".
    this.choice1bImage.setBackgroundDrawable(CommonBitmap.drawableChange(this.imagePath, "xf_" + this.wordsOnScreen[0].substring(1, this.wordsOnScreen[0].length())));
    this.choice2bImage.setBackgroundDrawable(CommonBitmap.drawableChange(this.imagePath, "xf_" + this.wordsOnScreen[1].substring(1, this.wordsOnScreen[1].length())));
    this.choice3bImage.setBackgroundDrawable(CommonBitmap.drawableChange(this.imagePath, "xf_" + this.wordsOnScreen[2].substring(1, this.wordsOnScreen[2].length())));
  }
  
  private void releasePlayers()
  {
    // Cleared first so the polling loop stops before the video view is nulled.
    this.playbackActive = false;
    if (this.bgMusicPlayer != null)
    {
      this.bgMusicPlayer.release();
      // Each field is nulled after release, so a second call, such as exitActivity followed by
      // onDestroy, skips what is already gone.
      this.bgMusicPlayer = null;
    }
    if (this.videoView != null)
    {
      this.videoView.stopPlayback();
      this.videoView = null;
    }
    if (this.effectPlayer != null)
    {
      this.effectPlayer.release();
      this.effectPlayer = null;
    }
  }
  
  private void pausePlayers()
  {
    try
    {
      // Pauses only the players that still exist, and prints any exception instead of passing it
      // on.
      if (this.videoView != null) {
        this.videoView.pause();
      }
      if (this.bgMusicPlayer != null) {
        this.bgMusicPlayer.pause();
      }
      if (this.effectPlayer != null) {
        this.effectPlayer.pause();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  private void exitActivity()
  {
    releasePlayers();
    finish();
  }
  
  private void runWordReveal()
  {
    // Starts a worker task for each correct stage-one answer, next to message 7, which
    // checkFirstStageAnswer schedules for 1.2 seconds later.
    new Thread(new LevelAmerica3_1FlashLetterSoundTask(this)).start();
  }
  
  // Polls the video position until the current segment ends, then picks the next segment.
  final void setCirclePlay(int sequence)
  {
    int currentPos = 0;
    try
    {
      // Returns at once when the players are already released.
      if (this.videoView == null) {
        return;
      }
      currentPos = this.videoView.getCurrentPosition();
    }
    catch (Exception e) {}
    for (;;)
    {
      try
      {
        // Checks the position every 150 ms; a new sequence, a cleared playbackActive or a null
        // video view ends the loop before the position is read.
        Thread.sleep(150L);
        if ((sequence != this.playSequence) || (!this.playbackActive) || (this.videoView == null)) {
          break;
        }
        currentPos = this.videoView.getCurrentPosition();
        // Rows whose column 4 is 1 send message 0 with the row index once; such rows keep their
        // index when they end, so the same window is used again.
        if ((ConstantAmerica.timeAmerica3_1[this.segmentIndex][4] == 1) && (this.cuePending))
        {
          this.cuePending = false;
          this.handler.sendMessage(this.handler.obtainMessage(0, Integer.valueOf(this.segmentIndex)));
        }
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
      // Still checked after a caught exception, using the last position read.
      if (currentPos >= this.segmentEnd) {
        break;
      }
    }
    try
    {
      // The next segment is chosen only if the video is still playing and no newer poller has
      // taken over.
      if ((this.videoView.isPlaying()) && (sequence == this.playSequence))
      {
        // Column 4 equal to 0 follows column 3 to the next row; for example, a row whose column 3
        // is 5 makes row 5 the next window.
        if (ConstantAmerica.timeAmerica3_1[this.segmentIndex][4] == 0) {
          this.segmentIndex = ConstantAmerica.timeAmerica3_1[this.segmentIndex][3];
        }
        if (this.segmentIndex == this.lastSegmentIndex)
        {
          this.handler.sendMessage(this.handler.obtainMessage(3));
          return;
        }
        if (this.segmentIndex == 1) {
          playSound(MediaCommon.getAmerica3_1Mp3(1));
        }
        // While correctCount is at most 8, these odd rows send playback back to row 3.
        if (((this.segmentIndex == 7) || (this.segmentIndex == 9) || (this.segmentIndex == 11) || (this.segmentIndex == 13) || (this.segmentIndex == 15) || (this.segmentIndex == 17) || (this.segmentIndex == 19)) && (this.correctCount <= 8))
        {
          this.skipFlag = false;
          this.segmentIndex = 3;
        }
        this.segmentStart = (ConstantAmerica.timeAmerica3_1[this.segmentIndex][0] - this.timeOffset);
        this.segmentEnd = (ConstantAmerica.timeAmerica3_1[this.segmentIndex][1] - this.timeOffset);
        // Message 2 carries the sequence of this poller.
        this.handler.sendMessage(this.handler.obtainMessage(2, Integer.valueOf(sequence)));
        return;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  @Override
  public void onClick(View v)
  {
    // Back exits, and replay repeats the round's word sound regardless of clickLocked.
    if (v == this.backButton) {
      exitActivity();
    } else if (v == this.replayButton) {
      if (this.correctCount < 13) playRoundSound(this.correctCount);
      return;
    }
    if (this.clickLocked) {
      return;
    }
    this.clickLocked = true;
    if (v == this.wordSlot1) {
      checkFirstStageAnswer(this.wordSlot1, 0);
    } else if (v == this.wordSlot2) {
      checkFirstStageAnswer(this.wordSlot2, 1);
    } else if (v == this.wordSlot3) {
      checkFirstStageAnswer(this.wordSlot3, 2);
    } else if (v == this.bubble1) {
      checkSecondStageAnswer(this.bubble1, 0);
    } else if (v == this.bubble2) {
      checkSecondStageAnswer(this.bubble2, 1);
    } else if (v == this.bubble3) {
      checkSecondStageAnswer(this.bubble3, 2);
    } 
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The layout must be set before initViews looks up its views, and initState must run first so
    // that the scale factors are ready.
    setContentView(R.layout.america_level3_1);
    initState();
    initViews();
  }
  
  @Override
  protected void onDestroy()
  {
    // Stops the poller before the players are released.
    this.playbackActive = false;
    super.onDestroy();
    this.savedPosition = 0;
    releasePlayers();
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      exitActivity();
      return true;
    }
    // Home only pauses the players and still passes the key on; back is consumed after exiting.
    if (keyCode == KeyEvent.KEYCODE_HOME) {
      pausePlayers();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  protected void onPause()
  {
    super.onPause();
    try
    {
      if (this.videoView != null) {
        // Saves the video position before pausing, so that onResume can seek back to it.
        this.savedPosition = this.videoView.getCurrentPosition();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    getWindow().getDecorView().setKeepScreenOn(false);
    pausePlayers();
    MediaCommon.pauseMediaplay();
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    getWindow().getDecorView().setKeepScreenOn(true);
    try
    {
      if (this.resumeCount > 0) {
        if (this.videoView != null)
        {
          // Restarts the video and seeks back to the position saved in onPause.
          this.videoView.start();
          this.videoView.seekTo(this.savedPosition);
          // Resumes polling under a new sequence so the earlier polling thread exits; the segment
          // chosen by a seek before the pause stays in effect.
          this.playSequence += 1;
          playSegment(this.playSequence);
        }
      }
      // Restarts the background music only when it exists and is not already playing.
      if ((this.bgMusicPlayer != null) && (!this.bgMusicPlayer.isPlaying())) {
        this.bgMusicPlayer.start();
      }
    }
    catch (Exception e) {}
    this.resumeCount += 1;
  }
}
