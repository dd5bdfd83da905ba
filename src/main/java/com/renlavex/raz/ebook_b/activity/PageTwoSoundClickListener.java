/*
 * Plays an answer row's sound from the fragment's paths array.
 */
package com.renlavex.raz.ebook_b.activity;

import android.view.View;

import com.renlavex.raz.utils.BaseCommon;

class PageTwoSoundClickListener implements View.OnClickListener {

	final PageFragmentTwoAdapter adapter;
	private final int position;

	PageTwoSoundClickListener(PageFragmentTwoAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		// paths[0] is skipped, so row i plays paths[i+1]; with 3 paths only rows 0 and 1 play.
		if (position < adapter.fragment.paths.length - 1)
			adapter.fragment.playSound(BaseCommon.pathLevelBGame + adapter.fragment.paths[position + 1]);
	}

}
