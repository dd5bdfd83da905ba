/*
 * Places three egg views at scaled 1280x720 positions, loads their frames on a worker thread, and
 * ends the game on the first tap accepted after eggAnimation1 exists. onCreate needs a fixed
 * order: it sets the layout, then calls initData, which sets videoBiz, scaleX, scaleY and
 * imagePath, then calls initViews, which needs both. The finished flag lets the win path run once.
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
 * Supermarket picture game: three eggs crack open on the shelf; tapping an opened egg plays the
 * encourage animation and closes the game 3.5 seconds later.
 */
public class LevelAaGame4Activity extends LevelAaGameActivity {

    /** 三个鸡蛋在 1280x720 上的位置 {宽, 高, x, y} */
    private int[][] positions = { { 240, 300, 170, 300 }, { 240, 300, 520, 300 }, { 240, 300, 870, 300 } };

    /** 三个鸡蛋 */
    ImageView imageView1, imageView2, imageView3;
    /** 三个鸡蛋的帧动画，由 LevelAaGame4FrameLoader 加载 */
    AnimationDrawable eggAnimation1, eggAnimation2, eggAnimation3;
    /**
     * Set by the first accepted tap, so encourage and the delayed finish run once no matter how
     * many eggs are tapped.
     */
    private boolean finished = false;

    Handler handler = new LevelAaGame4Handler(this);

    private void initViews() {
        imageView1 = (ImageView) findViewById(R.id.iv_optionimage1);
        imageView2 = (ImageView) findViewById(R.id.iv_optionimage2);
        imageView3 = (ImageView) findViewById(R.id.iv_optionimage3);

        initBackground("supermarket_bg");
        // Index i picks both the egg view and its row in positions; for example, i = 1 puts
        // imageView2 at x 520, y 300 before scaling.
        ImageView[] eggs = { imageView1, imageView2, imageView3 };
        for (int i = 0; i < eggs.length; i++) {
            videoBiz.setViewPosition(eggs[i], i, positions, scaleX, scaleY, 0, 0, 1f);
            eggs[i].setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "supermarket_egg_1"));
            eggs[i].setOnClickListener(this);
        }

        // Started last, after every egg has its first frame and its listener; onClick ignores taps
        // until eggAnimation1 is set.
        new Thread(new LevelAaGame4FrameLoader(this)).start();
    }

    public void onClick(View v) {
        // 鸡蛋的帧加载完之后才能点
        if (eggAnimation1 != null && !finished) {
            finished = true;
            encourage();
            new Thread(new LevelAaGame4DelayedFinish(this, 3500)).start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level_a_game_4_activity);
        initData("supermarket_1.mp3");
        initViews();
    }
}
