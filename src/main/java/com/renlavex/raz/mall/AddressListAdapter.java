/*
 * Feeds the shipping-address list of ShippingAddressListActivity, one row per Address in the list
 * it is given, which it holds by reference. A new row is inflated only when no recycled view is
 * offered, and that row's child views are cached in an AddressViewHolder kept in the view tag.
 * Each bind sets the receiver, phone and address text and attaches fresh listeners: the edit icon
 * opens the editor, and a tap on the row returns that address to the caller.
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
import com.renlavex.raz.base.Address;

import java.util.List;

public class AddressListAdapter extends BaseAdapter {

    final ShippingAddressListActivity activity;
    private Context context;
    /**
     * Shared with EditAddressClickListener, which reads its size at click time.
     */
    List<Address> addresses;
    private LayoutInflater inflater;

    /**
     * The raw List is stored as List<Address> without a check, so its elements must be Address or
     * getView fails on the cast.
     */
    public AddressListAdapter(ShippingAddressListActivity activity, Context context, List addresses) {
        super();
        this.activity = activity;
        this.context = context;
        this.addresses = addresses;
        inflater = LayoutInflater.from(this.context);

    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row's place and not the address.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressViewHolder holder;
        if (convertView == null) {
            holder = new AddressViewHolder();
            convertView = inflater.inflate(R.layout.shipping_address_item, null);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.rl_container);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_address_edit);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_receiver);
            holder.phoneView = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.addressView = (TextView) convertView.findViewById(R.id.tv_address);
            convertView.setTag(holder);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }

        Address address = addresses.get(position);
        holder.nameView.setText("收货人：" + address.getReal_name());
        holder.phoneView.setText(address.getPhone());
        holder.addressView.setText(address.getAddress());

        // Listeners are rebuilt on every bind because a recycled row may now show a different
        // address, and a kept listener would act on the earlier one.
        holder.icon.setOnClickListener(new EditAddressClickListener(this, address));

        holder.container.setOnClickListener(new SelectAddressClickListener(this, address));

        return convertView;
    }

}
