/*
 * Shows a screen whose only wired control is a back button, scaled from a 1280x720 reference and
 * closing the activity when tapped.
 */
package com.renlavex.raz.revision;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;

public class LettersGameSoonActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView closeButton;

	private void initUi() {
		closeButton = (ImageView) findViewById(R.id.back_btn);
		// Same 1280x720 design size as the game screen.
		float scaleRatio = width / 1280f;
		float heightRatio = height / 720f;
		new VideoBiz().setViewPosition(closeButton, 0, ViewLayoutTables.rectSetUpperZ, scaleRatio,
				heightRatio, 0, 0, 1);

		closeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == closeButton) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.revision_lettersgame_soon_layout);
		initUi();
	}

}
