/*
 * On click, checks for a network connection through MyToast. With a connection it asks MallBase
 * for the details of one fixed goods id; without one it only shows the network-error toast.
 */
package com.renlavex.raz.activity_asia;

import android.view.View;

import com.renlavex.raz.R;
import com.renlavex.raz.base.MallBase;
import com.renlavex.raz.utils.MyToast;

class BuyGoodsClickListener implements View.OnClickListener {

    final FlightChessAsiaActivity activity;

    BuyGoodsClickListener(FlightChessAsiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The connection check is the only gate, so no request is attempted while offline.
        if (new MyToast().hasInternetConnection(activity.context)) {
            new MallBase().getGoodsDetail(activity.context, "5000002");
        } else {
            new MyToast().showTextToast(activity.context, activity.getString(R.string.string_network_error));
        }
    }
}
