/*
 * On a list item click, takes column 2 of the pieceIdTable row at the clicked position as the
 * activity's pinyin name, then starts the word animation.
 */
package com.renlavex.raz.activity_asia;

import android.view.View;
import android.widget.AdapterView;

import com.renlavex.raz.data.StageFourData;

class LevelItemClickListener implements AdapterView.OnItemClickListener {

    final FlightChessAsiaSelectActivity activity;

    LevelItemClickListener(FlightChessAsiaSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter position indexes pieceIdTable rows directly, so list order must match the
        // table's row order.
        activity.pinyinName = StageFourData.pieceIdTable[position][2];
        activity.startWordAnimation();
    }
}
