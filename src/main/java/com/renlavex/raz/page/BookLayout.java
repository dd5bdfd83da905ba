package com.renlavex.raz.page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Picture book shown one page at a time from a BookPageAdapter. Pages are turned with turnPage
 * or by swiping; each new page is read aloud when the adapter is in read mode. The tip view, once
 * given, is shown when the last page is reached.
 */
public class BookLayout extends FrameLayout {

	private BookPageAdapter adapter;
	private int pageCount;
	private int currentPage;
	private ImageView tipView;
	private GestureDetector gestureDetector;

	public BookLayout(Context context) {
		super(context);
	}

	public BookLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BookLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** 翻页手势：向左滑下一页，向右滑上一页 */
	public void init(Context context) {
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (Math.abs(velocityX) < Math.abs(velocityY)) {
					return false;
				}
				turnPage(velocityX < 0);
				return true;
			}
		});
	}

	/**
	 * @param pageCount number of pages in the book; the other values name the book (level, its
	 *                  number in the level, title, id base, 3D picture book)
	 */
	public void setBookInfo(int pageCount, int level, int bookNumber, String title, int indexBase,
			boolean isHuiben) {
		this.pageCount = pageCount;
	}

	public void setPageAdapter(BookPageAdapter adapter) {
		this.adapter = adapter;
		currentPage = 0;
		showPage();
	}

	public void setTipView(ImageView tipView) {
		this.tipView = tipView;
		updateTip();
	}

	/** true:下一页 false:上一页；第一页和最后一页之外不翻 */
	public void turnPage(boolean next) {
		int page = next ? currentPage + 1 : currentPage - 1;
		if (adapter == null || page < 0 || page >= pages()) {
			return;
		}
		currentPage = page;
		showPage();
	}

	public boolean isLastPage() {
		return currentPage >= pages() - 1;
	}

	/** 停止朗读 */
	public void stop() {
		if (adapter != null) {
			adapter.stopReading();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (gestureDetector != null && gestureDetector.onTouchEvent(event)) {
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDetachedFromWindow() {
		stop();
		super.onDetachedFromWindow();
	}

	private int pages() {
		return adapter == null ? 0 : Math.min(pageCount, adapter.getCount());
	}

	private void showPage() {
		View old = getChildCount() > 0 ? getChildAt(0) : null;
		removeAllViews();
		if (currentPage < pages()) {
			View page = adapter.getView(currentPage, null, this);
			addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			if (old != null) {
				AlphaAnimation fade = new AlphaAnimation(0.3f, 1f);
				fade.setDuration(300);
				page.startAnimation(fade);
			}
			adapter.readPage(currentPage);
		}
		updateTip();
	}

	private void updateTip() {
		if (tipView != null) {
			tipView.setVisibility(pages() > 0 && isLastPage() ? View.VISIBLE : View.GONE);
		}
	}
}
