/*
 * Shows a paged passport. initViews lays out the views on a 1280x720 design scaled to the screen.
 * showPage loads the page image, plus a completed or not-completed status image, from files under
 * ConstantEp.path_passport_images. The prev and next buttons move one page at a time, and showPage
 * hides them at the first and last page so the index stays within LetterResources.ppPageVariants.
 */
package com.renlavex.raz;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.adapter.PassportAdapter;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.ClickImageView;
import com.renlavex.raz.data.LetterResources;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.listview.HorizontalListView;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

public class PassportActivity extends BaseActivity implements OnClickListener{
	private RelativeLayout rootLayout;
	private ImageView backButton, pageImage, statusImage;
	private Context activityContext;
	private ImageView stampView;
	private VideoBiz videoBiz;
	/**
	 * Scale against the 1280x720 design, set in onCreate from the inherited width and height
	 * before initViews; for example, a width of 1920 gives 1.5.
	 */
	private float scaleX = 1f;
	private float scaleY = 1f;
	private int offsetX = 0;
	private int offsetY = 0;
	private float scale = 1.0f;
	private ClickImageView prevButton, nextButton;
	private HorizontalListView listView;
	PassportAdapter passportAdapter;
	String[] passportTitles;
	private int currentPage = 0;
	/**
	 * Image names come from columns 1, 2 and 3 of the page's ppPageVariants row; a missing file
	 * makes createFromPath return null, and the old image stays.
	 */
	final void showPage(int pageID) { 
		currentPage = pageID;
		if (currentPage == 0) {
			prevButton.setVisibility(View.GONE);
		} else {
			prevButton.setVisibility(View.VISIBLE);
		}
		// Hiding the buttons at both ends is what keeps onClick from passing -1 or an index past
		// the last row.
		if (currentPage == LetterResources.ppPageVariants.length - 1) {
			nextButton.setVisibility(View.GONE);
		} else {
			nextButton.setVisibility(View.VISIBLE);
		}
			int id = 0;
			Drawable drawable = Drawable.createFromPath(ConstantEp.path_passport_images + LetterResources.ppPageVariants[pageID][1]+".png");
			if (drawable != null) {
				pageImage.setImageDrawable(drawable);
			}
			// map the page index to the level index, which skips one slot after every five pages
			if (pageID < 5 && pageID >= 0) {
				id = pageID;
			}
			// For example, page 7 checks level 8 and page 12 checks level 14; a page of 20 or more
			// keeps id 0.
			if (pageID >= 5 && pageID < 10) {
				id = pageID + 1;
			}
			if (pageID >= 10 && pageID < 15) {
				id = pageID + 2;
			}
			if (pageID >= 15 && pageID < 20) {
				id = pageID + 3;
			}
			// A completed level shows the column 2 image; any other level shows column 3.
			if (CommonUtil.isCompleted(activityContext, id)) {
				drawable = Drawable.createFromPath(ConstantEp.path_passport_images + LetterResources.ppPageVariants[pageID][2]+".png");
			}else {
				drawable = Drawable.createFromPath(ConstantEp.path_passport_images + LetterResources.ppPageVariants[pageID][3]+".png");
			}
			if (drawable != null) {
				statusImage.setImageDrawable(drawable);
			}
	}


	private void positionView(View v, int i) {
		videoBiz.setViewPositionNoSuoxiao(v, i, ViewLayoutTables.rectSetJ, scaleX, scaleY);
	}

	public void initViews() {
		int current_number = new BaseCommon().getSelectLevel(activityContext);
		int open_status = new BaseCommon().getOpenBoxStatus(activityContext);
		// The box status only moves upward: stored 3 with selected level 5 becomes 5, while stored
		// 6 is left as it is.
		if(open_status < current_number){
			new BaseCommon().spOpenBoxStatus(activityContext, current_number);
		}

		rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
		CommonBitmap.changeDrawable(activityContext, rootLayout,
				R.drawable.passport_background_ipad);
		videoBiz = new VideoBiz();

		backButton = (ImageView) findViewById(R.id.e_passport_backButton); 
		backButton.setOnClickListener(this);
		backButton.setLayoutParams(LayoutParameters.setViewPositionParams(ViewLayoutTables.rectSetUpperZ[0][0], ViewLayoutTables.rectSetUpperZ[0][1], ViewLayoutTables.rectSetUpperZ[0][2], ViewLayoutTables.rectSetUpperZ[0][3], scaleX, scaleY, offsetX, offsetY, scale));

		stampView = (ImageView) findViewById(R.id.e_passport_stamView);
		listView = (HorizontalListView) findViewById(R.id.e_passport_listview);
		pageImage = (ImageView) findViewById(R.id.e_passport_page_imageview);
		statusImage = (ImageView) findViewById(R.id.e_passport_status_imageview);
		prevButton = (ClickImageView) findViewById(R.id.e_passport_previous);
		nextButton = (ClickImageView) findViewById(R.id.e_passport_next);
		
		// Both buttons start visible; the showPage(0) call in onCreate then hides the prev button.
		prevButton.setVisibility(View.VISIBLE);
		nextButton.setVisibility(View.VISIBLE);
		
		positionView(pageImage, 0);
		positionView(statusImage, 1);
		positionView(prevButton, 2);
		positionView(nextButton, 3);
		positionView(stampView, 4);
		
		passportAdapter = new PassportAdapter(getApplicationContext(), passportTitles, scaleX);
		listView.setAdapter(passportAdapter);
		// Item clicks go to a PassportItemClickListener that receives this activity.
		listView.setOnItemClickListener(new PassportItemClickListener(this));
		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		}else if(v == prevButton){
			showPage(currentPage - 1);
		}else if(v == nextButton){
			showPage(currentPage + 1);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e_passport_layout);
		activityContext = this;
		scaleX = width / 1280f;
		scaleY = height / 720f;
		initViews();
		// The open-box sound plays only when the starting Intent sets "isPlay" to true.
		if (getIntent().getBooleanExtra("isPlay", false)) {
			MediaPlayer mp = MediaPlayer.create(activityContext, BaseCommon.getMp3Id2(activityContext, "openbox"));
			MediaCommon.PlayMusic(mp);
		}
		// Runs after initViews because it needs the buttons and image views found there.
		showPage(0);
	}

}
