/*
 * Runs a drag-and-drop round in which three pictures must each be dropped on the target with the
 * same index. onTouch drives the drag: DOWN records the grab point, MOVE follows the finger in
 * screen coordinates, and UP tests the picture against its target, then either slides it in with
 * animateToTarget or logs the miss and sends it home. activeId, touchedIds and placedFlags are
 * shared across these calls: one picture moves at a time, placed pictures are frozen, and
 * completion is detected. Once all three targets are filled, SightWords15AnswerRunnable starts on
 * its own thread.
 */
package com.renlavex.raz.level_a_game.activity;

import android.content.Context;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ResourceNames;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.LevelRectData;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

public class LevelASightWords15Activity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener {

	Context context;
	private VideoBiz videoBiz;
	private float scaleX = 1f;
	private float scaleY = 1f;
	private MediaPlayer mediaPlayer = null;
	private String word = ""; // app当前应该显示的word如am
	/**
	 * Built by ResourceNames.buildSoundName(level, word) in init; the word label and the sound
	 * button play it.
	 */
	private String soundFileName = ""; // 单词发音文件名
	private String basePath = ""; // 当前word的音频文件夹的路径
	private String imagePath = ""; // 图片文件夹路径

	private int attempts = 0;
	private int level = 0;
	/**
	 * Set by onClick for taps on views other than the word label, sound and back, after the 800 ms
	 * gap. Once it is true, those taps return early.
	 */
	private boolean completed = false; // 用来标识是否已经对本关拖拽问题作出反应

	private ImageView decoyOne, decoyTwo, decoyThree, hintImage, soundButton,
			backButton;
	private ImageView targetOne, targetTwo, targetThree;
	private ImageView dragOne, dragTwo, dragThree;
	private TextView wordLabel;
	private RelativeLayout rootLayout;
	/**
	 * placedFlags[k] becomes true once target k has received its picture; allPlaced reads these
	 * flags.
	 */
	private boolean[] placedFlags;
	private int[] orderBase = { 0, 1, 2 };
	private int itemCount;
	/**
	 * order[i] is both the picture shown on drag view i and the index of the target it belongs on.
	 */
	private int[] order;

	/**
	 * The target expected for the drag view chosen by selectDrag; it is -1 if the view is not one
	 * of the three drag views.
	 */
	private int targetIndex = -1;
	private int hitIndex = -1;
	/**
	 * Id of the drag view currently being moved, or 0 when none is. While it is set, touches on
	 * other drag views are consumed and ignored.
	 */
	private int activeId = 0;

	// 以下是拖拽时所需要的属性。
	private float touchStartX; // 触摸点相对于view视图的坐标
	/**
	 * touchStartX and touchStartY hold the finger's offset inside the view, so the grab point
	 * stays under the finger while moving.
	 */
	private float touchStartY; // 触摸点相对于view视图的坐标
	/**
	 * dragX and dragY are the screen position of the dragged view's top-left corner, computed on
	 * MOVE and used by animateToTarget as the starting point.
	 */
	private int dragX; // 拖拽图片的绝对坐标
	private int dragY; // 拖拽图片的绝对坐标
	private int dragWidth; // 拖拽的控件的宽度
	private int dragHeight;// 拖拽的控件的高度
	private int dragState = 0;
	/**
	 * Ids of placed drag views, filled from the front, with 0 marking an empty slot. This relies
	 * on view ids being non-zero, as generated resource ids are.
	 */
	private long[] touchedIds;
	/**
	 * Set while UP is evaluated and cleared at the end of every handled event.
	 */
	private boolean touchLocked = false;
	/**
	 * Shared by onTouch, which sets it on DOWN, and by the onClick gap check, so a click right
	 * after touching a picture falls within the 800 ms gap.
	 */
	private long lastTouchTime = 0;

	Handler handler = new SightWords15Handler(this);

