/*
 * Groups view and media helpers for the video and game screens: placing views from tables of
 * design coordinates through LayoutParameters, building RelativeLayout params, starting videos and
 * background music, opening VideoPlayActivity, grabbing a video's first frame, running a two-frame
 * button blink, and mapping overall level progress to an island. The layout helpers only compute
 * and set params; measuring and drawing are left to Android.
 */
package com.renlavex.raz.biz;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.VideoPlayActivity;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.LayoutParameters;

import java.io.File;

public class VideoBiz {

	/** 每个岛上的关卡节点数（关卡加测验） */
	private static final int[] islandNodes = { 4, 4, 5, 6 };

	/**
	 * 按配置表设定控件的位置，宽高和坐标按屏幕比例缩放，不做整体缩小
	 * 
	 * @param table
	 *            每行为 {宽, 高, 左, 上}，以1280x720为基准
	 */
	public static void setViewPositionNoSuoxiao(View view, int index, int[][] table, float scaleX, float scaleY) {
		// Works the same as setViewPosition with zero offsets and a ratio of 1.
		view.setLayoutParams(LayoutParameters.setViewPositionParams(table[index][0], table[index][1],
				table[index][2], table[index][3], scaleX, scaleY, 0, 0, 1f));
	}

	/**
	 * 按配置表设定控件的位置，带偏移量和缩小比例
	 */
	public void setViewPosition(View view, int index, int[][] table, float scaleX, float scaleY, int offsetX,
			int offsetY, float ratio) {
		view.setLayoutParams(LayoutParameters.setViewPositionParams(table[index][0], table[index][1],
				table[index][2], table[index][3], scaleX, scaleY, offsetX, offsetY, ratio));
	}

	/**
	 * 按配置表设定控件的位置，并以控件中心为准放大scale倍
	 */
	public void setViewPositionScale(View view, int index, int[][] table, float scaleX, float scaleY, int offsetX,
			int offsetY, float ratio, float scale) {
		int width = (int) (table[index][0] * scale);
		int height = (int) (table[index][1] * scale);
		// This keeps the centre fixed: row {100, 60, 200, 300} with scale 1.5 gives 150x90 at left
		// 175, top 285, so the centre stays at (250, 330). A scale below 1 moves left and top
		// inward instead.
		int left = table[index][2] - (width - table[index][0]) / 2;
		int top = table[index][3] - (height - table[index][1]) / 2;
		view.setLayoutParams(LayoutParameters.setViewPositionParams(width, height, left, top, scaleX, scaleY,
				offsetX, offsetY, ratio));
	}

