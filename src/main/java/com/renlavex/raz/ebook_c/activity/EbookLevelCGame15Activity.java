/*
 * Runs a three-round picture quiz in which each round shows a sentence and two pictures of one
 * animal in shuffled order, and the child taps the one that matches. Layout is scaled from a
 * 1280x720 design, the guide narration starts in initData, and initViews builds the views before
 * calling nextRound for the first round. step indexes the parallel arrays sentences, keywords,
 * animFrameCounts and soundNames, and once it reaches 3 nextRound opens the finish screen instead.
 * checkAnswer uses canClick to accept a single correct tap per round, and every sound goes through
 * the shared mediaPlayer.
 */
package com.renlavex.raz.ebook_c.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.AnimationImageView;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.log.DebugLog;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;

public class EbookLevelCGame15Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Ratios of the screen size to the 1280x720 reference, set in initData and passed to every
     * positioning call.
     */
    private float scaleWidth = 1;
    private float scaleHeight = 1;

    private RelativeLayout rootLayout;
    private ImageView backButton, soundButton;
    private VideoBiz videoBiz;
    private MediaPlayer mediaPlayer;
    private Context context;
    private AnimationImageView[] pictures;
    /**
     * Slot i shows image number pictureOrder[i] + 1 of the current animal.
     */
    private int[] pictureOrder;
    private TextView sentenceText;
    private String[] sentences = { 
            "I wonder about cats.Cats can purr.How do cats purr?",
            "I wonder about sheep.\n Sheep can grow wool.How do sheep grow wool?",
            "I wonder about fish.\n Fish can sleep.How do fish sleep?" };
    private String[] keywords = { "cat", "sheep", "fish" };
    private int[] animFrameCounts = { 10, 15, 10 };
    private AnimationImageView leftPicture, rightPicture;
    private String imagePath;
    String ebookPath;
    public AnimationDrawable animation;
    String[] soundNames = { "purr", "sheep", "fish" };
    int step = 0;
    /**
     * Cleared on the first tap so further taps are ignored while the answer is handled; only a
     * wrong tap sets it back.
     */
    boolean canClick = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook_levelc_game15);

        initData();
        initViews();
    }

    private void initData() {
        context = EbookLevelCGame15Activity.this;
        scaleWidth = width / 1280f;
        scaleHeight = height / 720f;
        videoBiz = new VideoBiz();
        step = 0;
        ebookPath = ConstantEp.path_ebook_levelc;
        imagePath = ConstantEp.path_ebook_levelc + "images/";
        // Passing true attaches the completion listener, so this guide narration is the only sound
        // in the shown code that triggers Game15CompletionListener.
        playSound(ebookPath + "level_c_15_guide_language.mp3", true);
    }

    private void initViews() {

        rootLayout = (RelativeLayout) findViewById(R.id.rl_root_layout);
        backButton = (ImageView) findViewById(R.id.back_button);
        videoBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleWidth, scaleHeight);

        soundButton = (ImageView) findViewById(R.id.btn_sound);
        videoBiz.setViewPositionNoSuoxiao(soundButton, 11, ViewLayoutTables.rectSetUpperS, scaleWidth, scaleHeight);
        leftPicture = (AnimationImageView) findViewById(R.id.iv_left);
        rightPicture = (AnimationImageView) findViewById(R.id.iv_right);
        sentenceText = (TextView) findViewById(R.id.tv_sentence);
        sentenceText.setGravity(Gravity.CENTER);
        StringBiz.setTextPaint(sentenceText);
        pictures = new AnimationImageView[2];
        pictures[0] = leftPicture;
        pictures[1] = rightPicture;
        backButton.setOnClickListener(this);
        leftPicture.setOnClickListener(this);
        rightPicture.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        // Must follow the findViewById calls, because nextRound uses leftPicture, rightPicture,
        // pictures and sentenceText.
        nextRound();
        rootLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "wonder_bg"));
    }

    final void nextRound() {
        // While playing, step runs from 0 to 2; at 3 every round is done, so the finish screen
        // opens and this activity closes instead of indexing past the three-element arrays.
        if (step >= 3) {
            Intent intent = new Intent(context, EbookFinishActivity.class);
            intent.putExtra("level", 752);
            startActivity(intent);
            finish();
            return;
        }
        leftPicture.clearAnimation();
        rightPicture.clearAnimation();
        // A success animation from a previous round was set as a background, so it is removed
        // before the new images go in.
        pictures[0].setBackgroundDrawable(null);
        pictures[1].setBackgroundDrawable(null);
        setPosition(leftPicture, 0);
        setPosition(rightPicture, 1);
        // random order of the two pictures; the one with value 0 is the correct answer
        pictureOrder = BaseCommon.getList(2);
        leftPicture.setVisibility(View.VISIBLE);
        rightPicture.setVisibility(View.VISIBLE);
        // Image names are 1-based: with pictureOrder {1, 0} on the cat round, the left slot loads
        // wonder_pic_cat_2 and the right slot loads wonder_pic_cat_1.
        leftPicture.setImageDrawable(CommonBitmap.drawableChange(imagePath, "wonder_pic_" + keywords[step] + "_"
                + (pictureOrder[0] + 1)));
        rightPicture.setImageDrawable(CommonBitmap.drawableChange(imagePath, "wonder_pic_" + keywords[step] + "_"
                + (pictureOrder[1] + 1)));
        DebugLog.log("-----animation---name--->wonder_" + keywords[step] + "_" + (step + 1) + "_");
        // Builds frames 1 to animFrameCounts[step] of this round's animation, for example 15
        // frames on the sheep round; it stays idle until a correct tap starts it.
        animation = new CommonAnimation().setAnimation(imagePath, "wonder_" + keywords[step] + "_", 1,
                animFrameCounts[step]);
        sentenceText.setText(sentences[step]);
        // Round 0 plays no word sound here, because the guide narration started in initData is
        // already using the same player.
        if (step!=0) {
            playSound(ebookPath + "wonder_" + soundNames[step] + ".mp3", false);
        }
    }

    private void setPosition(View v, int i) {
        videoBiz.setViewPosition(v, i, ViewLayoutTables.rectSetAyUpper, scaleWidth, scaleHeight, 0, 0, 1);
    }

    private void checkAnswer(int i) {
        if (canClick) {
            canClick = false;
            // On a correct tap the still image is replaced by the one-shot animation, the other
            // picture is hidden and Game15FinishCallback is registered for the animation; canClick
            // stays false.
            if (pictureOrder[i] == 0) {
                pictures[i].setImageDrawable(null);
                pictures[i].clearAnimation();
                pictures[i].setImageResource(0);
                pictures[i].setBackgroundDrawable(animation);
                animation.setOneShot(true);
                animation.start();
                pictures[i == 0 ? 1 : 0].setVisibility(View.GONE);
                MediaCommon.playAnswerGood(context);
                pictures[i].setAnimationCallback(new Game15FinishCallback(EbookLevelCGame15Activity.this),animation);
            } else {
                MediaCommon.playAnswerError(context);
                // Re-enabling input only after a wrong tap lets the child try the other picture.
                canClick = true;
                CommonAnimation.shakeAnimation(context, pictures[i]);
            }

        }
    }

    void playSound(String name, boolean next) {
        try {
            // playSoundMusic receives the current player and returns the one to keep, so the field
            // always holds the latest player for releasePlayer.
            mediaPlayer = MediaPlayerBiz.playSoundMusic(name, mediaPlayer);
            if (next) {
                mediaPlayer.setOnCompletionListener(new Game15CompletionListener(EbookLevelCGame15Activity.this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == leftPicture) {
            checkAnswer(0);
        } else if (v == rightPicture) {
            checkAnswer(1);
        } else if (v == soundButton && step<3) {
                playSound(ebookPath + "wonder_" + soundNames[step] + ".mp3", false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

}
