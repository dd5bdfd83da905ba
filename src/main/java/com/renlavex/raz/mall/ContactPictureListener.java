/*
 * Handles a tap in a two-item dialog for ContactServiceActivity by starting a picture intent from
 * ImageUtil: item 0 uses choosePicture, any other item uses takeBigPicture.
 */
package com.renlavex.raz.mall;

import android.content.DialogInterface;
import android.content.Intent;

import com.renlavex.raz.utils.ImageUtil;

class ContactPictureListener implements DialogInterface.OnClickListener {
    final ContactServiceActivity activity;

    ContactPictureListener(ContactServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent;
        // The intent is stored on the activity's pictureIntent field and started with request code
        // 0 for item 0 or 1 for every other item.
        if (which == 0) {
            activity.pictureIntent = ImageUtil.choosePicture();
            intent = activity.pictureIntent;
            activity.startActivityForResult(intent, 0);
        } else {
            activity.pictureIntent = ImageUtil.takeBigPicture();
            intent = activity.pictureIntent;
            activity.startActivityForResult(intent, 1);
        }
    }
}
