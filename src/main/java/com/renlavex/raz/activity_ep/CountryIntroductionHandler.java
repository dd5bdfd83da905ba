/*
 * Shows the picture for the current narration step on the activity's image switcher when message 0
 * arrives, then schedules the activity's switchRunnable 2000 ms later on the activity's handler.
 * The picture comes from a resource id in picIds or from an image file named in introPicNames, and
 * both arrays are indexed by voiceTotal.
 */
package com.renlavex.raz.activity_ep;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.biz.ImageBiz;
import com.renlavex.raz.utils.ConstantEp;

class CountryIntroductionHandler extends Handler {

	final CountryIntroductionActivity activity;

	CountryIntroductionHandler(CountryIntroductionActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0: {
			Bitmap bitmap = null;
			// Continents 0 and 1, and continent 2 at level 0, use bundled resources. Continent 2
			// at a later level, and any index above 2, load a file. Example: continentIndex 2 with
			// levelIndex 1 reads from the reading03 folder.
			if(activity.continentIndex<=2 && !(activity.continentIndex==2&&activity.levelIndex>0)){
				activity.imageSwitcher.setBackgroundResource(activity.picIds[activity.voiceTotal]);
			}else{
				if(activity.continentIndex==2){
					bitmap = ImageBiz.drawableBmp(ConstantEp.path_reading03_images + activity.introPicNames[activity.voiceTotal]);
				}else if(activity.continentIndex==3){
					bitmap = ImageBiz.drawableBmp(ConstantEp.path_reading04_images + activity.introPicNames[activity.voiceTotal]);
				}else{
					bitmap = ImageBiz.drawableBmp(ConstantEp.path_reading04_images + activity.introPicNames[activity.voiceTotal]);
				}
				// A null bitmap leaves the switcher's background as it was, but the next switch is
				// still scheduled below.
				if(bitmap != null){
					BitmapDrawable bmpDraw=new BitmapDrawable(bitmap);
					activity.imageSwitcher.setBackgroundDrawable(bmpDraw);
				}
			}
			activity.handler.postDelayed(activity.switchRunnable, 2000);
			break;
		}
		default:
			break;
		}
	}
}
