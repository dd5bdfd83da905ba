/*
 * Shows a good screen whose frame animation runs in stages; the stage index lives in handler and
 * picks a row of stageFrames. Display is posted to the view so it starts after layout, a worker
 * task runs alongside it, and each stage's end callback drives the next stage.
 */
package com.renlavex.raz.level_a_game;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.custom.AnimationImageView;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.ConstantEp;

/**
 * 故事游戏答对后盖在上面的 Good 画面：先飞星星，再出 Good 字样，两段帧动画播完就关闭。
 */
public class CommonGoodActivity extends BaseActivity {

	/** 每一段帧动画的图片，在 level_a_game 资源包的 images 里 */
	private String[][] stageFrames = {
			{ "common_good_star_1", "common_good_star_2", "common_good_star_3", "common_good_star_4" },
			{ "common_good_word_1", "common_good_word_2", "common_good_word_3", "common_good_word_4" } };
	AnimationImageView goodView;
	LevelAStageController handler = new LevelAStageController(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_good);
		goodView = (AnimationImageView) findViewById(R.id.iv_good);
		// 界面显示出来以后再开始动画，半秒后放过关音效
		goodView.post(new CommonGoodDisplayTask(this));
		new Thread(new CommonGoodDelayTask(this)).start();
	}

	/** 播放当前这一段，播完由 LevelAHostAnimationCallback 让 handler 接着播下一段 */
	final void playAnimation() {
		// handler.stage must stay below stageCount(), here 2, or this row lookup throws.
		String[] frames = stageFrames[handler.stage];
		// The range 0 to frames.length - 1 takes every frame; with four names it is 0 to 3.
		AnimationDrawable animation = CommonAnimation.setDataOneOnly(ConstantEp.path_level_a_game + "images/",
				frames, 0, frames.length - 1);
		goodView.setImageDrawable(animation);
		animation.start();
		goodView.setAnimationCallback(new LevelAHostAnimationCallback(this), animation);
	}

	final int stageCount() {
		return stageFrames.length;
	}
}
