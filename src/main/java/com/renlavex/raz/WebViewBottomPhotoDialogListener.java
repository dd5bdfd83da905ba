/*
 * Handles the photo-source dialog: item 0 opens the camera and item 1 opens the gallery.
 */
package com.renlavex.raz;

import android.content.DialogInterface;

import com.renlavex.raz.utils.Constant;

import java.io.File;

class WebViewBottomPhotoDialogListener implements DialogInterface.OnClickListener {
	
	final WebViewBottomActivity activity;
	
	WebViewBottomPhotoDialogListener(WebViewBottomActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			activity.openCamera();
			break;
		case 1:
			activity.openGallery();
			break;
		}

		// The compress path is rebuilt on every click, after openCamera or openGallery returns.
		// The temp folder under the SD card path is created if it is missing, and then
		// compress.jpg is appended.
		activity.compressPath = Constant.sdcard_path + "/fuiou_wmp/temp";
		new File(activity.compressPath).mkdirs();
		activity.compressPath += File.separator + "compress.jpg";
	}
}
