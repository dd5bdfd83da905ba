/*
 * Plays one answer row's sound on the first question page.
 */
package com.renlavex.raz.ebook_b.activity;

import android.view.View;

import com.renlavex.raz.utils.BaseCommon;

class PageOneSoundClickListener implements View.OnClickListener {

	final PageFragmentOneAdapter adapter;
	private final int position;

	PageOneSoundClickListener(PageFragmentOneAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		// Skips soundFiles[0], the page prompt: row i plays entry i+1, so the last row allowed is
		// length minus 2.
		if (position < adapter.fragment.soundFiles.length - 1)
			adapter.fragment.playSound(BaseCommon.pathLevelBGame + adapter.fragment.soundFiles[position + 1]);
	}

}
