/*
 * Feeds a list whose rows each show up to three books from one BookLevelB group. getView reuses or
 * builds a LevelViewHolder, then shows lock icons from the activity's buyStatus unless
 * hasPurchased is set. It binds each book's cover and three star views from stored results, and
 * attaches click listeners whose book and lock indexes come from the row position. Those listeners
 * call gotoBuyOrLogin, which picks the buy dialog or phone login from isLoggedIn. LevelGridHandler
 * drives positionOverlay to place the hint image over a row's buttons.
 */
package com.renlavex.raz.ebook_b.activity;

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
import com.renlavex.raz.data.BookLevelB;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.ConstantBuyId;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.LayoutParameters;

import java.util.List;

public class LevelGridAdapter extends BaseAdapter {
	/**
	 * The outer list is rows; each inner list is the books of one row, of which at most three are
	 * shown.
	 */
	private List<List<BookLevelB>> bookGroups;
	private LayoutInflater inflater;
	Context context;
	final LibraryLevelBActivity activity;

	public LevelGridAdapter(LibraryLevelBActivity activity, Context context, List<List<BookLevelB>> list) {
		super();
		this.activity = activity;
		this.context = context;
		bookGroups = list;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return bookGroups.size();
	}

	@Override
	public Object getItem(int position) {
		return bookGroups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * When logged in, opens the buy dialog for the product id at levelIndex in
	 * ConstantBuyId.levelbBooksId; otherwise opens phone login.
	 */
	final void gotoBuyOrLogin(int levelIndex) {
		if (activity.isLoggedIn)
			new DialogBiz().gotoBuyDialog(context, ConstantBuyId.levelbBooksId[levelIndex]);
		else
			ActivityBiz.gotoPhoneLogin(context);
	}

	/**
	 * 1 and 2 each pick a star image; any other stored value, including 0, makes the view
	 * INVISIBLE, so it keeps its space.
	 */
	private void setLevelStar(int level, ImageView imageView) {
		if (level == 1) {
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageResource(R.drawable.btnb_email_skinrecord_star);
		} else if (level == 2) {
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageResource(R.drawable.largebutton_green_bg);
		} else {
			imageView.setVisibility(View.INVISIBLE);
		}
	}

	void positionOverlay(ImageView anchor, ImageView hintView) {
		int[] location = {0, 0};
		anchor.getLocationOnScreen(location);
		int anchorX = location[0];
		int anchorY = location[1];
		// Places hintView at anchor's size, 20 px left of anchor and its height plus 30 px above
		// it, adjusted by the activity's offsets and scale: an anchor at (100, 400) with height 50
		// gives (80, 320) before adjustment.
		RelativeLayout.LayoutParams params = LayoutParameters.setViewPositionParams(anchor.getWidth(), anchor.getHeight(), anchorX - 20, anchorY - anchor.getHeight() - 30, 1.0F, 1.0F, activity.offsetX, activity.offsetY, activity.scale);
		// A null result leaves hintView's layout as it was.
		if (params != null)
			hintView.setLayoutParams(params);
	}

	private void bindBook(BookLevelB book, ImageView cover, ImageView star1, ImageView star2, ImageView star3, int position, int index) {
		// index runs 1 to 3, so row 1, index 2 with levelOffset 0 gives bookId 5.
		int bookId = position * 3 + index + activity.levelOffset;
		String coverImage = book.getPath();
		// Keys are bookId with 0, 1 or 2 appended, so book 5 reads results 50, 51 and 52; the
		// Float round trip leaves such small integers unchanged.
		int levelA = CommonSharePreferences.getOneBookGuankaLevel(context, Float.valueOf(new StringBuilder(String.valueOf(bookId)).append("0").toString()).intValue());
		int levelB = CommonSharePreferences.getOneBookGuankaLevel(context, Float.valueOf(new StringBuilder(String.valueOf(bookId)).append("1").toString()).intValue());
		int levelC = CommonSharePreferences.getOneBookGuankaLevel(context, Float.valueOf(new StringBuilder(String.valueOf(bookId)).append("2").toString()).intValue());
		// A null cover path skips loading, so a recycled view keeps its earlier cover image.
		if (coverImage != null)
			activity.loadImage(new StringBuilder(String.valueOf(ConstantEp.path_ebook_levelb_images)).append(coverImage).toString(), cover);
		setLevelStar(levelA, star1);
		setLevelStar(levelB, star2);
		setLevelStar(levelC, star3);
	}

	/**
	 * Created in a field initializer with the no-argument Handler constructor, so it is bound to
	 * the looper of the thread that builds this adapter.
	 */
	Handler handler = new LevelGridHandler(this);

	/**
	 * Applies one visibility value to all three lock icons.
	 */
	private void setStarsVisibility(LevelViewHolder holder, int visibility) {
		holder.lockIcon1.setVisibility(visibility);
		holder.lockIcon2.setVisibility(visibility);
		holder.lockIcon3.setVisibility(visibility);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LevelViewHolder holder;
		// Views are inflated and looked up only for a new row; recycled rows reuse the holder in
		// the tag, so everything set below must be reset on every call.
		if (convertView == null) {
			holder = new LevelViewHolder(this);
			// Inflated with a null parent, so layout params declared on the XML root are not
			// applied.
			convertView = inflater.inflate(R.layout.ebook_b_level_grid_item, null);
			holder.row2Layout = (RelativeLayout) convertView.findViewById(R.id.r_l_item5);
			holder.row1Layout = (RelativeLayout) convertView.findViewById(R.id.r_l_item1);
			holder.row3Layout = (RelativeLayout) convertView.findViewById(R.id.r_l_item7);
			holder.hintView = (ImageView) convertView.findViewById(R.id.ebook_b_level_guide);

			holder.bgImage1 = (ImageView) convertView.findViewById(R.id.iv_kuang1);
			holder.bgImage2 = (ImageView) convertView.findViewById(R.id.iv_kuang5);
			holder.bgImage3 = (ImageView) convertView.findViewById(R.id.iv_kuang7);

			holder.cover2 = (ImageView) convertView.findViewById(R.id.iv_item5);
			holder.cover1 = (ImageView) convertView.findViewById(R.id.iv_item1);
			holder.cover3 = (ImageView) convertView.findViewById(R.id.iv_item7);

			holder.button2a = (ImageView) convertView.findViewById(R.id.button2);
			holder.button1a = (ImageView) convertView.findViewById(R.id.button1);
			holder.button3a = (ImageView) convertView.findViewById(R.id.button3);

			holder.button2b = (ImageView) convertView.findViewById(R.id.btn_guan_2);
			holder.button1b = (ImageView) convertView.findViewById(R.id.btn_guan_1);
			holder.button3b = (ImageView) convertView.findViewById(R.id.btn_guan_3);

			holder.button2c = (ImageView) convertView.findViewById(R.id.btn_ka_2);
			holder.button1c = (ImageView) convertView.findViewById(R.id.btn_ka_1);
			holder.button3c = (ImageView) convertView.findViewById(R.id.btn_ka_3);

			holder.star2a = (ImageView) convertView.findViewById(R.id.star_guan_2);
			holder.star2b = (ImageView) convertView.findViewById(R.id.star_guan_4);
			holder.star2c = (ImageView) convertView.findViewById(R.id.star_guan_6);

			holder.star1a = (ImageView) convertView.findViewById(R.id.star_guan_1);
			holder.star1b = (ImageView) convertView.findViewById(R.id.star_guan_3);
			holder.star1c = (ImageView) convertView.findViewById(R.id.star_guan_5);

			holder.star3a = (ImageView) convertView.findViewById(R.id.star_guan_7);
			holder.star3b = (ImageView) convertView.findViewById(R.id.star_guan_8);
			holder.star3c = (ImageView) convertView.findViewById(R.id.star_guan_9);

			holder.lockIcon1 = (ImageView) convertView.findViewById(R.id.suo_icon1);
			holder.lockIcon2 = (ImageView) convertView.findViewById(R.id.suo_icon2);
			holder.lockIcon3 = (ImageView) convertView.findViewById(R.id.suo_icon3);

			convertView.setTag(holder);
		} else
			holder = (LevelViewHolder) convertView.getTag();
		// Frame images are reset on each bind because the row may be recycled.
		holder.bgImage1.setImageResource(R.drawable.btnb_floor_book_bg_lv1_nor);
		holder.bgImage2.setImageResource(R.drawable.btnb_floor_book_bg_lv1_nor);
		holder.bgImage3.setImageResource(R.drawable.btnb_floor_book_bg_lv1_nor);
		// The hint overlay ends up GONE in every branch; the row-0 branch also turns showTips off,
		// in memory and through CacheSp, the first time it sees it true.
		if (position > 0)
			holder.hintView.setVisibility(View.GONE);
		else if (activity.showTips) {
			activity.showTips = false;
			new CacheSp().setLibraryTips(context, false);
			holder.hintView.setVisibility(View.GONE);
		} else
			holder.hintView.setVisibility(View.GONE);
		// With a full purchase no lock icons are shown in any row.
		if (activity.hasPurchased) {
			setStarsVisibility(holder, View.GONE);
		} else {
			if (position > 0) {
				// Row 1 reads buyStatus[1], [2] and [3]; each value is used directly as a View
				// visibility constant, so 0 shows the lock.
				int base = position * 3;
				int lock1 = ((Integer) activity.buyStatus[base - 2]).intValue();
				int lock2 = ((Integer) activity.buyStatus[base - 1]).intValue();
				holder.lockIcon1.setVisibility(lock1);
				holder.lockIcon2.setVisibility(lock2);
				// For row 6 (base 18) only indexes 16 and 17 are read, and the third icon keeps
				// whatever visibility it had before.
				if (base < 18) {
					int lock3 = ((Integer) activity.buyStatus[base]).intValue();
					holder.lockIcon3.setVisibility(lock3);
				}
			} else
				setStarsVisibility(holder, View.GONE);
		}
		List groupBooks = (List) bookGroups.get(position);
		// A null or empty group skips binding and listeners, leaving the recycled row as it was.
		if (groupBooks != null && groupBooks.size() > 0) {
			BookLevelB book0 = new BookLevelB();
			BookLevelB book1 = new BookLevelB();
			BookLevelB book2 = new BookLevelB();
			int groupSize = groupBooks.size();
			String name0 = null;
			String name1 = null;
			String name2 = null;
			// Entries past the third are ignored; entry i is bound as column i+1.
			for (int i = 0; i < groupSize; i++) {
				if (i == 0) {
					book0 = (BookLevelB) groupBooks.get(i);
					name0 = book0.getTitle();
					bindBook(book0, holder.cover1, holder.star1a, holder.star1b, holder.star1c, position, 1);
				} else if (i == 1) {
					book1 = (BookLevelB) groupBooks.get(i);
					name1 = book1.getTitle();
					bindBook(book1, holder.cover2, holder.star2a, holder.star2b, holder.star2c, position, 2);
				} else if (i == 2) {
					book2 = (BookLevelB) groupBooks.get(i);
					name2 = book2.getTitle();
					bindBook(book2, holder.cover3, holder.star3a, holder.star3b, holder.star3c, position, 3);
				}
			}
			// Lock indexes are position*3 - 2, - 1 and + 0, so row 2 uses 4, 5 and 6, the same
			// buyStatus indexes its lock icons were read from; the cover and first button pass
			// true, the second false, the third gets the game listener.
			holder.cover1.setOnClickListener(new FiveFunctionClickListener(this, name0, true, position, 1, position * 3 - 2));
			holder.button1a.setOnClickListener(new FiveFunctionClickListener(this, name0, true, position, 1, position * 3 - 2));
			holder.button1b.setOnClickListener(new FiveFunctionClickListener(this, name0, false, position, 1, position * 3 - 2));
			holder.button1c.setOnClickListener(new LevelClickListener(this, name0, position, 1, position * 3 - 2));
			holder.cover2.setOnClickListener(new FiveFunctionClickListener(this, name1, true, position, 2, position * 3 - 1));
			holder.button2a.setOnClickListener(new FiveFunctionClickListener(this, name1, true, position, 2, position * 3 - 1));
			holder.button2b.setOnClickListener(new FiveFunctionClickListener(this, name1, false, position, 2, position * 3 - 1));
			holder.button2c.setOnClickListener(new LevelClickListener(this, name1, position, 2, position * 3 - 1));
			holder.cover3.setOnClickListener(new FiveFunctionClickListener(this, name2, true, position, 3, position * 3));
			holder.button3a.setOnClickListener(new FiveFunctionClickListener(this, name2, true, position, 3, position * 3));
			holder.button3b.setOnClickListener(new FiveFunctionClickListener(this, name2, false, position, 3, position * 3));
			holder.button3c.setOnClickListener(new LevelClickListener(this, name2, position, 3, position * 3));
			// Lock icons take the same indexes, and a tap on one skips the lock test and goes
			// straight to gotoBuyOrLogin.
			holder.lockIcon1.setOnClickListener(new LockClickListener(this, position * 3 - 2));
			holder.lockIcon2.setOnClickListener(new LockClickListener(this, position * 3 - 1));
			holder.lockIcon3.setOnClickListener(new LockClickListener(this, position * 3));
			// Visibility follows group size: one book shows only the first layout, two show the
			// first two, and three or more show all three.
			if (groupSize == 1) {
				holder.row1Layout.setVisibility(View.VISIBLE);
				holder.row2Layout.setVisibility(View.GONE);
				holder.row3Layout.setVisibility(View.GONE);
			} else if (groupSize == 2) {
				holder.row1Layout.setVisibility(View.VISIBLE);
				holder.row2Layout.setVisibility(View.VISIBLE);
				holder.row3Layout.setVisibility(View.GONE);
			} else {
				holder.row1Layout.setVisibility(View.VISIBLE);
				holder.row2Layout.setVisibility(View.VISIBLE);
				holder.row3Layout.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

}
