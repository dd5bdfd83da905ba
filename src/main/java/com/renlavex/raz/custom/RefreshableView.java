/*
 * A vertical layout that adds a pull-to-refresh header above a ListView child: the header is
 * inflated in the constructor and inserted at index 0, and the first layout hides it with a
 * negative top margin and hooks the list's touches. While the list is at its top, dragging down
 * lowers the header by half the drag, the header text and arrow follow the state, and release
 * starts either a RefreshTask or a HideHeaderTask. startRefresh stores the update time in shared
 * preferences under a key built from the id given to setRefreshListener, and updateTimeText reads
 * the same key.
 */
package com.renlavex.raz.custom;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renlavex.raz.R;

public class RefreshableView extends LinearLayout implements View.OnTouchListener {

	RefreshListener callback;
	View headerView;
	private ListView listView;
	private ProgressBar progressBar;
	private ImageView arrowView;
	private TextView statusText;
	private TextView timeText;
	ViewGroup.MarginLayoutParams headerParams;
	/**
	 * The negative header height; a top margin of this value keeps the header just above the
	 * visible area.
	 */
	int hiddenMargin;
	private float startY;
	private int touchSlop;
	private boolean ableToPull;
	/**
	 * Part of the preferences key; -1 until setRefreshListener supplies an id.
	 */
	private int cacheId = -1;
	// 0: pulling, 1: released far enough to refresh, 2: refreshing, 3: finished
	int state = 3;
	/**
	 * The state the header was last drawn for, so updateHeaderView changes the header only when
	 * the state moves on.
	 */
	private int lastState = state;
	private long lastUpdateTime;
	private SharedPreferences prefs;
	private boolean initialized;

