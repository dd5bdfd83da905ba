/*
 * Confirms the pending JavaScript alert result when the success dialog's positive button is
 * clicked, so the page script that raised the alert continues.
 */
package com.renlavex.raz.mall;

import android.content.DialogInterface;
import android.webkit.JsResult;

class MallSucDialogListener implements DialogInterface.OnClickListener {

    final MallSucChromeClient client;

    private final JsResult result;

    MallSucDialogListener(MallSucChromeClient client,
                          final JsResult result) {
        this.client = client;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
