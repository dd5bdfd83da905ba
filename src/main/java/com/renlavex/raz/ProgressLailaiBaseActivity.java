/*
 * Every setContentView call adds the define_progress layout as a full-screen layer on top of the
 * subclass layout. A subclass shows that layer by making rlDefineProgress visible, and drives it
 * through setTopView and startAnimationView.
 */
package com.renlavex.raz;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.biz.AnimationBiz;

/**
 * 带加载进度（莱莱动画和提示文字）的界面基类：进度层盖在子类布局之上，默认隐藏。
 */
public class ProgressLailaiBaseActivity extends BaseActivity {

	public RelativeLayout rlDefineProgress;
	private ImageView ivProgressLailai;
	private TextView tvProgressDes;

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// The overlay is added after the subclass layout, so it is drawn above it. The three
		// fields stay null until setContentView has run.
		View progress = getLayoutInflater().inflate(R.layout.define_progress, null);
		addContentView(progress, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		rlDefineProgress = (RelativeLayout) progress.findViewById(R.id.rl_define_progress);
		ivProgressLailai = (ImageView) progress.findViewById(R.id.iv_progress_lailai);
		tvProgressDes = (TextView) progress.findViewById(R.id.tv_progress_des);
	}

	/** 设置进度提示文字 **/
	public void setTopView(String des) {
		tvProgressDes.setText(des);
	}

	/** 播放莱莱加载动画 **/
	public void startAnimationView() {
		AnimationBiz.startAnimationView(ivProgressLailai);
	}
}
