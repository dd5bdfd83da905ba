/*
 * Opens the reader activity chosen for a book's title, unless that book is still locked. It then
 * logs usage and stores a level value that is read somewhere else.
 */
package com.renlavex.raz.activity_ep;

import android.content.Intent;
import android.view.View;

import com.renlavex.raz.biz.FillDataBiz;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.utils.CommonSharePreferences;

public class BookOpenListener implements View.OnClickListener {
    final BookGridAdapter adapter;
    String title;
    int row, slot, bookIndex;

    public BookOpenListener(BookGridAdapter gridAdapter, String title, int row, int slot, int bookIndex) {
        super();
        adapter = gridAdapter;
        this.title = title;
        this.row = row;
        this.slot = slot;
        this.bookIndex = bookIndex;
    }

    public void onClick(View view) {
        // A book counts as locked when it is past row 0, not bought, and buyStatus at its index is
        // 0. Because 0 equals View.VISIBLE, that is the same value that shows its gate.
        if (row > 0 && !adapter.activity.bought && ((Integer) adapter.activity.buyStatus[bookIndex]).intValue() == 0) {
            adapter.gotoBuyOrLogin(bookIndex);
        } else {
            // The event value is the title with 3 appended. A null title logs as null3 because
            // String.valueOf is used.
            EventTracker.logEventWithValue(adapter.context, "Usage", (new StringBuilder(String.valueOf(title))).append("3").toString());
            // If FillDataBiz returns no class for the title, nothing is stored and nothing opens.
            Class<?> cls = (new FillDataBiz()).bookActivity(title, true);
            if (cls != null) {
                int n = row * 3;
                int level = n + slot;
                // Stores (row*3 + slot)*10 + 5. For example, row 1 slot 2 gives level 5 and a
                // stored value of 55.
                CommonSharePreferences.setOneBookLevel(adapter.context, (level * 10) + 5);
                adapter.context.startActivity((new Intent(adapter.context, cls)));
            }
        }
    }
}
