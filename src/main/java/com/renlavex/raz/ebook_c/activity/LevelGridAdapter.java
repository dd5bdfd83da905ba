/*
 * Backs the level-C book selection grid. Each item is one row holding up to three BookLevelC
 * books, and getView binds their covers, medal icons, lock masks and click listeners through a
 * recycled GridViewHolder. A book's number comes from row and column (row * 3 + column) and is
 * offset by the activity's pageDuration to form the keys for stored progress. Lock state comes
 * from the activity's bookPurchased flag and buyStatus array, and locked clicks go to
 * gotoBuyOrLogin. The constructor's GridUpdateHandler calls back into positionView to move the
 * guide finger.
 */
package com.renlavex.raz.ebook_c.activity;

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
import com.renlavex.raz.data.BookLevelC;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.ConstantBuyId;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.LayoutParameters;

import java.util.List;

/**
 * 三级分类选卡Gridview中间层Adapter
 * 
 */
public class LevelGridAdapter extends BaseAdapter {
	/**
	 * Supplies the shared state read throughout: loggedIn, bookPurchased, buyStatus, pageDuration,
	 * showLibraryTips, libraryItems, and the levelId, offsetX and scale used for positioning.
	 */
	final LibraryLevelCActivity activity;
	Context context;
	private LayoutInflater inflater;
	/**
	 * One entry per grid row; each entry is that row's list of books, of which at most the first
	 * three are bound.
	 */
	private List<List<BookLevelC>> items;
	Handler handler;

	public LevelGridAdapter(LibraryLevelCActivity activity, Context context,
			List items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
		handler = new GridUpdateHandler(this);
	}

	/** 购买逻辑: 已登录弹出购买对话框, 未登录跳转手机号登录 */
	final void gotoBuyOrLogin(int statusIndex) {
		if (activity.loggedIn) {
			// statusIndex indexes ConstantBuyId.levelcBooksId directly, so it must be a valid
			// index of that array.
			new DialogBiz().gotoBuyDialog(context,
					ConstantBuyId.levelcBooksId[statusIndex]);
		} else {
			ActivityBiz.gotoPhoneLogin(context);
		}
	}

	/*
	 * 数字1表示该关卡已经完成，数字2表示没有完成
	 */
	private void setLevelStar(int type, ImageView iv) {
		if (type == 1) {
			iv.setVisibility(View.VISIBLE);
			iv.setImageResource(R.drawable.medal);
		} else if (type == 2) {
			iv.setVisibility(View.VISIBLE);
			iv.setImageResource(R.drawable.level_star_c);
		} else {
			// Any other value hides the icon with INVISIBLE rather than GONE, so the slot keeps
			// its layout space and the three medals stay aligned.
			iv.setVisibility(View.INVISIBLE);
		}
	}


	/**
	 * Places ivFinger relative to iv's on-screen position: 20 px to the left of iv, and iv's
	 * height plus 30 px above iv's top, scaled through LayoutParameters with the activity's
	 * levelId, offsetX and scale. For example, iv at (100, 400) with height 80 gives left 80 and
	 * top 290. A null params leaves the finger where it was.
	 */
	void positionView(ImageView iv, ImageView ivFinger) {
		int[] location = new int[2];
		iv.getLocationOnScreen(location);
		int leftPading = location[0];
		int topPading = location[1];

		RelativeLayout.LayoutParams params = LayoutParameters.setViewPositionParams(iv.getWidth(),
				iv.getHeight(), leftPading - 20,
				topPading - iv.getHeight() - 30, 1f, 1f, activity.levelId,
				activity.offsetX, activity.scale);
		if (params != null) {
			ivFinger.setLayoutParams(params);
		}
	}

	private void bindBookImages(BookLevelC book, ImageView mImage1,
			ImageView mLevel1, ImageView mLevel2, ImageView mLevel3,int position, int order){
		// bookIndex is the zero-based global book index: position * 3 + order + pageDuration - 1,
		// where order is the column from 1 to 3.
		int bookIndex = position * 3 + order + activity.pageDuration - 1;
		int posi = position * 3 + order;

		String mImagePath = book.getPath();
		// Each medal's stored level is read under a key made by appending the part number 0, 1 or
		// 2 to bookIndex + 1 as decimal text. For example, position 1, order 2 and pageDuration 0
		// give bookIndex 4, so the keys are 50, 51 and 52.
		int myLevel1 = CommonSharePreferences.getOneBookGuankaLevel(
				context,
				Float.valueOf(
						(bookIndex + 1) + "" + 0).intValue());
		int myLevel2 = CommonSharePreferences
				.getOneBookGuankaLevel(
						context,
						Float.valueOf(
								(bookIndex + 1) + "" + 1)
								.intValue());
		int myLevel3 = CommonSharePreferences
				.getOneBookGuankaLevel(
						context,
						Float.valueOf(
								(bookIndex + 1) + "" + 2)
								.intValue());
		// With a null path no load is started, so the ImageView keeps its previous image.
		if (mImagePath != null) {
			/** 显示封面图*/
			activity.loadImage(ConstantEp.path_ebook_levelc_images
					+ mImagePath, mImage1);
		}
		/** 显示封面图下面的勋章 */
		setLevelStar(myLevel1, mLevel1);
		setLevelStar(myLevel2, mLevel2);
		setLevelStar(myLevel3, mLevel3);
	}

