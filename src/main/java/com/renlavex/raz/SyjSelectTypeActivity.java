/*
 * Offers three choices, each opening a different screen, and closes itself after any choice or on
 * back. Buttons are placed from position tables scaled against a 1280x720 design size. Their
 * images are looked up by name through BaseCommon. initScale must run before initViews because it
 * sets context and the scale factors.
 */
package com.renlavex.raz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.PositionData;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;

public class SyjSelectTypeActivity extends BaseActivity implements View.OnClickListener {
	
	private Context context;
	/** --- 控件------------------------- */
	private ImageView syjButton, boxButton, passportButton, backButton;
	
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	private VideoBiz videoBiz;
	
	private void initScale(){
		context = this;
		// E.g. a 1920x1080 screen gives 1.5 on both axes.
		scaleX = width / 1280.0f;
		scaleY = height / 720.0f;
	}
	
	private void initViews(){
		backButton = (ImageView)findViewById(R.id.back);
		videoBiz = new VideoBiz();
		// The back button uses row 0 of its own table; the three choices use rows 0 to 2 of the
		// select-type table.
		videoBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		backButton.setOnClickListener(this);
		syjButton = (ImageView)findViewById(R.id.syj);
		boxButton = (ImageView)findViewById(R.id.box);
		passportButton = (ImageView)findViewById(R.id.passport);

		// A second VideoBiz replaces the first; both are used here only to position views.
		videoBiz = new VideoBiz();
		videoBiz.setViewPositionNoSuoxiao(syjButton, 0, PositionData.selectTypePositions,scaleX, scaleY);
		videoBiz.setViewPositionNoSuoxiao(boxButton, 1, PositionData.selectTypePositions,scaleX, scaleY);
		videoBiz.setViewPositionNoSuoxiao(passportButton, 2, PositionData.selectTypePositions,scaleX, scaleY);
		
		syjButton.setImageResource(
				BaseCommon.getImageViewId3(context, "sy_syj"));
		boxButton.setImageResource(
				BaseCommon.getImageViewId3(context, "sy_box"));
		passportButton.setImageResource(
				BaseCommon.getImageViewId3(context, "sy_passport"));
		syjButton.setOnClickListener(this);
		boxButton.setOnClickListener(this);
		passportButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		if (v == syjButton) {
			startActivity(new Intent(context, ChangeClothesActivity.class));
		} else if (v == boxButton) {
			// The game box opens with isPlay set to true.
			startActivity(new Intent(context, GameBoxActivity.class).putExtra("isPlay", true));
			
		} else if (v == passportButton) {
			// Entering the passport screen is logged as an event before it starts.
			EventTracker.logOtherEvent(context, "EnterPassport");
			startActivity(new Intent(context, PassportActivity.class));
		} else if (v == backButton) {
			finish();
			return;
		}
		// Reached after each of the three choices, so this screen leaves the back stack once the
		// chosen one starts; back returns early above and finishes only once.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_syj_select_type);
		
		initScale();
		initViews();
	}
	
	/** ------------------------ 返回事件 ------------------------ */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the screen and consumes the event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