	public RefreshableView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		headerView = LayoutInflater.from(context).inflate(
				R.layout.header_layout, null, true);
		progressBar = (ProgressBar) headerView
				.findViewById(R.id.progress_bar);
		arrowView = (ImageView) headerView
				.findViewById(R.id.arrow);
		statusText = (TextView) headerView
				.findViewById(R.id.status);
		timeText = (TextView) headerView.findViewById(R.id.time);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		updateTimeText();
		setOrientation(VERTICAL);
		addView(headerView, 0);
	}

	/**
	 * Blocks the calling thread; an interrupt is printed and ends the sleep early.
	 */
	final void sleepQuietly(int millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	final void updateHeaderView() {
		// State 3 changes no text, arrow or spinner here, only the time text.
		if (lastState != state) {
			if (state == 0) {
				statusText.setText(getResources().getString(R.string.release_to_refresh));
				arrowView.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				rotateArrow();
			} else if (state == 1) {
				statusText.setText(getResources().getString(R.string.pull_to_refresh));
				arrowView.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				rotateArrow();
			} else if (state == 2) {
				statusText.setText(getResources().getString(R.string.refreshing));
				progressBar.setVisibility(View.VISIBLE);
				arrowView.clearAnimation();
				arrowView.setVisibility(View.GONE);
			}
			updateTimeText();
		}
	}

	private void rotateArrow() {
		float pivotX = arrowView.getWidth() / 2f;
		float pivotY = arrowView.getHeight() / 2f;
		float fromDegrees = 0f;
		float toDegrees = 0f;
		// State 0 turns the arrow from 180 to 360 degrees and state 1 from 0 to 180; fill-after
		// keeps the final angle between animations.
		if (state == 0) {
			fromDegrees = 180f;
			toDegrees = 360f;
		} else if (state == 1) {
			fromDegrees = 0f;
			toDegrees = 180f;
		}
		RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees,
				pivotX, pivotY);
		animation.setDuration(100);
		animation.setFillAfter(true);
		arrowView.startAnimation(animation);
	}

	private void updateTimeText() {
		// -1 means no time has been stored for this id.
		lastUpdateTime = prefs.getLong("updated_at" + cacheId, -1);
		long timePassed = System.currentTimeMillis() - lastUpdateTime;
		long timeIntoFormat;
		String updateAtValue;
		// Elapsed time is shown in the largest unit that fits, using 60000 ms per minute, 3600000
		// per hour, 86400000 per day, 30 days per month and 360 days per year; e.g. 7200000 ms
		// gives 2 hours. A stored time in the future makes the elapsed time negative and gets its
		// own message.
		if (lastUpdateTime == -1) {
			updateAtValue = getResources().getString(R.string.no_update);
		} else if (timePassed < 0) {
			updateAtValue = getResources().getString(R.string.time_error);
		} else if (timePassed < 60000) {
			updateAtValue = getResources().getString(R.string.updated_just_now);
		} else if (timePassed < 3600000) {
			timeIntoFormat = timePassed / 60000;
			String value = timeIntoFormat + "分钟";
			updateAtValue = String.format(getResources().getString(R.string.updated_at), value);
		} else if (timePassed < 86400000) {
			timeIntoFormat = timePassed / 3600000;
			String value = timeIntoFormat + "小时";
			updateAtValue = String.format(getResources().getString(R.string.updated_at), value);
		} else if (timePassed < 2592000000L) {
			timeIntoFormat = timePassed / 86400000;
			String value = timeIntoFormat + "天";
			updateAtValue = String.format(getResources().getString(R.string.updated_at), value);
		} else if (timePassed < 31104000000L) {
			timeIntoFormat = timePassed / 2592000000L;
			String value = timeIntoFormat + "个月";
			updateAtValue = String.format(getResources().getString(R.string.updated_at), value);
		} else {
			timeIntoFormat = timePassed / 31104000000L;
			String value = timeIntoFormat + "年";
			updateAtValue = String.format(getResources().getString(R.string.updated_at), value);
		}
		timeText.setText(updateAtValue);
	}

	private void setIsAbleToPull(MotionEvent event) {
		// Pulling is allowed only when the first item sits at the very top; an empty list also
		// allows it.
		View firstChild = listView.getChildAt(0);
		if (firstChild != null) {
			int firstVisiblePos = listView.getFirstVisiblePosition();
			if (firstVisiblePos == 0 && firstChild.getTop() == 0) {
				// The start Y is set only on entering pull mode, so a drag that began mid-list is
				// measured from the point where the top was reached.
				if (!ableToPull) {
					startY = event.getRawY();
				}
				ableToPull = true;
			} else {
				// Leaving the top snaps a partly pulled header back to hidden.
				if (headerParams.topMargin != hiddenMargin) {
					headerParams.topMargin = hiddenMargin;
					headerView.setLayoutParams(headerParams);
				}
				ableToPull = false;
			}
		} else {
			ableToPull = true;
		}
	}

	public void startRefresh() {
		// State 3 marks the refresh finished before the header is hidden; commit writes the time
		// synchronously.
		state = 3;
		prefs.edit().putLong("updated_at" + cacheId, System.currentTimeMillis())
				.commit();
		new HideHeaderTask(this).execute();
	}

	public void setRefreshListener(RefreshListener listener, int id) {
		callback = listener;
		cacheId = id;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Runs once, because the header height is known only after the first layout; the second
		// child, after the header, must be a ListView.
		if (changed && !initialized) {
			hiddenMargin = -headerView.getHeight();
			headerParams = (ViewGroup.MarginLayoutParams) headerView.getLayoutParams();
			headerParams.topMargin = hiddenMargin;
			listView = (ListView) getChildAt(1);
			listView.setOnTouchListener(this);
			initialized = true;
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		boolean isTouch = false;
		setIsAbleToPull(event);
		if (ableToPull) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startY = event.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				int moveY = (int) (event.getRawY() - startY);
				// Since any move with moveY <= 0 is also below the touch slop, only downward drags
				// past the slop go on; all others return false.
				if (moveY <= 0 && headerParams.topMargin <= hiddenMargin || moveY < touchSlop) {
					return isTouch;
				}
				if (state != 2) {
					// The state reflects the margin before this move: 1 once the header is fully
					// shown (margin above 0), else 0. The margin then follows half the drag, e.g.
					// a hidden margin of -150 and a 200 px drag give -50; during a refresh the
					// header stays put.
					state = headerParams.topMargin > 0 ? 1 : 0;
					headerParams.topMargin = (hiddenMargin + moveY / 2);
					headerView.setLayoutParams(headerParams);
				}
				break;
			default:
				// Any action other than down or move, such as up or cancel, ends the pull.
				if (state == 1) {
					new RefreshTask(this).execute();
				} else if (state == 0) {
					new HideHeaderTask(this).execute();
				}
				break;
			}
			// While pulling, the list's press and focus are cleared and the event is consumed, so
			// the list neither scrolls nor clicks along.
			if (state == 0 || state == 1) {
				updateHeaderView();
				listView.setPressed(false);
				listView.setFocusable(false);
				listView.setFocusableInTouchMode(false);
				lastState = state;
				isTouch = true;
			}
		}
		return isTouch;
	}

}
