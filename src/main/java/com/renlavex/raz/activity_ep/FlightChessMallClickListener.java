/*
 * On click, opens the goods detail for item "5000002" through MallBase when MyToast reports an
 * internet connection for the activity's context; otherwise it shows the check-network toast.
 */
package com.renlavex.raz.activity_ep;

import android.view.View;

import com.renlavex.raz.R;
import com.renlavex.raz.base.MallBase;
import com.renlavex.raz.utils.MyToast;

class FlightChessMallClickListener implements android.view.View.OnClickListener {

	final FlightChessActivity activity;

	FlightChessMallClickListener(FlightChessActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		if ((new MyToast()).hasInternetConnection(activity.context))
			(new MallBase()).getGoodsDetail(activity.context, "5000002");
		else
			(new MyToast()).showTextToast(activity.context, activity.getString(R.string.gongfang_fushi_check_net));
	}
}
