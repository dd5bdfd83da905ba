/*
 * Confirms the held JavaScript alert result when the dialog's positive button is clicked, which
 * lets the page script that opened the alert continue.
 */
package com.renlavex.raz.mall;

import android.content.DialogInterface;
import android.webkit.JsResult;

class MallNewDetailDialogListener implements DialogInterface.OnClickListener {

    final MallNewDetailChromeClient client;

    private final JsResult result;

    MallNewDetailDialogListener(MallNewDetailChromeClient client,
                                final JsResult result) {
        this.client = client;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
