/*
 * Builds the rows of the order list and turns taps on a row's status or action label into order
 * operations. getView fills a row from an Order and uses ActivityBiz to map the status code to a
 * description and to a status/action label pair. It attaches listeners that pass the label text to
 * handleOrderAction. That method shows a confirm dialog, opens courier tracking, or fills the
 * activity's payment fields and shows its pay options. Network work runs on new threads whose
 * results come back through handler.
 */
package com.renlavex.raz.mall;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renlavex.raz.R;
import com.renlavex.raz.base.Order;
import com.renlavex.raz.base.Products;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.ImageBiz;
import com.renlavex.raz.biz.StringBiz;

import java.util.List;

public class OrderAdapter extends BaseAdapter {
    final MyOrderListActivity activity;
    /**
     * The no-argument Handler binds to the looper of the thread constructing the adapter, so
     * worker results are handled on that thread, normally the main one.
     */
    Handler handler = new OrderAdapterHandler(this);
    Context context;
    List<Order> orders;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;

    /**
     * The list is kept by reference, so getCount and getView see later changes to it once
     * notifyDataSetChanged runs.
     */
    public OrderAdapter(MyOrderListActivity activity, Context context, List orders) {
        this.activity = activity;
        this.context = context;
        this.orders = orders;
        this.inflater = LayoutInflater.from(this.context);
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * Dispatches on label text. Exact matches cover cancel order, view logistics and confirm
     * receipt, and any text containing "付款" (pay) takes the payment path. An empty or unmatched
     * label does nothing.
     */
    void handleOrderAction(final Order order, String statusStr, int pos) {

        if (!StringBiz.isEmpty(statusStr)) {
            if (statusStr.equals("取消订单")) {
                String cancelMessage = "您确定要取消订单吗 ?";
                // The status code passed here reaches the dialog's confirm listener together with
                // the order id and position.
                showConfirmDialog(order.getId(), pos, cancelMessage, "quxiao");

            } else if (statusStr.equals("查看物流")) {
                // 打开查看物流界面
                new ActivityBiz().gotoKuaidiActivity(context, order.getExpress_com(), order.getExpress_number());

            } else if (statusStr.equals("确认收货")) {

                String message = "您确定要确认收货吗 ?";
                showConfirmDialog(order.getId(), pos, message, "queren");

            } else if (statusStr.contains("付款")) {

                // isRequesting is true only when the order has no address. After an Alipay
                // success, PayResultHandler clears it and refreshes the purchases list.
                if (!StringBiz.isEmpty(order.getAddress())) {
                    activity.isRequesting = false;
                } else {
                    activity.isRequesting = true;
                }

                // The first product's name becomes the commodity name for payment statistics. The
                // order must have at least one product; a null or empty list throws here.
                activity.searchKey = order.getProducts().get(0).getName();

                // selectedOrderId is what OrderDetailLoader fetches after payment, and
                // PayResultHandler requires it to be non-empty before asking for details.
                activity.selectedOrderId = order.getId();

                // 弹出支付框
                activity.showPayOptionDialog(order.getId(), pos);

            }
        }

    }

    /**
     * 取消订单 确认收货操作
     *
     * @param order_id
     * @param pos
     * @param actionName
     */
    void requestOrderAction(String order_id, int pos, String actionName) {
        // Each call starts its own thread and gives the task this adapter so it can report back.
        new Thread(new OrderActionTask(this, order_id, actionName, pos)).start();

    }

    final void checkOrderPayment(String order_id, String paymentPlatform) {
        // The caller must set the activity's payment flags before this call, because
        // OrderAdapterHandler reads them when the result arrives, not now.
        new Thread(new CheckOrderRunnable(this, order_id, paymentPlatform)).start();
    }

    public void showConfirmDialog(String order_id, int position, String message, String status) {

        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        // The dialog is shown first because AlertDialog installs its own content on show, which
        // would replace a layout set on the window earlier.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_comment_default);

        RelativeLayout rlCancel = (RelativeLayout) window.findViewById(R.id.dialog_comment_default_rl_cancel);
        RelativeLayout rlConfirm = (RelativeLayout) window.findViewById(R.id.dialog_comment_default_rl_confirm);
        TextView tvMessage = (TextView) window.findViewById(R.id.dialog_comment_default_TvMessage);
        TextView tvCancel = (TextView) window.findViewById(R.id.dialog_comment_default_tv_cancel);
        TextView tvConfirm = (TextView) window.findViewById(R.id.dialog_comment_default_tv_confirm);

        tvMessage.setText(message);
        tvMessage.setTextSize(16f);
        tvCancel.setText(context.getString(R.string.cancel));
        tvConfirm.setText("确定");
        // Cancel only dismisses. The confirm listener gets the dialog so it can close it after
        // acting on the order.
        rlCancel.setOnClickListener(new DismissDialogListener(dialog));
        rlConfirm.setOnClickListener(new ConfirmActionListener(this, order_id, position, status, dialog));

    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getItem and getView are not asked for positions.
        return orders != null ? orders.size() : 0;
    }

    @Override
    public Object getItem(int pos) {
        return orders.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // The position doubles as the id, so ids change when rows are inserted or removed.
        return pos;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        OrderItemHolder holder;
        // A row is inflated only when no recycled view is given. Its holder is stored as the tag
        // and read back for recycled rows, which skips repeated findViewById lookups.
        if (convertView == null) {
            holder = new OrderItemHolder();
            convertView = inflater.inflate(R.layout.item_myorder_list, null);
            holder.rlOrderTop = (RelativeLayout) convertView
                    .findViewById(R.id.item_myorder_list_rl_order_top);
            holder.tvOrderNo = (TextView) convertView.findViewById(R.id.item_myorder_list_tv_orderno);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.item_myorder_list_tv_price);
            holder.tvTime = (TextView) convertView.findViewById(R.id.item_myorder_list_tv_time);
            holder.tvName = (TextView) convertView.findViewById(R.id.item_myorder_list_tv_name);

            holder.tvStatus = (TextView) convertView.findViewById(R.id.item_myorder_list_tv_status);
            holder.viewDivider = convertView.findViewById(R.id.item_myorder_list_view_divider);
            holder.llProducts = (LinearLayout) convertView.findViewById(R.id.item_myorder_list_ll_products);
            holder.rlOrderBottom = (RelativeLayout) convertView
                    .findViewById(R.id.item_myorder_list_rl_order_bottom);
            holder.tvAction = (TextView) convertView.findViewById(R.id.item_myorder_list_tv_action);

            convertView.setTag(holder);
        } else {
            holder = (OrderItemHolder) convertView.getTag();

        }

        final Order order = orders.get(pos);

        holder.tvOrderNo.setText("订单号: " + order.getId());

        String statusStr = order.getStatus();

        String statusDesc = new ActivityBiz().orderStatus(statusStr);

        // tvPrice shows the status description; the quantity and amount summary goes to tvStatus
        // below.
        holder.tvPrice.setText(statusDesc);

        holder.rlOrderBottom.setOnClickListener(new EmptyClickListener(this));

        List<Products> products = order.getProducts();
        int totalNum = 0;

        // With a null or empty product list this block is skipped, so llProducts and tvStatus keep
        // what a recycled row last showed.
        if (products != null && products.size() > 0) {
            // Product views are rebuilt from scratch on each bind so a recycled row does not keep
            // the previous order's products.
            holder.llProducts.removeAllViews();

            for (int i = 0; i < products.size(); i++) {

                Products purchases = products.get(i);

                // Quantities are summed, e.g. products with num 2 and 1 give totalNum 3 and the
                // text "共3件商品" (3 items in total).
                totalNum = totalNum + purchases.getNum();

                View view = View.inflate(context, R.layout.item_myorder_product, null);

                ImageView ivImage = (ImageView) view
                        .findViewById(R.id.item_myorder_list_iv_products_image);
                TextView tvImageDesc = (TextView) view.findViewById(R.id.item_myorder_list_tv_products_name);
                TextView tvImagePrice = (TextView) view
                        .findViewById(R.id.item_myorder_list_tv_products_price);
                TextView tvProductNum = (TextView) view.findViewById(R.id.item_myorder_list_rl_products_num);

                imageLoader.displayImage(purchases.getPic(), ivImage, ImageBiz.imgOptions(R.drawable.product_defult));

                tvImageDesc.setText(purchases.getName());

                System.out.println("price :" + purchases.getPrice());


                tvImagePrice.setText("￥" + purchases.getPrice());

                tvProductNum.setText("x" + purchases.getNum());

                holder.llProducts.addView(view);
            }

            holder.tvStatus.setText("共" + totalNum + "件商品 实付:￥" + order.getAmount());

        }

        // orderListStatus gives a pair of status text and action text, or null. With an action,
        // tvTime shows the status highlighted and tvName shows the action. With an empty action,
        // tvTime is black and tvName hidden. With null, both are hidden.
        String[] status = new ActivityBiz().orderListStatus(statusStr);

        if (status != null) {
            String orderStatus = status[0];
            String orderAction = status[1];

            if (!StringBiz.isEmpty(orderAction)) {

                holder.tvTime.setVisibility(View.VISIBLE);
                holder.tvTime.setTextColor(Color.parseColor("#f96a4e"));
                holder.tvTime.setText(orderStatus);

                holder.tvName.setVisibility(View.VISIBLE);
                holder.tvName.setText(orderAction);

            } else {
                holder.tvTime.setTextColor(Color.parseColor("#ff000000"));
                holder.tvTime.setText(orderStatus);

                holder.tvName.setVisibility(View.GONE);
            }

        } else {

            holder.tvTime.setVisibility(View.GONE);
            holder.tvName.setVisibility(View.GONE);
        }

        // Listeners are rebuilt on every bind so they carry this row's current order and position.
        // Tapping either label sends its text to handleOrderAction.
        holder.tvTime.setOnClickListener(new StatusClickListener(this, holder, order, pos));

        holder.tvName.setOnClickListener(new ActionClickListener(this, holder, order, pos));

        return convertView;
    }
}