	/**
	 * Applies one visibility to all three lock masks, ivMask1 to ivMask3.
	 */
	private void setStarsVisibility(GridViewHolder holder, int visibility) {
		holder.ivMask1.setVisibility(visibility);
		holder.ivMask2.setVisibility(visibility);
		holder.ivMask3.setVisibility(visibility);
	}

	@SuppressWarnings("unchecked")
	@Override
	public int getCount() {
		return items.size();
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id.
		return position;
	}

	/**
	 * Reuses the GridViewHolder from convertView when one is given; otherwise it inflates
	 * ebook_c_level_item and looks up every child view once. Every call then resets the state
	 * icons, finger, masks, medals and listeners, because a recycled view still carries the
	 * previous row's settings.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GridViewHolder holder = null;
		if (convertView == null) {
			holder = new GridViewHolder(this);

			convertView = inflater.inflate(R.layout.ebook_c_level_item, null);
			holder.layoutBook2 = (RelativeLayout) convertView.findViewById(R.id.rl0);
			holder.layoutBook1 = (RelativeLayout) convertView.findViewById(R.id.rl1);
			holder.layoutBook3 = (RelativeLayout) convertView.findViewById(R.id.rl2);
			holder.ivFinger = (ImageView) convertView.findViewById(R.id.iv_right);
			holder.ivState = (ImageView) convertView.findViewById(R.id.ivState);
			holder.ivState1 = (ImageView) convertView.findViewById(R.id.ivState1);
			holder.ivState2 = (ImageView) convertView.findViewById(R.id.ivState2);

			holder.ivCover2 = (ImageView) convertView.findViewById(R.id.iv_2);
			holder.ivCover1 = (ImageView) convertView.findViewById(R.id.iv_1);
			holder.ivCover3 = (ImageView) convertView.findViewById(R.id.iv_3);

			holder.ivTop2 = (ImageView) convertView.findViewById(R.id.top_2);
			holder.ivTop1 = (ImageView) convertView.findViewById(R.id.top_1);
			holder.ivTop3 = (ImageView) convertView.findViewById(R.id.top_3);

			holder.ivBg2 = (ImageView) convertView.findViewById(R.id.bg_2);
			holder.ivBg1 = (ImageView) convertView.findViewById(R.id.bg_1);
			holder.ivBg3 = (ImageView) convertView.findViewById(R.id.bg_3);

			holder.ivPlay2 = (ImageView) convertView.findViewById(R.id.play_icon_2);
			holder.ivPlay1 = (ImageView) convertView.findViewById(R.id.play_icon_1);
			holder.ivPlay3 = (ImageView) convertView.findViewById(R.id.play_icon_3);

			holder.ivBook2Level1 = (ImageView) convertView.findViewById(R.id.iv_level_1);
			holder.ivBook2Level2 = (ImageView) convertView.findViewById(R.id.iv_level_2);
			holder.ivBook2Level3 = (ImageView) convertView.findViewById(R.id.iv_level_3);

			holder.ivBook1Level1 = (ImageView) convertView.findViewById(R.id.iv_level1_1);
			holder.ivBook1Level2 = (ImageView) convertView.findViewById(R.id.iv_level2_1);
			holder.ivBook1Level3 = (ImageView) convertView.findViewById(R.id.iv_level3_1);

			holder.ivBook3Level1 = (ImageView) convertView.findViewById(R.id.iv_level1_3);
			holder.ivBook3Level2 = (ImageView) convertView.findViewById(R.id.iv_level2_3);
			holder.ivBook3Level3 = (ImageView) convertView.findViewById(R.id.iv_level3_3);

			holder.ivMask1 = (ImageView) convertView.findViewById(R.id.iv_mask1);
			holder.ivMask2 = (ImageView) convertView.findViewById(R.id.iv_mask2);
			holder.ivMask3 = (ImageView) convertView.findViewById(R.id.iv_mask3);

			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}
		// State icons are reset to open_test on every bind.
		holder.ivState.setImageResource(R.drawable.open_test);
		holder.ivState1.setImageResource(R.drawable.open_test);
		holder.ivState2.setImageResource(R.drawable.open_test);

		/** 选卡页新手引导, 提示用户操作首卡*/
		if (position > 0) {
			holder.ivFinger.setVisibility(View.GONE);
		} else {
			// Every branch hides the finger. Row 0 also clears showLibraryTips, in memory and in
			// CacheSp, the first time it is bound with the flag on.
			if (activity.showLibraryTips == true) {
				activity.showLibraryTips = false;
				new CacheSp().setLibraryTips(context, false);
				holder.ivFinger.setVisibility(View.GONE);
			} else {
				holder.ivFinger.setVisibility(View.GONE);
			}
		}

