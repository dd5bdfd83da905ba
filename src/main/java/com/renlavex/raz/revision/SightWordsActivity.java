/*
 * Lists the sight-word lessons in a ListView that has a footer button, plus a back button, and on
 * creation checks whether the audio packs need downloading. onCreate first runs initData for the
 * scale ratios and the empty list. It then runs initViews, which fills the list through getData
 * before creating SightWordAdapter, and finally downloadSightWords. Item taps go to
 * SightWordItemClickListener, the footer button only shows a toast, and back finishes.
 */
package com.renlavex.raz.revision;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.adapter.SightWordAdapter;
import com.renlavex.raz.base.SightWords;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.service.NetworkUtil;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MyToast;
import com.renlavex.raz.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Sight Words页面
 */
public class SightWordsActivity extends BaseActivity implements View.OnClickListener{

	Context context;

	private ImageView backButton;
	private ListView wordList;
	private View footerView;
	private ImageView footerButton;
	
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	
	private List<SightWords> words;
	private SightWordAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sightwords);
		
		initData();
		
		initViews();
		
		downloadSightWords();
			
	}
	
	/**
	 * Two packs keyed by marker files. A missing abigball.mp3 fetches download_sightword01_all;
	 * abigball present but aredapple.mp3 missing fetches only download_sightword01_2. Both need
	 * Wi-Fi on and connected and an SD card; otherwise a toast shows and nothing downloads.
	 */
	private void downloadSightWords(){
		if (new BaseCommon().isNeedLoad("reaEbook01/sightwords", "abigball.mp3")) {
            WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // isWifiEnabled checks only that Wi-Fi is switched on; getNetworkType that it is connected.
            if (!wifiMgr.isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1) {
                Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT).show();
            }else{
                if (Tools.sdCard()) {
                	new DialogBiz().downloadResToSd(context, commonPath, ConstantEp.download_sightword01_all, "reaEbook01");
                } else {
                    Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！", Toast.LENGTH_LONG).show();
                }
            }
            
        }else if(!new BaseCommon().isNeedLoad("reaEbook01/sightwords", "abigball.mp3") && new BaseCommon().isNeedLoad("reaEbook01/sightwords", "aredapple.mp3")){
        	WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (!wifiMgr.isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1) {
                Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT).show();
            }else{
                if (Tools.sdCard()) {
                	new DialogBiz().downloadResToSd(context, commonPath, ConstantEp.download_sightword01_2, "reaEbook01");
                } else {
                    Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！", Toast.LENGTH_LONG).show();
                }
            }
            
        }
	}
	
	private void initData(){
		context = SightWordsActivity.this;
		
		// width and height come from BaseActivity; on a 1920x1080 screen both ratios are 1.5.
		scaleX = width / 1280f;
		scaleY = height / 720f;
		
		words = new ArrayList<SightWords>();
	}
	
	private void initViews(){
		backButton = (ImageView)findViewById(R.id.iv_back);
		wordList = (ListView)findViewById(R.id.listView_words);
		// Inflated without a parent so that addFooterView can attach it to the list.
		footerView = View.inflate(context, R.layout.item_share_and_post, null);
		footerButton = (ImageView)footerView.findViewById(R.id.share_post_cancel);
		
		// Added before setAdapter, which older ListView versions require for footer views.
		wordList.addFooterView(footerView);
		
		VideoBiz videoBiz = new VideoBiz();
		// The back button takes index 0 of rectSetUpperZ, scaled by both ratios.
		videoBiz.setViewPosition(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY, 0, 0, 1.0f);

		setListMargin();
		
		// Fills words before the adapter is created around that list.
		getData();
		
		adapter = new SightWordAdapter(context, words);
		
		wordList.setAdapter(adapter);
		// The footer takes list position 17, after the entries at positions 0-16.
		wordList.setOnItemClickListener(new SightWordItemClickListener(this));
		
		backButton.setOnClickListener(this);
		footerButton.setOnClickListener(this);
	}
		
	private void setListMargin(){
		// Full width and height, pushed down by 215 design pixels scaled to the screen: with
		// scaleY 1.5 the top margin is 322 px, because intValue truncates 322.5.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
		layoutParams.topMargin = Float.valueOf(215 * scaleY).intValue();
		wordList.setLayoutParams(layoutParams);
	}
	
	/**
	 * Builds 17 fixed entries in display order, each pairing a title with a word; the entries at
	 * positions 4, 9 and 14 are review entries whose word is review, and several words repeat,
	 * such as the at positions 2 and 8.
	 */
	private void getData(){
		SightWords word0 = new SightWords();
		word0.setTitle("go, go, go");
		word0.setWord("go");
		words.add(word0);
		
		SightWords word1 = new SightWords();
		word1.setTitle("little");
		word1.setWord("a");
		words.add(word1);
		
		SightWords word2 = new SightWords();
		word2.setTitle("summer");
		word2.setWord("the");
		words.add(word2);
		
		SightWords word3 = new SightWords();
		word3.setTitle("big");
		word3.setWord("big");
		words.add(word3);
		
		SightWords word4 = new SightWords();
		word4.setTitle("复习 1");
		word4.setWord("review");
		words.add(word4);
		
		SightWords word5 = new SightWords();
		word5.setTitle("colorful eggs");
		word5.setWord("red");
		words.add(word5);
		
		SightWords word6 = new SightWords();
		word6.setTitle("it is fall");
		word6.setWord("it");
		words.add(word6);
		
		SightWords word7 = new SightWords();
		word7.setTitle("lunch at school");
		word7.setWord("my");
		words.add(word7);
		
		SightWords word8 = new SightWords();
		word8.setTitle("spring");
		word8.setWord("the");
		words.add(word8);
		
		SightWords word9 = new SightWords();
		word9.setTitle("复习 2");
		word9.setWord("review");
		words.add(word9);
		
		SightWords word10 = new SightWords();
		word10.setTitle("the city");
		word10.setWord("car");
		words.add(word10);
		
		SightWords word11 = new SightWords();
		word11.setTitle("the trip");
		word11.setWord("dog");
		words.add(word11);
		
		SightWords word12 = new SightWords();
		word12.setTitle("we bulid");
		word12.setWord("we");
		words.add(word12);
		
		SightWords word13 = new SightWords();
		word13.setTitle("farm animals");
		word13.setWord("duck");
		words.add(word13);
		
		SightWords word14 = new SightWords();
		word14.setTitle("复习 3");
		word14.setWord("review");
		words.add(word14);
		
		SightWords word15 = new SightWords();
		word15.setTitle("in");
		word15.setWord("in");
		words.add(word15);
		
		SightWords word16 = new SightWords();
		word16.setTitle("out");
		word16.setWord("out");
		words.add(word16);
	}
	
	@Override
	public void onClick(View v) {	
		if(v == footerButton){
			new MyToast().showTextToast(context, "即将上线敬请期待");
		}else if(v == backButton){
			finish();
		}	
	}
	
}
