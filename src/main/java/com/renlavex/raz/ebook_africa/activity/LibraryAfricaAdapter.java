/*
 * Fills a bookshelf list in which each list item is one shelf row showing up to three books from
 * an inner list. The code also wires each book's cover, read, lock, shelf and page-mark views to
 * click listeners. getView reuses inflated views through a BookViewHolder kept as the view tag.
 * For every row it reads the owning LibraryAfricaActivity's fields (showTips, isBought, buyStatus,
 * offsetLevel, offsets and scale) to choose visibilities, and reads per-book medal levels from
 * CommonSharePreferences under keys derived from the row position and slot. buyBook and the static
 * placeOverlay let code outside getView start a purchase or login, or move an overlay icon above a
 * book view.
 */
package com.renlavex.raz.ebook_africa.activity;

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
import com.renlavex.raz.data.BookLevelA;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.ConstantBuyId;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.LayoutParameters;

import java.util.List;

/**
 * @ClassName: LibraryAfricaAdapter
 * @Description: Adapter类
 */
public class LibraryAfricaAdapter extends BaseAdapter {

	Handler handler = new AdapterHandler(this);

	/**
	 * Each inner list is one shelf row, and only its first three entries are drawn. The outer list
	 * is stored as passed in, so changes to it show on the next getView.
	 */
	private List<List<BookLevelA>> rows;
	private LayoutInflater inflater;
	Context context;
	/**
	 * getView and bindBook read this activity's fields each time a row is drawn, so those fields
	 * must be set before the list asks for views.
	 */
	final LibraryAfricaActivity activity;

