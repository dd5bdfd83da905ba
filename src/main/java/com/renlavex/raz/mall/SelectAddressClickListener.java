/*
 * Returns the tapped address to the caller as RESULT_OK under the "address" extra and finishes the
 * list screen, so one tap both selects the address and leaves.
 */
package com.renlavex.raz.mall;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renlavex.raz.base.Address;

class SelectAddressClickListener implements View.OnClickListener {

    final AddressListAdapter adapter;

    private final Address address;

    SelectAddressClickListener(AddressListAdapter adapter, Address address) {
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("address", address));
        adapter.activity.finish();
    }

}
