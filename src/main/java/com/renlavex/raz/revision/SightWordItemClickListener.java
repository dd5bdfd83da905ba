/*
 * Opens the screen that ConstantEbook maps a sight-word list position to, passing the word as
 * extra word and the position as extra index.
 */
package com.renlavex.raz.revision;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renlavex.raz.utils.ConstantEbook;

class SightWordItemClickListener implements AdapterView.OnItemClickListener {

	final SightWordsActivity activity;

	SightWordItemClickListener(SightWordsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index, long arg2) {
		// A position mapped to null opens nothing; changeActivity is called twice, once to test
		// and once to build the intent.
		if (ConstantEbook.changeActivity(index) != null) {
			Intent intent = new Intent();
			intent.setClass(activity.context,ConstantEbook.changeActivity(index));
			intent.putExtra("word", ConstantEbook.slight_words_needselect[index]);
			intent.putExtra("index", index);
			activity.startActivity(intent);
		}
	}

}
