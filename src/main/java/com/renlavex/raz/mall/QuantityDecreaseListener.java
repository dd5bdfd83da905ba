/*
 * Lowers one order line's quantity by one, with a floor of 1. It adjusts the total price before
 * updating the count and the row at position.
 */
package com.renlavex.raz.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavex.raz.R;
import com.renlavex.raz.base.Products;

class QuantityDecreaseListener implements View.OnClickListener {
	final SubmitOrderActivity activity;
	private final TextView quantityView;
	private final TextView totalView;
	private final Products product;
	private final int position;
	private final ImageView imageView;
	
	QuantityDecreaseListener(SubmitOrderActivity activity, TextView quantityView, Products product, TextView totalView, int position, ImageView imageView) {
		this.activity = activity;
		this.quantityView = quantityView;
		this.product = product;
		this.totalView = totalView;
		this.position = position;
		this.imageView = imageView;
	}
	@Override
	public void onClick(View v) {
		activity.readyFlag = false;
		// The count is read back from the view's text, which must hold an integer or valueOf
		// throws.
		int quantity = Integer.valueOf(quantityView.getText().toString());

		if (quantity > 1) {
			activity.adjustTotalPrice(product, false);
			activity.updateProductNum(quantityView, totalView, quantity - 1, position);
			
		} else {
			// At 1 the count stays 1 with no price change; for example, 3 becomes 2 but 1 stays 1.
			// The row image is switched to the not-chosen state.
			activity.updateProductNum(quantityView, totalView, 1, position);
			imageView.setImageResource(R.drawable.selector_coupon_nochose);
		}
		
	}
}
