/*
 * Opens EbookFiveFunctionActivity for a grid slot after the same lock check BookOpenListener uses.
 * It passes the slot's level and, when videoList is loaded, that entry's path and video id.
 */
package com.renlavex.raz.activity_ep;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.renlavex.raz.ebook.activity.EbookFiveFunctionActivity;

public class EbookOpenListener implements View.OnClickListener {
    final BookGridAdapter adapter;
    String title;
    boolean isFree;
    int row, slot, bookIndex;

    public EbookOpenListener(BookGridAdapter gridAdapter, String title, boolean isFree, int row, int slot, int bookIndex) {
        super();
        adapter = gridAdapter;
        this.title = title;
        this.isFree = isFree;
        this.row = row;
        this.slot = slot;
        this.bookIndex = bookIndex;
    }

    public void onClick(View view) {
        // A locked book, meaning one past row 0, not bought and with buyStatus 0, goes to buy or
        // login instead.
        if (row > 0 && !adapter.activity.bought && ((Integer) adapter.activity.buyStatus[bookIndex]).intValue() == 0) {
            adapter.gotoBuyOrLogin(bookIndex);
        } else {
            int base = row * 3;
            // level is 1-based and indexes videoList at level-1. For example, row 0 slot 1 gives
            // level 1 and entry 0, and row 2 slot 3 gives level 9 and entry 8.
            int level = base + slot;
            if (adapter.activity.videoList != null && adapter.activity.videoList.size() > 0) {
                // The entry's imagePath is sent as youkuId, and its text is sent as path.
                String youkuId = adapter.activity.videoList.get(level - 1).imagePath;
                Context context = adapter.context;
                Intent intent = new Intent(adapter.context, EbookFiveFunctionActivity.class);
                intent.putExtra("level", level);
                intent.putExtra("path", adapter.activity.videoList.get(level - 1).text);
                intent.putExtra("youkuId", youkuId);
                context.startActivity(intent);
            } else {
                // With no video list, the screen still opens with the level but with empty path
                // and youkuId extras.
                adapter.context.startActivity((new Intent(adapter.context, EbookFiveFunctionActivity.class)).putExtra("level", level).putExtra("path", "").putExtra("youkuId", ""));
            }
        }
    }
}
