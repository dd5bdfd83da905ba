/*
 * AsyncTask that fetches version info for "raz" and parses it into activity.adData. On the UI
 * thread it shows an update dialog when the parsed count exceeds the installed versionCode.
 * UpdateConfirmListener reads adData through this task's activity field, so it must hold the
 * parsed data when a button is pressed.
 */
package com.renlavex.raz;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.ResourceInfo;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CustomDialog.Builder;
import com.renlavex.raz.utils.Tools;

class VersionUpdateTask extends AsyncTask<Object, Object, Object> {
    final PlanetSelActivity activity;

    VersionUpdateTask(PlanetSelActivity planetSelActivity) {
        this.activity = planetSelActivity;
    }

    protected ResourceInfo loadVersionInfo(Object... puzzles) {
        // adData is reset before the request, so a failed fetch leaves an empty ResourceInfo
        // rather than the previous data.
        this.activity.adData = new ResourceInfo();
        String result = CommonHTTP.getVersionUpdate(this.activity.appContext, "raz");
        if (result == null || result.contains("error_code")) {
            return null;
        }
        this.activity.adData = new JsonResponseParser().parseUpdateInfo(result);
        return this.activity.adData;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Object result) {
        showUpdateDialog((ResourceInfo) result);
    }

    @Override
    protected Object doInBackground(Object... puzzles) {
        return loadVersionInfo(puzzles);
    }

    protected void showUpdateDialog(ResourceInfo resourceInfo) {
        super.onPostExecute(resourceInfo);
        // count serves as the server's version code; e.g. 12 against an installed 11 shows the
        // dialog, while 11 or lower shows nothing.
        if (resourceInfo != null && !resourceInfo.equals("") && this.activity.adData.count > Tools.getAppInfo(this.activity.appContext).versionCode) {
            // Puts a line break after each full-width semicolon so the change list prints one item
            // per line.
            this.activity.adData.label = this.activity.adData.label.replace("；", "；\n");
            // The message is the update_sub text, adData.path, the update_cutline text, then the
            // reformatted label.
            String updateInfo = this.activity.getString(R.string.update_sub) + this.activity.adData.path + this.activity.getString(R.string.update_cutline) + this.activity.adData.label;
   
            // Any exception while building or showing the dialog is printed, and no dialog
            // appears.
            try {
                Builder builder = new Builder(this.activity);
                builder.setMessage(updateInfo);
                builder.setTitle(R.string.update_title);
                builder.setPositiveButton(R.string.update_start, new UpdateConfirmListener(this));
                builder.setNegativeButton(R.string.update_cancel, new DismissListener(this));
                builder.create().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
