package com.renlavex.raz.activity_game;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.R;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.MediaCommon;

/**
 * Trip picture game: the dog opens the bag and the question plays; once it has played, tapping the
 * dog closes the bag, shows the encourage animation and closes the game 3.5 seconds later.
 */
public class LevelAaGame7Activity extends LevelAaGameActivity {

    /** 小狗在 1280x720 上的位置 {宽, 高, x, y} */
    private int[][] positions = { { 480, 420, 400, 200 } };

    /** 小狗，问题播放之前不能点 */
    ImageView animationView;
    /** 结束时的鼓励动画 */
    ImageView imageView;
    /** 小狗打开和合上的帧动画，由 LevelAaGame7FrameLoader 加载 */
    AnimationDrawable openAnimation, closeAnimation;
    AnimationDrawable endingAnimation;

    Handler handler = new LevelAaGame7Handler(this);

    final void scheduleDelayed(long delayed) {
        new Thread(new LevelAaGame7DelayedFinish(this, delayed)).start();
    }

    private void initViews() {
        animationView = (ImageView) findViewById(R.id.iv_optionimage1);

        initBackground("trip_bg");
        imageView = encourageImage;
        endingAnimation = encourageAnimation;
        videoBiz.setViewPosition(animationView, 0, positions, scaleX, scaleY, 0, 0, 1f);
        animationView.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "trip_dog_open_1"));
        animationView.setOnClickListener(this);
        // message 2 of the handler enables it after the question
        animationView.setEnabled(false);

        new Thread(new LevelAaGame7FrameLoader(this)).start();
    }

    public void onClick(View v) {
        if (v == animationView) {
            animationView.setEnabled(false);
            playAnimation(closeAnimation, animationView);
            MediaCommon.playFuxiGood(context);
            new Thread(new LevelAaGame7FinishTask(this)).start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level_a_game_7_activity);
        initData("trip_1.mp3");
        initViews();
    }
}
