/*
 * Creates an address from the typed receiver, phone, area and detail plus the activity's cityId,
 * then posts the returned list as what 0 to the activity's handler. cityId is read when run
 * executes, not when the task is built.
 */
package com.renlavex.raz.mall;

import com.renlavex.raz.base.Address;

import java.util.List;

class CreateAddressTask implements Runnable {
    final PerfectAddressInfoActivity activity;
    private final String receiver;
    private final String phone;
    private final String area;
    private final String detail;

    CreateAddressTask(PerfectAddressInfoActivity activity, String receiver, String phone, String area, String detail) {
        this.activity = activity;
        this.receiver = receiver;
        this.phone = phone;
        this.area = area;
        this.detail = detail;
    }

    @Override
    public void run() {
        List<Address> createAddress = new Address().getCreateAddress(activity.context, receiver, phone, area, activity.cityId, detail);
        activity.handler.sendMessage(activity.handler.obtainMessage(0, createAddress));
    }
}
