/*
 * Handles a tap on one level in the library list. A level that still needs buying starts the
 * purchase through the adapter. Any other level opens EbookFiveFunctionLevelAActivity with the
 * level number, plus a path and video id taken from the activity's video list when that list is
 * loaded.
 */
package com.renlavex.raz.ebook_africa.activity;

import android.content.Intent;
import android.view.View;

public class LevelClickListener implements View.OnClickListener {

    final LibraryAfricaAdapter host;


	String title;
	boolean unlocked;
	int stage;
	int page;
	int index;

	public LevelClickListener(LibraryAfricaAdapter host,String title,boolean unlocked,int stage,int page,int index){
        this.host = host;
		this.title = title;
		this.unlocked = unlocked;
		this.stage = stage;
		this.page = page;
		this.index = index;
	}

	@Override
	public void onClick(View view) {
        // Stage is locked and not yet paid for: start the purchase
        if (stage > 0 && !host.activity.isBought && (int) host.activity.buyStatus[index] == 0) {
            host.buyBook(index);
        } else {
            // Levels run three per stage. For example, stage 2 and page 1 give level 7, which is
            // read from videoList index 6, so the list must hold at least level entries or get
            // throws IndexOutOfBoundsException.
            int level = stage * 3 + page;
			String youkuId = "";
			if(host.activity.videoList != null && host.activity.videoList.size() > 0) {
				youkuId = host.activity.videoList.get(level - 1).imagePath;
				host.context.startActivity(
						new Intent(host.context,EbookFiveFunctionLevelAActivity.class)
								.putExtra("level",level)
								.putExtra("path",host.activity.videoList.get(level - 1).text)
								.putExtra("youkuId", youkuId));
			} else {
				// When the video list is null or empty, the level still opens, with an empty path
				// and an empty youkuId.
				host.context.startActivity(
						new Intent(host.context,EbookFiveFunctionLevelAActivity.class)
								.putExtra("level",level)
								.putExtra("path","")
								.putExtra("youkuId", youkuId));
			}
        }
	}

}
