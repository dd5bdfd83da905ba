/*
 * Handles taps on the video list: a locked item leads to a purchase or login, and any other item
 * is marked selected and played.
 */
package com.renlavex.raz;

import android.view.View;
import android.widget.AdapterView;

import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.utils.ConstantBuyId;

class VideoItemClickListener implements AdapterView.OnItemClickListener {

    final VideoListTask task;

    VideoItemClickListener(VideoListTask task) {
        this.task = task;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // Locked only when the position is above 2, nothing is purchased and buyStatus[position -
        // 2] is 0; e.g. position 5 checks buyStatus[3]. Positions 0 to 2 always play.
        if (position > 2 && !task.activity.purchased
                && ((Integer) task.activity.buyStatus[position - 2]).intValue() == 0) {
            // A logged-in user gets the buy dialog for the id at position - 2 in the table chosen
            // by type 1, 2 or 3; other type values do nothing. A user who is not logged in is sent
            // to phone login.
            if (task.activity.loggedIn) {
                if (task.activity.type == 1) {
                    new DialogBiz().gotoBuyDialog(task.activity.context,
                            ConstantBuyId.epBooksId[position - 2]);
                } else if (task.activity.type == 2) {
                    new DialogBiz().gotoBuyDialog(task.activity.context,
                            ConstantBuyId.africaBooksId[position - 2]);
                } else if (task.activity.type == 3) {
                    new DialogBiz().gotoBuyDialog(task.activity.context,
                            ConstantBuyId.levelbBooksId[position - 2]);
                }
            } else {
                ActivityBiz
                        .gotoPhoneLogin(task.activity.context);
            }
        } else {
            // The selection is set and drawn before the video opens; the item's text field is what
            // gotoPlayVideo receives.
            task.activity.adapter.setSelectedId(position);
            task.activity.adapter.notifyDataSetChanged();
            VideoBiz.gotoPlayVideo(
                    task.activity.context,
                    task.activity.videoList.get(position).text);
        }

    }

}
