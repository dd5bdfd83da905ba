/*
 * A screen listing wear products. onCreate sets the layout, then initState and initViews run, in
 * that order, because initViews uses the context, videoBiz and products list that initState
 * creates. initViews scales and positions views against a 1280x720 design and binds an adapter to
 * the products list. It then starts two background loaders, one for cached data and one for
 * network data. A successful return for request code 0 clears the list and runs the network load
 * again.
 */
package com.renlavex.raz.ui.wear;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.adapter.WearProductAdapter;
import com.renlavex.raz.base.Speak;
import com.renlavex.raz.base.WearProducts;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.MyToast;

import java.util.ArrayList;
import java.util.List;

public class SpeakLoudlyActivity extends BaseActivity implements View.OnClickListener {

	private VideoBiz videoBiz;
	private ImageView backButton;
	private ImageView leftImage;
	private ImageView parentCenterButton;
	private List<WearProducts> products;
	
	float scaleX = 1.0f;
	float scaleY = 1.0f;
	
	Context context;
	ListView productList;
	WearProductAdapter adapter;
	
	Speak speak;
	
	/**
	 * Created at field initialisation with a reference to this activity.
	 */
	Handler handler = new SpeakLoudlyHandler(this);
	
	private void initState(){
		context = this;
		
		// width and height are read here but not declared in this class. A 1920x1080 screen gives
		// scaleX 1.5 and scaleY 1.5.
		scaleX = width/1280.0f;
		scaleY = height/720.0f;
		
		videoBiz = new VideoBiz();
		products = new ArrayList<WearProducts>();
	}
	
	private void placeView(View view, int postion){
		// Positions a view from the rectSetBe table entry at index postion, scaled by scaleX and
		// scaleY.
		videoBiz.setViewPosition(view, postion, ViewLayoutTables.rectSetBe, scaleX, scaleY, 0, 0, 1f);
	}
	
	private void initViews(){
		backButton = (ImageView) findViewById(R.id.imageBack);
		// The back button uses a different table and placement method from the other two images.
		videoBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		leftImage = (ImageView) findViewById(R.id.iv_left_image);
		parentCenterButton = (ImageView) findViewById(R.id.imageParentCenter);
		productList = (ListView) findViewById(R.id.lv_wear_sp_list);
		// The adapter is given the same products list that onActivityResult clears.
		adapter = new WearProductAdapter(context, products, scaleX, scaleY);
		productList.setAdapter(adapter);
		
		placeView(leftImage, 0);
		placeView(parentCenterButton, 1);
		
		backButton.setOnClickListener(this);
		parentCenterButton.setOnClickListener(this);
		
		// The two loaders run on separate threads, and nothing here orders their completion.
		loadProducts();
		checkNetworkAndLoad();
	}
	
	private void loadProducts(){
		new Thread(new SpeakLoudlyCacheLoader(this)).start();
	}
	
	private void checkNetworkAndLoad(){
		MyToast mToast = new MyToast();
		boolean hasInternet=mToast.hasInternetConnection(context);
		// No connection only produces a toast; the network loader is started either way.
		if(!hasInternet){
			new MyToast().showTextToast(context, getString(R.string.network_exception));
		}
		new Thread(new LoudlyListLoader(this)).start();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The list is emptied before the reload thread starts.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			if(products != null && products.size() > 0){
				products.clear();
			}
			checkNetworkAndLoad();
		}
	}

	@Override
	public void onClick(View view) {
		// Views are matched by identity against the two buttons registered in initViews.
		if (view == backButton) {
			finish();
		} else if (view == parentCenterButton) {
			new ActivityBiz().gotoParentCenter(context, 0, true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wear_loudly_main_rmk);
		initState();
		initViews();
	}
	
}