	/** 得分图片的位置，大小按图片本身 */
	public void setScorePosition(ImageView view, int left, int top, float scaleX, float scaleY) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Only the margins are scaled; WRAP_CONTENT leaves the image at its own size.
		params.leftMargin = (int) (left * scaleX);
		params.topMargin = (int) (top * scaleY);
		view.setLayoutParams(params);
	}

	/** 只改变控件的宽高 */
	public void setViewWH(View view, int width, int height, float scale) {
		// One scale for both sides keeps the aspect ratio. The view must already have layout
		// params, and setting them back requests a new layout.
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = (int) (width * scale);
		params.height = (int) (height * scale);
		view.setLayoutParams(params);
	}

	/** 水平居中，距顶部top */
	public RelativeLayout.LayoutParams setViewTopPositionParams(int top, float scaleX, float scaleY) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.topMargin = top;
		return params;
	}

	/**
	 * 专辑标签的位置：在rightOfId的右边（为0时靠左），距左left，距顶部top加上偏移y
	 */
	public RelativeLayout.LayoutParams setAlbumsSelParams(int width, int height, int left, int rightOfId, float y,
			int top, float scaleX, float scaleY) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (width * scaleX),
				(int) (height * scaleY));
		if (rightOfId != 0) {
			params.addRule(RelativeLayout.RIGHT_OF, rightOfId);
		}
		params.leftMargin = (int) (left * scaleX);
		// y is added before scaling: top 10, y 2.5 and scaleY 1.5 give a margin of 18 after
		// truncating 18.75. With rightOfId 0 no rule is added, and leftMargin is measured from the
		// parent's left edge.
		params.topMargin = (int) ((top + y) * scaleY);
		return params;
	}

	/** 专辑标签栏的背景：在aboveId的上面 */
	public RelativeLayout.LayoutParams setAlbumsSelParams(int width, int height, int aboveId, float scaleX,
			float scaleY) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (width * scaleX),
				(int) (height * scaleY));
		params.addRule(RelativeLayout.ABOVE, aboveId);
		return params;
	}

	/** 播放视频 */
	public void playVideo(MyVideoView videoView, String path) {
		videoView.setVideoPath(path);
		videoView.requestFocus();
		videoView.start();
	}

	/** 设定视频路径，由调用者开始播放 */
	public MyVideoView prepareVideo(MyVideoView videoView, String path) {
		// Unlike playVideo, this leaves start() to the caller.
		videoView.setVideoPath(path);
		videoView.requestFocus();
		return videoView;
	}

	/** 循环播放背景音乐 */
	public MediaPlayer playBgMusic(MediaPlayer mediaPlayer, String path) {
		// Returns the new looping player after releasing the old one, so the caller must keep the
		// returned reference.
		return MediaPlayerBiz.playBgMusic(path, mediaPlayer);
	}

	/**
	 * 取视频的第一帧，文件不存在或无法读取时返回null
	 */
	public Bitmap preload(Context context, View view, String path) {
		if (!new File(path).exists())
			return null;
		// The existence check avoids an exception for a missing file. try-with-resources releases
		// the retriever on every path, and IOException is caught because close() declares it.
		try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
			retriever.setDataSource(path);
			return retriever.getFrameAtTime(0);
		} catch (RuntimeException | java.io.IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public void gotoActivity(Context context, Class<?> cls) {
		context.startActivity(new Intent(context, cls));
	}

	/** 全屏播放本地视频 */
	public static void gotoPlayVideo(Context context, String path) {
		context.startActivity(new Intent(context, VideoPlayActivity.class).putExtra("path", path));
	}

	/**
	 * 全屏播放视频，isShowBox为true时播放页显示商品入口，productId为商品id
	 */
	public static void gotoPlayVideo(Context context, String path, boolean isShowBox, String productId) {
		context.startActivity(new Intent(context, VideoPlayActivity.class).putExtra("path", path)
				.putExtra("isShowBox", isShowBox).putExtra("productId", productId));
	}

	/** "跟我读"按钮的闪烁动画 */
	public static void startAfterAnimation(ImageView view) {
		AnimationDrawable animation = new AnimationDrawable();
		animation.addFrame(view.getResources().getDrawable(R.drawable.bt_after_1), 300);
		animation.addFrame(view.getResources().getDrawable(R.drawable.bt_after_2), 300);
		// Two 300 ms frames repeat every 600 ms until stopAfterAnimation; the drawable is set on
		// the view before start() so that it has a view to draw into.
		animation.setOneShot(false);
		view.setImageDrawable(animation);
		animation.start();
	}

	public static void stopAfterAnimation(ImageView view) {
		Drawable drawable = view.getDrawable();
		// This stops only when the view still shows an AnimationDrawable, and the frame shown at
		// that moment stays on screen.
		if (drawable instanceof AnimationDrawable) {
			((AnimationDrawable) drawable).stop();
		}
	}

	/**
	 * 根据已通过的关卡节点数，返回 {岛的编号, 该岛上已通过的节点数}
	 */
	public Object[] selectLevelNum(Context context, int level) {
		// Worked trace with total progress 10 and level 2: 10 - 4 - 4 leaves 2, which is within 0
		// to 5, giving {2, 2}. Progress 3 at level 1 goes to -1 and clamps to 0. level must be 0
		// to 3.
		int passed = new BaseCommon().getSelectLevel(context);
		for (int i = 0; i < level; i++) {
			passed -= islandNodes[i];
		}
		if (passed < 0)
			passed = 0;
		if (passed > islandNodes[level])
			passed = islandNodes[level];
		return new Object[] { level, passed };
	}
}
