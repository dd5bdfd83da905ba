/*
 * Sets up a refreshable list screen fed by KuaidiQueryTask. onCreate reads the type and postid
 * extras, sizes the title bar and back button against a 1280x720 design, shows the inherited
 * progress view with its animation and then starts the first query. Later queries go through
 * loadData, and the refresh view gets a KuaidiRefreshListener registered with id 0. The
 * package-private fields can be reached by other classes in this package.
 */
package com.renlavex.raz.mall;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.renlavex.raz.ProgressLailaiBaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.adapter.KuaiDiAdapter;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.RefreshableView;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.LayoutParameters;

/**
 * 原生快递查询
 */
public class KuaidiActivity extends ProgressLailaiBaseActivity implements
		View.OnClickListener {

	private RelativeLayout titleLayout;
	RefreshableView refreshView;
	ListView listView;
	Context context;
	KuaiDiAdapter adapter;

	private ImageView backButton;

	private VideoBiz videoBiz;

	String type;
	String postId;

	private float scaleX = 1.0f;
	private float scaleY = 1.0f;

	boolean pageReady = true;

	boolean loading = false;

	private void initData() {
		context = this;
		// The scale factors map the inherited width and height onto 1280x720, so a 1920x1080
		// screen gives 1.5 for both.
		scaleX = width / 1280.0F;
		scaleY = height / 720.0F;
		videoBiz = new VideoBiz();

		// The launching intent must carry extras, and a missing key leaves the field null.
		type = getIntent().getExtras().getString("type");
		postId = getIntent().getExtras().getString("postid");
	}

	private void initView() {
		setTopView("正在加载中...");

		titleLayout = (RelativeLayout) findViewById(R.id.rl_kuaidi_title);
		refreshView = (RefreshableView) findViewById(R.id.kuaidi_refresh);
		listView = (ListView) findViewById(R.id.kuaidi_lv);

		backButton = (ImageView) findViewById(R.id.iv_video_back);
		videoBiz.setViewPositionNoSuoxiao(backButton, 0,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		setViewPosition(titleLayout);

		setupRefresh();
		backButton.setOnClickListener(this);
	}

	private void setupRefresh() {

		refreshView.setRefreshListener(new KuaidiRefreshListener(this),
				0);
	}
	
	/**
	 * Sets loading before starting a new query task, whereas onCreate starts its first task
	 * directly.
	 */
	final void loadData() {
		loading = true;
		new KuaidiQueryTask(this).execute();
	}

	private void setViewPosition(View view) {
		view.setLayoutParams(new LayoutParameters()
				.setViewPositionParams2(ViewLayoutTables.rectSetAy[0][0],
						LayoutParams.WRAP_CONTENT, ViewLayoutTables.rectSetAy[0][2],
						scaleX, scaleY, 0, 0));
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kuaidi);
		initData();
		initView();
		
		// The progress view is made visible before the first query starts.
		rlDefineProgress.setVisibility(View.VISIBLE);
		
		startAnimationView();
		
		new KuaidiQueryTask(KuaidiActivity.this).execute();
	}

}
