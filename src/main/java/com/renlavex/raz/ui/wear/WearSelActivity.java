/*
 * Shows a selection screen whose panels and buttons are placed from rows of
 * ItemPosition.wearSelRects, scaled from a 1280x720 design to the real screen, and sends each tap
 * to another activity. onCreate inflates the layout, then initData computes the scale factors from
 * the inherited width and height. initViews then finds, positions, skins and wires up the views,
 * so the factors must exist before it runs. The activity is its own click listener. The ear,
 * albums and speak views come in pairs that open the same target, and the back button finishes the
 * activity.
 */
package com.renlavex.raz.ui.wear;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.ClickImageView;
import com.renlavex.raz.data.ItemPosition;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.CommonBitmap;

public class WearSelActivity extends BaseActivity implements View.OnClickListener {

	private Context context;

	private VideoBiz videoBiz;
	/**
	 * Ratio of the real screen size to the 1280x720 layout the position tables are written for;
	 * the 1.0 default holds only until initData replaces it.
	 */
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	
	private ImageView backButton;
	private RelativeLayout speakLayout;
	private RelativeLayout topLayout;
	private RelativeLayout bottomLayout;
	private ClickImageView earButtonLeft;
	private ClickImageView albumsButtonLeft;
	private ClickImageView earButtonRight;
	private ClickImageView albumsButtonRight;
	private ClickImageView speakButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_wear_sel);
		// initData must run first, because initViews passes scaleX and scaleY and calls videoBiz,
		// which would still be null otherwise.
		initData();
		initViews();
	}
	
	private void initData(){
		context = this;
		videoBiz = new VideoBiz();
		// Example: on a 1920x1080 screen both factors become 1.5; on a 1280x720 screen both stay
		// 1.0.
		scaleX = width/1280f;
		scaleY = height/720f;
	}
	
	/**
	 * The row index alone decides where the view lands, so the rows used in initViews must stay in
	 * step with the table; the trailing 0, 0 and 1.0f arguments are the same for every view here.
	 */
	private void positionView(View v,int position){
		videoBiz.setViewPosition(v, position, ItemPosition.wearSelRects, scaleX, scaleY, 0, 0, 1.0f);
	}
	
	@SuppressWarnings("deprecation")
	private void initViews(){
		backButton = (ImageView) findViewById(R.id.com_back_button);
		speakLayout =  (RelativeLayout) findViewById(R.id.sel_speak_button_layout);
		topLayout =  (RelativeLayout) findViewById(R.id.sel_top_layout);
		bottomLayout =  (RelativeLayout) findViewById(R.id.sel_bottom_rl);
		CommonBitmap.changeDrawable(context, topLayout, R.drawable.wear_sel_top_bg);
		CommonBitmap.changeDrawable(context, bottomLayout, R.drawable.main_maintab_bg);
		earButtonLeft = (ClickImageView) findViewById(R.id.sel_ear_button_left);
		earButtonRight = (ClickImageView) findViewById(R.id.sel_ear_button_right);
		albumsButtonLeft = (ClickImageView) findViewById(R.id.sel_albums_button_left);
		albumsButtonRight = (ClickImageView) findViewById(R.id.sel_albums_button_right);
		speakButton = (ClickImageView) findViewById(R.id.sel_speak_button);
		
		// Rows are assigned per view: 0 the speak layout, 1 and 2 the top and bottom panels, 3 the
		// speak button, 4 to 7 the left and right ear and albums buttons.
		positionView(speakLayout, 0);
		positionView(topLayout, 1);
		positionView(bottomLayout, 2);
		positionView(speakButton, 3);
		positionView(earButtonLeft, 4);
		positionView(earButtonRight, 5);
		positionView(albumsButtonLeft, 6);
		positionView(albumsButtonRight, 7);
		CommonBitmap.changeDrawable(context, earButtonLeft, R.drawable.wear_sel_left_ear_bg);
		CommonBitmap.changeDrawable(context, earButtonRight, R.drawable.wear_sel_right_ear_bg);
		CommonBitmap.changeDrawable(context, albumsButtonLeft,R.drawable.wear_sel_left_albums_bg);
		CommonBitmap.changeDrawable(context, albumsButtonRight,R.drawable.wear_sel_right_albums_bg);
		
		// The back button takes row 0 of the shared rectSetUpperZ table, not wearSelRects.
		videoBiz.setViewPosition(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY, 0, 0, 1.0f);
		// setBackgroundColor replaces whatever background these two panels hold at this point, so
		// these colors win over any background set on them earlier.
		topLayout.setBackgroundColor(getResources().getColor(R.color.wear_tab_bg));
		bottomLayout.setBackgroundColor(getResources().getColor(R.color.main_tab_bg));
		
		// Every clickable view shares this activity as listener; the top and bottom panels are not
		// registered and so never reach onClick.
		backButton.setOnClickListener(this);
		speakLayout.setOnClickListener(this);
		speakButton.setOnClickListener(this);
		earButtonLeft.setOnClickListener(this);
		earButtonRight.setOnClickListener(this);
		albumsButtonLeft.setOnClickListener(this);
		albumsButtonRight.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Views are told apart by reference, so a view matching no branch is ignored.
		if(v == backButton){
			finish();
		}else if(v == earButtonLeft || v == earButtonRight){
			videoBiz.gotoActivity(context, WearEarActivity.class);
		}else if(v == albumsButtonLeft || v == albumsButtonRight){
			videoBiz.gotoActivity(context, WearVideoAlbumsActivity.class);
		}else if(v == speakLayout || v == speakButton){
			videoBiz.gotoActivity(context, SpeakLoudlyActivity.class);
		}
	}
	
}
