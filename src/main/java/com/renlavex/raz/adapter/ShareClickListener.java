/*
 * On click, sets a share flag through CommonSharePreferences and then passes the recording's book
 * name and share URL to ActivityBiz.shareToWxDialog. The position is fixed when the row is bound
 * and is looked up in the owner's current list at click time.
 */
package com.renlavex.raz.adapter;

import android.view.View;

import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.utils.CommonSharePreferences;

class ShareClickListener implements View.OnClickListener {
	ShareClickListener(RecorderListAdapter rla,int p){
		owner=rla;
		position=p;
	}
	final RecorderListAdapter owner;
    private final int position;

	@Override
	public void onClick(View v) {
		CommonSharePreferences.setIfShareHuiben(owner.context, true);
		String bookName = owner.recorders.get(position).getBook_name();
		String shareUrl = owner.recorders.get(position).getShare_url();
		ActivityBiz.shareToWxDialog(owner.context,bookName, shareUrl, false,
				"LuYinLieBiao");

	}

}
