/*
 * Shop screen that shows items in a horizontal list. initData sets the context, an empty item list
 * and scale factors, and initViews positions the back button and registers MallItemClickListener.
 * If there is no connection, onCreate shows a toast and stops. Otherwise it starts MallLoadTask
 * with this activity. The Back key and the back button both finish the activity.
 */
package com.renlavex.raz;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.adapter.MallAdapter;
import com.renlavex.raz.base.MallBase;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.listview.HorizontalListView;
import com.renlavex.raz.utils.MyToast;

import java.util.ArrayList;
import java.util.List;

public class MallActivity extends BaseActivity implements View.OnClickListener{
	
	Context context;
	
	private ImageView backButton;
	List<MallBase> mallItems;
	
	HorizontalListView listView;
	MallAdapter adapter;
	
	private VideoBiz screenAdapter;
	float scaleX = 1, scaleY = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mall);
		
		initData();
		initViews();
		
		// This check runs after the views are set up, so an offline user still sees the screen,
		// just without a loading task. It relies on context, which initData sets.
		if (!new MyToast().hasInternetConnection(context))  {
			new MyToast().showTextToast(context, "网络异常，请先检查网络是否连接");
			return;
		}
		
		new MallLoadTask(this).execute();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
			
		return super.onKeyDown(keyCode, event);
	}

	private void initData() {
		context = this;
		mallItems = new ArrayList<MallBase>();
		
		screenAdapter = new VideoBiz();
		// Scale factors use a 1280x720 design. A 1920x1080 screen gives 1.5 on each axis.
		scaleX = width / 1280f;
		scaleY = height / 720f;
	}
	
	private void initViews() {
		backButton = (ImageView)findViewById(R.id.back_button);
		listView = (HorizontalListView)findViewById(R.id.listview);
		
		screenAdapter.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		
		setListeners();
		
		backButton.setOnClickListener(this);
	}
	
	private void setListeners() {
		listView.setOnItemClickListener(new MallItemClickListener(this));
	}
	
	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		}
	}

}
