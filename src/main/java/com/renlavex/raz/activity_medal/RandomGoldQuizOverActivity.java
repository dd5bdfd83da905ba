/*
 * Shows the reward screen after a quiz level. It grants a gold amount from randDatax_n(20),
 * records it, saves level progress on a worker thread and, at level 19, plays a video. Tapping the
 * treasure box plays the explosion frames and then the coin frames with a rising counter, while
 * worker threads post numbered messages to handler, a QuizOverHandler built with this activity.
 * processQuizMedals works out which quiz medals the progress has earned and syncs them. A back
 * press sends any pending medal IDs or simply finishes.
 */
package com.renlavex.raz.activity_medal;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.DisplayConfig;
import com.renlavex.raz.data.MedalManager;
import com.renlavex.raz.data.RiseNumberTextView;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.MyToast;
import com.renlavex.raz.widgets.FrameAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * 随机金币关卡结算活动类
 */
public class RandomGoldQuizOverActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout mainLayout;
    ImageView boxImage;

    private ImageView firstStageImage;
    private ImageView secondStageImage;
    private ImageView secondStageBadge;
    private ImageView glowImage;
    RiseNumberTextView riseNumberText;

    MyVideoView videoView;
    int level;

    private VideoBiz videoBiz;
    /**
     * Screen scale relative to a 1280 by 720 layout, set in initData from the inherited width and
     * height.
     */
    private float scaleX = 1;
    private float scaleY = 1;

    private FrameAnimation firstStageSpinner;
    private FrameAnimation secondStageSpinner;
    private int rollSpeed = 50;

    int shortDuration = 1000;
    int longDuration = 1600;

    private int coinStep = 30;
    /**
     * Replaced in initData by randDatax_n(20). With goldPenalty and coinStep, it sets the counter
     * run time.
     */
    int goldCoins = 20;
    int goldPenalty = 5;

    /**
     * Mistakes made in the quiz. Only 0 qualifies for the perfect-run medals in processQuizMedals.
     */
    private int errorNum;
    private String videoUrl;
    /**
     * Filled by processQuizMedals with the medal JSON, and read by uploadOrFinish on back press.
     * While it stays empty, back simply finishes.
     */
    private String uploadId = "";

    Context context;

    Handler handler = new QuizOverHandler(this);

    private void startGlowAnimation(){
        Animation animaion = AnimationUtils.loadAnimation(this,
                R.anim.always_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        animaion.setInterpolator(lin);
        glowImage.setVisibility(View.VISIBLE);
        if (animaion != null) {
            glowImage.startAnimation(animaion);
        }
    }

    /**
     * Switches the box area to stage 1, the explosion frames, or to stage 2, the coin frames with
     * counter. Any other value only clears the box animation. Both stages need the spinners that
     * initViews creates.
     */
    final void showStage(int stage) {

        boxImage.clearAnimation();
        if (stage == 1) {

            boxImage.setVisibility(View.INVISIBLE);

            firstStageImage.setVisibility(View.VISIBLE);

            secondStageImage.setVisibility(View.INVISIBLE);
            secondStageBadge.setVisibility(View.INVISIBLE);

            riseNumberText.setVisibility(View.INVISIBLE);

            firstStageSpinner.play(1);

        } else if (stage == 2) {
            boxImage.setVisibility(View.INVISIBLE);

            firstStageImage.setVisibility(View.INVISIBLE);

            secondStageImage.setVisibility(View.VISIBLE);
            secondStageBadge.setVisibility(View.VISIBLE);

            riseNumberText.setVisibility(View.VISIBLE);
            // The counter shows 5, equal to goldPenalty, until playCoinAnimation sets goldCoins
            // and starts it.
            riseNumberText.setText("5");

            secondStageSpinner.play(1);

            playCoinAnimation();

        }
    }

    final void startUploadTask(int coinNum, boolean isUnlock, int countDown) {
        new QuizOverCoinUpdateTask(this, coinNum, countDown, isUnlock).execute();
    }

    private void setViewPosition(View view, int index) {
        videoBiz.setViewPositionNoSuoxiao(view, index, DisplayConfig.rewardViewRects, scaleX,
                scaleY);
    }

    /**
     * Returns true when bn[begin] through bn[end - 1] are all true, and also for an empty range.
     * An end past bn.length throws. For example, begin 4 and end 8 checks indices 4 to 7.
     */
    private boolean allSetInRange(boolean[] bn, int begin, int end) {
        boolean flag = true;

        for (int i = begin; i < end; i++) {
            if (!bn[i]) {
                flag = false;
                break;
            }
        }
        return flag;
    }

    private void initData() {
        context = this;
        MediaCommon.soundPoolInit(context);

        scaleX = width / 1280.0F;
        scaleY = height / 720.0F;
        videoBiz = new VideoBiz();

        level = getIntent().getExtras().getInt("level");
        errorNum = getIntent().getExtras().getInt("errorNum");

        boxOpened = false;

        // The amount is added to the balance at once. It is also recorded through setAddCoin when
        // the user is logged in but offline.
        goldCoins = BaseCommon.randDatax_n(20);

        CommonSharePreferences.setAddMyJinbi(context, goldCoins);

        if (User.isLogin(this) && !new MyToast().hasInternetConnection(this)) {
            CommonSharePreferences.setAddCoin(this, goldCoins);
        }

        if (User.isLogin(context) && new MyToast().hasInternetConnection(context)) {
            getProfile();
        }
        CommonSharePreferences.setIslandByLevel(context, level);

        // Only level 19 has a video. initViews shows and plays it there, and hides the video view
        // for any other level.
        if (level == 19) {
            videoUrl = Constant.path_raz04 + "byebye.mp4/";
        }

        // The basic video record is parsed into per-level completion flags, and
        // QuizOverSaveLevelRunnable receives both on its own thread.
        String basicVideo = new CacheSp().spGetBasicVideo(context);
        boolean[] lvls = CommonUtil.foundationLevel(basicVideo);
        new Thread(new QuizOverSaveLevelRunnable(this, lvls, basicVideo)).start();

    }

    /**
     * Binds and positions the box-area views, shows only the closed box and starts the
     * delayed-action thread. It then builds the two frame animations and sets up the video view.
     */
    private void initViews() {

        mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        videoView = (MyVideoView) findViewById(R.id.video_view);

        boxImage = (ImageView) findViewById(R.id.treasure_box);

        firstStageImage = (ImageView) findViewById(R.id.explosion_animation);
        glowImage = (ImageView) findViewById(R.id.effect_back_light);

        secondStageImage = (ImageView) findViewById(R.id.coin_animation);
        secondStageBadge = (ImageView) findViewById(R.id.coin_back_animation);
        boxImage.setOnClickListener(this);

        riseNumberText = (RiseNumberTextView) findViewById(R.id.coin_rise_text);

        setViewPosition(boxImage, 0);
        setViewPosition(firstStageImage, 1);
        setViewPosition(secondStageImage, 1);
        setViewPosition(glowImage, 1);
        setViewPosition(secondStageBadge, 2);
        setViewPosition(riseNumberText, 3);

        boxImage.setVisibility(View.VISIBLE);

        firstStageImage.setVisibility(View.INVISIBLE);
        glowImage.setVisibility(View.INVISIBLE);

        secondStageImage.setVisibility(View.INVISIBLE);
        secondStageBadge.setVisibility(View.INVISIBLE);

        riseNumberText.setVisibility(View.INVISIBLE);

        clearAnimations();
        startDelayedAction();

        firstStageSpinner = new FrameAnimation(context, firstStageImage, DisplayConfig.openBoxFrames, rollSpeed, true);
        secondStageSpinner = new FrameAnimation(context, secondStageImage, DisplayConfig.coinFrames, rollSpeed, false);

        if (level == 19) {
            videoView.setVisibility(View.VISIBLE);
            playVideo();
        } else {
            videoView.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when videoUrl is null or empty.
     */
    private void playVideo() {
        if (videoUrl != null && !videoUrl.equals("")) {
            videoView.setVideoURI(Uri.parse(videoUrl));
            videoView.requestFocus();
            videoView.start();
            videoView
                    .setOnCompletionListener(new QuizOverMediaCompletionListener(this));
            videoView
                    .setOnPreparedListener(new QuizOverMediaPreparedListener(this));

        }
    }

    /**
     * Starts the glow and the explosion stage, then a QuizOverTimerRunnable thread.
     */
    private void onBoxOpened() {
        startGlowAnimation();
        showStage(1);

        Thread implt = new Thread(new QuizOverTimerRunnable(this));
        implt.start();
    }

    /**
     * Plays the coin sound and runs the counter to goldCoins over (goldCoins - goldPenalty) *
     * coinStep. For example, 20 coins give (20 - 5) * 30 = 450. QuizOverSoundCallback receives the
     * end of the run.
     */
    final void playCoinAnimation() {
        MediaCommon.playJinbiSoundPool(context);

        riseNumberText.setNumber(goldCoins);
        riseNumberText.setDuration((goldCoins - goldPenalty) * coinStep);
        riseNumberText.start();
        riseNumberText.setOnEnd(new QuizOverSoundCallback(this));
    }

    final void startDelayedAction() {
        Thread itmp = new Thread(new QuizOverAnimRunnable(this));
        itmp.start();
    }

    /**
     * 获取用户信息
     */
    private void getProfile() {
        new QuizOverLoadProfileTask(this).execute();
    }

    final void startQuizOverTimer() {
        Thread iAuto = new Thread(new QuizOverDelayRunnable(this));
        iAuto.start();
    }

    /**
     * Collects medal IDs only for a logged-in user. These are a perfect-run medal and a completion
     * medal for levels 4, 8, 13 and 19 when not already stored, an all-levels medal, and one medal
     * per level group whose flags are all set. A non-empty result is stored in uploadId and passed
     * to syncMedalAndFinish.
     */
    final void processQuizMedals() {
        if (User.isLogin(context)) {
            String level_medal = "";
            if (errorNum == 0) {
                if (level == 4) {
                    level_medal = "40002";
                } else if (level == 8) {
                    level_medal = "40003";
                } else if (level == 13) {
                    level_medal = "40004";
                } else if (level == 19) {
                    level_medal = "40005";
                }
            }

            // The completion medal needs no perfect run, only that it is not stored yet.
            String xiongzhangId = "";
            if (level == 4 && CommonSharePreferences.getMedal(context, "40011") == 0) {
                xiongzhangId = "40011";
            } else if (level == 8 && CommonSharePreferences.getMedal(context, "40015") == 0) {
                xiongzhangId = "40015";
            } else if (level == 13 && CommonSharePreferences.getMedal(context, "40020") == 0) {
                xiongzhangId = "40020";
            } else if (level == 19 && CommonSharePreferences.getMedal(context, "40026") == 0) {
                xiongzhangId = "40026";
            }

            // For example, level 8 with errorNum 0 and neither medal stored yields 40003 and
            // 40015.
            List<String> medalIds = new ArrayList<String>();
            if (!StringBiz.isEmpty(level_medal) && CommonSharePreferences.getMedal(context, level_medal) == 0) {
                medalIds.add(level_medal);
            }
            if (!StringBiz.isEmpty(xiongzhangId)) {
                medalIds.add(xiongzhangId);
            }

            boolean[] bn = CommonUtil.foundationLevel(new CacheSp().spGetBasicVideo(context));
            boolean flag = true; // 全部通关
            // Every flag must be set for 40007. An empty array leaves flag true.
            for (int i = 0; i < bn.length; i++) {
                if (bn[i] == false) {
                    flag = false;
                }
            }

            if (MedalManager.unlockState[3][2] == 0 && flag) {
                medalIds.add("40007");
            }

            // The level groups are: indices 0 to 3 give 40028, 4 to 7 give 40029, 8 to 12 give
            // 40030, and 13 to 18 give 40031. Each is added only while its unlockState entry is 0.
            if (MedalManager.unlockState[3][4] == 0 && allSetInRange(bn, 0, 4)) {
                medalIds.add("40028");
            }

            if (MedalManager.unlockState[3][5] == 0 && allSetInRange(bn, 4, 8)) {
                medalIds.add("40029");
            }

            if (MedalManager.unlockState[3][6] == 0 && allSetInRange(bn, 8, 13)) {
                medalIds.add("40030");
            }

            if (MedalManager.unlockState[3][7] == 0 && allSetInRange(bn, 13, 19)) {
                medalIds.add("40031");
            }
            if (medalIds != null && medalIds.size() > 0) {
                String ids[] = new String[medalIds.size()];
                String values[] = new String[medalIds.size()];
                for (int i = 0; i < medalIds.size(); i++) {
                    ids[i] = medalIds.get(i);
                    values[i] = "1";
                }
                // Each ID is paired with the value 1, and the joined JSON stays in uploadId for a
                // later back press.
                uploadId = StringBiz.spliceJson(ids, values);
                System.out.println("-------uploadId----------:" + uploadId);

                MedalManager.syncMedalAndFinish(context, uploadId, true);
            }
        }

    }

    /**
     * Sends the stored medal JSON through markAndSyncMedal when one exists, and finishes
     * otherwise.
     */
    private void uploadOrFinish() {
        if (!StringBiz.isEmpty(uploadId)) {
            MedalManager.markAndSyncMedal(context, uploadId);
        } else {
            finish();
        }
    }

    private void clearAnimations() {

        boxImage.clearAnimation();
        firstStageImage.clearAnimation();
        secondStageImage.clearAnimation();
        glowImage.clearAnimation();

    }

    /**
     * Set when the box is tapped, and reset in initData.
     */
    boolean boxOpened;

    @Override
    public void onClick(View v) {
        if (v == boxImage) {
            boxOpened = true;
            boxImage.setVisibility(View.INVISIBLE);

            onBoxOpened();
            MediaCommon.playOpenBox(this);

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.random_gold_quiz);

        // initData must come first, because initViews uses the videoBiz, scale factors, level and
        // videoUrl that it sets.
        initData();

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        clearAnimations();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back sends pending medals or finishes, then clears the animations and finishes in
            // either case, consuming the key. Other keys get the default handling.
            uploadOrFinish();
            clearAnimations();
            finish();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

}