	public LibraryAfricaAdapter(LibraryAfricaActivity activity, Context context,
			List rows) {
		super();

		this.activity = activity;
		this.context = context;
		this.rows = rows;

		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * @Title: buyBook
	 * @Description: 购买书籍
	 * @param position
	 */
	final void buyBook(final int position) {

		// position indexes ConstantBuyId.africaBooksId directly and must lie within that array.
		// When isLogin is false, the phone login screen opens instead of the buy dialog.
		if (activity.isLogin) {
			DialogBiz dialogBiz = new DialogBiz();
			dialogBiz.gotoBuyDialog(context, ConstantBuyId.africaBooksId[position]);
		} else {
			ActivityBiz.gotoPhoneLogin(context);
		}

	}

	/**
	 * A stored level of 1 shows the gift medal and 2 shows the arrow medal. Any other value hides
	 * the icon with INVISIBLE, so the layout keeps its space.
	 */
	private void setLevelIcon(int indexIcon, ImageView levelImage) {
		if (indexIcon == 1) {
			levelImage.setVisibility(View.VISIBLE);
			levelImage.setImageResource(R.drawable.gift_a_medal);
		} else if (indexIcon == 2) {
			levelImage.setVisibility(View.VISIBLE);
			levelImage.setImageResource(R.drawable.arrow_a_medal);
		} else {
			levelImage.setVisibility(View.INVISIBLE);
		}
	}

	private void positionOverlay(ImageView bookButton, ImageView levelIcon) {
		// 获取显示位置
		int[] location = new int[2];
		// getLocationOnScreen gives absolute screen coordinates, not coordinates relative to the
		// parent view.
		bookButton.getLocationOnScreen(location);
		int locationX = location[0];
		int locationY = location[1];
		// The overlay takes the button's size, is shifted 20 px left, and sits its height plus 30
		// px higher. For example, a 100 px tall button at (300, 400) passes (280, 270) to
		// LayoutParameters together with the activity's offsetX, offsetY and scale.
		RelativeLayout.LayoutParams params = LayoutParameters
				.setViewPositionParams(bookButton.getWidth(),
						bookButton.getHeight(), locationX - 20, locationY
								- bookButton.getHeight() - 30, 1.0f, 1.0f,
						activity.offsetX, activity.offsetY, activity.scale);
		// When no params come back, levelIcon keeps its current layout.
		if (params != null) {
			levelIcon.setLayoutParams(params);
		}
	}

	private void bindBook(BookLevelA book, ImageView bookCover,
			ImageView levelA, ImageView levelB, ImageView levelC, int position,
			int index) {

		// For example, position 1, index 2 and offsetLevel 0 give bookId 5. The level keys below
		// append the digit 0, 1 or 2 to bookId's decimal text, so bookId 5 reads keys 50, 51 and
		// 52.
		int bookId = position * 3 + index + activity.offsetLevel;

		String cover = book.getPath();

		// 获取信息
		int bookLevelA = CommonSharePreferences.getOneBookGuankaLevel(context,
				Float.valueOf(bookId + "0").intValue());
		int bookLevelB = CommonSharePreferences.getOneBookGuankaLevel(context,
				Float.valueOf(bookId + "1").intValue());
		int bookLevelC = CommonSharePreferences.getOneBookGuankaLevel(context,
				Float.valueOf(bookId + "2").intValue());

		// 设置信息
		if (cover != null) {
			// The cover loads only when the path is non-null; otherwise the recycled ImageView
			// keeps its previous image.
			activity.loadImage(ConstantEp.path_ebook_africa_images + cover,
					bookCover);
		}
		// All three medals are set on every bind, which overwrites icons left from the row this
		// view showed before.
		setLevelIcon(bookLevelA, levelA);
		setLevelIcon(bookLevelB, levelB);
		setLevelIcon(bookLevelC, levelC);
	}
	
	private void setRowVisibility(BookViewHolder viewHolder, int visibility) {
		viewHolder.pageMark1.setVisibility(visibility);
		viewHolder.pageMark2.setVisibility(visibility);
		viewHolder.pageMark3.setVisibility(visibility);
	}

	/**
	 * Static wrapper so that code holding only an adapter reference can reach the private
	 * positionOverlay.
	 */
	static void placeOverlay(LibraryAfricaAdapter adapter, ImageView bookButton,
			ImageView levelIcon) {
		adapter.positionOverlay(bookButton, levelIcon);
	}

	@Override
	public int getCount() {
		// One list item per shelf row, not per book.
		return rows.size();
	}

	@Override
	public Object getItem(int index) {
		return rows.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unused")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BookViewHolder bookViewHolder = null;

		// findViewById lookups run only when a new view is inflated; recycled views return the
		// holder stored in their tag.
		if (convertView == null) {
			bookViewHolder = new BookViewHolder(this);
			// Inflating with a null parent means the layout_ attributes on the XML root are not
			// applied against the list.
			convertView = inflater.inflate(R.layout.bookshelf_item, null);

			// 初始化布局
			bookViewHolder.row2Layout = (RelativeLayout) convertView
					.findViewById(R.id.row2_framelayout);
			bookViewHolder.row1Layout = (RelativeLayout) convertView
					.findViewById(R.id.row1_framelayout);
			bookViewHolder.row3Layout = (RelativeLayout) convertView
					.findViewById(R.id.row3_framelayout);

			// 初始化提示图片
			bookViewHolder.tipImage = (ImageView) convertView
					.findViewById(R.id.tips_libraryactivity);

			// 获取包边图片
			bookViewHolder.coverImage1 = (ImageView) convertView
					.findViewById(R.id.bookshelf_item_imageview_darkbg1);
			bookViewHolder.coverImage2 = (ImageView) convertView
					.findViewById(R.id.bookshelf_item_imageview_darkbg2);
			bookViewHolder.coverImage3 = (ImageView) convertView
					.findViewById(R.id.bookshelf_item_imageview_darkbg3);

			// 获取封面图片
			bookViewHolder.bookImage1 = (ImageView) convertView
					.findViewById(R.id.bookshelf_item_imageview_bookcover1);
			bookViewHolder.bookImage2 = (ImageView) convertView
					.findViewById(R.id.bookshelf_item_imageview_bookcover2);
			bookViewHolder.bookImage3 = (ImageView) convertView
					.findViewById(R.id.bookshelf_item_imageview_bookcover3);

			// 获取阅读按钮
			bookViewHolder.readButton1 = (ImageView) convertView
					.findViewById(R.id.bookshelf_item_button_read1);
			bookViewHolder.readButton2 = (ImageView) convertView
					.findViewById(R.id.bookshelf_item_button_read2);
			bookViewHolder.readButton3 = (ImageView) convertView
					.findViewById(R.id.bookshelf_item_button_read3);

			// 获取锁页面
			bookViewHolder.lockButton1 = (ImageView) convertView
					.findViewById(R.id.bookshelf_item_button_lock1);
			bookViewHolder.lockButton2 = (ImageView) convertView
					.findViewById(R.id.bookshelf_item_button_lock2);
			bookViewHolder.lockButton3 = (ImageView) convertView
					.findViewById(R.id.bookshelf_item_button_lock3);

			// 获取书封面
			bookViewHolder.bookButton1 = (ImageView) convertView
					.findViewById(R.id.bookshelf_item_container1);
			bookViewHolder.bookButton2 = (ImageView) convertView
					.findViewById(R.id.bookshelf_item_container2);
			bookViewHolder.bookButton3 = (ImageView) convertView
					.findViewById(R.id.bookshelf_item_container3);

			// 获取星级图标
			bookViewHolder.levelIcon1a = (ImageView) convertView
					.findViewById(R.id.bookshelf_item_imageview_library_medal_a1);
			bookViewHolder.levelIcon1b = (ImageView) convertView
					.findViewById(R.id.bookshelf_item_imageview_library_medal_b1);
			bookViewHolder.levelIcon1c = (ImageView) convertView
					.findViewById(R.id.bookshelf_item_imageview_library_medal_c1);
			bookViewHolder.levelIcon2a = (ImageView) convertView
					.findViewById(R.id.bookshelf_item_imageview_library_medal_a2);
			bookViewHolder.levelIcon2b = (ImageView) convertView
					.findViewById(R.id.bookshelf_item_imageview_library_medal_b2);
			bookViewHolder.levelIcon2c = (ImageView) convertView
					.findViewById(R.id.bookshelf_item_imageview_library_medal_c2);
			bookViewHolder.levelIcon3a = (ImageView) convertView
					.findViewById(R.id.bookshelf_item_imageview_library_medal_a3);
			bookViewHolder.levelIcon3b = (ImageView) convertView
					.findViewById(R.id.bookshelf_item_imageview_library_medal_b3);
			bookViewHolder.levelIcon3c = (ImageView) convertView
					.findViewById(R.id.bookshelf_item_imageview_library_medal_c3);

			// 页签
			bookViewHolder.pageMark1 = (ImageView) convertView
					.findViewById(R.id.bookshelf_item_imageview_guankapage1);
			bookViewHolder.pageMark2 = (ImageView) convertView
					.findViewById(R.id.bookshelf_item_imageview_guankapage2);
			bookViewHolder.pageMark3 = (ImageView) convertView
					.findViewById(R.id.bookshelf_item_imageview_guankapage3);

			// The tag is read back in the else branch; without it, recycled views would yield a
			// null holder.
			convertView.setTag(bookViewHolder);
		} else {
			bookViewHolder = (BookViewHolder) convertView.getTag();
		}

		// Backgrounds are reset on every call because the view may be recycled from another row.
		bookViewHolder.coverImage1.setImageResource(R.drawable.dark_bg);
		bookViewHolder.coverImage2.setImageResource(R.drawable.dark_bg);
		bookViewHolder.coverImage3.setImageResource(R.drawable.dark_bg);

		// 提示
		if (position > 0) {
			bookViewHolder.tipImage.setVisibility(View.GONE);
		} else {
			// The tip image ends GONE in every branch. On the first row while showTips is set, the
			// flag is cleared in the activity and saved as false through CacheSp, so this happens
			// once per set flag.
			if (activity.showTips) {
				activity.showTips = false;

				CacheSp cacheSp = new CacheSp();
				cacheSp.setLibraryTips(context, false);
				bookViewHolder.tipImage.setVisibility(View.GONE);
			} else {
				bookViewHolder.tipImage.setVisibility(View.GONE);
			}
		}

		// 设置页签
		if (activity.isBought) {// 如果购买了 就释放所有页签
			// Once the activity's isBought is true, all page marks are hidden whatever buyStatus
			// holds.
			setRowVisibility(bookViewHolder, View.GONE);
		} else {// 没有购买
			if (position > 0) {
				// buyStatus entries are cast to Integer and used as View visibility constants. Row
				// p reads entries 3p-2, 3p-1 and 3p; for example, row 2 reads 4, 5 and 6.
				bookViewHolder.pageMark1.setVisibility((Integer) activity.buyStatus[position * 3 - 2]);
				bookViewHolder.pageMark2.setVisibility((Integer) activity.buyStatus[position * 3 - 1]);

				// The third mark reads buyStatus only while 3 * position < 18, which means rows 1
				// to 5. From row 6 on, it keeps the visibility it already had.
				if (position * 3 < 18) {
					bookViewHolder.pageMark3.setVisibility((Integer) activity.buyStatus[position * 3]);
				}
			} else {
				// When not bought, row 0 never shows page marks.
				setRowVisibility(bookViewHolder, View.GONE);
			}
		}

		// 获取实体bean
		List<BookLevelA> row = rows.get(position);

		// A null or empty row skips binding, listeners and layout visibility, so a recycled view
		// keeps its earlier content.
		if (row != null && row.size() > 0) {
			// These placeholder objects are replaced by row entries inside the loop.
			BookLevelA mBook1 = new BookLevelA();
			BookLevelA mBook2 = new BookLevelA();
			BookLevelA mBook3 = new BookLevelA();

			int cols = row.size();
			String name1 = null;
			String name2 = null;
			String name3 = null;

			// Entries map to slots out of order. Entry 0 fills the views numbered 2 with index 1,
			// entry 1 fills the views numbered 1 with index 2, and entry 2 fills the views
			// numbered 3 with index 3. Entries after the third are ignored.
			for (int i = 0; i < cols; i++) {
				if (i == 0) {
					mBook1 = row.get(i);
					name1 = mBook1.getTitle();
					bindBook(mBook1, bookViewHolder.bookImage2,
							bookViewHolder.levelIcon2a,
							bookViewHolder.levelIcon2b,
							bookViewHolder.levelIcon2c, position, 1);
				} else if (i == 1) {
					mBook2 = row.get(i);
					name2 = mBook2.getTitle();
					bindBook(mBook2, bookViewHolder.bookImage1,
							bookViewHolder.levelIcon1a,
							bookViewHolder.levelIcon1b,
							bookViewHolder.levelIcon1c, position, 2);
				} else if (i == 2) {
					mBook3 = row.get(i);
					name3 = mBook3.getTitle();
					bindBook(mBook3, bookViewHolder.bookImage3,
							bookViewHolder.levelIcon3a,
							bookViewHolder.levelIcon3b,
							bookViewHolder.levelIcon3c, position, 3);
				}
			}

			// Listeners go on all three slots even when the row is shorter, passing a null name
			// for a missing book. The slot numbers are position * 3 minus 2, minus 1 and plus 0,
			// so row 0 gives -2, -1 and 0, and row 2 gives 4, 5 and 6. Cover and read views pass
			// true; the lock view passes false.
			bookViewHolder.bookImage2.setOnClickListener(new LevelClickListener(this, name1, true, 
					position, 1, position * 3 - 2));
			bookViewHolder.readButton2.setOnClickListener(new LevelClickListener(this, name1, true, 
					position, 1, position * 3 - 2));
			bookViewHolder.lockButton2.setOnClickListener(new LevelClickListener(this, name1, false,
					position, 1, position * 3 - 2));
			bookViewHolder.bookButton2.setOnClickListener(new BookClickListener(this, name1,
					position, 1, position * 3 - 2));

			bookViewHolder.bookImage1.setOnClickListener(new LevelClickListener(this, name2, true, 
					position, 2, position * 3 - 1));
			bookViewHolder.readButton1.setOnClickListener(new LevelClickListener(this, name2, true, 
					position, 2, position * 3 - 1));
			bookViewHolder.lockButton1.setOnClickListener(new LevelClickListener(this, name2, false, 
					position, 2, position * 3 - 1));
			bookViewHolder.bookButton1.setOnClickListener(new BookClickListener(this, name2, 
					position, 2, position * 3 - 1));

			bookViewHolder.bookImage3.setOnClickListener(new LevelClickListener(this, name3, true, 
					position, 3, position * 3));
			bookViewHolder.readButton3.setOnClickListener(new LevelClickListener(this, name3, true, 
					position, 3, position * 3));
			bookViewHolder.lockButton3.setOnClickListener(new LevelClickListener(this, name3, false, 
					position, 3, position * 3));
			bookViewHolder.bookButton3.setOnClickListener(new BookClickListener(this, name3, 
					position, 3, position * 3));

			// 页签
			bookViewHolder.pageMark1.setOnClickListener(new PageClickListener(this,
					position * 3 - 2));
			// Page marks carry the same per-slot numbers as the book views of their slot.
			bookViewHolder.pageMark2.setOnClickListener(new PageClickListener(this,
					position * 3 - 1));
			bookViewHolder.pageMark3.setOnClickListener(new PageClickListener(this,
					position * 3));

			// 设置显示行的不同
			if (cols == 1) {
				// Visible layouts depend only on the book count: one book shows row1Layout, two
				// show row1 and row2, and three or more show all three.
				bookViewHolder.row1Layout.setVisibility(View.VISIBLE);
				bookViewHolder.row2Layout.setVisibility(View.GONE);
				bookViewHolder.row3Layout.setVisibility(View.GONE);
			} else if (cols == 2) {
				bookViewHolder.row1Layout.setVisibility(View.VISIBLE);
				bookViewHolder.row2Layout.setVisibility(View.VISIBLE);
				bookViewHolder.row3Layout.setVisibility(View.GONE);
			} else {
				bookViewHolder.row1Layout.setVisibility(View.VISIBLE);
				bookViewHolder.row2Layout.setVisibility(View.VISIBLE);
				bookViewHolder.row3Layout.setVisibility(View.VISIBLE);
			}
		}

		return convertView;
	}
}
