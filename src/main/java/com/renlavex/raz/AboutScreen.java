/*
 * Shows a full-screen menu with two buttons that both start the same video playback activity in
 * this app's package. The first sets AppState.videoMode to 2 and the second to 1 before launching,
 * so the choice is carried only through that shared static, not through the Intent.
 */
package com.renlavex.raz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.renlavex.raz.samples.common.state.AppState;

public class AboutScreen extends Activity implements View.OnClickListener 
{
	private Button firstButton;
	private Button secondButton;
	private TextView titleView;
	private String targetClass;
	private String appPackage;

	private void launchTarget() {
		Intent intentLaunch = new Intent();
		// The class name is resolved in the app's own package, so the target activity must be
		// declared there.
		intentLaunch.setClassName(appPackage, targetClass);
		startActivity(intentLaunch);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.first_button:
			AppState.videoMode = 2;
			launchTarget();
			break;
		case R.id.second_button:
			AppState.videoMode = 1;
			launchTarget();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, otherwise the platform throws an
		// exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.about_screen);

		getIntent().getExtras();
		appPackage = getPackageName();
		targetClass = "com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback.VideoPlayback";

		firstButton = (Button) findViewById(R.id.first_button);
		firstButton.setOnClickListener(this);

		secondButton = (Button) findViewById(R.id.second_button);
		secondButton.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.about_text_title);

	}
}
