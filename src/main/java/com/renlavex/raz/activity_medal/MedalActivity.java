/*
 * Shows the full medal list in a custom list view inside a scroll view. The adapter is built from
 * Medal data, MedalManager.unlockState and the "medal_id" extra. A number parsed from the first id
 * gives how many rows to measure. On API 19 and above, the summed row height is passed to a
 * runnable posted on the scroll view. The list closes on the close button, a tap on the root, the
 * back key, or a RESULT_OK returned for request code 1.
 */
package com.renlavex.raz.activity_medal;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.adapter.MedalGridAdapter;
import com.renlavex.raz.base.ListviewData;
import com.renlavex.raz.base.Medal;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.custom.MyListView;
import com.renlavex.raz.data.MedalManager;
import com.renlavex.raz.utils.LayoutParameters;

import java.util.List;

public class MedalActivity extends BaseActivity implements View.OnClickListener {
	private Context context;
	private RelativeLayout rootLayout;
	private ImageView closeButton;
	private List<ListviewData> medalList;
	private MedalGridAdapter listAdapter;
	private MyListView listView;
	private String[] medalIds;
	private int medalRowCount;
	private float scaleX = 1.0f, scaleY = 1.0f;
	ScrollView scrollView;

	private void initData() {
		context = this;
		scaleX = width / 1280.0f;
		scaleY = height / 720.0f;
		medalList = new Medal().getData();
		medalIds = getIntent().getExtras().getStringArray("medal_id");
		// Without ids, medalRowCount stays 0. resizeScrollView then measures no rows and passes a
		// height of 0.
		if (medalIds != null && medalIds.length > 0) {
			int[] temp;
			temp = StringBiz.subValue(medalIds[0]);
			// Only the first value parsed from the first id is used, as the number of rows.
			medalRowCount = temp[0];
		}
	}

	private void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.rlv_root);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		closeButton = (ImageView) findViewById(R.id.iv_medal_2);
		listView = (MyListView) findViewById(R.id.mtl_medal);
		setListAdapter();
		applyLayoutParams();
		closeButton.setOnClickListener(this);
		rootLayout.setOnClickListener(this);
		// The height correction runs only on API 19 (KitKat) and above.
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			resizeScrollView();
		}
	}

	private void setListAdapter() {
		// Detaches any earlier adapter before building a new one, so the list never holds two.
		if (listAdapter != null) {
			listView.setAdapter(null);
			listAdapter = null;
		}
		listAdapter = new MedalGridAdapter(context, medalList, scaleX, scaleY,
				width, MedalManager.unlockState, medalIds);
		listView.setAdapter(listAdapter);
	}

	private void resizeScrollView() {
		ListAdapter adapter = listView.getAdapter();
		if (adapter != null) {
			int totalHeight = 0;
			// getView with a null convertView inflates a fresh row. measure(0, 0) uses UNSPECIFIED
			// for both sides, so each row reports its natural height. Three rows of 120 px give
			// 360.
			for (int i = 0; i < medalRowCount; i++) {
				View listItem = adapter.getView(i, null, listView);
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			// Posting runs the runnable after the scroll view's current layout pass, once the new
			// height can take effect.
			scrollView.post(new MedalScrollRunnable(MedalActivity.this,
					totalHeight));
		}
	}

	private void applyLayoutParams() {
		scrollView.setLayoutParams(LayoutParameters.setViewParentRightParams(
				456, -1, scaleX, scaleY));
		closeButton.setLayoutParams(LayoutParameters.setViewToLeftParams(99,
				110, 40, R.id.scrollView, -2, scaleX, scaleY));
	}

	/**
	 * Clears the close image and the list background before finishing.
	 */
	private void closeMedalList() {
		closeButton.setImageResource(0);
		listView.setBackgroundResource(0);
		listView.setVisibility(View.GONE);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			// Lets a screen opened with request code 1 close this list as well, by returning
			// RESULT_OK.
			if (resultCode == RESULT_OK) {
				closeMedalList();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		// Unlike closeMedalList, this path leaves the list background set.
		if ((view == closeButton) || (view == rootLayout)) {
			closeButton.setImageResource(0);
			listView.setVisibility(View.GONE);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medal);
		initData();
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through closeMedalList and consumes the key, so the default back handling
		// never runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeMedalList();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
