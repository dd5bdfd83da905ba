package com.renlavex.raz;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.renlavex.raz.service.UpdateService;

/**
 * Handles the update dialog click: starts update service or opens URL.
 */
class UpdateDialogClickListener implements android.content.DialogInterface.OnClickListener {
    final PlanetSelNewActivity activity;

    UpdateDialogClickListener(PlanetSelNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed first, whichever branch follows.
        dialog.dismiss();
        // A URL containing ".apk" anywhere, not only at the end, goes to UpdateService for
        // download. Any other URL is opened with ACTION_VIEW. updateInfo and its name (the download
        // address) must be non-null.
        if (activity.updateInfo.name.contains(".apk")) {
            Intent updateIntent = new Intent(activity.context, UpdateService.class);
            updateIntent.putExtra("url", activity.updateInfo.name);
            activity.context.startService(updateIntent);
        } else {
            Intent browserIntent = new Intent();
            browserIntent.setAction("android.intent.action.VIEW");
            browserIntent.setData(Uri.parse(activity.updateInfo.name));
            activity.startActivity(browserIntent);
        }
    }
}
