/*
 * Plays one answer row's sound on the fourth question page.
 */
package com.renlavex.raz.ebook_b.activity;

import android.view.View;

import com.renlavex.raz.utils.BaseCommon;

class PageFourSoundClickListener implements View.OnClickListener {

	final PageFragmentFourAdapter adapter;
	private final int position;

	PageFourSoundClickListener(PageFragmentFourAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		// soundFiles[0] is the page prompt, so row i plays entry i+1; with 5 entries row 3 plays
		// entry 4 and row 4 is silent.
		if (position < adapter.fragment.soundFiles.length - 1)
			adapter.fragment.playSound(BaseCommon.pathLevelBGame + adapter.fragment.soundFiles[position + 1]);
	}

}
