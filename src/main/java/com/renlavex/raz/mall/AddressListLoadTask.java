/*
 * Loads the saved addresses in the background. Back on the UI thread, it picks the default
 * address, marks the list full at five or more entries, and installs a new AddressListAdapter on
 * the activity's list view. A null or empty result leaves the activity untouched.
 */
package com.renlavex.raz.mall;

import android.os.AsyncTask;

import com.renlavex.raz.base.Address;

import java.util.List;

/**
 * 显示收货地址的异步Task。
 *
 */
class AddressListLoadTask extends
        AsyncTask<String, String, List<Address>> {

    final ShippingAddressListActivity activity;

    AddressListLoadTask(ShippingAddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<Address> doInBackground(String... arg0) {
        return new Address().getAddressList(activity.context);
    }

    @Override
    protected void onPostExecute(List<Address> addressList) {
        super.onPostExecute(addressList);
        if (addressList != null && addressList.size() > 0) {
            activity.selectDefaultAddress(addressList);
            if (addressList.size() >= 5) {
                activity.isAddressFull = true;
            }
            activity.addressAdapter = new AddressListAdapter(activity, activity.context,
                    addressList);
            activity.addressList.setAdapter(activity.addressAdapter);
        }
    }

}
