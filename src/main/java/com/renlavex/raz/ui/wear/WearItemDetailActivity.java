/*
 * Shows a detail screen for one item. onCreate sets the layout and then calls initData, initViews
 * and finally starts an ItemDetailLoadTask that is given this activity. initData must come first
 * because initViews uses videoBiz, itemName and the scale factors it sets. The back button closes
 * the screen.
 */
package com.renlavex.raz.ui.wear;

import android.content.Context;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.adapter.EpisodeGridAdapter;
import com.renlavex.raz.base.VideoShow;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.MyGridView;
import com.renlavex.raz.data.ItemPosition;
import com.renlavex.raz.data.ViewLayoutTables;

public class WearItemDetailActivity extends BaseActivity implements OnClickListener {

	String volumeId;
	Context context;

	private RelativeLayout headerLayout;
	RelativeLayout contentLayout;
	private View footerView;
	private ImageView backButton;
	ImageView coverImage;
	private TextView titleView;
	TextView descView;
	MyGridView gridView;
	private ScrollView scrollView;

	EpisodeGridAdapter dataAdapter;
	private VideoBiz videoBiz;

	/* 宽高比例 */
	float widthScale = 1;
	float heightScale = 1;

	ImageLoader manager;
	VideoShow videoShow;
	String itemName;

	/* 数据初始化 */
	private void initData() {
		context = this;
		videoBiz = new VideoBiz();
		// Scales against a 1280x720 reference, so a width of 1920 gives widthScale 1.5, and a
		// height of 1080 gives heightScale 1.5.
		widthScale = ((float) width) / ((float) 1280);
		heightScale = ((float) height) / ((float) 720);
		videoShow = new VideoShow();
		// The launching intent must carry extras, because getExtras() returns null without them
		// and this line would then throw.
		itemName = getIntent().getExtras().getString("name");
		volumeId = getIntent().getExtras().getString("volumeId");
		
		manager  = ImageLoader.getInstance();
	}

	/* 设置布局属性 */
	private void setItemPosition(View view, int id) {
		// Each caller passes an id (0, 1 or 2 in initViews). The same scale factors and fixed
		// trailing arguments go with every call.
		videoBiz.setViewPosition(view, id, ItemPosition.turnCount, widthScale,
				heightScale, 0, 0, 1);
	}

	/* 初始化界面元素 */
	private void initViews() {

		scrollView = (ScrollView) findViewById(R.id.item_detail_scrollview);
		backButton = (ImageView) findViewById(R.id.back_previous);
		headerLayout = (RelativeLayout) findViewById(R.id.item_detail_header_layout);
		contentLayout = (RelativeLayout) findViewById(R.id.item_detail_content_layout);
		footerView = findViewById(R.id.item_detail_footer_icon);

		gridView = (MyGridView) findViewById(R.id.epiode_grid);

		coverImage = (ImageView) findViewById(R.id.cover_image);
		titleView = (TextView) findViewById(R.id.title_view);
		descView = (TextView) findViewById(R.id.descrip_view);

		TextPaint tp = titleView.getPaint();
		titleView.setText(itemName);
		tp.setFakeBoldText(true);

		// The back button uses a different VideoBiz method and table from the other three views.
		videoBiz.setViewPositionNoSuoxiao(backButton, 0,
				ViewLayoutTables.rectSetUpperZ, widthScale, heightScale);
		setItemPosition(titleView, 0);
		setItemPosition(headerLayout, 1);
		setItemPosition(footerView, 2);

		// Starts the content at its top.
		scrollView.smoothScrollTo(0, 0);
		backButton.setOnClickListener(this);
		
		setItemClickListener();

	}
	
	
	private void setItemClickListener() {
		gridView.setOnItemClickListener(new VideoItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled here. Grid item clicks go through VideoItemClickListener
		// instead.
		if (v == backButton) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wear_videodetail);
		initData();
		initViews();
		// Started after initViews, so the views the task may fill already exist.
		ItemDetailLoadTask loadTask = new ItemDetailLoadTask(this);
		loadTask.execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
