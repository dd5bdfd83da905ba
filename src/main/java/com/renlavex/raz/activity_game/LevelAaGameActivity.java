package com.renlavex.raz.activity_game;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.LayoutConstants;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantGame;
import com.renlavex.raz.utils.MediaCommon;

/**
 * What the aa picture games 3 to 8 share: the screen's scale against 1280x720, the opening sound
 * (paused with the screen, released with it), the background and the encourage animation that
 * shows when a game is won.
 */
abstract class LevelAaGameActivity extends BaseActivity implements View.OnClickListener {

    /** 所有图片的路径 */
    static String imagePath;
    /** 宽和高的比例 */
    float scaleX = 1f, scaleY = 1f;

    private RelativeLayout backgroundLayout;
    ImageView encourageImage;
    AnimationDrawable encourageAnimation;

    Context context;
    VideoBiz videoBiz;
    private MediaPlayer mediaPlayer = null;

    final void playAnimation(AnimationDrawable animationDrawable, ImageView imageView) {
        imageView.setBackgroundDrawable(animationDrawable);
        animationDrawable.start();
    }

    final void playSound(String soundPath) {
        mediaPlayer = ActivityBiz.playSoundMusic(mediaPlayer, soundPath);
    }

    /** Sets the scale and image path and plays the game's opening sound. */
    final void initData(String sound) {
        context = this;
        videoBiz = new VideoBiz();
        scaleX = width / (float) 1280;
        scaleY = height / (float) 720;
        imagePath = BaseCommon.path_raz_image;
        playSound(BaseCommon.path_raz_mp3 + sound);
    }

    /** Shows the background image and lays out the encourage animation, hidden until the game is won. */
    final void initBackground(String background) {
        backgroundLayout = (RelativeLayout) findViewById(R.id.rl_mainlayout);
        encourageImage = (ImageView) findViewById(R.id.iv_encourage);
        backgroundLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, background));
        encourageAnimation = ConstantGame.setData(imagePath, "encourage_", 20, 150);
        videoBiz.setViewPosition(encourageImage, 0, LayoutConstants.RECT_A, scaleX, scaleY, 0, 0, 1f);
        encourageImage.setVisibility(View.GONE);
    }

    /** The good sound and the encourage animation of a won game. */
    final void encourage() {
        MediaCommon.playFuxiGood(context);
        encourageImage.setVisibility(View.VISIBLE);
        playAnimation(encourageAnimation, encourageImage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (null != mediaPlayer) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (null != mediaPlayer) {
                mediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
