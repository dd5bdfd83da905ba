/*
 * AsyncTask that uploads an avatar file and then stores the returned avatar address for the user.
 * doInBackground forwards to uploadAvatar, and its string result, or null, reaches onPostExecute
 * on the UI thread, which passes it to saveAvatar.
 */
package com.renlavex.raz;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.base.User;
import com.renlavex.raz.server.CommonHTTP;

import java.io.File;

class AvatarUploadTask extends AsyncTask<Object, Object, Object> {
    final PlanetSelActivity activity;
    private final File avatarFile;

    AvatarUploadTask(PlanetSelActivity planetSelActivity, File file) {
        activity = planetSelActivity;
        avatarFile = file;
    }

    /**
     * Returns null when the server reply is missing or contains "error_code"; otherwise the parser
     * pulls the avatar value out of the reply.
     */
    protected String uploadAvatar(Object... params) {
        String result = CommonHTTP.updataUserAvatarInfo(activity.appContext, avatarFile);
        if (result == null || result.contains("error_code")) {
            return null;
        }
        return new JsonResponseParser().parseAvatar(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Object result) {
        saveAvatar((String) result);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return uploadAvatar(params);
    }

    /**
     * A null or empty value leaves the stored avatar unchanged; after updating, it reads back the
     * newest avatar and prints it to standard output.
     */
    protected void saveAvatar(String avatarUrl) {
        super.onPostExecute(avatarUrl);
        if (avatarUrl != null && !avatarUrl.equals("")) {
            new User(activity.appContext).updateAvatar(activity.appContext, avatarUrl);
            String avatarUrl_ = User.getNewstAvatar(activity.appContext);
            System.out.println("++++++ avatar +++++++" + avatarUrl_);
        }
    }
}
