/*
 * Handles taps on a clothes card's badge. Depending on the item, a tap either hides the badge or
 * starts a purchase. A purchase sends a logged-out user to phone login; otherwise it shows the
 * loading view and calls downloadClothes with the item's price.
 */
package com.renlavex.raz.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.renlavex.raz.PhoneLoginActivity;
import com.renlavex.raz.base.User;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.MyToast;

class BuyClickListener implements View.OnClickListener {

	private final CardViewHolder holder;
	private final int position;
	final ClothesAdapter adapter;

	BuyClickListener(ClothesAdapter clothesadapter, int position, CardViewHolder cardviewholder) {
		adapter = clothesadapter;
		this.position = position;
		holder = cardviewholder;
	}


	@Override
	public void onClick(View view) {
    	 // Since && binds tighter than ||, the purchase branch runs in two cases: the price is not
    	 // "0" and no purchase flag is stored for the key, or the product id occurs anywhere in
    	 // purchasedJson. Every other tap only hides the badge.
    	 if (!adapter.prices[position].equals("0") && !CommonSharePreferences.getBuyClothes(adapter.context, adapter.clothesKeys[position]) || adapter.purchasedJson.contains(adapter.productIds[position])) {
    		// buying needs a logged-in user; logging in needs the network
    		if (!User.isLogin(adapter.context)) {
				if (new MyToast().hasInternetConnection(adapter.context)) {
					adapter.activity.startActivity(new Intent(adapter.context, PhoneLoginActivity.class));
				}else {
					Toast.makeText(adapter.context, "请链接网络", Toast.LENGTH_LONG).show();
				}
			}else {
				adapter.loadingView.setVisibility(View.VISIBLE);
				adapter.downloadClothes(Integer.parseInt(adapter.prices[position]));
			}
    	}else {
			holder.badge.setVisibility(View.GONE); 
    	}
	}


}
