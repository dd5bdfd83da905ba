/*
 * Teaches the sight word passed in the "word" extra, "a" or "the". The word is shown, a sample
 * sentence is prepared with the word highlighted, and four word images are laid out with a hand
 * pointer over the first. Tapping the word or speaker replays the word. Tapping a word image
 * animates it, plays a sentence clip, shows the sentence and starts SightWordsARunnable. isClick
 * lets one word-image tap through at a time, index counts accepted taps, and the fourth tap starts
 * SightWordsACompletionRunnable.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ScreenRegionsExtra;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.MediaCommon;

/**
 * 
 * 学习sight words里面的a和the
 * 
 */

public class SightWordsATheActivity extends BaseActivity implements View.OnClickListener {

	Context context;
	private ImageView iv_backButton,iv_shou, iv_speaker;
	private ImageView iv_word01, iv_word02, iv_word03, iv_word04;
	private TextView tv_word;
	TextView tv_sentence;
	private float scaleX = 1, scaleY = 1;
	private int countA = 0, soundCount = 0;
	private VideoBiz videoBiz;
	private float scale = 1f;
	private MediaPlayer playMusic = null;
	private MediaPlayer voice = null;
	/**
	 * Word from the intent; every branch below compares it with "a" or "the".
	 */
	String word = "";
	/**
	 * Number of word-image taps accepted so far; reaching 4 triggers doFinish.
	 */
	int index = 0;
	/**
	 * Set when a word-image tap is accepted. While it is true, further taps on word images and on
	 * the hand are ignored, and nothing in this class sets it back to false.
	 */
	boolean isClick = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eb_sight_words_study_a);

		initialize();
		bindView();
	}

	private void initialize() {
		word = getIntent().getStringExtra("word");
		context = this;
		scaleX = (float) width / 1280;
		scaleY = (float) height / 720;
		videoBiz = new VideoBiz();

	}

	/**
	 * Created during construction, before onCreate runs.
	 */
	Handler handler = new SightWordsAHandler(this);

	private void bindView() {
		iv_word01 = (ImageView) findViewById(R.id.iv_word_01);
		iv_word01.setOnClickListener(this);
		iv_word02 = (ImageView) findViewById(R.id.iv_word_02);
		iv_word02.setOnClickListener(this);
		iv_word03 = (ImageView) findViewById(R.id.iv_word_03);
		iv_word03.setOnClickListener(this);
		iv_word04 = (ImageView) findViewById(R.id.iv_word_04);
		iv_word04.setOnClickListener(this);
		iv_shou = (ImageView)findViewById(R.id.iv_shou);
		iv_shou.setOnClickListener(this);
		iv_backButton = (ImageView) findViewById(R.id.iv_backButton);
		iv_backButton.setOnClickListener(this);
		tv_sentence = (TextView) findViewById(R.id.tv_sentence);
		tv_sentence.setOnClickListener(this);
		tv_word = (TextView) findViewById(R.id.tv_word);
		tv_word.setOnClickListener(this);
		tv_word.setText(word);
		iv_speaker = (ImageView)findViewById(R.id.iv_speaker);
		iv_speaker.setOnClickListener(this);
		SpannableString sp;
		// The last two arguments mark the span: 0 to 1 covers "A" and 0 to 3 covers "The". Any
		// other word falls back to the "A pig." sentence.
		if(word.equals("a"))
			sp = BaseCommon.getSpanString("A pig.",context,0,1);
		else if(word.equals("the"))
			sp = BaseCommon.getSpanString("The boy.",context,0,3);
		else 
			sp = BaseCommon.getSpanString("A pig.",context,0,1);
		tv_sentence.setText(sp);
		// Hidden until the first word image is tapped.
		tv_sentence.setVisibility(View.INVISIBLE);
		videoBiz.setViewPosition(iv_backButton, 0,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY, 0, 0, 1.0f);

		// "a" and "the" take their four slots from different region tables. The hand shares slot 0
		// with the first word image, and scaleX is passed for both axes. Any other word leaves
		// these views where the layout put them.
		if(word.equals("a")){
			videoBiz.setViewPositionNoSuoxiao(iv_word01, 0,
					ScreenRegionsExtra.titleRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(iv_word02, 1,
					ScreenRegionsExtra.titleRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(iv_word03, 2,
					ScreenRegionsExtra.titleRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(iv_word04, 3,
					ScreenRegionsExtra.titleRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(iv_shou, 0,
					ScreenRegionsExtra.titleRegions, scaleX, scaleX);
		}else if(word.equals("the")){
			videoBiz.setViewPositionNoSuoxiao(iv_word01, 0,
					ScreenRegionsExtra.lessonRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(iv_word02, 1,
					ScreenRegionsExtra.lessonRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(iv_word03, 2,
					ScreenRegionsExtra.lessonRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(iv_word04, 3,
					ScreenRegionsExtra.lessonRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(iv_shou, 0,
					ScreenRegionsExtra.lessonRegions, scaleX, scaleX);
		}
		
		setWord(iv_word01);
		setWord(iv_word02);
		setWord(iv_word03);
		setWord(iv_word04);
		// The hand keeps animating until the first word image or the hand itself is tapped.
		startShou();
	}
	private void startShou(){
		CommonAnimation.startShouAnimation(iv_shou);
	}
	private void stopShou(){
		iv_shou.setVisibility(View.INVISIBLE);
		CommonAnimation.stopShouAnimation(iv_shou);
	}
	/**
	 * Runs SightWordsACompletionRunnable on a new thread.
	 */
	final private void doFinish() {
		new Thread(new SightWordsACompletionRunnable(this)).start();
	}

	@Override
	public void onClick(View v) {
		// Taps on the word or speaker replay the word, using clip 2 for "a" and 4 for "the";
		// isClick never blocks them.
		if (v == tv_word || v == iv_speaker) {
				if(word.equals("a"))
					playSound(MediaCommon.getSightwords01Mp3(2));
				else if(word.equals("the"))
					playSound(MediaCommon.getSightwords01Mp3(4));
		
		} else if(v == iv_backButton) {
			finish();
		} else if (!isClick && v != tv_sentence) {
			isClick = true;

			// A tap on the hand counts as a tap on the first word image, and it also hides the
			// hand and stops its animation.
			if (v == iv_word01 || v==iv_shou) {
				showWord(iv_word01, 0);
				stopShou();
			}else if (v == iv_word02) {
				showWord(iv_word02, 1);
			}else if (v == iv_word03) {
				showWord(iv_word03, 2);
			}else if (v == iv_word04) {
				showWord(iv_word04, 3);
			}
		}
	}
	

	/**
	 * Animates the tapped image for 2000 ms, using column 2 of starRegions row p and -800. It
	 * plays the sentence clip (3 for "a", 5 for "the"), shows the sentence and starts
	 * SightWordsARunnable on a new thread.
	 */
	private void showWord(final ImageView iv, int p) {
		CommonAnimation.translateAnimation1(iv, 2000, 0,
				ScreenRegionsExtra.starRegions[p][2], 0, -800, scaleX);
		
		if(word.equals("a"))
			playSound(MediaCommon.getSightwords01Mp3(3));
		else if(word.equals("the"))
			playSound(MediaCommon.getSightwords01Mp3(5));
		
		// index counts accepted taps, not distinct images. On the fourth accepted tap it reaches 4
		// and doFinish starts.
		index++;
		tv_sentence.setVisibility(View.VISIBLE);
		new Thread(new SightWordsARunnable(this)).start();
		if (index >= 4)
			doFinish();

	}

	/**
	 * Any word other than "a" or "the" leaves the image unset.
	 */
	private void setWord(ImageView iv) {
		if(word.equals("a"))
			iv.setImageResource(R.drawable.eb_word_a);
		else if(word.equals("the"))
			iv.setImageResource(R.drawable.eb_word_the);
		
	}

	/**
	 * The old player is released inside its own try, so a failure there does not stop the new
	 * clip. prepare() reads the file synchronously.
	 */
	private void playSound(String soundPath) {
		try {
			if (voice != null) {
				voice.release();
				voice = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			voice = new MediaPlayer();
			voice.reset();
			voice.setDataSource(soundPath);
			voice.setLooping(false);
			voice.prepare();
			voice.start();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		// Releases the clip player before handing off to the base class.
		if (voice != null) {
			voice.release();
			voice = null;
		}
		super.onDestroy();
	}

}
