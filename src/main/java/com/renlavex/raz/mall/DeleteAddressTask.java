/*
 * Deletes one address by id and posts the returned list, which may be null, as what 0 to the
 * activity's handler, the same message shape the create and update tasks send.
 */
package com.renlavex.raz.mall;

import com.renlavex.raz.base.Address;

import java.util.List;

class DeleteAddressTask implements Runnable {
    final PerfectAddressInfoActivity activity;
    private final String addressId;

    DeleteAddressTask(PerfectAddressInfoActivity activity, String addressId) {
        this.activity = activity;
        this.addressId = addressId;
    }

    @Override
    public void run() {
        List<Address> delAddress = new Address().getDelAddress(activity.context, addressId);
        activity.handler.sendMessage(activity.handler.obtainMessage(0, delAddress));
    }

}
