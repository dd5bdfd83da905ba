/*
 * Plays the magic-card video in timed segments over looping background music, and lets the player
 * either scan cards or buy the magic item, depending on whether a purchase is stored. Segment
 * times come from ConstantLetters.timeLettersMagicCard. Threads started by startCirclePlayThread
 * carry a playToken, and setCirclePlay, run with such a token, polls the video position, picks the
 * next segment and posts messages 0 and 2 to LettersMagicCardHandler. A scan that returns
 * RESULT_OK records the costume for both characters in preferences and uploads both goods ids. The
 * lifecycle methods save, pause, restore and release the video and music.
 */
package com.renlavex.raz.activity_letters;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.base.MallBase;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.LayoutTable;
import com.renlavex.raz.data.LevelBundle;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.samples.common.state.AppState;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.CommonDownload;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ConstantAsia;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.ConstantLetters;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.MyToast;
import com.renlavex.raz.widgets.FrameAnimation;

public class LettersMargicCardActivity extends BaseActivity implements
                View.OnClickListener {
        /**
         * Set to this in initData, and used as the Context for preferences, events, toasts and
         * downloads.
         */
        Context context;
        MyVideoView videoView;
        private ImageView closeButton;
        private VideoBiz videoBiz;
        /**
         * Ratio of the screen width to a 1280-wide layout, set in initData; it stays 1.0 until
         * then, so views placed earlier would not be scaled.
         */
        private float scaleX = 1.0f;
        /**
         * The same ratio for height against 720; for example, 1080 / 720 gives 1.5.
         */
        private float scaleY = 1.0f;

        private ImageView introImage;
        private ImageView wordCard1, wordCard2, wordCard3;
        private ImageView startButton;

        private RelativeLayout overlayLayout;
        private ImageView magicImage;
        private ImageView hintImage;
        private ImageView cardImage;
        FrameAnimation cardAnimator;
        LevelBundle cardData;

        /**
         * videoPath is the magic-card video under ConstantEp.path_letters; wordImageDirPath is
         * rebuilt in updateCardViews as the folder the three word-card images load from.
         */
        private String videoPath, wordImageDir, wordImageDirPath;
        /**
         * Together these name the scan activity that openScanGame starts by explicit class name.
         */
        private String packageName, playbackClassName;
        /**
         * Looping background player created by playMusic and nulled by releaseMedia; every use in
         * this class checks it for null first.
         */
        private MediaPlayer mediaPlayer = null;
        /**
         * Row of ConstantLetters.timeLettersMagicCard that is playing. Column 0 is its start,
         * column 1 its end, column 3 the next row, and column 4 a flag that setCirclePlay reads.
         */
        private int segmentIndex = 0;
        /**
         * Start time of the current segment, taken from column 0 minus seekOffset.
         */
        int segmentStartTime = 0;
        /**
         * End time of the current segment in video position units; setCirclePlay stops polling
         * once getCurrentPosition reaches it.
         */
        private int segmentEndTime = 0;
        /**
         * Polling in setCirclePlay goes on only while this is true; onDestroy and releaseMedia set
         * it false, so running loops exit at their next check, about 150 ms later.
         */
        boolean playing = false;
        /**
         * Generation number for polling: each call of setCirclePlay keeps the token it was given
         * and quits, posting nothing, once this field has moved on.
         */
        int playToken = 0;
        /**
         * One-shot guard: setCirclePlay posts message 0 only while this is true and clears it at
         * that point; this class never sets it back.
         */
        boolean firstSegmentPending = true;
        /**
         * Video position saved in onPause, restored with seekTo in onResume and zeroed in
         * onDestroy.
         */
        private int savedPosition = 0;
        /**
         * Subtracted from the table times, but it is only ever 0 here, so the segment times equal
         * the table values.
         */
        private int seekOffset = 0;
        private int auxState = 0;
        private int auxStateExtra = 0;
        private float speedScale = 1F;
        /**
         * True when either the stored magic purchase flag or the cached buy status for "4000001"
         * is set; it is decided once in initData and not changed afterwards.
         */
        private boolean hasPurchased = false;
        /**
         * Preference keys for the costume that magicType picks; recordPurchase uses the plain keys
         * for one character and the sxm keys for the other.
         */
        private String typeTsKey = "type_ts";
        private String typeEyeKey = "type_yanjing";
        private String typeMaskKey = "type_mianzhao";
        private String typeBurstKey = "type_kuabao";
        private String typeSunKey = "type_sy";
        private String typeKzKey = "type_kz";

        private String typeXzKey = "type_xz";

        private String typeSun2Key = "type_sy2";

        private String typeSxmTsKey = "type_sxm_ts";
        private String typeSxmEyeKey = "type_sxm_yanjing";
        private String typeSxmMaskKey = "type_sxm_mianzhao";
        private String typeSxmBurstKey = "type_sxm_kuabao";
        private String typeSxmSunKey = "type_sxm_sy";
        private String typeSxmKzKey = "type_sxm_kz";
        private String typeSxmXzKey = "type_sxm_xz";
        private String typeSxmSun2Key = "type_sxm_sy2";
        /**
         * Entrance type from the "magic_type" intent extra, default 0. Types 1 to 3 pick the event
         * value, image, sound and goods, and any other value matches no branch.
         */
        int magicType = 0;
        /**
         * Read from preferences; recordPurchase uses it to decide which character's keys and card
         * names are primary and which belong to the partner.
         */
        private boolean useLailaiCharacter = true;

        /**
         * Frame list for cardAnimator, filled by initCardImageIds before the FrameAnimation is
         * built.
         */
        private int[] cardImageIds;

        /**
         * Counts onResume calls. The first resume comes right after onCreate, when initViews has
         * already started the video and a polling thread, so only later resumes restart them.
         */
        private int resumeCount = 0;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.letters_magiccard_activity);
                // Keeps the display on for the whole window while this screen shows; onPause and
                // onResume also switch it on the decor view.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                // initData must run first, because initViews uses the context, scale factors and
                // videoPath that it sets.
                initData();
                initViews();
        }

        protected void onPause() {
                super.onPause();

                // getCurrentPosition can throw; the exception is ignored and the last saved
                // position is kept.
                try {
                        if (videoView != null) {
                                savedPosition = videoView.getCurrentPosition();
                        }
                } catch (Exception e) {
                }
                getWindow().getDecorView().setKeepScreenOn(false);
                // Both the video and the looping music pause, and MediaCommon's own player is
                // paused as well.
                pauseMedia();
                MediaCommon.pauseMediaplay();
        }

        protected void onResume() {
                super.onResume();
                getWindow().getDecorView().setKeepScreenOn(true);
                try {
                        // Skipped on the first resume because resumeCount is still 0; later
                        // resumes start the video and seek back to the position saved in onPause.
                        if ((resumeCount > 0) && (videoView != null)) {
                                videoView.start();
                                videoView.seekTo(savedPosition);
                                // A fresh polling thread with a new token, because
                                // setCirclePlay returns when it finds the video not playing.
                                // The new token also ends any thread still polling from before.
                                playToken++;
                                startCirclePlayThread(playToken);
                        }
                        // The music restarts only when it is not already playing.
                        if ((mediaPlayer != null) && (!mediaPlayer.isPlaying())) {
                                mediaPlayer.start();
                        }
                } catch (Exception e) {
                }
                // Incremented last, so the check above sees 0 on the first call.
                resumeCount++;
        }

        protected void onDestroy() {
                // Cleared before the media is released, so polling loops leave at their next
                // check.
                playing = false;
                super.onDestroy();
                savedPosition = 0;
                releaseMedia();
        }

        /**
         * Releases the music player and stops the video, then sets both fields to null so that
         * onResume, pauseMedia and setCirclePlay treat them as gone; any exception is swallowed.
         */
        private void releaseMedia() {
                playing = false;
                try {
                        if (mediaPlayer != null) {
                                mediaPlayer.release();
                                mediaPlayer = null;
                        }
                        if (videoView != null) {
                                videoView.stopPlayback();
                                videoView = null;
                        }
                } catch (Exception e) {
                }
        }

        /**
         * Pauses whichever players exist; errors are ignored, so onPause always goes on to the
         * next step.
         */
        private void pauseMedia() {
                try {
                        if (videoView != null) {
                                videoView.pause();
                        }
                        if (mediaPlayer != null) {
                                mediaPlayer.pause();
                        }
                } catch (Exception e) {
                }
        }

        private void initData() {
                context = this;
                // Scales the 1280x720 layout to the screen; a 1920x1080 screen, for example, gives
                // 1.5 on both axes.
                scaleX = width / 1280.0f;
                scaleY = height / 720.0f;
                magicType = getIntent().getIntExtra("magic_type", 0);
                // Logs the entrance as an event value for types 1 to 3; type 0 logs nothing.
                if (magicType == 1) {
                        EventTracker.logEventWithValue(context, "MagicGateInLetterStar",
                                        "入口1");
                } else if (magicType == 2) {
                        EventTracker.logEventWithValue(context, "MagicGateInLetterStar",
                                        "入口2");
                } else if (magicType == 3) {
                        EventTracker.logEventWithValue(context, "MagicGateInLetterStar",
                                        "入口3");
                }
                useLailaiCharacter = CommonSharePreferences
                                .getLailaiOrShixiaomei(context);

                videoBiz = new VideoBiz();

                videoPath = new StringBuilder(String.valueOf(ConstantEp.path_letters))
                                .append("magic_card.mp4").toString();
                wordImageDir = new StringBuilder(String.valueOf(Constant.sdcard_path))
                                .append("/raz_english/magic_game/wordimages/").toString();
                segmentIndex = 0;
                // The first times come from row 0 of ConstantAsia.timeAsia1_1; after the first
                // segment ends, setCirclePlay replaces them with rows of
                // ConstantLetters.timeLettersMagicCard.
                segmentStartTime = ConstantAsia.timeAsia1_1[segmentIndex][0];
                segmentEndTime = ConstantAsia.timeAsia1_1[segmentIndex][1];

                hasPurchased = (CommonSharePreferences.getBuyMofa1(context) || new CacheSp()
                                .spGetBuyStatus(context, "4000001")) ? true
                                : false;
                packageName = getPackageName();
                // Builds the class name from the package name, a dot and the fixed playback path,
                // for the explicit intent in openScanGame.
                playbackClassName = new StringBuilder(String.valueOf(packageName))
                                .append(".")
                                .append("samples.VideoPlayback.app.VideoPlayback.VideoPlayback")
                                .toString();
                // A fresh three-slot array on each start; its entries stay null unless the item is
                // purchased, and updateCardViews reads them only in that case.
                AppState.cardNames = new String[3];
                if (hasPurchased) {
                        int[] topCards = BaseCommon.getArrayTop3(magicType);
                        // Runs for exactly three slots, so getArrayTop3 must return at least three
                        // numbers. Numbers below 10 get a leading zero: 7 becomes "raz_07" and 12
                        // becomes "raz_12".
                        for (int i = 0;; i++) {
                                if (i >= 3) {
                                        break;
                                }
                                if (topCards[i] < 10) {
                                        AppState.cardNames[i] = ("raz_0" + topCards[i]);
                                } else {
                                        AppState.cardNames[i] = ("raz_" + topCards[i]);
                                }
                        }
                }
        }

        private void initViews() {
                videoView = ((MyVideoView) findViewById(R.id.magiccard_video_video));

                closeButton = ((ImageView) findViewById(R.id.letters_magiccard_close));
                videoBiz = new VideoBiz();
                // Places the close button from entry 0 of ViewLayoutTables.rectSetUpperZ, scaled
                // like the other views.
                videoBiz.setViewPositionNoSuoxiao(closeButton, 0,
                                ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
                closeButton.setOnClickListener(this);

                introImage = ((ImageView) findViewById(R.id.iv_magiccard_introimage));
                wordCard1 = (ImageView) findViewById(R.id.iv_magiccard_cardimage1);
                wordCard2 = (ImageView) findViewById(R.id.iv_magiccard_cardimage2);
                wordCard3 = (ImageView) findViewById(R.id.iv_magiccard_cardimage3);
                startButton = (ImageView) findViewById(R.id.btn_magiccard_start);
                wordCard1.setOnClickListener(this);
                wordCard2.setOnClickListener(this);
                wordCard3.setOnClickListener(this);

                overlayLayout = ((RelativeLayout) findViewById(R.id.rl_magic_overlay));
                magicImage = ((ImageView) findViewById(R.id.iv_magic_index));
                cardImage = ((ImageView) findViewById(R.id.iv_magic_cardbutton));
                hintImage = ((ImageView) findViewById(R.id.iv_magic_hint));
                introText = ((TextView) findViewById(R.id.magiccard_text));
                // The ids must exist before FrameAnimation is built with them in the next
                // statement.
                initCardImageIds();
                cardAnimator = new FrameAnimation(context, cardImage, cardImageIds,
                                200, true);

                startButton.setOnClickListener(this);
                // The start button goes to slot 3 of LayoutTable.menuRects; slots 0 to 2 hold the
                // word cards and slot 4 the intro image.
                positionView(startButton, 3);
                // Starts the looping music from clip 0 of MediaCommon.getMagicClothMp3.
                playMusic(MediaCommon.getMagicClothMp3(0));
                // Starts the first polling thread with playToken 0, then the video; onResume skips
                // its restart on the first call, so only one such thread runs at the start.
                startCirclePlayThread(playToken);
                videoBiz.playVideo(videoView, videoPath);
        }

        /**
         * Intro caption, shown only in the not-purchased layout of updateCardViews.
         */
        private TextView introText;

        private void openScanGame() {
                EventTracker.logEventWithValue(context, "ScanCard", "1");
                Intent intent = new Intent();
                // Opens the scan activity by explicit class name with isMagicGame set; request
                // code 0 is the one onActivityResult checks.
                intent.setClassName(packageName, playbackClassName);
                intent.putExtra("isMagicGame", true);
                startActivityForResult(intent, 0);
        }

        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                // Only request 0 with resultCode -1, which is Activity.RESULT_OK, counts as a
                // successful scan. In that case the costume is recorded, message 3 goes to the
                // handler and an end sound plays.
                if ((requestCode == 0) && (resultCode == -1)) {
                        recordPurchase();
                        handler.sendMessage(handler.obtainMessage(3));
                        MediaCommon
                                        .playMusicOnly(new StringBuilder(
                                                        String.valueOf(ConstantEp.path_reading01))
                                                        .append("flightchess/qi_end.mp3").toString());
                }
        }

        /**
         * Blocks its caller in 150 ms sleeps until the current segment ends, so running it on the
         * UI thread would freeze that thread. It stops early when token no longer equals
         * playToken, playing is false or videoView is null. When the segment has ended, the video
         * is still playing and the token is current, it picks the next row, loads its times and
         * posts message 2 with the token.
         */
        final void setCirclePlay(int token) {
                int time = 0;
                try {
                        if (videoView == null) {
                                return;
                        }
                        time = videoView.getCurrentPosition();
                } catch (Exception e) {
                }
                // poll the video position until the current segment has ended
                while (true) {
                        try {
                                Thread.sleep(150L);
                                // Checked after each sleep, so a token that changed during the
                                // sleep stops this loop before it reads the position again.
                                if ((token != playToken) || (!playing) || (videoView == null)) {
                                        break;
                                }
                                time = videoView.getCurrentPosition();
                                // When the row's column 4 is 1, message 0 with the segment index
                                // is posted once, guarded by firstSegmentPending.
                                if ((ConstantLetters.timeLettersMagicCard[segmentIndex][4] == 1)
                                                && (firstSegmentPending)) {
                                        firstSegmentPending = false;
                                        handler.sendMessage(handler.obtainMessage(0,
                                                        Integer.valueOf(segmentIndex)));
                                }
                                // With segmentEndTime 5000, for example, a reading of 4900 keeps
                                // polling and a next reading of 5050 ends the loop.
                                if (time >= segmentEndTime) {
                                        break;
                                }
                        } catch (Exception e) {
                        }
                        // Exceptions inside the loop are swallowed and polling goes on; this
                        // second check still ends the loop when time had already passed the end
                        // before an exception.
                        if (time >= segmentEndTime) {
                                break;
                        }
                }
                try {
                        // A paused video ends the method with no next segment, and a videoView
                        // nulled by releaseMedia throws here and returns through the catch.
                        if (!videoView.isPlaying()) {
                                return;
                        }
                        // Only the thread holding the current token advances; a row whose column 4
                        // is not 0 keeps its index, so its own times are loaded again.
                        if (token == playToken) {
                                if (ConstantLetters.timeLettersMagicCard[segmentIndex][4] == 0) {
                                        // A purchased item jumps from row 1 to row 5; otherwise
                                        // column 3 names the next row, so a row whose column 3 is
                                        // 2 moves to row 2.
                                        if ((hasPurchased) && (segmentIndex == 1)) {
                                                segmentIndex = 5;
                                        } else {
                                                segmentIndex = ConstantLetters.timeLettersMagicCard[segmentIndex][3];
                                        }
                                }
                                segmentStartTime = (ConstantLetters.timeLettersMagicCard[segmentIndex][0] - seekOffset);
                                segmentEndTime = (ConstantLetters.timeLettersMagicCard[segmentIndex][1] - seekOffset);
                                // Message 2 carries the token, so the receiver gets the generation
                                // that produced it.
                                handler.sendMessage(handler
                                                .obtainMessage(2, Integer.valueOf(token)));
                        }
                } catch (Exception e) {
                        return;
                }
        }

        private void initCardImageIds() {
                // Ten frame ids in fixed ascending order; cardAnimator shows them in this array
                // order.
                cardImageIds = new int[10];
                cardImageIds[0] = 2130840359;
                cardImageIds[1] = 2130840360;
                cardImageIds[2] = 2130840361;
                cardImageIds[3] = 2130840362;
                cardImageIds[4] = 2130840363;
                cardImageIds[5] = 2130840364;
                cardImageIds[6] = 2130840365;
                cardImageIds[7] = 2130840366;
                cardImageIds[8] = 2130840367;
                cardImageIds[9] = 2130840368;
        }

        /**
         * Switches between the two start layouts based on hasPurchased. With a purchase, the three
         * word cards show the images named in AppState.cardNames from the wordimages folder in
         * slots 0 to 2, the intro image is hidden and clip 7 plays. Without one, the intro image
         * sits in slot 4 with the intro text, the cards are gone and clip 2 plays. The start
         * button is visible in both layouts, with a different background in each.
         */
        final void updateCardViews() {
                if (hasPurchased) {
                        wordImageDirPath = (new StringBuilder(String.valueOf(Constant.sdcard_path))
                                        .append("/raz_english/magic_game/wordimages/").toString());
                        // initData filled cardNames under the same hasPurchased value, so all
                        // three entries are set here.
                        wordCard1.setBackgroundDrawable(CommonBitmap.drawableChange(
                                        wordImageDirPath, AppState.cardNames[0]));
                        wordCard2.setBackgroundDrawable(CommonBitmap.drawableChange(
                                        wordImageDirPath, AppState.cardNames[1]));
                        wordCard3.setBackgroundDrawable(CommonBitmap.drawableChange(
                                        wordImageDirPath, AppState.cardNames[2]));
                        positionView(wordCard1, 0);
                        positionView(wordCard2, 1);
                        positionView(wordCard3, 2);
                        wordCard1.setVisibility(View.VISIBLE);
                        wordCard2.setVisibility(View.VISIBLE);
                        wordCard3.setVisibility(View.VISIBLE);
                        startButton.setVisibility(View.VISIBLE);
                        introImage.setVisibility(View.GONE);
                        startButton.setBackgroundResource(R.drawable.magic_bt_bga);
                        MediaCommon
                                        .playMusicOnly(MediaCommon
                                                        .getMagicClothMp3(7));
                } else {
                        positionView(introImage, 4);
                        introImage.setBackgroundDrawable(CommonBitmap.drawableChange(
                                        new StringBuilder(String.valueOf(ConstantEp.path_letters))
                                                        .append("images/").toString(), "iv_jieshao"));
                        wordCard1.setVisibility(View.GONE);
                        wordCard2.setVisibility(View.GONE);
                        wordCard3.setVisibility(View.GONE);
                        startButton.setVisibility(View.VISIBLE);
                        introImage.setVisibility(View.VISIBLE);
                        startButton.setBackgroundResource(R.drawable.magic_bt_bg);
                        introText.setVisibility(View.VISIBLE);
                        MediaCommon
                                        .playMusicOnly(MediaCommon
                                                        .getMagicClothMp3(2));
                }
        }

        /**
         * Starts one LettersMagicCardSaveTask per goods id; recordPurchase calls this twice.
         */
        private void loadGoodsInfo(String result) {
                new LettersMagicCardSaveTask(LettersMargicCardActivity.this, result)
                                .execute();
        }

        /**
         * Built during field initialization, before onCreate, so it exists whenever setCirclePlay
         * or onActivityResult posts to it.
         */
        Handler handler = new LettersMagicCardHandler(this);

        /**
         * The start button and the three word cards act alike. With a purchase they log a per-type
         * scan event and call startScan; without one they log a per-type buy event and open the
         * goods page. Types other than 1 to 3 log nothing but still go on.
         */
        public void onClick(View view) {
                if (view == closeButton) {
                        finish();
                        return;
                }
                if ((view == startButton) || (view == wordCard1) || (view == wordCard2)
                                || (view == wordCard3)) {
                        if (hasPurchased) {
                                if (magicType == 1) {
                                        EventTracker.logEventWithValue(context,
                                                        "MagicGateInLetterStar", "扫卡1");
                                } else if (magicType == 2) {
                                        EventTracker.logEventWithValue(context,
                                                        "MagicGateInLetterStar", "扫卡2");
                                } else if (magicType == 3) {
                                        EventTracker.logEventWithValue(context,
                                                        "MagicGateInLetterStar", "扫卡3");
                                }
                                startScan();
                        } else {
                                if (magicType == 1) {
                                        EventTracker.logEventWithValue(context,
                                                        "MagicGateInLetterStar", "购买1");
                                } else if (magicType == 2) {
                                        EventTracker.logEventWithValue(context,
                                                        "MagicGateInLetterStar", "购买2");
                                } else if (magicType == 3) {
                                        EventTracker.logEventWithValue(context,
                                                        "MagicGateInLetterStar", "购买3");
                                }
                                openGoodsDetail();
                        }
                }
        }

        private void openGoodsDetail() {
                // The goods page for "5000001" is requested only when there is a network
                // connection; otherwise a no-network toast is shown.
                if (new MyToast().hasInternetConnection(context)) {
                        MallBase mall = new MallBase();
                        mall.getGoodsDetail(context, "5000001");
                } else {
                        new MyToast().showTextToast(context,
                                        getString(R.string.function_no_network));
                }
        }

        /**
         * Hides the overlay and shows the magic, card and hint images. The magic image background
         * becomes the cap, bang or cloth picture for types 1, 2 or 3, and stays unchanged for any
         * other type.
         */
        final void showMagicPicture() {
                overlayLayout.setVisibility(View.INVISIBLE);
                magicImage.setVisibility(View.VISIBLE);
                cardImage.setVisibility(View.VISIBLE);
                hintImage.setVisibility(View.VISIBLE);

                if (magicType == 1) {
                        magicImage.setBackgroundDrawable(CommonBitmap.drawableChange(
                                        new StringBuilder(String.valueOf(ConstantEp.path_letters))
                                                        .append("images/").toString(), "iv_magic_cap"));
                } else if (magicType == 2) {

                        magicImage.setBackgroundDrawable(CommonBitmap.drawableChange(
                                        new StringBuilder(String.valueOf(ConstantEp.path_letters))
                                                        .append("images/").toString(), "iv_magic_bang"));
                } else if (magicType == 3) {

                        magicImage.setBackgroundDrawable(CommonBitmap.drawableChange(
                                        new StringBuilder(String.valueOf(ConstantEp.path_letters))
                                                        .append("images/").toString(), "iv_magic_cloth"));

                }
        }

        /**
         * Plays clip 3, 4 or 5 for types 1, 2 or 3; other types play nothing.
         */
        final void getGiftSound() {

                if (magicType == 1) {
                        MediaCommon
                                        .playMusicOnly(
                                                        MediaCommon.getMagicClothMp3(3));
                } else if (magicType == 2) {

                        MediaCommon
                                        .playMusicOnly(
                                                        MediaCommon.getMagicClothMp3(4));
                } else if (magicType == 3) {

                        MediaCommon
                                        .playMusicOnly(
                                                        MediaCommon.getMagicClothMp3(5));

                }
        }

        /**
         * Builds a new looping player for path, prepares it synchronously and starts it; any
         * failure is printed, and the field keeps the player created in this call.
         */
        public void playMusic(String path) {
                try {
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(path);
                        mediaPlayer.setLooping(true);
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        mediaPlayer
                                        .setOnCompletionListener(new LettersMagicCardCompletionListener(
                                                        LettersMargicCardActivity.this));
                } catch (Exception e) {
                        e.printStackTrace();
                }
        }

        private void startScan() {
                // mode is set to 1 before the checks, so it changes even when the method returns
                // early for a user who is not logged in or has not purchased.
                AppState.mode = 1;
                String str1;
                if ((!User.isLogin(context)) || (!hasPurchased)) {
                        return;
                }
                // If any of the three card videos still needs loading, the magic game download is
                // requested and the card videos are downloaded. The scan opens only in the other
                // branch, when dowloadMagicCardGame returns false, and the hint image is shown
                // first.
                if (((new BaseCommon().isNeedLoad("raz_card_video", "christmas.mp4"))
                                || (new BaseCommon().isNeedLoad("raz_card_video", "raz_20.mp4")) || (new BaseCommon()
                                .isNeedLoad("raz_card_video",
                                                "zhuanpan_1.mp4")))) {

                        if (CommonDownload.dowloadMagicCardGame(context,
                                        "wordimages/raz_01.png", Constant.download_raz_magic_game1_2)) {
                        }

                        str1 = "raz_20.mp4";
                        String str3 = Constant.download_raz_card_video0;
                        String str4 = Constant.download_raz_card_video1;
                        CommonDownload.DownloadMagicCard_1(context, "christmas.mp4",
                                        Constant.download_raz_card_video_test, str1, str3, str4,
                                        commonPath);
                } else if (!CommonDownload.dowloadMagicCardGame(context,
                                "wordimages/raz_01.png", Constant.download_raz_magic_game1_2)) {
                        hintImage.setVisibility(View.VISIBLE);
                        openScanGame();
                }
        }

        // stores the bought costume for both characters and reports both goods
        private void recordPurchase() {
                // Fills the primary and partner values from magicType and the character flag. With
                // useLailaiCharacter true and type 2, the primary is typeEyeKey at level 2 with
                // card magic_cloth_0002 and goods 12014, and the partner is typeSxmEyeKey at level
                // 3 with magic_cloth_0012 and goods 22023. With the flag false, the keys, names
                // and levels swap but the goods ids stay in the same order. Any type outside 1 to
                // 3 leaves empty names and keys and zero values.
                int goodsId = 0;
                int partnerGoodsId = 0;
                String cardName = "";
                String partnerCardName = "";
                String typeKey = "";
                String partnerTypeKey = "";
                int typeLevel = 0;
                int partnerTypeLevel = 0;
                // The change flag is set first, whatever the type.
                Constant.isChange = true;
                if (useLailaiCharacter) {
                        if (magicType == 1) {
                                typeKey = typeTsKey;
                                goodsId = 12013;
                                cardName = "magic_cloth_0001";
                                partnerGoodsId = 22022;
                                typeLevel = 1;
                                partnerTypeLevel = 2;
                                partnerTypeKey = typeSxmTsKey;
                                partnerCardName = "magic_cloth_0011";
                        } else if (magicType == 2) {
                                typeKey = typeEyeKey;
                                goodsId = 12014;
                                cardName = "magic_cloth_0002";
                                partnerGoodsId = 22023;
                                typeLevel = 2;
                                partnerTypeLevel = 3;
                                partnerTypeKey = typeSxmEyeKey;
                                partnerCardName = "magic_cloth_0012";
                        } else if (magicType == 3) {
                                goodsId = 10018;
                                typeKey = typeSunKey;
                                cardName = "magic_cloth_0003";
                                partnerGoodsId = 20014;
                                typeLevel = 1;
                                partnerTypeLevel = 1;
                                partnerTypeKey = typeSxmSunKey;
                                partnerCardName = "magic_cloth_0013";
                        }
                } else {
                        if (magicType == 1) {
                                typeKey = typeSxmTsKey;
                                goodsId = 12013;
                                cardName = "magic_cloth_0011";
                                partnerGoodsId = 22022;
                                typeLevel = 2;
                                partnerTypeLevel = 1;
                                partnerCardName = "magic_cloth_0001";
                                partnerTypeKey = typeTsKey;

                        } else if (magicType == 2) {
                                typeKey = typeSxmEyeKey;
                                goodsId = 12014;
                                cardName = "magic_cloth_0012";
                                partnerGoodsId = 22023;
                                typeLevel = 3;
                                partnerTypeLevel = 2;
                                partnerCardName = "magic_cloth_0002";
                                partnerTypeKey = typeEyeKey;
                        } else if (magicType == 3) {
                                typeKey = typeSxmSunKey;
                                goodsId = 10018;
                                cardName = "magic_cloth_0013";
                                partnerGoodsId = 20014;
                                typeLevel = 1;
                                partnerTypeLevel = 1;
                                partnerCardName = "magic_cloth_0003";
                                partnerTypeKey = typeSunKey;
                        }
                }
                // Both card names are stored as bought, then the last-bought level is written for
                // each key, partner first.
                CommonSharePreferences.setBuyClothes(context, cardName);
                CommonSharePreferences.setBuyClothes(context, partnerCardName);
                CommonSharePreferences.setLastBuyClothes(context, partnerTypeKey, partnerTypeLevel);
                CommonSharePreferences.setLastBuyClothes(context, typeKey, typeLevel);
                // Both goods ids are uploaded only when the user is logged in and online;
                // otherwise only the local preferences change.
                if ((User.isLogin(context))
                                && (new MyToast().hasInternetConnection(context))) {
                        loadGoodsInfo(new StringBuilder(String.valueOf(goodsId)).toString());
                        loadGoodsInfo(new StringBuilder(String.valueOf(partnerGoodsId)).toString());
                }
        }

        /**
         * Each call starts a new thread and passes the given token to
         * LettersMagicCardCircleRunnable; setCirclePlay stops any run whose token no longer equals
         * playToken.
         */
        final void startCirclePlayThread(int src) {
                new Thread(new LettersMagicCardCircleRunnable(this, src)).start();
        }

        /**
         * Places view in slot index of LayoutTable.menuRects, scaled by scaleX and scaleY with no
         * offset and a factor of 1.
         */
        private void positionView(View view, int index) {
                videoBiz.setViewPosition(view, index, LayoutTable.menuRects, scaleX,
                                scaleY, 0, 0, 1f);
        }
}
