/*
 * Runs a drag-and-drop spelling round: the two letter parts passed in the launching Intent must be
 * dragged into two blanks to complete a pictured word. Setup builds distractor pools from
 * StageFourData that leave out the current parts, picks one distractor from each, and spreads all
 * four texts over the option buttons through a slot map. Every view is positioned from
 * StageFourData.bannerRects, scaled against a 1280x720 design. onTouch moves one option at a time,
 * and a correct drop animates it into its blank and starts a delay task on a background thread.
 * onAnswerChecked fills the blank and counts hits, and two hits start the outro sequence, while
 * onPause/onResume use isgamepause and pausestate to pick which sequence to restart.
 */
package com.renlavex.raz.activity_asia;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.StageFourData;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

/**
 * Click handling serves the home and replay buttons; touch handling drags the four option buttons.
 */
public class FlightChessWordAsiaActivity extends BaseActivity implements android.view.View.OnClickListener, android.view.View.OnTouchListener {

	private RelativeLayout rl1;
	private RelativeLayout rl2;
	private RelativeLayout rl4;
	private RelativeLayout rl3;
	private Button blank1_button;
	private Button wordname_button;
	private Button blank2_button;
	private Button xuanxiang1_button;
	private Button xuanxiang2_button;
	private Button xuanxiang3_button;
	private Button xuanxiang4_button;
	/**
	 * Width of the dragged option captured at ACTION_DOWN, used with int_height to clamp moves and
	 * rebuild its layout params.
	 */
	private int int_touch;
	private int int_height;
	/**
	 * Finger offset inside the option at ACTION_DOWN, subtracted from raw coordinates so the
	 * option keeps its grip point while moving.
	 */
	private float float_x;
	private float float_y;
	/**
	 * Top-left of the dragged option in raw screen coordinates from the last ACTION_MOVE;
	 * backAnimation measures its slide from these.
	 */
	private int lastX;
	private int lastY;
	private VideoBiz videoBiz;
	private VideoBiz videoBiz1;
	private ImageView img1;
	private ImageView img2;
	private ImageView img3;
	private ImageView img5;
	/**
	 * Option indices handed to BaseCommon.getList to build xuanxiangtype.
	 */
	private int[] results = new int[] { 0, 1, 2, 3 };
	/**
	 * Option texts: indices 0 and 1 hold the two correct parts, 2 and 3 the distractors.
	 */
	private String[] xuanxiang;
	/**
	 * Button slots (0-3) that show the first and second correct part; onAnswerChecked hides these
	 * slots once both blanks are filled.
	 */
	private int blankrect1;
	private int blankrect2;
	private RelativeLayout rl5;
	private RelativeLayout rl6;
	Button hint_button;
	/**
	 * Cleared by any rejected drop, so WordCorrectOnce is logged only for a word completed without
	 * a miss.
	 */
	private boolean onlyOnc = true;

	Context context;

	private MediaPlayer mp = null;

	// 播放语音
	MediaPlayer soundPlayer = null;

	// 横竖方向的缩放比例
	private float float_programSizeWidth = 1;
	/**
	 * Scale of the real screen against the 1280x720 design size, set in initGame.
	 */
	private float float_programSizeHeight = 1;

	// ui显示的偏移值
	private int int_leftoffset = 0;
	private int int_topoffset = 0;
	private float float_yuansufoffset = 1;

	private int int_neuxiangoffset = 0;

	// 游戏选择的类型
	private int int_type;
	String string_zimu1 = "";
	String string_zimu2 = "";

	// 干扰项题库的数量
	private int teshunum1;
	private int teshunum2;

	private String distractor1 = "";
	private String distractor2 = "";
	private int random = 0;

