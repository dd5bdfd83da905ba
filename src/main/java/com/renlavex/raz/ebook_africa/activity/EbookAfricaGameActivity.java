/*
 * Runs one book's game screen, a seven-page pager whose first page is the book's own fragment and
 * whose other six pages are game fragments, with a row of seven buttons that both jumps between
 * pages and shows progress icons. onCreate reads the book index and screen size, binds the views,
 * builds the pager and then places every view on a 1280x720 layout scaled to the screen. Page,
 * button, stage and answer state sits in public static fields that other classes can reach.
 * Closing or pressing back leaves through finishGame, which opens the finish screen only once the
 * pager is unlocked.
 */
package com.renlavex.raz.ebook_africa.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.adapter.PagerFragmentAdapter;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.MyViewPager;
import com.renlavex.raz.data.BookData;
import com.renlavex.raz.data.BookLevelA;
import com.renlavex.raz.data.ImageLayouts;
import com.renlavex.raz.colorgame.EbookGame2Fragment;
import com.renlavex.raz.colorgame.EbookGame3Fragment;
import com.renlavex.raz.colorgame.GameFragment;
import com.renlavex.raz.colorgame.NoOpTouchFragment;
import com.renlavex.raz.colorgame.PictureGameFragment;
import com.renlavex.raz.colorgame.SortGameFragment;
import com.renlavex.raz.colorgame.StoryListFragment;
import com.renlavex.raz.utils.CacheSp;

import java.util.ArrayList;
import java.util.List;

public class EbookAfricaGameActivity extends FragmentActivity implements View.OnClickListener{

    /**
     * Static and public, so it outlives this instance; its unlocked flag gates button navigation
     * in onClick and the restart icon in refreshButtons.
     */
    public static MyViewPager viewPager = null;
    public static Button firstButton = null, secondButton = null, thirdButton = null, fourthButton = null, fifthButton = null,
            sixthButton = null, seventhButton = null;
    private TextView titleText = null;
    private ImageView closeView = null;
    /**
     * Row in BookData and BookLevelA tables for the current book; set from the launching intent
     * before any of those tables is read.
     */
    public static int bookIndex = 0; 
    /**
     * Ratio of the real screen to the 1280x720 design size, applied to every slot in positionView.
     */
    private float scaleX = 1, scaleY = 1;

    private Context context = null;

    public static Button[] buttons = null;
    
    private PagerFragmentAdapter adapter = null;
    
    /**
     * One flag per stage button 1 to 5, read as stageDone[i - 1]; reset to all false on each
     * create.
     */
    public static Boolean[] stageDone = null;
    
    public static boolean isFirstOpen = true;
    public static boolean firstPlay = false;
    
    public static String[] savedPosition = null;
    /**
     * Five entries, one per stage button, compared with savedPosition through
     * ActivityBiz.arrayValue when firstPlay is set.
     */
    public static String[] answers = new String[5];
    
    public static String[] pageTitles = null;
    public static String[] pageDescs = null;
    public static String[] pageNotes = null;
    
    /**
     * The three icon arrays are indexed by button number 0 to 6, so each must keep exactly seven
     * entries in button order.
     */
    private int[] normalIcons = {R.drawable.e23_home_btn, R.drawable.photo_book_btn, R.drawable.poem_book_btn,
            R.drawable.asj3_continents, R.drawable.asj3_slder, R.drawable.asj3_story, R.drawable.puzzle_bookr};
    private int[] doneIcons = {R.drawable.e25_restart_btn, R.drawable.photo_book_btn_done, R.drawable.poem_book_btn_done,
            R.drawable.asj3_continents_done, R.drawable.asj3_slder_done, R.drawable.asj3_story_done, R.drawable.puzzle_bookr_done};
    private int[] visitedIcons = {R.drawable.e23_home_btn, R.drawable.photo_book_btn_visited, R.drawable.poem_book_btn_visited,
            R.drawable.asj3_continents_visited, R.drawable.asj3_slder_visited, R.drawable.asj3_story_visited, R.drawable.puzzle_bookr};
    
