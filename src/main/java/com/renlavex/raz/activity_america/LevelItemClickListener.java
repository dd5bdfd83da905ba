/*
 * List click handler for FlightChessAmericaSelectActivity. The tapped row's position indexes
 * StageThreeData.pieceIdTable, the third column of that row becomes the activity's pinyinName, and
 * that name is played at once.
 */
package com.renlavex.raz.activity_america;

import android.view.View;
import android.widget.AdapterView;

import com.renlavex.raz.data.StageThreeData;

class LevelItemClickListener implements AdapterView.OnItemClickListener {
	
	final FlightChessAmericaSelectActivity activity;

    LevelItemClickListener(FlightChessAmericaSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position must be a valid row index and each row needs at least three entries; otherwise
        // this throws ArrayIndexOutOfBoundsException.
        activity.pinyinName = StageThreeData.pieceIdTable[position][2];
        activity.playCurrentPinyin();
    }
}