		// 显示/隐藏Item右侧锁图标
		if (activity.bookPurchased) {
			setStarsVisibility(holder, View.GONE);
		} else {
			// Row 0 is never masked. For row p > 0 the masks read buyStatus at 3p-2, 3p-1 and 3p,
			// so row 2 reads 4, 5 and 6. The entries are used directly as View visibility values:
			// 0 is View.VISIBLE, which shows the mask, and the click listeners treat that same 0
			// as not bought. The third mask is only updated while 3p < 18, so from row 6 on it
			// keeps its previous visibility.
			if (position > 0) {
				int bookIndex = position * 3;
				holder.ivMask1.setVisibility((Integer) activity.buyStatus[bookIndex - 2]);
				holder.ivMask2.setVisibility((Integer) activity.buyStatus[bookIndex - 1]);
				if (bookIndex < 18) {
					holder.ivMask3.setVisibility((Integer) activity.buyStatus[bookIndex]);
				}
			} else {
				setStarsVisibility(holder, View.GONE);
			}
		}

		// A null or empty row skips everything below, so the recycled view's covers, listeners and
		// layout visibility stay as they were.
		List<BookLevelC> rowBooks = items.get(position);
		if (rowBooks != null && rowBooks.size() > 0) {
			BookLevelC book0 = new BookLevelC();
			BookLevelC book1 = new BookLevelC();
			BookLevelC book2 = new BookLevelC();
			int rowSize = rowBooks.size();
			String bookTitle1 = null;
			String bookTitle2 = null;
			String bookTitle3 = null;
			// Index i maps to column i + 1 for bindBookImages; any books after the first three are
			// ignored.
			for (int i = 0; i < rowSize; i++) {
				if (i == 0) {
					book0 = rowBooks.get(i);
					bookTitle1 = book0.getTitle();
					this.bindBookImages(book0, holder.ivCover1, holder.ivBook1Level1, holder.ivBook1Level2, holder.ivBook1Level3, position, 1);
				} else if (i == 1) {
					book1 = rowBooks.get(i);
					bookTitle2 = book1.getTitle();
					this.bindBookImages(book1, holder.ivCover2, holder.ivBook2Level1, holder.ivBook2Level2, holder.ivBook2Level3, position, 2);
				} else if (i == 2) {
					book2 = rowBooks.get(i);
					bookTitle3 = book2.getTitle();
					this.bindBookImages(book2, holder.ivCover3, holder.ivBook3Level1, holder.ivBook3Level2, holder.ivBook3Level3, position, 3);
				}
			}

			/** 封面图 点击事件*/
			holder.ivCover1.setOnClickListener(new LevelPlayListener(this, bookTitle1, true, position, 1, position * 3 - 2));
			holder.ivTop1.setOnClickListener(new LevelPlayListener(this, bookTitle1, true, position, 1, position * 3 - 2));
			holder.ivBg1.setOnClickListener(new LevelPlayListener(this, bookTitle1, false, position, 1, position * 3 - 2));
			holder.ivPlay1.setOnClickListener(new LevelStartListener(this, bookTitle1, position, 1, position * 3 - 2));

			holder.ivCover2.setOnClickListener(new LevelPlayListener(this, bookTitle2, true, position, 2, position * 3 - 1));
			holder.ivTop2.setOnClickListener(new LevelPlayListener(this, bookTitle2, true, position, 2, position * 3 - 1));
			holder.ivBg2.setOnClickListener(new LevelPlayListener(this, bookTitle2, false, position, 2, position * 3 - 1));
			holder.ivPlay2.setOnClickListener(new LevelStartListener(this, bookTitle2, position, 2, position * 3 - 1));

			holder.ivCover3.setOnClickListener(new LevelPlayListener(this, bookTitle3, true, position, 3, position * 3));
			holder.ivTop3.setOnClickListener(new LevelPlayListener(this, bookTitle3, true, position, 3, position * 3));
			holder.ivBg3.setOnClickListener(new LevelPlayListener(this, bookTitle3, false, position, 3, position * 3));
			holder.ivPlay3.setOnClickListener(new LevelStartListener(this, bookTitle3, position, 3, position * 3));

			// Each mask click goes to PageClickListener with the same buyStatus index as its
			// column's other listeners.
			holder.ivMask1.setOnClickListener(new PageClickListener(this, position *3-2));
			holder.ivMask2.setOnClickListener(new PageClickListener(this, position *3-1));
			holder.ivMask3.setOnClickListener(new PageClickListener(this, position *3));

			// A row of 3 or more books shows all three layouts; the layouts hidden for short rows
			// still received listeners above.
			if (rowSize == 1) {
				holder.layoutBook1.setVisibility(View.VISIBLE);
				holder.layoutBook2.setVisibility(View.GONE);
				holder.layoutBook3.setVisibility(View.GONE);
			} else if (rowSize == 2) {
				holder.layoutBook1.setVisibility(View.VISIBLE);
				holder.layoutBook2.setVisibility(View.VISIBLE);
				holder.layoutBook3.setVisibility(View.GONE);
			} else {
				holder.layoutBook1.setVisibility(View.VISIBLE);
				holder.layoutBook2.setVisibility(View.VISIBLE);
				holder.layoutBook3.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

}
