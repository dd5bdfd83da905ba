/*
 * Raises one order line's quantity by one, up to a cap of 99. It adds the product's price to the
 * total before updating the count.
 */
package com.renlavex.raz.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavex.raz.R;
import com.renlavex.raz.base.Products;
import com.renlavex.raz.utils.MyToast;

class QuantityIncreaseListener implements View.OnClickListener {
	final SubmitOrderActivity activity;
	private final TextView quantityView;
	private final TextView totalView;
	private final Products product;
	private final int position;
	private final ImageView imageView;
	
	QuantityIncreaseListener(SubmitOrderActivity activity, TextView quantityView, Products product, TextView totalView, int position, ImageView imageView) {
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
		int stocks = 99;
		int quantity = Integer.valueOf(quantityView.getText().toString());

		// At the cap nothing changes and a toast names the limit. For example, 98 becomes 99, and
		// a further click only shows the toast.
		if (quantity >= stocks) {
			new MyToast().showTextToast(activity.context, "最多只能添加" + stocks + "件商品哦");

		} else {
			activity.adjustTotalPrice(product, true);
			activity.updateProductNum(quantityView, totalView, quantity+1, position);
		}
		// The row image is set to the chosen state in both branches, even when the cap blocks the
		// change.
		imageView.setImageResource(R.drawable.selector_coupon_chose);
	}
}
