/*
 * On a list click, stores column 2 of the pieceIdTable row at the clicked position as
 * selectedText, then calls runInBackground. The position must be a valid row of that table.
 */
package com.renlavex.raz.activity_africa;

import android.view.View;
import android.widget.AdapterView;

import com.renlavex.raz.data.StageTwoData;

class FlightChessSelectItemClickListener implements AdapterView.OnItemClickListener {
    final FlightChessAfricaSelectActivity activity;

    FlightChessSelectItemClickListener(FlightChessAfricaSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedText = StageTwoData.pieceIdTable[position][2];
        activity.runInBackground();
    }
}