	// 以下是视频需要用到的
	MyVideoView videoView;
	String soundPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.levela_sightwords15);
		
		init();
		initViews();
		// The prompt plays only after init, because it needs basePath.
		playSound(basePath + ResourceNames.sw15SoundFiles[0]);
	}

	@Override
	protected void onDestroy() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	private void init() {
		level = 15;
		word = "get";
		context = LevelASightWords15Activity.this;
		imagePath = ConstantEbook.path_sightwords_levela + "images/";
		basePath = ConstantEbook.path_sightwords_levela;
		soundFileName = ResourceNames.buildSoundName(level, word);

		soundPath = basePath + "sw15_sound_get" + ".mp4";

		scaleX = width / (float) 1280;
		scaleY = height / (float) 720;
		videoBiz = new VideoBiz();

		placedFlags = new boolean[3];
		for (int index = 0; index < placedFlags.length; index++) {
			placedFlags[index] = false;
		}
		itemCount = orderBase.length;
		order = new int[itemCount];
		// init must run before initViews, because initTargets and setDragImage read order.
		order = BaseCommon.getList(orderBase);
		// Three slots, all 0 at start, so wasTouched finds no placed view.
		touchedIds = new long[itemCount];
	}

	// 记录已经被触摸过的ID
	private void markTouched(View view) {
		// Stores the id in the first empty slot; if all three are full, the id is not stored.
		for (int i = 0; i < itemCount; i++) {
			if (touchedIds[i] == 0) {
				touchedIds[i] = view.getId();
				break;
			}
		}
	}

	/**
	 * Marks the view as placed, so later touches skip it, then slides it from (dragX, dragY) to
	 * the centre of target targetIndex.
	 */
	private void animateToTarget(View view, float autoInitX, float autoInitY,
			boolean isRight) {
		markTouched(view);
		// 目标点坐标
		int index = targetIndex;
		int[] location = new int[2];

		if (index == 0) {
			targetOne.getLocationOnScreen(location);
		} else if (index == 1) {
			targetTwo.getLocationOnScreen(location);
		} else if (index == 2) {
			targetThree.getLocationOnScreen(location);
		}

		if (index == 0 || index == 1 || index == 2 || index == 3) {
			// The offset runs from the current top-left corner (dragX, dragY) to the spot that
			// centres the picture on the target (the three targets are the same size). For
			// example, a 210x210 target at (600,300), a 114x201 picture and a drag at (500,250)
			// give a shift of (148,54).
			TranslateAnimation translateAnimation = new TranslateAnimation(0,
					location[0] + (targetOne.getWidth() - view.getWidth()) / 2 - autoInitX, 0,
					location[1] + (targetOne.getHeight() - view.getHeight()) / 2 - autoInitY);
			// Linear over 400 ms. fillAfter keeps the view at the end point visually, while its
			// layout params stay where the drop left them.
			translateAnimation.setInterpolator(new LinearInterpolator());
			translateAnimation.setDuration(400);
			view.startAnimation(translateAnimation);
			translateAnimation.setFillAfter(true);
		}
	}

	/**
	 * Slots 0 to 2 of RECTS_114X201 are the drag views' home spots; slots 3 to 5 are the targets,
	 * as initTargets assigns them.
	 */
	private void positionView(View view, int index) {
		videoBiz.setViewPosition(view, index, LevelRectData.RECTS_114X201,
				scaleX, scaleY, 0, 0, 1.0f);
	}

	/**
	 * 设置拖拽的图片内容.
	 * 
	 * @param image
	 *            设置拖拽的目标view
	 * @param pictureName
	 *            拖拽哪一张图片。
	 */
	private void setDragImage(ImageView image, int pictureName) {
		// Picture k uses image "sw15_" plus k+1; for example, 2 gives sw15_3. Any other value
		// leaves the background unchanged.
		if (pictureName == 0) {
			image.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
					"sw15_1"));
		} else if (pictureName == 1) {
			image.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
					"sw15_2"));
		} else if (pictureName == 2) {
			image.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
					"sw15_3"));
		}
	}

	private void playSound(String path) {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.reset();
			mediaPlayer.setDataSource(path);
			mediaPlayer.setLooping(false);
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		videoView = (MyVideoView) findViewById(R.id.video);
		rootLayout = (RelativeLayout) findViewById(R.id.layoutbase);
		decoyOne = (ImageView) findViewById(R.id.iv_13);
		decoyOne.setOnClickListener(this);
		decoyTwo = (ImageView) findViewById(R.id.iv_21);
		decoyTwo.setOnClickListener(this);
		decoyThree = (ImageView) findViewById(R.id.iv_22);
		decoyThree.setOnClickListener(this);
		hintImage = (ImageView) findViewById(R.id.iv_hint);
		hintImage.setOnClickListener(this);

		backButton = (ImageView) this.findViewById(R.id.iv_back);
		backButton.setOnClickListener(this);
		wordLabel = (TextView) findViewById(R.id.tv_word);
		wordLabel.setOnClickListener(this);
		wordLabel.setText(word);
		soundButton = (ImageView) this.findViewById(R.id.iv_sound);
		soundButton.setOnClickListener(this);
		videoBiz.setViewPosition(backButton, 0, ViewLayoutTables.rectSetUpperZ,
				scaleX, scaleY, 0, 0, 1.0f);

		hintImage.setVisibility(View.GONE);
		rootLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				"sw15_bg"));
		videoView.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				("sw15_bg")));

		decoyOne.setVisibility(View.GONE);
		decoyTwo.setVisibility(View.GONE);
		decoyThree.setVisibility(View.GONE);

		// initTargets places the targets and drag views and draws the pictures from order.
		initTargets();
	}

	// ============================================
	// 以下是drag相关的代码
	private void selectDrag(View view) {
		// From now on onTouch rejects other drag views until an UP resets activeId.
		activeId = view.getId();
		targetIndex = -1;
		if (view == dragOne) {
			dragOne.bringToFront();
			// For example, with order {2,0,1}, dragOne must land on targetThree, dragTwo on
			// targetOne and dragThree on targetTwo.
			targetIndex = order[0];
		} else if (view == dragTwo) {
			dragTwo.bringToFront();
			targetIndex = order[1];
		} else if (view == dragThree) {
			dragThree.bringToFront();
			targetIndex = order[2];
		}
	}

	private void initTargets() {
		targetOne = (ImageView) findViewById(R.id.bt_layout3_0);
		targetTwo = (ImageView) findViewById(R.id.bt_layout3_1);
		targetThree = (ImageView) findViewById(R.id.bt_layout3_2);

		dragOne = (ImageView) findViewById(R.id.iv_detail1);
		dragTwo = (ImageView) findViewById(R.id.iv_detail2);
		dragThree = (ImageView) findViewById(R.id.iv_detail3);

		dragOne.setOnClickListener(this);
		dragTwo.setOnClickListener(this);
		dragThree.setOnClickListener(this);
		dragOne.setOnTouchListener(this);
		dragTwo.setOnTouchListener(this);
		dragThree.setOnTouchListener(this);

		hitIndex = -1;
		this.dragState = 0;

		targetOne.setVisibility(View.VISIBLE);
		targetTwo.setVisibility(View.VISIBLE);
		targetThree.setVisibility(View.VISIBLE);
		dragOne.setVisibility(View.VISIBLE);
		dragTwo.setVisibility(View.VISIBLE);
		dragThree.setVisibility(View.VISIBLE);

		targetOne.setBackgroundResource(R.drawable.drag_empy);
		targetTwo.setBackgroundResource(R.drawable.drag_empy);
		targetThree.setBackgroundResource(R.drawable.drag_empy);

		positionView(targetOne, 3);
		positionView(targetTwo, 4);
		positionView(targetThree, 5);
		positionView(dragOne, 0);
		positionView(dragTwo, 1);
		positionView(dragThree, 2);

		// Drag view i shows picture order[i], the same value selectDrag uses as its target, so
		// each picture matches exactly one target.
		setDragImage(dragOne, order[0]);
		setDragImage(dragTwo, order[1]);
		setDragImage(dragThree, order[2]);
	}

	/** 检测当前view是否已经被拖拽过 */
	private boolean wasTouched(View view) {
		boolean result = false;
		for (int i = 0; i < itemCount; i++) {
			if (view.getId() == touchedIds[i]) {
				result = true;
				break;
			}
		}
		return result;
	}

	/** 检测当前的拼图游戏是否完成 */
	final boolean allPlaced() {
		// True only when all three flags are set; the first unset flag ends the scan.
		for (int index = 0; index < placedFlags.length; index++) {
			if (!placedFlags[index]) {
				return false;
			}
		}
		return true;
	}

	/** 启动延时线程 */
	final void startTimer() {
		new Thread(new SightWords15DelayRunnable(this)).start();
	}

	public void playVideo(MyVideoView videoView, String videoPath) {
		try {
			if (videoPath != null && !videoPath.equals("")) {
				System.out.println("path :" + videoPath);
				videoView.setVideoURI(Uri.parse(videoPath));
				videoView.requestFocus();
				videoView.start();
				videoView
						.setOnCompletionListener(new VideoCompletionListener15(
								this));
				videoView.setOnPreparedListener(new SightWords15PreparedListener(
						this));
				videoView.setOnErrorListener(new SightWords15ErrorListener(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	@Override
	public void onClick(View v) {
		// The word label and the sound button replay the word sound and skip the gap check.
		if (v == wordLabel || v == soundButton) {
			playSound(ConstantEbook.path_sightwords_levela + soundFileName);
		} else if (v == backButton) {
			finish();
		} else {
			if (System.currentTimeMillis() - lastTouchTime > 800) {
				lastTouchTime = System.currentTimeMillis();
				if (completed) {
					return;
				}
				completed = true;
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 防止连续触
		if (!wasTouched(v)) {
			// Placed views skip this whole block and simply consume the event.
			if (touchLocked) {
				return true;
			}

			// Selection happens on every event of the active view, so targetIndex always matches
			// the view being handled.
			if (activeId == 0 || activeId == v.getId()) {
				selectDrag(v);
			} else {
				return true;
			}

			final int action = event.getAction();
			switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN: {
				lastTouchTime = System.currentTimeMillis();
				dragWidth = v.getWidth();
				dragHeight = v.getHeight();

				// 记录下抓住的那一点相对于view左上角的坐标位置。
				touchStartX = event.getX();
				// The grab offset within the view; MOVE subtracts it from the raw screen point.
				touchStartY = event.getY();
				break;
			}

			case MotionEvent.ACTION_UP: {
				// An UP within 80 ms of DOWN counts as a tap: nothing is tested or moved, and
				// activeId is not reset in that case.
				if ((System.currentTimeMillis() - lastTouchTime > 80)
						&& !touchLocked) {
					touchLocked = true;
					int[] location = new int[2];

					Rect targetOneRect = new Rect();
					Rect targetTwoRect = new Rect();

					// targetOneRect is filled only when targetIndex names a target that is not yet
					// placed; otherwise it stays empty.
					hitIndex = -1;
					// 获得目标位置
					if ((targetIndex == 0) && !placedFlags[targetIndex]) {
						targetOne.getLocationOnScreen(location);
						targetOne.getGlobalVisibleRect(targetOneRect);
					} else if ((targetIndex == 1) && !placedFlags[targetIndex]) {
						targetTwo.getLocationOnScreen(location);
						targetTwo.getGlobalVisibleRect(targetOneRect);
					} else if ((targetIndex == 2) && !placedFlags[targetIndex]) {
						targetThree.getLocationOnScreen(location);
						targetThree.getGlobalVisibleRect(targetOneRect);
					}

					Rect dragSelectRect = new Rect();
					// A hit is any overlap between the two visible rectangles. For example, a drag
					// at (500,250)-(614,451) and a target at (600,300)-(810,510) intersect, since
					// 500<810, 600<614, 250<510 and 300<451.
					v.getGlobalVisibleRect(dragSelectRect);
					// 当拼接的第一步,如果拖拽到了正确的位置。
					if (((targetIndex == 0) || (targetIndex == 1) || (targetIndex == 2))
							&& Rect.intersects(targetOneRect, dragSelectRect)) {
						// The flag is set before the animation, which also records the view in
						// touchedIds.
						placedFlags[targetIndex] = true;
						animateToTarget(v, dragX, dragY, true);
					}
					// 当拼图图片拖到第二步,如果拖拽到了正确的位置。
					else if (((targetIndex == 0) || (targetIndex == 1) || (targetIndex == 2))
							&& Rect.intersects(targetTwoRect, dragSelectRect)) {
						if (targetIndex == 2) {
							targetIndex--;
							placedFlags[targetIndex] = true;
						} else if (targetIndex == 1) {
							targetIndex++;
							placedFlags[targetIndex] = true;
						}
						animateToTarget(v, dragX, dragY, false);
					}
					// 当载第一步和第二步都没有拖拽到正确的位置。
					else {
						// 统计点击错误。
						EventTracker.logEvent(context, "AnswerIncorrect");
						// A miss is logged as "AnswerIncorrect", and the error sound plays
						// whenever a target was selected.
						if ((targetIndex == 0) || (targetIndex == 1)
								|| (targetIndex == 2)) {
							MediaCommon.playFuxiError(context);
						}
						// 让用户看到，拖拽了错误的位置。
						int draged = v.getId();
						// The view goes back to its home slot, chosen by id: iv_detail1 to slot 0,
						// iv_detail2 to 1, iv_detail3 to 2.
						if (draged == R.id.iv_detail1) {
							positionView(dragOne, 0);
						} else if (draged == R.id.iv_detail2) {
							positionView(dragTwo, 1);
						} else if (draged == R.id.iv_detail3) {
							positionView(dragThree, 2);
						}
					}
					// Cleared so any unplaced picture can be picked next.
					activeId = 0;
				}
				break;
			}

			case MotionEvent.ACTION_MOVE: {
				// 计算出view需要移动到哪里。
				dragX = (int) (event.getRawX() - touchStartX);
				// The raw screen point minus the grab offset gives the new top-left corner.
				dragY = (int) (event.getRawY() - touchStartY);
				// 判断view是否超出右边界。
				if (dragX + dragWidth > width) {
					// Only the right and bottom edges are clamped. For example, with width 1280,
					// dragWidth 114 and dragX 1200, dragX becomes 1166; left and top can go
					// negative.
					dragX = width - dragWidth;
				}
				// 判断view是否超出下边界。
				if (dragY + dragHeight > height) {
					dragY = height - dragHeight;
				}
				// The view only follows the finger once 80 ms have passed since DOWN, which
				// matches the tap threshold used on UP.
				if (System.currentTimeMillis() - lastTouchTime > 80
						&& !touchLocked) {
					v.setLayoutParams(LayoutParameters
							.setViewPositionParams(dragWidth, dragHeight,
									dragX, dragY));
				}
				break;
			}

			default:
				break;
			}
			touchLocked = false;
			// After the release that fills the last target, every placed view is in touchedIds, so
			// later touches on placed views never reach this check.
			if (allPlaced()) {
				new Thread(new SightWords15AnswerRunnable(this)).start();
			}
		}
		return true;
	}
}
