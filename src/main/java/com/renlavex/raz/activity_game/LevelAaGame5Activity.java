package com.renlavex.raz.activity_game;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.R;
import com.renlavex.raz.utils.CommonBitmap;

/**
 * Picture game 5: tapping the picture named in the opening sound plays the encourage animation
 * and closes the game 3.5 seconds later. Picture game 8 is the same game with its own pictures.
 */
public class LevelAaGame5Activity extends LevelAaGameActivity {

    /** 图片在 1280x720 上的位置 {宽, 高, x, y} */
    private int[][] positions = { { 400, 400, 440, 240 } };

    private ImageView pictureView;
    private boolean finished = false;

    /** 1 关闭游戏 */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case 1:
                finish();
                break;
            }
        }
    };

    /** The game's number in its sound and image names. */
    int number() {
        return 5;
    }

    void finishLater() {
        new Thread(new LevelAaGame5DelayedFinish(this, 3500)).start();
    }

    private void initViews() {
        pictureView = (ImageView) findViewById(R.id.iv_optionimage1);
        initBackground("game" + number() + "_bg");
        videoBiz.setViewPosition(pictureView, 0, positions, scaleX, scaleY, 0, 0, 1f);
        pictureView.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "game" + number() + "_a"));
        pictureView.setOnClickListener(this);
    }

    public void onClick(View v) {
        if (v == pictureView && !finished) {
            finished = true;
            encourage();
            finishLater();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(number() == 5 ? R.layout.level_a_game_5_activity : R.layout.level_a_game_8_activity);
        initData("game" + number() + ".mp3");
        initViews();
    }
}
