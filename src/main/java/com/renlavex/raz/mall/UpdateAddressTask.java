/*
 * Saves edits to an existing address by id, sending the typed fields plus the activity's cityId as
 * read at run time. It then posts the returned list as what 0 to the activity's handler, the shape
 * AddressSaveHandler handles.
 */
package com.renlavex.raz.mall;

import com.renlavex.raz.base.Address;

import java.util.List;

class UpdateAddressTask implements Runnable {
    final PerfectAddressInfoActivity activity;
    private final String addressId;
    private final String receiver;
    private final String phone;
    private final String area;
    private final String detail;

    UpdateAddressTask(PerfectAddressInfoActivity activity, String addressId, String receiver, String phone, String area, String detail) {
        this.activity = activity;
        this.addressId = addressId;
        this.receiver = receiver;
        this.phone = phone;
        this.area = area;
        this.detail = detail;
    }

    @Override
    public void run() {
        List<Address> updateAddress = new Address().getUpdateAddress(activity.context, addressId, receiver, phone, area, activity.cityId, detail);
        activity.handler.sendMessage(activity.handler.obtainMessage(0, updateAddress));
    }
}
