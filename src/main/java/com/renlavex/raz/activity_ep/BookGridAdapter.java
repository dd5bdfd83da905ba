/*
 * Fills the library grid, where each list item is a row of up to three books, and controls which
 * buy gates, level badges and click targets each book shows. getView reuses a cached
 * BookViewHolder, sets the tip and gate visibility from the activity's bought, isFlag,
 * isFlagStatus and buyStatus fields, then binds each book's cover and badges through bindBook.
 * Each slot gets click listeners that hold its row, slot and purchase index. These listeners, and
 * GridMessageHandler, call back into this adapter to reach gotoBuyOrLogin, positionBadge and the
 * shared activity and context.
 */
package com.renlavex.raz.activity_ep;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.R;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.data.BookItem;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.ConstantBuyId;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.LayoutParameters;

import java.util.List;

public class BookGridAdapter extends BaseAdapter {
    /**
     * The owning LibraryActivity supplies the login, purchase and screen-size state read during
     * binding and clicks.
     */
    final LibraryActivity activity;
    Context context;
    private LayoutInflater inflater;
    /**
     * Handles messages 0 to 3, which move tipView beside one of slot 1's buttons or hide it. Each
     * message must carry a BookViewHolder in obj.
     */
    Handler handler = new GridMessageHandler(this);
    /**
     * One entry per grid row. Each inner list holds the books for that row, and only its first
     * three are shown.
     */
    private List<List<BookItem>> bookRows;

