/*
 * Positive-button listener for the update dialog. After dismissing, it treats adData.name as the
 * update address: a name containing ".apk" starts UpdateService with it as the "url" extra, and
 * any other name opens through an ACTION_VIEW intent.
 */
package com.renlavex.raz;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.renlavex.raz.service.UpdateService;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final VersionUpdateTask parentTask;

    UpdateConfirmListener(VersionUpdateTask versionUpdateTask) {
        parentTask = versionUpdateTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Any occurrence of ".apk", not only at the end, chooses the download service.
        if (parentTask.activity.adData.name.contains(".apk")) {
            parentTask.activity.appContext.startService(new Intent(parentTask.activity.appContext, UpdateService.class).putExtra("url", parentTask.activity.adData.name));
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(parentTask.activity.adData.name));
            parentTask.activity.startActivity(intent);
        }
    }
}
