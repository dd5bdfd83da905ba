/*
 * Click handler that checks for a network connection through MyToast. If there is one, it asks
 * MallBase for the goods detail of item id "5000002"; if not, it shows the network error string as
 * a toast.
 */
package com.renlavex.raz.activity_america;

import android.view.View;

import com.renlavex.raz.R;
import com.renlavex.raz.base.MallBase;
import com.renlavex.raz.utils.MyToast;

class DetailClickListener implements View.OnClickListener {
	
	final FlightChessAmericaActivity activity;

    DetailClickListener(FlightChessAmericaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // One MyToast is built for this check and another for the toast; neither is kept.
        if (new MyToast().hasInternetConnection(activity.context)) {
            new MallBase().getGoodsDetail(activity.context, "5000002");
        } else {
            new MyToast().showTextToast(activity.context, activity.getString(R.string.network_error));
        }
    }
}
