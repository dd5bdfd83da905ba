/*
 * Binds cart rows to a list. It reads and writes MallShoppingCartActivity's cartItems, selectedMap
 * and isEditMode directly instead of keeping its own copy. Each row is bound through a recycled
 * MallShoppingCartViewHolder. New click listeners for the check mark, plus and minus buttons are
 * attached on every bind, so each listener carries the row's current position. In edit mode the
 * quantity stepper replaces the "x" count hint. Quantity changes go back to the model through
 * setItemNum.
 */
package com.renlavex.raz.mall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.R;
import com.renlavex.raz.base.Cart;
import com.renlavex.raz.biz.StringBiz;

public class MallShoppingCartAdapter extends BaseAdapter {

    final MallShoppingCartActivity activity;

    Context context;

    private LayoutInflater inflater;

    public MallShoppingCartAdapter(MallShoppingCartActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Writes a new quantity into the Cart at position. The plus and minus listeners call this
     * right after updating the visible number, so the row and the model agree.
     */
    final void setItemNum(int position, int num) {
        activity.cartItems.get(position).setNum(num);
    }

    @Override
    public int getCount() {
        return activity.cartItems.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.cartItems.get(position);
    }

    @Override
    public long getItemId(int pos) {
        // Row ids are the positions themselves, so an id no longer points to the same item once
        // cartItems changes.
        return pos;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        MallShoppingCartViewHolder holder;
        // A new row is inflated and its views are looked up once. A recycled row reuses the views
        // cached in its tag.
        if (view == null) {
            holder = new MallShoppingCartViewHolder(this);
            view = inflater.inflate(R.layout.mall_shopping_cart_item, null);
            holder.container = (RelativeLayout) view
                    .findViewById(R.id.rl_num_container);
            holder.nameView = (TextView) view.findViewById(R.id.tv_name);
            holder.priceView = (TextView) view.findViewById(R.id.tv_price);
            holder.numHintView = (TextView) view.findViewById(R.id.tv_num_hint);
            holder.numView = (TextView) view.findViewById(R.id.tv_num);
            holder.checkView = (ImageView) view.findViewById(R.id.iv_check);
            holder.picView = (ImageView) view.findViewById(R.id.iv_pic);
            holder.addView = (ImageView) view.findViewById(R.id.iv_add);
            holder.minusView = (ImageView) view.findViewById(R.id.iv_minus);

            view.setTag(holder);
        } else {
            holder = (MallShoppingCartViewHolder) view.getTag();
        }
        Cart item = activity.cartItems.get(position);
        String picUrl = item.getPic();
        String name = item.getName();
        String price = item.getPrice();
        int num = item.getNum();

        // An item without a picture URL shows the R.drawable.tu placeholder, which also replaces
        // any image left by a recycled row.
        if (!StringBiz.isEmpty(picUrl)) {
            activity.cartManager.displayImage(picUrl, holder.picView);
        } else {
            holder.picView.setImageResource(R.drawable.tu);
        }
        holder.nameView.setText(name);
        holder.priceView.setText("￥" + price);
        holder.numHintView.setText("x" + num);
        // Edit mode fills numView with the current quantity, because the plus and minus listeners
        // parse that text to get the next value.
        if (activity.isEditMode) {
            holder.container.setVisibility(View.VISIBLE);
            holder.numView.setText(num + "");
            holder.numHintView.setVisibility(View.GONE);
            holder.checkView.setImageResource(R.drawable.multi_choice_select);
        } else {
            holder.container.setVisibility(View.GONE);
            holder.numHintView.setVisibility(View.VISIBLE);
        }

        // A row is checked only when selectedMap has entries and holds true for this position. A
        // null or empty map leaves every row unchecked.
        if (activity.selectedMap != null && activity.selectedMap.size() > 0
                && activity.selectedMap.get(position)) {
            holder.checkView.setImageResource(R.drawable.multi_choice_select);
        } else {
            holder.checkView.setImageResource(R.drawable.multi_choice_unselect);
        }

        // Listeners are created on every bind rather than kept, because a recycled view may now
        // show a different position.
        holder.checkView
                .setOnClickListener(new MallShoppingCartCheckListener(this, position, item));

        holder.addView
                .setOnClickListener(new MallShoppingCartPlusListener(this, position, holder));

        holder.minusView
                .setOnClickListener(new MallShoppingCartMinusListener(this, position, holder));

        return view;
    }

}
