package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renlavex.raz.R;
import com.renlavex.raz.utils.BaseCommon;

/**
 * Dialog shown while the AR camera starts: a spinner, and in the pinyin game the word to find or
 * in the magic game the card to find. A tap on it refocuses the camera.
 */
public class LoadingDialog extends Dialog {

	private final ProgressBar progressBar;
	private final TextView wordText;
	private final ImageView cardImage;

	public LoadingDialog(Context context, int theme, VideoPlayback owner) {
		super(context, theme);
		setContentView(R.layout.loading);
		progressBar = (ProgressBar) findViewById(R.id.pb_loading);
		wordText = (TextView) findViewById(R.id.tv_word);
		cardImage = (ImageView) findViewById(R.id.iv_card);
		findViewById(R.id.rl_card).setOnClickListener(new PlaybackClickListener(this));
	}

	public void setWord(String word) {
		wordText.setText(word);
		wordText.setVisibility(View.VISIBLE);
	}

	public void setImageCard(String cardName) {
		cardImage.setImageResource(BaseCommon.getImage(getContext(), cardName));
		cardImage.setVisibility(View.VISIBLE);
	}

	public void stopLoading() {
		progressBar.setVisibility(View.GONE);
	}

	public void dismissLoading() {
		dismiss();
	}
}