    public BookGridAdapter(LibraryActivity libraryActivity, Context context, List rows) {
        super();
        activity = libraryActivity;
        this.context = context;
        bookRows = rows;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * i indexes ConstantBuyId.epBooksId directly. A logged-in user gets the buy dialog for that
     * id, and anyone else is sent to phone login first.
     */
    final void gotoBuyOrLogin(int i) {
        if (activity.isLogin) {
            new DialogBiz().gotoBuyDialog(context, ConstantBuyId.epBooksId[i]);
            return;
        } else {
            ActivityBiz.gotoPhoneLogin(context);
            return;
        }
    }

    /**
     * Level 1 and level 2 each show their own image. Any other value makes the badge INVISIBLE, so
     * it still takes up layout space.
     */
    private void setLevelBadge(int level, ImageView view) {
        if (level == 1) {
            view.setVisibility(View.VISIBLE);
            view.setImageResource(R.drawable.stars_01);
        } else if (level == 2) {
            view.setVisibility(View.VISIBLE);
            view.setImageResource(R.drawable.banana1);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    // Places the tip view just above and left of the anchor view.
    void positionBadge(ImageView anchor, ImageView tip) {
        // getLocationOnScreen fills location with absolute screen x and y. For example, an anchor
        // at (100, 400) with height 50 gives left 80 and top 320 before LayoutParameters scales
        // them with activity.width, activity.height and activity.bi.
        int location[] = new int[2];
        anchor.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        RelativeLayout.LayoutParams layoutParams = LayoutParameters.setViewPositionParams(
                anchor.getWidth(), anchor.getHeight(), left - 20,
                (top - anchor.getHeight()) - 30,
                1.0F, 1.0F,
                activity.width, activity.height, activity.bi);
        // If LayoutParameters returns null, the tip keeps its current layout.
        if (layoutParams != null) {
            tip.setLayoutParams(layoutParams);
        }
    }

    /**
     * Sets the three purchase-gate images together.
     */
    private void setLevelViewsVisibility(BookViewHolder holder, int visibility) {
        holder.gate1.setVisibility(visibility);
        holder.gate2.setVisibility(visibility);
        holder.gate3.setVisibility(visibility);
    }

    private void bindBook(BookItem item, ImageView cover,
                          ImageView badgeA, ImageView badgeB, ImageView badgeC,
                          int row, int col) {
        // getView passes col as 1 to 3, so row 0 gives indexes 1 to 3 and row 2 gives 7 to 9. The
        // listeners use row*3-2 to row*3 instead, which is three lower.
        int bookIndex = row * 3 + col;
        String imagePath = item.getPath();
        // The preference key is the book index with the digit 0, 1 or 2 appended and then parsed.
        // For example, index 4 gives 40, 41 and 42, and index 12 gives 120, which is the same as
        // bookIndex*10 + digit.
        int guankaLevel0 = CommonSharePreferences.getOneBookGuankaLevel(context,
                Float.valueOf(new StringBuilder(String.valueOf(bookIndex)).append("0").toString()).intValue());
        int guankaLevel1 = CommonSharePreferences.getOneBookGuankaLevel(context,
                Float.valueOf(new StringBuilder(String.valueOf(bookIndex)).append("1").toString()).intValue());
        int guankaLevel2 = CommonSharePreferences.getOneBookGuankaLevel(context,
                Float.valueOf(new StringBuilder(String.valueOf(bookIndex)).append("2").toString()).intValue());
        // The cover loads only when the item has a path. That path is appended to
        // ConstantEp.path_ebook_images.
        if (imagePath != null) {
            activity.loadImage(new StringBuilder(String.valueOf(ConstantEp.path_ebook_images))
                    .append(imagePath).toString(), cover);
        }
        setLevelBadge(guankaLevel0, badgeA);
        setLevelBadge(guankaLevel1, badgeB);
        setLevelBadge(guankaLevel2, badgeC);
    }

    @Override
    public int getCount() {
        // Counts rows, not books, because each list item shows a whole row.
        return bookRows.size();
    }

    @Override
    public Object getItem(int pos) {
        return bookRows.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BookViewHolder holder;
        // Fresh views are inflated and their child lookups cached in the tag. Recycled views take
        // the cached holder back, so every visibility below must be set again on each bind.
        if (convertView == null) {
            holder = new BookViewHolder(this);
            convertView = inflater.inflate(R.layout.bookshelf_grid_item, null);
            holder.row1 = (RelativeLayout) convertView.findViewById(R.id.b3rl1);
            holder.row2 = (RelativeLayout) convertView.findViewById(R.id.b3rl2);
            holder.row3 = (RelativeLayout) convertView.findViewById(R.id.b3rl3);
            holder.tipView = (ImageView) convertView.findViewById(R.id.tipview);
            holder.cover2 = (ImageView) convertView.findViewById(R.id.booklist_grid2_img);
            holder.cover1 = (ImageView) convertView.findViewById(R.id.booklist_grid1_img);
            holder.cover3 = (ImageView) convertView.findViewById(R.id.booklist_grid3_img);
            holder.playButton2 = (ImageView) convertView.findViewById(R.id.booklist_old2_vedio);
            holder.playButton1 = (ImageView) convertView.findViewById(R.id.booklist_old1_vedio);
            holder.playButton3 = (ImageView) convertView.findViewById(R.id.booklist_old3_vedio);
            holder.buyButton2 = (ImageView) convertView.findViewById(R.id.booklist_old2_comic);
            holder.buyButton1 = (ImageView) convertView.findViewById(R.id.booklist_old1_comic);
            holder.buyButton3 = (ImageView) convertView.findViewById(R.id.booklist_old3_comic);
            holder.readButton2 = (ImageView) convertView.findViewById(R.id.booklist_old2_repertory);
            holder.readButton1 = (ImageView) convertView.findViewById(R.id.booklist_old1_repertory);
            holder.readButton3 = (ImageView) convertView.findViewById(R.id.booklist_old3_repertory);
            holder.badge2a = (ImageView) convertView.findViewById(R.id.booklist_grid2_a);
            holder.badge2b = (ImageView) convertView.findViewById(R.id.booklist_grid2_b);
            holder.badge2c = (ImageView) convertView.findViewById(R.id.booklist_grid2_c);
            holder.badge1a = (ImageView) convertView.findViewById(R.id.booklist_grid1_a);
            holder.badge1b = (ImageView) convertView.findViewById(R.id.booklist_grid1_b);
            holder.badge1c = (ImageView) convertView.findViewById(R.id.booklist_grid1_c);
            holder.badge3a = (ImageView) convertView.findViewById(R.id.booklist_grid3_a);
            holder.badge3b = (ImageView) convertView.findViewById(R.id.booklist_grid3_b);
            holder.badge3c = (ImageView) convertView.findViewById(R.id.booklist_grid3_c);
            holder.gate1 = (ImageView) convertView.findViewById(R.id.booklist_bought1_img);
            holder.gate2 = (ImageView) convertView.findViewById(R.id.booklist_bought2_img);
            holder.gate3 = (ImageView) convertView.findViewById(R.id.booklist_bought3_img);
            convertView.setTag(holder);
        } else {
            holder = (BookViewHolder) convertView.getTag();
        }
        int row = position;
        // tipView ends up GONE on every path. Row 0 while activity.isFlag is set also clears the
        // flag and stores false through CacheSp.setLibraryTips, so that branch runs only once.
        if (row > 0) {
            holder.tipView.setVisibility(View.GONE);
        } else if (activity.isFlag) {
            activity.isFlag = false;
            new CacheSp().setLibraryTips(context, false);
            holder.tipView.setVisibility(View.GONE);
        } else {
            holder.tipView.setVisibility(View.GONE);
        }
        // The first row is free; later rows show a purchase gate per book.
        if (activity.bought) {
            setLevelViewsVisibility(holder, View.GONE);
        } else if (row > 0) {
            // Gate visibility comes straight from buyStatus, read as Integer View constants. Row
            // 2, for example, reads indexes 4, 5 and 6, the same ones its click listeners use.
            int base = row * 3;
            // When isFlagStatus is set, row 1's first gate stays hidden whatever buyStatus[1]
            // holds.
            if (!activity.isFlagStatus || row != 1) {
                holder.gate1.setVisibility(((Integer) activity.buyStatus[base - 2]).intValue());
            } else {
                holder.gate1.setVisibility(View.GONE);
            }
            holder.gate2.setVisibility(((Integer) activity.buyStatus[base - 1]).intValue());
            // base < 18 means row < 6. From row 6 on, gate3 is not updated here and
            // buyStatus[base] is not read.
            if (base < 18) {
                holder.gate3.setVisibility(((Integer) activity.buyStatus[base]).intValue());
            }
        } else {
            setLevelViewsVisibility(holder, View.GONE);
        }
        List<BookItem> books = bookRows.get(row);
        if (books != null && books.size() > 0) {
            // Slots missing from a short row keep these placeholder items and a null title.
            BookItem book1 = new BookItem();
            BookItem book2 = new BookItem();
            BookItem book3 = new BookItem();
            int count = books.size();
            String title1 = null, title2 = null, title3 = null;
            // Columns 0, 1 and 2 map to slots 1, 2 and 3. Any further books in the row are
            // skipped.
            for (int col = 0; col < count; col++) {
                if (col != 0) {
                    if (col != 1) {
                        if (col == 2) {
                            book3 = books.get(col);
                            title3 = book3.getTitle();
                            bindBook(book3, holder.cover3, holder.badge3a, holder.badge3b, holder.badge3c, row, 3);
                        }
                    } else {
                        book2 = books.get(col);
                        title2 = book2.getTitle();
                        bindBook(book2, holder.cover2, holder.badge2a, holder.badge2b, holder.badge2c, row, 2);
                    }
                } else {
                    book1 = books.get(col);
                    title1 = book1.getTitle();
                    bindBook(book1, holder.cover1, holder.badge1a, holder.badge1b, holder.badge1c, row, 1);
                }
            }
            // Cover and play open the five-function ebook screen, and so does the buy button,
            // which only passes false as its flag. The read button goes through BookOpenListener.
            // All of them first check the purchase state at index row*3-2 for slot 1.
            holder.cover1.setOnClickListener(new EbookOpenListener(this, title1, true, row, 1, row * 3 - 2));
            holder.playButton1.setOnClickListener(new EbookOpenListener(this, title1, true, row, 1, row * 3 - 2));
            holder.buyButton1.setOnClickListener(new EbookOpenListener(this, title1, false, row, 1, row * 3 - 2));
            holder.readButton1.setOnClickListener(new BookOpenListener(this, title1, row, 1, row * 3 - 2));
            holder.cover2.setOnClickListener(new EbookOpenListener(this, title2, true, row, 2, row * 3 - 1));
            holder.playButton2.setOnClickListener(new EbookOpenListener(this, title2, true, row, 2, row * 3 - 1));
            holder.buyButton2.setOnClickListener(new EbookOpenListener(this, title2, false, row, 2, row * 3 - 1));
            holder.readButton2.setOnClickListener(new BookOpenListener(this, title2, row, 2, row * 3 - 1));
            holder.cover3.setOnClickListener(new EbookOpenListener(this, title3, true, row, 3, row * 3));
            holder.playButton3.setOnClickListener(new EbookOpenListener(this, title3, true, row, 3, row * 3));
            holder.buyButton3.setOnClickListener(new EbookOpenListener(this, title3, false, row, 3, row * 3));
            holder.readButton3.setOnClickListener(new BookOpenListener(this, title3, row, 3, row * 3));
            // Tapping a visible gate goes straight to buy or login for that slot's index.
            holder.gate1.setOnClickListener(new BuyClickListener(this, row * 3 - 2));
            holder.gate2.setOnClickListener(new BuyClickListener(this, row * 3 - 1));
            holder.gate3.setOnClickListener(new BuyClickListener(this, row * 3));
            // The book count picks which slot containers show: one book shows only row2, two books
            // add row1, and three show all three.
            if (count == 1) {
                holder.row2.setVisibility(View.VISIBLE);
                holder.row1.setVisibility(View.GONE);
                holder.row3.setVisibility(View.GONE);
                return convertView;
            }
            if (count == 2) {
                holder.row2.setVisibility(View.VISIBLE);
                holder.row1.setVisibility(View.VISIBLE);
                holder.row3.setVisibility(View.GONE);
                return convertView;
            }
            holder.row2.setVisibility(View.VISIBLE);
            holder.row1.setVisibility(View.VISIBLE);
            holder.row3.setVisibility(View.VISIBLE);
        }
        // An empty or null row returns with only the tip and gate visibility updated for this
        // position.
        return convertView;
    }

}
