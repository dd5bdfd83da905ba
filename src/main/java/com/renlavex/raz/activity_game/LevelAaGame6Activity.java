/*
 * Places a spider and two hidden pictures at scaled 1280x720 positions, loads the spider's frames
 * on a worker thread, and lets one tap on either hidden picture win the game. The hidden pictures
 * start invisible but already have click listeners. onCreate sets the layout, then calls initData
 * for the scale, image path and videoBiz, then calls initViews, which depends on all of them.
 */
package com.renlavex.raz.activity_game;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.R;
import com.renlavex.raz.utils.CommonBitmap;

/**
 * Coast picture game: the spider climbs out, then two hidden pictures appear; tapping one of
 * them plays the encourage animation and closes the game 3.5 seconds later.
 */
public class LevelAaGame6Activity extends LevelAaGameActivity {

    /** 蜘蛛和两张隐藏图片在 1280x720 上的位置 {宽, 高, x, y} */
    private int[][] positions = { { 320, 360, 480, 120 }, { 260, 220, 120, 420 }, { 260, 220, 900, 420 } };

    /** 蜘蛛 */
    ImageView imageView;
    /** 蜘蛛爬出来之后才出现的两张图片 */
    ImageView hiddenView1, hiddenView2;
    /** 蜘蛛的帧动画，由 LevelAaGame6FrameLoader 加载 */
    AnimationDrawable animation;
    /**
     * The first tap on either hidden picture sets this flag; every later tap is ignored.
     */
    private boolean finished = false;

    Handler handler = new LevelAaGame6Handler(this);

    private void initViews() {
        imageView = (ImageView) findViewById(R.id.iv_optionimage1);
        hiddenView1 = (ImageView) findViewById(R.id.iv_optionimage2);
        hiddenView2 = (ImageView) findViewById(R.id.iv_optionimage3);

        initBackground("coast_bg");
        // Row 0 of positions is the spider and rows 1 and 2 are the hidden pictures; for example,
        // hiddenView2 uses {260, 220, 900, 420}, which means 260 wide and 220 high at x 900, y 420
        // before scaling.
        videoBiz.setViewPosition(imageView, 0, positions, scaleX, scaleY, 0, 0, 1f);
        videoBiz.setViewPosition(hiddenView1, 1, positions, scaleX, scaleY, 0, 0, 1f);
        videoBiz.setViewPosition(hiddenView2, 2, positions, scaleX, scaleY, 0, 0, 1f);
        imageView.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "coast_spider_1"));
        hiddenView1.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "coast_shell"));
        hiddenView2.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "coast_crab"));
        // INVISIBLE rather than GONE, so the hidden pictures keep their laid-out place and size
        // while they are hidden.
        hiddenView1.setVisibility(View.INVISIBLE);
        hiddenView2.setVisibility(View.INVISIBLE);
        hiddenView1.setOnClickListener(this);
        hiddenView2.setOnClickListener(this);

        // The spider's animation frames come from this loader, not from initViews, and they arrive
        // after the views are set up.
        new Thread(new LevelAaGame6FrameLoader(this)).start();
    }

    public void onClick(View v) {
        // Only the two hidden pictures count as answers; the spider view has no click listener at
        // all.
        if ((v == hiddenView1 || v == hiddenView2) && !finished) {
            finished = true;
            encourage();
            new Thread(new LevelAaGame6DelayedFinish(this, 3500)).start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level_a_game_6_activity);
        initData("coast_1.mp3");
        initViews();
    }
}
