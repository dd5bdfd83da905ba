/*
 * Receives the replies of the create, update and delete address tasks, each posted as what 0 with
 * a List<Address> that may be null. It always hides the progress view. On a non-null list it
 * returns RESULT_OK with an "address" extra and closes the editor, and on null the screen stays
 * open.
 */
package com.renlavex.raz.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.base.Address;

import java.io.Serializable;
import java.util.List;

class AddressSaveHandler extends Handler {

    final PerfectAddressInfoActivity activity;

    AddressSaveHandler(PerfectAddressInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                @SuppressWarnings("unchecked")
                List<Address> addresses = (List<Address>) msg.obj;
                activity.rlDefineProgress.setVisibility(View.GONE);
                if (addresses != null) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // With isFirst only the first address goes back, as a single object; otherwise
                    // the whole list is sent.
                    if (activity.isFirst) {
                        bundle.putSerializable("address", (Serializable) addresses.get(0));
                    } else {
                        bundle.putSerializable("address", (Serializable) addresses);
                    }
                    intent.putExtras(bundle);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
                break;
            default:
                break;
        }
    }

}
