/*
 * Handles a click on a message row. Outside delete mode it asks PushBiz to open the screen for the
 * message's type and value, passing the adapter's push source; in delete mode the click does
 * nothing.
 */
package com.renlavex.raz.adapter;

import android.view.View;

import com.renlavex.raz.base.Messages;
import com.renlavex.raz.biz.PushBiz;

class MessageClickListener implements View.OnClickListener {

    final MessageAdapter adapter;
    private final Messages item;

    MessageClickListener(MessageAdapter adapter, Messages item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        System.out.println("---------mIsDel--------->" + adapter.isDelete);
        if (!adapter.isDelete) { // 不在删除状态下
            new PushBiz().gotoPushActivity(adapter.context, item.getType(), adapter.pushSource, item.getValue());
        }
    }
}
