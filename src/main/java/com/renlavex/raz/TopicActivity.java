/*
 * Base screen with a title and two buttons inside the topic layout. initViews looks them up and
 * wires only the first button to a close listener, leaving the second to subclasses. onCreate sets
 * no content view, so a subclass must call setContentView before initViews.
 */
package com.renlavex.raz;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.custom.XButton;

public class TopicActivity extends BaseActivity {

	public RelativeLayout rootLayout;
	public XButton firstButton;
	public XButton secondButton;
	public TextView titleText;

	public void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.topic_layout);
		firstButton = (XButton) rootLayout.findViewById(R.id.topic_left_button);
		secondButton = (XButton) rootLayout
				.findViewById(R.id.topic_right_button);
		titleText = (TextView) rootLayout.findViewById(R.id.title_textview);

		firstButton.setOnClickListener(new TopicCloseClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
