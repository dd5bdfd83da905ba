/*
 * Handles page JavaScript dialogs for the success screen's WebView. An alert is shown as a native
 * dialog titled "说明". Its OK button confirms the JsResult through MallSucDialogListener, and a
 * cancel cancels it through JsResultCancelListener. A confirm only shows its message as a short
 * toast and is confirmed immediately, so the page always gets true. Every openFileChooser overload
 * ends in the two-argument form, whose body is empty.
 */
package com.renlavex.raz.mall;

import android.app.AlertDialog;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.renlavex.raz.utils.JsResultCancelListener;

class MallSucChromeClient extends WebChromeClient {

    final MallSucActivity activity;

    MallSucChromeClient(MallSucActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             final JsResult result) {
        // While the activity is finishing, no dialog is built, and the result is cancelled so the
        // waiting script can resume.
        if (!activity.isFinishing()) {
            new AlertDialog.Builder(activity.mContext).setTitle("说明")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, new MallSucDialogListener(this, result))
                    .setOnCancelListener(new JsResultCancelListener(result)).create()
                    .show();
        } else {
            result.cancel();
        }
        // Returning true means WebView treats the alert as handled and shows nothing itself.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message,
                               final JsResult result) {
        Toast.makeText(activity.mContext, message, Toast.LENGTH_SHORT).show();
        result.confirm();
        return true;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        openFileChooser(uploadMsg, "");
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        openFileChooser(uploadMsg, acceptType);
    }

}
