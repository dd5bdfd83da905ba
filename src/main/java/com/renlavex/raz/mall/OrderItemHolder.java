/*
 * Caches the child views of one order row, including the top and bottom bars, divider and action
 * text, so a recycled row is rebound without lookups.
 */
package com.renlavex.raz.mall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 订单item缓存储存内容。
 *
 */
class OrderItemHolder {
    TextView tvName;
    TextView tvOrderNo;
    LinearLayout llProducts;
    TextView tvPrice;
    TextView tvTime;
    TextView tvStatus;
    RelativeLayout rlOrderTop;
    View viewDivider;
    RelativeLayout rlOrderBottom;
    TextView tvAction;
}