	Handler handler = new FlightChessWordAsiaHandler(this);
	/**
	 * Maps button slot to an index in xuanxiang; for example {2,0,3,1} puts distractor1 on button
	 * 1, zimu1 on button 2, distractor2 on button 3 and zimu2 on button 4.
	 */
	private int[] xuanxiangtype;
	/**
	 * Set on each touch by setXuanxiang: 0 or 1 when the touched option is the first or second
	 * correct part, -1 for a distractor.
	 */
	private int selecte = -1;
	Button zimu1_button;
	Button zimu2_button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to come before setContentView, so it runs first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.flight_word_chess);
		// initGame must run before initWiget, which reads the parts, scale factors and distractors
		// it fills.
		initGame();
		initWiget();
	}

	private void initGame() {

		context = FlightChessWordAsiaActivity.this;

		// Example: a 1920x1080 screen gives 1.5 for both factors.
		float_programSizeWidth = width / 1280f;
		float_programSizeHeight = height / 720f;

		pausestate = 0;

		// 获取传过来的关卡类型
		int_type = getIntent().getIntExtra("type", 0);
		// getExtras() returns null when the Intent has no extras, so the launcher must supply
		// these values.
		string_zimu1 = getIntent().getExtras().getString("zimu1");
		string_zimu2 = getIntent().getExtras().getString("zimu2");

		// 是否显示提示
		isShowTip = getIntent().getBooleanExtra("tishi", false);

		// 除当前字母外的干扰项数量
		teshunum1 = StageFourData.letterKeys.length - 1;
		// Each pool is one shorter than its source array because the current part is left out;
		// getWordType relies on the part occurring exactly once so the pool fills exactly.
		teshunum2 = StageFourData.prefixes.length - 1;

		// 初始化该游戏所需要全部题库
		zimu1 = new String[teshunum1];
		zimu2 = new String[teshunum2];

		// Order matters: getWordType fills the pools that getRandZimu draws from.
		getWordType();

		getRandZimu();

		random = BaseCommon.randData(5);

		videoBiz = new VideoBiz();
	}

	private void initWiget() {
		img1 = (ImageView) findViewById(R.id.bt_home);
		videoBiz1 = new VideoBiz();

		// The home button is placed from row 0 of rectSetUpperZ, using the zero offsets and unit
		// element scale held in the fields.
		img1.setLayoutParams(LayoutParameters.setViewPositionParams(
				ViewLayoutTables.rectSetUpperZ[0][0],
				ViewLayoutTables.rectSetUpperZ[0][1],
				ViewLayoutTables.rectSetUpperZ[0][2],
				ViewLayoutTables.rectSetUpperZ[0][3],
				float_programSizeWidth, float_programSizeHeight,
				int_leftoffset, int_topoffset, float_yuansufoffset));
		img1.setOnClickListener(this);

		zimu1_button = (Button) findViewById(R.id.zimu1_button);
		zimu2_button = (Button) findViewById(R.id.zimu2_button);
		hint_button = (Button) findViewById(R.id.hint_button);
		blank1_button = (Button) findViewById(R.id.blank1_button);
		blank2_button = (Button) findViewById(R.id.blank2_button);
		xuanxiang1_button = (Button) findViewById(R.id.xuanxiang1_button);
		xuanxiang2_button = (Button) findViewById(R.id.xuanxiang2_button);
		xuanxiang3_button = (Button) findViewById(R.id.xuanxiang3_button);
		xuanxiang4_button = (Button) findViewById(R.id.xuanxiang4_button);
		wordname_button = (Button) findViewById(R.id.wordname_button);
		img3 = (ImageView) findViewById(R.id.iv_layout2_0);
		img5 = (ImageView) findViewById(R.id.iv_layout_5_3);
		img2 = (ImageView) findViewById(R.id.iv_readagain);

		rl1 = (RelativeLayout) findViewById(R.id.layout_1);
		rl2 = (RelativeLayout) findViewById(R.id.layout_2_5);
		rl3 = (RelativeLayout) findViewById(R.id.layout_3_0);
		rl4 = (RelativeLayout) findViewById(R.id.layout_3_4);
		rl5 = (RelativeLayout) findViewById(R.id.layout_4);
		rl6 = (RelativeLayout) findViewById(R.id.layout_5);

		xuanxiang1_button.setOnClickListener(this);
		xuanxiang2_button.setOnClickListener(this);
		xuanxiang3_button.setOnClickListener(this);
		xuanxiang4_button.setOnClickListener(this);

		img2.setOnClickListener(this);

		// Indices 0-12 of bannerRects place each view; onTouch reuses 6-9 to send rejected options
		// back to their slots.
		videoBiz1.setViewPositionNoSuoxiao(zimu1_button, 0,
				StageFourData.bannerRects, float_programSizeWidth,
				float_programSizeWidth);
		videoBiz1.setViewPositionNoSuoxiao(zimu2_button, 1,
				StageFourData.bannerRects, float_programSizeWidth,
				float_programSizeWidth);
		videoBiz1.setViewPositionNoSuoxiao(img3, 2,
				StageFourData.bannerRects, float_programSizeWidth,
				float_programSizeWidth);
		videoBiz1.setViewPositionNoSuoxiao(hint_button, 3,
				StageFourData.bannerRects, float_programSizeWidth,
				float_programSizeWidth);
		videoBiz1.setViewPositionNoSuoxiao(blank1_button, 4,
				StageFourData.bannerRects, float_programSizeWidth,
				float_programSizeWidth);
		videoBiz1.setViewPositionNoSuoxiao(blank2_button, 5,
				StageFourData.bannerRects, float_programSizeWidth,
				float_programSizeWidth);
		videoBiz1.setViewPositionNoSuoxiao(xuanxiang1_button, 6,
				StageFourData.bannerRects, float_programSizeWidth,
				float_programSizeWidth);
		videoBiz1.setViewPositionNoSuoxiao(xuanxiang2_button, 7,
				StageFourData.bannerRects, float_programSizeWidth,
				float_programSizeWidth);
		videoBiz1.setViewPositionNoSuoxiao(xuanxiang3_button, 8,
				StageFourData.bannerRects, float_programSizeWidth,
				float_programSizeWidth);
		videoBiz1.setViewPositionNoSuoxiao(xuanxiang4_button, 9,
				StageFourData.bannerRects, float_programSizeWidth,
				float_programSizeWidth);
		videoBiz1.setViewPositionNoSuoxiao(wordname_button, 10,
				StageFourData.bannerRects, float_programSizeWidth,
				float_programSizeWidth);
		videoBiz1.setViewPositionNoSuoxiao(img5, 11,
				StageFourData.bannerRects, float_programSizeWidth,
				float_programSizeWidth);
		videoBiz1.setViewPositionNoSuoxiao(img2, 12,
				StageFourData.bannerRects, float_programSizeWidth,
				float_programSizeWidth);

		// 加载图片
		Drawable drawable = Drawable.createFromPath(ConstantEp.path_flesschess_asia_images + "qipic_"
				+ string_zimu1 + string_zimu2 + ".png");
		// The image name is qipic_ followed by the two parts joined; createFromPath returns null
		// for a file it cannot decode, which leaves the view empty.
		img3.setImageDrawable(drawable);

		// onTouch returns true for every event, so it consumes each gesture on these buttons.
		xuanxiang1_button.setOnTouchListener(this);
		xuanxiang2_button.setOnTouchListener(this);
		xuanxiang3_button.setOnTouchListener(this);
		xuanxiang4_button.setOnTouchListener(this);

		// Must follow the findViewById calls, since it writes text into the option buttons.
		getXuanxiang();

		setTextSize();

		// The round opens on panel 1, and the intro sequence then runs on a background thread.
		showLayout(1);

		startRoundThread();
	}

	private void getXuanxiang() {
		xuanxiang = new String[4];

		// The result is used as a slot-to-option map, so it has to contain each of 0-3 once.
		xuanxiangtype = BaseCommon.getList(results);

		xuanxiang[0] = string_zimu1;
		xuanxiang[1] = string_zimu2;

		xuanxiang[2] = distractor1;
		xuanxiang[3] = distractor2;

		xuanxiang1_button.setText(xuanxiang[xuanxiangtype[0]]);
		xuanxiang2_button.setText(xuanxiang[xuanxiangtype[1]]);
		xuanxiang3_button.setText(xuanxiang[xuanxiangtype[2]]);
		xuanxiang4_button.setText(xuanxiang[xuanxiangtype[3]]);

		// Example: with xuanxiangtype {2,0,3,1}, blankrect1 becomes 1 and blankrect2 becomes 3.
		for (int i = 0; i < 4; i++) {
			if (xuanxiangtype[i] == 0) {
				blankrect1 = i;
			} else if (xuanxiangtype[i] == 1) {
				blankrect2 = i;
			}
		}
	}

	/**
	 * 
	 * 方法名称:getWordType
	 * 功能描述：得到除当前字母外的干扰项题库
	 * 参数描述：(       )
	 */
	private void getWordType() {

		// 收集除第一个字母外的其他字母
		int k = 0;
		for (int i = 0; i < StageFourData.letterKeys.length; i++) {
			// Every entry unequal to string_zimu1 is copied, with k as the write index; a part
			// occurring twice would leave trailing slots null, and a part absent from letterKeys
			// would overrun zimu1.
			if (!StageFourData.letterKeys[i].equals(string_zimu1)) {

				zimu1[k] = StageFourData.letterKeys[i];
				k++;

			}
		}

		// 收集除第二个字母外的其他字母
		int b = 0;
		// Same compaction for the second part over prefixes, with b as the write index.
		for (int i = 0; i < StageFourData.prefixes.length; i++) {
			if (!StageFourData.prefixes[i].equals(string_zimu2)) {

				zimu2[b] = StageFourData.prefixes[i];
				b++;

			}
		}
	}

	/**
	 * 
	 * 方法名称:getRandZimu
	 * 功能描述：随机得到干扰项,在后面选项中使用
	 * 参数描述：(       )
	 */
	private void getRandZimu() {
		//获得干扰项内容

		distractor1 = zimu1[BaseCommon.randData(teshunum1)];
		// Each distractor comes from the pool that excludes its own correct part, so it differs
		// from that part as long as the source array has no duplicates.
		distractor2 = zimu2[BaseCommon.randData(teshunum2)];

	}

	@Override
	public void onClick(View v) {
		// The replay button speaks the whole word, named by the two parts joined.
		if (v == img2) {
			playSound(string_zimu1 + "" + string_zimu2);
		} else if (v == img1) {
			// Players are released before finish so no audio outlives the screen.
			release();
			finish();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// int_viewID locks dragging to one option: 0 means none is held. It returns to 0 only
		// after a rejected drop or in onAnswerChecked, so other options ignore touches during a
		// drag and during the drop animation.
		if (int_viewID == 0 || int_viewID == v.getId()) {
			// Runs for every action, so selecte and z-order are refreshed on each move as well.
			setXuanxiang(v);

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				isdown = true;
				int_touch = v.getWidth();
				int_height = v.getHeight();
				float_x = event.getX();
				float_y = event.getY();

				break;
			case MotionEvent.ACTION_MOVE:
				// Example: raw X 700 with a 40-pixel grip offset puts the left edge at 660.
				lastX = (int) (event.getRawX() - float_x);
				lastY = (int) (event.getRawY() - float_y);

				// Clamps the right and bottom edges to the screen: with width 1280 and a 200-wide
				// option, lastX is capped at 1080.
				if (lastX + int_touch > width) {
					lastX = width - int_touch;
				}

				if (lastY + int_height > height) {
					lastY = height - int_height;
				}

				// Rebuilds the layout params at the new position with the size captured at
				// ACTION_DOWN.
				v.setLayoutParams(LayoutParameters.setViewPositionParams(
						int_touch, int_height, lastX, lastY));
				break;

			case MotionEvent.ACTION_UP:
				int[] location = new int[2];
				Rect backRect = new Rect();

				// 根据所选选项确定对应的空格
				if (selecte == 0) {
					// A distractor still reads blank1's rect, but the check below rejects it
					// whatever the overlap.
					blank1_button.getLocationOnScreen(location);
					blank1_button.getGlobalVisibleRect(backRect);
				} else if (selecte == 1) {
					blank2_button.getLocationOnScreen(location);
					blank2_button.getGlobalVisibleRect(backRect);
				} else {
					blank1_button.getLocationOnScreen(location);
					blank1_button.getGlobalVisibleRect(backRect);
				}

				Rect viewRect = new Rect();
				v.getGlobalVisibleRect(viewRect);

				// A drop counts only when the option is a correct part and its visible rect
				// overlaps the blank for that same part; dropping zimu2 on blank 1 is rejected.
				if (((selecte == 0 || selecte == 1))
						&& Rect.intersects(backRect, viewRect)) {

					backAnimation(v, lastX, lastY);

				} else {

					// Every rejected drop is logged, including a correct part released away from
					// its blank.
					EventTracker.logEvent(context, "AnswerIncorrect");

					onlyOnc = false;

					int viewId = v.getId();
					// The error sound plays only for distractors; a correct part released off
					// target is returned silently.
					if (selecte != 0 && selecte != 1) {
						MediaCommon.playFuxiError(context);
					}

					// 将选项放回原来的位置
					if (viewId == R.id.xuanxiang1_button) {
						// Returns the option to its original slot using the same bannerRects index
						// as initWiget.
						videoBiz1.setViewPositionNoSuoxiao(xuanxiang1_button, 6,
								StageFourData.bannerRects, float_programSizeWidth,
								float_programSizeWidth);
					} else if (viewId == R.id.xuanxiang2_button) {
						videoBiz1.setViewPositionNoSuoxiao(xuanxiang2_button, 7,
								StageFourData.bannerRects, float_programSizeWidth,
								float_programSizeWidth);

					} else if (viewId == R.id.xuanxiang3_button) {
						videoBiz1.setViewPositionNoSuoxiao(xuanxiang3_button, 8,
								StageFourData.bannerRects, float_programSizeWidth,
								float_programSizeWidth);

					} else if (viewId == R.id.xuanxiang4_button) {
						videoBiz1.setViewPositionNoSuoxiao(xuanxiang4_button, 9,
								StageFourData.bannerRects, float_programSizeWidth,
								float_programSizeWidth);

					}

					// Releases the drag lock so any option can be picked next.
					int_viewID = 0;
				}
				break;
			default:
				break;
			}
		}
		// Consuming every event keeps the following MOVE and UP events coming to this listener.
		return true;
	}

	/**
	 * Slides the dropped option toward the blank of its own part; nothing happens for a
	 * distractor.
	 */
	private void backAnimation(View view, float float_backX, float float_backY) {

		int[] location = new int[2];

		if (selecte == 0) {
			blank1_button.getLocationOnScreen(location);
		} else if (selecte == 1) {
			blank2_button.getLocationOnScreen(location);
		}

		if (selecte == 0
				|| selecte == 1) {

			// The delay task starts at the same time as the 400 ms animation.
			startAnswerThread();

			// Each delta is the blank's screen position plus half the option's size, minus the
			// drop point: a blank at (500,300) and a 100x80 option dropped at (700,500) give
			// (-150,-160).
			TranslateAnimation nimit = new TranslateAnimation(0, location[0]
					+ view.getWidth() / 2 - float_backX, 0, location[1] + view.getHeight()
					/ 2 - float_backY);
			nimit.setInterpolator(new LinearInterpolator());
			nimit.setDuration(400);
			view.startAnimation(nimit);
			// Fill-after keeps the option drawn at the end point until onAnswerChecked clears the
			// animation.
			nimit.setFillAfter(true);

		}

	}

	/**
	 * Sets the fixed texts and scales text sizes in three screen-width bands; setTextSize(float)
	 * takes scaled pixels.
	 */
	private void setTextSize() {

		zimu1_button.setText(string_zimu1);
		zimu2_button.setText(string_zimu2);
		hint_button.setText(string_zimu1 + string_zimu2);
		wordname_button.setText(string_zimu1 + string_zimu2);
		// 需要文字适配
		if (width >= 1700 && width <= 1920) {
			// For widths from 1700 to 1920 the sizes are divided by 1.3: at 1920 the scale is 1.5,
			// so the part buttons get 1.5*120/1.3, about 138.5.
			float textlon1 = 1.3f;
			zimu1_button.setTextSize(float_programSizeWidth * 120 / textlon1);
			zimu2_button.setTextSize(float_programSizeWidth * 120 / textlon1);
			hint_button.setTextSize(float_programSizeWidth * 40 / textlon1);
			wordname_button.setTextSize(float_programSizeWidth * 100 / textlon1);
			blank1_button.setTextSize(float_programSizeWidth * 80 / textlon1);
			blank2_button.setTextSize(float_programSizeWidth * 80 / textlon1);
			xuanxiang1_button.setTextSize(float_programSizeWidth * 50 / textlon1);
			xuanxiang2_button.setTextSize(float_programSizeWidth * 50 / textlon1);
			xuanxiang3_button.setTextSize(float_programSizeWidth * 50 / textlon1);
			xuanxiang4_button.setTextSize(float_programSizeWidth * 50 / textlon1);

		} else if (width > 1920) {
			// Above 1920 the divisor is 2: at 2560 the scale is 2, giving 120 for the part
			// buttons.
			float textlon = 2f;
			zimu1_button.setTextSize(float_programSizeWidth * 120 / textlon);
			zimu2_button.setTextSize(float_programSizeWidth * 120 / textlon);
			hint_button.setTextSize(float_programSizeWidth * 40 / textlon);
			wordname_button.setTextSize(float_programSizeWidth * 100 / textlon);
			blank1_button.setTextSize(float_programSizeWidth * 80 / textlon);
			blank2_button.setTextSize(float_programSizeWidth * 80 / textlon);
			xuanxiang1_button.setTextSize(float_programSizeWidth * 50 / textlon);
			xuanxiang2_button.setTextSize(float_programSizeWidth * 50 / textlon);
			xuanxiang3_button.setTextSize(float_programSizeWidth * 50 / textlon);
			xuanxiang4_button.setTextSize(float_programSizeWidth * 50 / textlon);
		} else {
			// Below 1700 larger base sizes are used without a divisor: at 1280 the parts get 140
			// and the options 60.
			zimu1_button.setTextSize(float_programSizeWidth * 140);
			zimu2_button.setTextSize(float_programSizeWidth * 140);
			hint_button.setTextSize(float_programSizeWidth * 50);
			wordname_button.setTextSize(float_programSizeWidth * 120);
			blank1_button.setTextSize(float_programSizeWidth * 100);
			blank2_button.setTextSize(float_programSizeWidth * 100);
			xuanxiang1_button.setTextSize(float_programSizeWidth * 60);
			xuanxiang2_button.setTextSize(float_programSizeWidth * 60);
			xuanxiang3_button.setTextSize(float_programSizeWidth * 60);
			xuanxiang4_button.setTextSize(float_programSizeWidth * 60);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Marks the game paused before the players and images are freed.
		isgamepause = true;

		release();
		// Drops the image and background references from every view.
		clearImageView();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// pausestate picks what restarts after a pause: 0 posts message 5 to the handler, 1 reruns
		// the outro sequence, and 2 reruns the intro sequence.
		if (isgamepause && pausestate == 0) {

			isgamepause = false;
			pausestate = 0;

			handler.sendMessage(handler.obtainMessage(5));
		} else if (isgamepause && pausestate == 1) {
			isgamepause = false;
			pausestate = 0;

			startCompletionThread();
		} else if (isgamepause && pausestate == 2) {
			isgamepause = false;
			pausestate = 0;

			startRoundThread();
		}
		// Both flags are reset whichever branch ran, including the first resume, when isgamepause
		// is still false.
		isgamepause = false;
		pausestate = 0;
		// Keeps the screen awake while the game is in front; onPause turns this off again.
		this.getWindow().getDecorView().setKeepScreenOn(true);

	}

	boolean isgamepause = false;
	/**
	 * onResume reads values 0-2; this class itself only ever sets it to 0.
	 */
	int pausestate = 0;
	/**
	 * Read from the tishi extra in initGame.
	 */
	boolean isShowTip = false;

	@Override
	protected void onPause() {
		super.onPause();
		isgamepause = true;

		// Pauses this screen's own players first, then the shared MediaCommon player.
		pause();
		MediaCommon.pauseMediaplay();
		this.getWindow().getDecorView().setKeepScreenOn(false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back acts like the home button: it frees audio, finishes, and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			release();

			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);

	}

	/**
	 * 方法描述：暂停游戏
	 */
	private void pause() {
		// isPlaying throws IllegalStateException for a player in an invalid state; such errors are
		// ignored here.
		try {
			if (mp != null) {
				if (mp.isPlaying()) {
					mp.pause();
				}
			}

			if (soundPlayer != null) {

				if (soundPlayer.isPlaying()) {
					soundPlayer.pause();
				}
			}
		} catch (Exception e) {

		}

	}

	/**
	 * 方法描述：释放资源
	 */
	private void release() {
		// The fields are nulled after release so later pause and release calls skip them.
		if (mp != null) {
			mp.release();
			mp = null;
		}

		if (soundPlayer != null) {
			soundPlayer.release();
			soundPlayer = null;

		}

	}

	/**
	 * 释放图片资源
	 */
	private void clearImageView() {
		// Resource id 0 and null drawables clear each view's image or background.
		img1.setImageResource(0);
		img3.setImageDrawable(null);
		img5.setBackgroundResource(0);
		img2.setImageResource(0);
		zimu1_button.setBackgroundResource(0);
		zimu2_button.setBackgroundResource(0);
		hint_button.setBackgroundResource(0);
		blank1_button.setBackgroundResource(0);
		blank2_button.setBackgroundResource(0);
		xuanxiang1_button.setBackgroundResource(0);
		xuanxiang2_button.setBackgroundResource(0);
		xuanxiang3_button.setBackgroundResource(0);
		xuanxiang4_button.setBackgroundResource(0);
		wordname_button.setBackgroundResource(0);
	}

	/**
	 * 是否能够移动
	 */
	private boolean isdown = false;

	/**
	 * Distractor pool for the first part, filled by getWordType with every letterKeys entry except
	 * string_zimu1.
	 */
	private String[] zimu1;

	/**
	 * Distractor pool for the second part, filled from prefixes with every entry except
	 * string_zimu2.
	 */
	private String[] zimu2;

	/**
	 * 方法描述：播放音效
	 * 
	 * @param soundFile
	 *            音效名字，不包含路径
	 */
	public void playSound(String soundFile) {
		try {
			// Only one clip plays at a time: the previous player is released before a new one is
			// built.
			if (soundPlayer != null) {
				soundPlayer.release();
				soundPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			soundPlayer = new MediaPlayer();
			soundPlayer.reset();
			// The path is ConstantEp.path_pinyipin, then the name, then .mp3; the replay button
			// passes the two parts joined.
			soundPlayer.setDataSource(ConstantEp.path_pinyipin + soundFile + ".mp3");
			soundPlayer.setLooping(false);
			// prepare() is synchronous. If setDataSource or prepare fails, the exception is
			// swallowed, and start() below then throws into its own catch, so a missing file just
			// gives silence.
			soundPlayer.prepare();
		} catch (Exception e) {
		}
		try {
			soundPlayer.start();
			// The listeners are attached after start; their behaviour lives in the helper classes.
			soundPlayer.setOnCompletionListener(new FlightChessWordAsiaCompletionListener(this));
			soundPlayer.setOnErrorListener(new FlightChessWordAsiaErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 方法描述：记录被拖动的选项，并把它放到其他选项的上层
	 * 
	 * @param v
	 *            被拖动的视图
	 */
	private void setXuanxiang(View v) {
		int_viewID = v.getId();
		// Reset first so that a view which is not an option leaves selecte at -1.
		selecte = -1;
		if (v == xuanxiang1_button) {
			// bringToFront draws the dragged option above its siblings.
			xuanxiang1_button.bringToFront();
			selecte = onlySelect(0);
		} else if (v == xuanxiang2_button) {
			xuanxiang2_button.bringToFront();
			selecte = onlySelect(1);
		} else if (v == xuanxiang3_button) {
			xuanxiang3_button.bringToFront();
			selecte = onlySelect(2);
		} else if (v == xuanxiang4_button) {
			xuanxiang4_button.bringToFront();
			selecte = onlySelect(3);
		}

	}

	/**
	 * 
	 * 方法名称:onlySelect 功能描述：通过下标返回对应的选项值 参数描述：( )
	 * 
	 */
	private int onlySelect(int ID) {
		// Example: with xuanxiangtype {2,0,3,1}, slot 1 returns 0, slot 3 returns 1, and slots 0
		// and 2 return -1.
		if (xuanxiangtype[ID] == 0) {
			return 0;
		} else if (xuanxiangtype[ID] == 1) {
			return 1;
		} else {
			return -1;
		}

	}

	/**
	 * 
	 * 方法名称:startAnswerThread 功能描述：选项拖入空格后开启的线程 参数描述：( )
	 */
	private void startAnswerThread() {
		// Each helper runnable receives this activity and runs on a new plain thread.
		new Thread(new FlightChessWordAsiaDelayTask(this)).start();
	}

	/**
	 * 
	 * 方法名称:startRoundThread 功能描述：开启本轮开始的线程 参数描述：( )
	 */
	private void startRoundThread() {
		new Thread(new FlightChessWordAsiaIntroSequence(this)).start();
	}

	/**
	 * 
	 * 方法名称:startCompletionThread 功能描述：开启答题完成后的线程 参数描述：( )
	 */
	private void startCompletionThread() {
		new Thread(new FlightChessWordAsiaOutroSequence(this)).start();
	}

	/**
	 * Hides the other panels before showing the chosen one. The order matters because panels 3 and
	 * 4 share rl4 and panels 2 and 5 share rl2: showLayout(4) hides rl4 through
	 * setLayout3Visibility(false) and then shows it again. Ids outside 1-5 change nothing.
	 */
	void showLayout(int int_id) {
		if (int_id == 1) {
			setLayout2Visibility(false);
			setLayout3Visibility(false);
			setLayout4Visibility(false);
			setLayout5Visibility(false);
			setLayout1Visibility(true);// 显示布局
		} else if (int_id == 2) {
			setLayout1Visibility(false);
			setLayout3Visibility(false);
			setLayout4Visibility(false);
			setLayout5Visibility(false);
			setLayout2Visibility(true);// 显示布局
		} else if (int_id == 3) {
			setLayout1Visibility(false);
			setLayout2Visibility(false);
			setLayout4Visibility(false);
			setLayout5Visibility(false);
			setLayout3Visibility(true);// 显示布局
		} else if (int_id == 4) {
			setLayout1Visibility(false);
			setLayout2Visibility(false);
			setLayout3Visibility(false);
			setLayout5Visibility(false);
			setLayout4Visibility(true);// 显示布局
		} else if (int_id == 5) {
			setLayout1Visibility(false);
			setLayout2Visibility(false);
			setLayout3Visibility(false);
			setLayout4Visibility(false);
			setLayout5Visibility(true);// 显示布局
		}
	}

	/**
	 * 
	 * 方法名称:setLayout1Visibility 功能描述：控制布局1的隐藏与显示
	 * 参数描述：(boolean isTrue)
	 */
	private void setLayout1Visibility(boolean isTrue) {
		// The replay button is hidden on panels 1 and 5 and shown on 2, 3 and 4; hiding a panel
		// leaves it as it is.
		if (isTrue)// 传入显示的标志
		{
			rl1.setVisibility(View.VISIBLE);
			img2.setVisibility(View.INVISIBLE);

		} else// 其他情况隐藏
		{
			rl1.setVisibility(View.INVISIBLE);

		}
	}

	/**
	 * 
	 * 方法名称:setLayout2Visibility 功能描述：控制布局2的隐藏与显示 参数描述：(boolean
	 * isTrue)
	 */
	private void setLayout2Visibility(boolean isTrue) {
		if (isTrue)// 传入显示的标志
		{
			rl2.setVisibility(View.VISIBLE);
			img2.setVisibility(View.VISIBLE);
		} else// 其他情况隐藏
		{
			rl2.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 
	 * 方法名称:setLayout3Visibility 功能描述：控制布局3的隐藏与显示 参数描述：(boolean
	 * isTrue)
	 */
	private void setLayout3Visibility(boolean isTrue) {
		if (isTrue)// 传入显示的标志
		{
			rl3.setVisibility(View.VISIBLE);
			rl4.setVisibility(View.VISIBLE);
			img2.setVisibility(View.VISIBLE);
		} else// 其他情况隐藏
		{
			rl3.setVisibility(View.INVISIBLE);
			rl4.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 
	 * 方法名称:setLayout4Visibility 功能描述：控制布局4的隐藏与显示 参数描述：(boolean
	 * isTrue)
	 */
	private void setLayout4Visibility(boolean isTrue) {
		if (isTrue)// 传入显示的标志
		{

			rl5.setVisibility(View.VISIBLE);
			rl4.setVisibility(View.VISIBLE);
			img2.setVisibility(View.VISIBLE);
		} else// 其他情况隐藏
		{

			rl5.setVisibility(View.INVISIBLE);
			rl4.setVisibility(View.INVISIBLE);

		}
	}

	private void setLayout5Visibility(boolean isTrue) {
		if (isTrue)// 传入显示的标志
		{

			rl2.setVisibility(View.VISIBLE);
			rl6.setVisibility(View.VISIBLE);
			img2.setVisibility(View.INVISIBLE);
		} else// 其他情况隐藏
		{

			rl2.setVisibility(View.INVISIBLE);
			rl6.setVisibility(View.INVISIBLE);

		}
	}

	/**
	 * 
	 * 方法名称:onAnswerChecked 功能描述：处理拖入空格的正确选项 参数描述：( )
	 */
	final void onAnswerChecked() {

		// int_viewID still names the dropped option, because onTouch keeps the lock after a
		// correct drop.
		if (int_viewID == R.id.xuanxiang1_button) {
			// clearAnimation removes the fill-after offset before GONE takes the option out of the
			// layout.
			xuanxiang1_button.clearAnimation();
			xuanxiang1_button.setVisibility(View.GONE);
		} else if (int_viewID == R.id.xuanxiang2_button) {
			xuanxiang2_button.clearAnimation();
			xuanxiang2_button.setVisibility(View.GONE);

		} else if (int_viewID == R.id.xuanxiang3_button) {

			xuanxiang3_button.clearAnimation();
			xuanxiang3_button.setVisibility(View.GONE);

		} else if (int_viewID == R.id.xuanxiang4_button) {

			xuanxiang4_button.clearAnimation();
			xuanxiang4_button.setVisibility(View.GONE);

		}

		// Fills the matching blank, speaks that part and counts the hit; a distractor drop never
		// starts the delay task.
		if (selecte == 0) {
			blank1_button.setText(string_zimu1);

			playSound(string_zimu1);

			// Each correct option is hidden after its hit, so rightNum reaches 2 once both parts
			// are placed.
			rightNum++;
		} else if (selecte == 1) {
			blank2_button.setText(string_zimu2);
			playSound(string_zimu2);
			rightNum++;
		}
		if (rightNum >= 2) {
			// WordCorrectOnce is logged only on the exact second hit, and only if no drop was
			// rejected.
			if (rightNum == 2) {
				if (onlyOnc) {
					// 没有答错过时发送统计标志
					EventTracker.logEvent(context, "WordCorrectOnce");
				}
			}
			EventTracker.logEvent(context, "AnswerCorrect");

			// Both blanks and both correct slots are set again, so the final state does not depend
			// on which part was placed last.
			blank1_button.setText(string_zimu1);
			blank2_button.setText(string_zimu2);

			if (blankrect1 == 0 || blankrect2 == 0) {
				xuanxiang1_button.clearAnimation();
				xuanxiang1_button.setVisibility(View.GONE);

			}
			if (blankrect1 == 1 || blankrect2 == 1) {
				xuanxiang2_button.clearAnimation();
				xuanxiang2_button.setVisibility(View.GONE);

			}

			if (blankrect1 == 2 || blankrect2 == 2) {
				xuanxiang3_button.clearAnimation();
				xuanxiang3_button.setVisibility(View.GONE);

			}
			if (blankrect1 == 3 || blankrect2 == 3) {
				xuanxiang4_button.clearAnimation();
				xuanxiang4_button.setVisibility(View.GONE);
			}

			// 开启答题完成后的线程
			startCompletionThread();
		}
		// Releases the drag lock for the next option.
		int_viewID = 0;
	}

	/**
	 * Correct drops counted so far; two complete the word.
	 */
	private int rightNum = 0;
	/**
	 * View id of the option being dragged, or 0 when none is held.
	 */
	private int int_viewID = 0;
}
