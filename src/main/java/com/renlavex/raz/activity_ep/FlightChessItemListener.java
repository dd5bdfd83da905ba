/*
 * Handles taps in the piece list. The tapped position selects a row of StageOneData.pieceIdTable,
 * and that row's third column becomes currentVoice before startBaowuLoading runs, so that method
 * sees the new choice.
 */
package com.renlavex.raz.activity_ep;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.renlavex.raz.data.StageOneData;

class FlightChessItemListener implements OnItemClickListener {
    final FlightChessSelectActivity activity;
    FlightChessItemListener(FlightChessSelectActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        activity.currentVoice = StageOneData.pieceIdTable[position][2];
        activity.startBaowuLoading();
    }
}
