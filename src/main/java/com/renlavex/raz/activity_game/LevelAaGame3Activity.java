package com.renlavex.raz.activity_game;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.R;
import com.renlavex.raz.utils.CommonBitmap;

/**
 * Winter picture game: the snowman builds itself up, then tapping the carrot puts it on as his
 * nose, plays the encourage animation and closes the game 3.5 seconds later.
 */
public class LevelAaGame3Activity extends LevelAaGameActivity {

    /** 雪人和胡萝卜在 1280x720 上的位置 {宽, 高, x, y} */
    private int[][] positions = { { 360, 420, 300, 200 }, { 200, 120, 800, 480 } };

    /** 雪人 */
    ImageView imageView;
    /** 胡萝卜 */
    private ImageView carrotView;
    /** 雪人的帧动画和胡萝卜的帧动画，由 LevelAaGame3FrameLoader 加载 */
    AnimationDrawable animation, secondAnimation;
    /** 胡萝卜只能放一次 */
    private boolean carrotPlaced = false;

    Handler handler = new LevelAaGame3Handler(this);

    /** 开始场景：在后台加载雪人和胡萝卜的帧，加载完由handler播放 */
    final void startScene() {
        new Thread(new LevelAaGame3FrameLoader(this, "winter_snowman_", 5)).start();
    }

    private void initViews() {
        imageView = (ImageView) findViewById(R.id.iv_optionimage1);
        carrotView = (ImageView) findViewById(R.id.iv_optionimage2);

        initBackground("winter_bg");
        videoBiz.setViewPosition(imageView, 0, positions, scaleX, scaleY, 0, 0, 1f);
        videoBiz.setViewPosition(carrotView, 1, positions, scaleX, scaleY, 0, 0, 1f);
        imageView.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "winter_snowman_1"));
        carrotView.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "winter_carrot_1"));
        carrotView.setOnClickListener(this);
    }

    public void onClick(View v) {
        // 雪人的帧加载完之后才能放胡萝卜
        if (v == carrotView && secondAnimation != null && !carrotPlaced) {
            carrotPlaced = true;
            playAnimation(secondAnimation, carrotView);
            encourage();
            new Thread(new LevelAaGame3DelayedFinish(this, 3500)).start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level_a_game_3_activity);
        initData("winter_1.mp3");
        initViews();
        // 开场语音之后开始场景
        handler.postDelayed(new LevelAaGame3Runner(this), 1000);
    }
}