    private VideoBiz videoBiz = null;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e23_ebook_game);
		initData();
		initViews();
		initPager();
		positionViews();
		
		// These are filled only after initPager has already called showStage(0); that first call
		// is unaffected because firstPlay is false then, so savedPosition is not read.
		pageTitles = BookData.pageTitles[bookIndex];
		pageDescs = BookData.pageDescs[bookIndex];
		pageNotes = BookData.pageNotes[bookIndex];
		savedPosition = BookData.savedPositions[bookIndex];
	}

	private void initData()
	{
		context = this;
		new CacheSp().spSetScanStatus(context, false);
		
		isFirstOpen = true;
		firstPlay = false;
		
		videoBiz = new VideoBiz();
		
		Bundle extras = getIntent().getExtras();
		// getInt gives 0 when the key is absent, so a missing index opens the first book rather
		// than failing.
		bookIndex = extras.getInt("index_value");
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;
		
		// A 1920x1080 screen gives 1920 / 1280 = 1.5 and 1080 / 720 = 1.5; the float literal keeps
		// the division from truncating.
		scaleX = screenWidth / 1280f;
		scaleY = screenHeight / 720f;
		
		// Boxed Booleans, so each entry must be set here; an unset slot would be null and fail
		// when unboxed in refreshButtons.
		stageDone = new Boolean[] {false, false, false, false, false};
	}
	
	private void initViews()
	{
		viewPager = (MyViewPager) findViewById(R.id.e23_game_viewpager);
		// Starts locked, so the page buttons do nothing until something else sets unlocked.
		viewPager.unlocked = false;
		firstButton = (Button) findViewById(R.id.e23_game_home);
		secondButton = (Button) findViewById(R.id.e23_game_one);
		thirdButton = (Button) findViewById(R.id.e23_game_two);
		fourthButton = (Button) findViewById(R.id.e23_game_three);
		fifthButton = (Button) findViewById(R.id.e23_game_four);
		sixthButton = (Button) findViewById(R.id.e23_game_five);
		seventhButton = (Button) findViewById(R.id.e23_game_six);
		titleText = (TextView) findViewById(R.id.e23_game_title_text);
		closeView = (ImageView) findViewById(R.id.e23_game_close);

		// Column 1 of the book's BOOKS row supplies the title.
		titleText.setText(BookLevelA.BOOKS[bookIndex][1]);
		
		firstButton.setOnClickListener(this);
		secondButton.setOnClickListener(this);
		thirdButton.setOnClickListener(this);
		fourthButton.setOnClickListener(this);
		fifthButton.setOnClickListener(this);
		sixthButton.setOnClickListener(this);
		seventhButton.setOnClickListener(this);
		closeView.setOnClickListener(this);
		
		// Must run before initPager, whose showStage(0) indexes the buttons array.
		initButtons();
	}
	
	private void positionViews()
	{
		positionView(firstButton, 0);
		positionView(secondButton, 1);
		positionView(thirdButton, 2);
		positionView(fourthButton, 3);
		positionView(fifthButton, 4);
		positionView(sixthButton, 5);
		positionView(seventhButton, 6);
		positionView(titleText, 7);
		positionView(closeView, 8);
	}
	
	private void positionView(View view, int num)
	{
		// num picks a slot in dotsRowRects: 0 to 6 for the buttons, 7 for the title and 8 for
		// the close view.
		videoBiz.setViewPosition(view, num, ImageLayouts.dotsRowRects, scaleX, scaleY, 0, 0, 1);
	}
	
	private void initPager()
	{
		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(BookData.bookFragments[bookIndex]);
		fragments.add(new PictureGameFragment());
		fragments.add(new GameFragment());
		fragments.add(new EbookGame2Fragment());
		fragments.add(new EbookGame3Fragment());
		fragments.add(new StoryListFragment());
		fragments.add(new SortGameFragment());		
		
		
		adapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(adapter);
		// The page change listener is attached only afterwards, so the highlight for page 0 is
		// drawn by hand here.
		viewPager.setCurrentItem(0);
		showStage(0);
		// Seven is more than the largest distance between any two of the seven pages, so no page
		// is destroyed while swiping.
		viewPager.setOffscreenPageLimit(7);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		// A book with no first-page game has a blank first page: it starts as one whose game is
		// done, unlocked on its first question.
		if (BookData.bookFragments[bookIndex] instanceof NoOpTouchFragment)
			ActivityBiz.finishAfBookGame(context, bookIndex);
	}

	public final void showStage(int num)
	{
		refreshButtons();
		updateButton(num);
	}
	
	private void refreshButtons()
	{
		// Resets every button to its normal icon first, then overlays state for the stage buttons
		// 1 to 5 and the last button.
		for(int i = 0; i < 7; i ++)
		{
			buttons[i].setBackgroundResource(normalIcons[i]);
			
			// With firstPlay set, each stage button shows one of two fixed icons chosen by
			// arrayValue; otherwise it shows its done icon only when its stage flag is true.
			if(0 < i && i < 6)
			{
				if(firstPlay)
				{
					if(ActivityBiz.arrayValue(savedPosition, answers, i-1))
						buttons[i].setBackgroundResource(R.drawable.e24_no_visited_icon);
					else
						buttons[i].setBackgroundResource(R.drawable.e24_out_visited_icon);
				}
				else
				{
					if(stageDone[i - 1])
						buttons[i].setBackgroundResource(doneIcons[i]);
				}
			}
			
			// The last button turns to its done icon only when ActivityBiz.isFinishAll() reports
			// true.
			if(i == 6)
			{
				if(ActivityBiz.isFinishAll())
					buttons[i].setBackgroundResource(doneIcons[i]);
			}
		}
		
		// Checked after the loop so the restart icon overrides the home button's normal icon once
		// unlocked.
		if(viewPager.unlocked)
			buttons[0].setBackgroundResource(doneIcons[0]);
	}
	
	private void updateButton(int num)
	{
		// Marks only the current page's button on top of refreshButtons; num must be 0 to 6 or the
		// arrays overflow.
		if(num > 0 && num < 6)
		{
			if(firstPlay)
			{
				if(ActivityBiz.arrayValue(savedPosition, answers, num-1))
					buttons[num].setBackgroundResource(R.drawable.drawable_0b49);
				else
					buttons[num].setBackgroundResource(R.drawable.drawable_0b4a);
			}
			else
				buttons[num].setBackgroundResource(visitedIcons[num]);
		}
		else buttons[num].setBackgroundResource(visitedIcons[num]);
	}
	
	private void finishGame()
	{
		onBeforeFinish();
		
		if(viewPager.unlocked)
			startActivity(new Intent(context, EbookFinishActivity.class).putExtra("level", Integer.valueOf(bookIndex + 21 + "2")));
		
		finish();
	}
	
	private void onBeforeFinish()
	{
	}
	
	private void clearCloseBackground()
	{
		// Resource 0 removes the background drawable from the close view.
		closeView.setBackgroundResource(0);
	}
	
	public void initButtons(){
		buttons = new Button[7];
		buttons[0] = firstButton;
		buttons[1] = secondButton;
		buttons[2] = thirdButton;
		buttons[3] = fourthButton;
		buttons[4] = fifthButton;
		buttons[5] = sixthButton;
		buttons[6] = seventhButton;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		clearCloseBackground();
	}
	
	@Override
	public void onClick(View v) {
		
		if(v == closeView)
		{
			finishGame();
		}
		
		// The close check does not return, but closeView matches none of the branches below, so a
		// close never also changes page.
		if(viewPager.unlocked)
		{
			if(v == firstButton){
				viewPager.unlocked = true;
				viewPager.setCurrentItem(0);
			}else if(v == secondButton){
				viewPager.setCurrentItem(1);
			}else if(v == thirdButton){
				viewPager.setCurrentItem(2);
			}else if(v == fourthButton){
				viewPager.setCurrentItem(3);
			}else if(v == fifthButton){
				viewPager.setCurrentItem(4);
			}else if(v == sixthButton){
				viewPager.setCurrentItem(5);
			}else if(v == seventhButton){
				viewPager.setCurrentItem(6);
			}
		}
	}

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the keep-screen-on flag so the display can sleep while the screen is paused.
        getWindow().getDecorView().setKeepScreenOn(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back goes through finishGame like the close view and is consumed; every other key is
        // passed to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishGame();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
