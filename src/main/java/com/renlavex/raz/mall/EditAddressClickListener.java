/*
 * Opens the address editor for the clicked row. It passes the adapter's list size read at click
 * time, so the editor sees the current count rather than the count when the row was bound.
 */
package com.renlavex.raz.mall;

import android.view.View;

import com.renlavex.raz.base.Address;

class EditAddressClickListener implements View.OnClickListener {

    final AddressListAdapter adapter;

    private final Address address;

    EditAddressClickListener(AddressListAdapter adapter, Address address) {
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.openEditor(address, adapter.addresses.size());
    }

}
