/*
 * Runs a full-screen screen that plays an intro video on the first visit and otherwise shows a
 * four-card list with play, animation, buy, replay and close buttons. onCreate calls initData,
 * which computes scale factors, reads remote URLs and builds the card images, and then initViews,
 * which places the views and decides between intro video and intro layout; initData must run first
 * because initViews uses its results. A card tap reaches onCardSelected, which writes the shared
 * AppState.cardType and then downloads a video, opens the player activity or shows a dialog,
 * depending on login, purchase and file state. onPause, onResume and onDestroy save, restore and
 * release the playback position and the video view.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MallActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.WebViewActivity;
import com.renlavex.raz.adapter.MofaCardAdapter;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.samples.common.state.AppState;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.ConstantMagicGame;
import com.renlavex.raz.utils.DownLoaderTaskDialog;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MofaActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Ratios of the screen size to a 1280x720 design, set in initData; for example, a 1920x1080
     * screen gives 1.5 and 1.5. offsetX, offsetY and scale keep their starting values because
     * nothing in this class assigns them.
     */
    private float scaleX = 1;
    private float scaleY = 1;
    private int offsetX = 0;
    private int offsetY = 0;
    private float scale = 1;

    /**
     * Playback position in milliseconds, taken in onPause and used by onResume to seek back;
     * onDestroy resets it to 0.
     */
    private int savedPosition = 0;
    /**
     * Counts onResume calls so that the first resume, which directly follows onCreate, does not
     * restart the video a second time.
     */
    private int resumeCount = 0;

    private VideoBiz layoutHelper;

    private String videoPath;
    MyVideoView videoView;
    private ImageView playButton;
    ImageView skipButton;
    private ImageView animationButton;
    private ImageView buyButton;
    private ImageView replayButton;
    private ImageView closeButton;
    private ImageView firstButton;
    Context context;

    RelativeLayout introLayout;
    private ListView listView;
    /**
     * Drawable ids for the card list; their order, box, bag, letters and numbers, matches
     * positions 0 to 3 in onCardSelected.
     */
    private List<Integer> imageResIds;
    private MofaCardAdapter iconAdapter;

    /**
     * Shop URLs read from Umeng online parameters; openWebView picks one by AppState.cardType.
     */
    private String singleCardUrl = "";
    private String fullSetUrl = "";
    private String practiceUrl = "";

    private String packageName;
    /**
     * Fully qualified player activity name, built from the runtime package name and used with
     * setClassName in openVideoActivity.
     */
    private String targetClassName;
    private String defaultUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.mofa);

        initData();
        initViews();

    }

    private void initData() {
        context = this;
        resumeCount = 0;
        // width and height are not declared in this class, so they come from BaseActivity.
        scaleX = width / (1280F);
        scaleY = height / (720F);

        layoutHelper = new VideoBiz();

        singleCardUrl = MobclickAgent.getConfigParams(context, "TaoBaoCard_DanCiKa");
        fullSetUrl = MobclickAgent.getConfigParams(context, "TaoBaoCard_PinDuTaoZhuang");
        practiceUrl = MobclickAgent.getConfigParams(context, "TaoBaoCard_LianXiCe");

        packageName = this.getPackageName();
        // The name is resolved only when openVideoActivity starts the intent, so a mismatch shows
        // up only at that point.
        targetClassName = packageName + "." + "samples.VideoPlayback.app.VideoPlayback.VideoPlayback";
        videoPath = AppState.resourceServer + "mofa.mp4";

        ConstantMagicGame.gameCardRecordInt1(context, CommonSharePreferences.spGeScanCard1(context));

        // Must finish before initViews, because the adapter there is built from imageResIds.
        initImageList();

    }

    private void initViews() {
        videoView = (MyVideoView) findViewById(R.id.videoview);
        introLayout = (RelativeLayout) findViewById(R.id.RLayout_Intro);
        firstButton = (ImageView) findViewById(R.id.first_button);
        playButton = (ImageView) findViewById(R.id.play_button);
        animationButton = (ImageView) findViewById(R.id.animation_button);
        buyButton = (ImageView) findViewById(R.id.buy_button);
        replayButton = (ImageView) findViewById(R.id.replay_button);
        closeButton = (ImageView) findViewById(R.id.close_button);

        playButton.setOnClickListener(this);
        animationButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        replayButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // Indices 0 to 4 choose each button's rectangle in rectSetC, scaled by the design ratios;
        // the close and skip buttons use entries 0 and 13 of rectSetUpperZ through the variant
        // that takes only scaleX and scaleY.
        layoutHelper.setViewPosition(firstButton, 0, ViewLayoutTables.rectSetC, scaleX, scaleY, offsetX, offsetY, scale);
        layoutHelper.setViewPosition(playButton, 1, ViewLayoutTables.rectSetC, scaleX, scaleY, offsetX, offsetY, scale);
        layoutHelper.setViewPosition(animationButton, 2, ViewLayoutTables.rectSetC, scaleX, scaleY, offsetX, offsetY, scale);
        layoutHelper.setViewPosition(buyButton, 3, ViewLayoutTables.rectSetC, scaleX, scaleY, offsetX, offsetY, scale);
        layoutHelper.setViewPosition(replayButton, 4, ViewLayoutTables.rectSetC, scaleX, scaleY, offsetX, offsetY, scale);
        layoutHelper.setViewPositionNoSuoxiao(closeButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);

        //初始化跳过按钮
        skipButton = (ImageView) findViewById(R.id.bt_skip);
        skipButton.setOnClickListener(this);
        // The first-open flag is read here and again below, and it is only written after the
        // second read, so both checks see the same value. Moving setFirstOpenMofa above this check
        // would hide the skip button while the first video plays.
        if (CommonSharePreferences.getFirstOpenMofa(context)) {
            skipButton.setVisibility(View.VISIBLE);
        } else {
            skipButton.setVisibility(View.INVISIBLE);
        }
        layoutHelper.setViewPositionNoSuoxiao(skipButton, 13, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
        skipButton.setImageResource(BaseCommon.getImageViewId(context, "bt_skip"));

        // On a first visit the intro layout is hidden and the video plays, and then the flag is
        // written so that later visits start on the intro layout with the video view hidden.
        if (CommonSharePreferences.getFirstOpenMofa(context)) {
            introLayout.setVisibility(View.INVISIBLE);
            playVideo(videoPath);
            CommonSharePreferences.setFirstOpenMofa(context);
        } else {
            videoView.setVisibility(View.INVISIBLE);
        }

        //初始化卡片列表
        listView = (ListView) findViewById(R.id.listview);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        iconAdapter = new MofaCardAdapter(context, imageResIds);
        listView.setAdapter(iconAdapter);
        // The listener receives this activity, and selectCard below is the static entry point into
        // onCardSelected.
        listView.setOnItemClickListener(new CardItemClickListener(MofaActivity.this));
        
    }

    /**
     * A null or empty path returns without touching the view. Any exception from the player calls
     * is printed and swallowed, so a bad URI leaves the screen as it is.
     */
    public void playVideo(String videoPath) {
        try {
            if (videoPath == null || videoPath.equals("")) {
                return;
            }
            System.out.println("path :" + videoPath);
            videoView.setVideoURI(Uri.parse(videoPath));
            videoView.requestFocus();
            videoView.start();
            // The completion and error listeners are registered after start() on every call, so
            // each new playback replaces the earlier listeners.
            videoView.setOnCompletionListener(new MofaVideoCompletionListener(MofaActivity.this));
            videoView.setOnErrorListener(new MofaVideoErrorListener(MofaActivity.this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity. Play and replay both set cardType to 1 and open the
        // player activity; only play logs an event.
        if (view == playButton) {
            EventTracker.logEvent(context, "Play");
            AppState.cardType = 1;
            openVideoActivity();

        } else if (view == animationButton) {
            EventTracker.logEvent(context, "Aanimation");
            // Replays the intro the same way as a first visit, but leaves the first-open flag
            // unchanged.
            videoView.setVisibility(View.VISIBLE);
            skipButton.setVisibility(View.VISIBLE);
            introLayout.setVisibility(View.INVISIBLE);
            playVideo(videoPath);

        } else if (view == buyButton) {
            EventTracker.logEvent(context, "Buy");
            openMall();
        } else if (view == replayButton) {
            AppState.cardType = 1;
            openVideoActivity();
        } else if (view == closeButton) {
            MofaActivity.this.finish();
        } else if (view == skipButton) {
            // Reverses the animation branch: it hides the video and the skip button and shows the
            // intro layout again, without stopping playback.
            videoView.setVisibility(View.INVISIBLE);
            skipButton.setVisibility(View.INVISIBLE);
            introLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Nulling videoView after stopPlayback makes later calls to pauseVideo, onPause and onResume
     * skip the view, and a second stopVideo call does nothing.
     */
    private void stopVideo() {
        try {
            if (videoView != null) {
                videoView.stopPlayback();
                videoView = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void pauseVideo() {
        try {

            if (videoView != null) {
                videoView.pause();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Ids 1 to 4 each pick a different item array and listener under the same title.
        // onCardSelected uses 1 for logged-in users and 3 for guests, and downloadOrLogin uses 2
        // and 4. Any other id returns null.
        Dialog dialog = null;
        switch (id) {

            case 1:
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setIcon(R.drawable.icon);
                builder1.setTitle("您是否有该套产品？");
                builder1.setItems(R.array.alert_operate_a, new ProductChoice1Listener(this));
                dialog = builder1.create();
                break;
            case 2:
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                builder2.setIcon(R.drawable.icon);
                builder2.setTitle("您是否有该套产品？");
                builder2.setItems(R.array.alert_operate_c, new ProductChoice2Listener(this));
                dialog = builder2.create();
                break;
            case 3:
                AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
                builder3.setIcon(R.drawable.icon);
                builder3.setTitle("您是否有该套产品？");
                builder3.setItems(R.array.alert_agoodtool, new ProductChoice3Listener(this));
                dialog = builder3.create();
                break;
            case 4:
                AlertDialog.Builder builder4 = new AlertDialog.Builder(this);
                builder4.setIcon(R.drawable.icon);
                builder4.setTitle("您是否有该套产品？");
                builder4.setItems(R.array.alert_brand_page, new ProductChoice4Listener(this));
                dialog = builder4.create();
                break;

        }

        return dialog;
    }

    final void openWebView() {
        Intent intent = new Intent();
        intent.setClass(context, WebViewActivity.class);
        // cardType 1 gives the single-card URL, 2 the full-set URL, 3 or 4 the practice URL, and
        // any other value falls back to the single-card URL.
        if (AppState.cardType == 1) {

            intent.putExtra("url", singleCardUrl);
        } else if (AppState.cardType == 2) {

            intent.putExtra("url", fullSetUrl);

        } else if (AppState.cardType == 3 || AppState.cardType == 4) {
            intent.putExtra("url", practiceUrl);
        } else {
            intent.putExtra("url", singleCardUrl);
        }

        startActivity(intent);
    }

    final void openVideoActivity() {
        Intent intent = new Intent();
        intent.setClassName(packageName, targetClassName);
        startActivity(intent);
    }

    private void openMall() {
        Intent intent = new Intent(context, MallActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The position is reset before stopVideo drops the view, so nothing stale remains for a
        // later instance of this activity.
        savedPosition = 0;
        stopVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        
        // The position is read before pauseVideo so that it records where playback actually was. A
        // null view, after onDestroy, keeps the last saved value.
        try {
            if (videoView != null) {
                savedPosition = videoView.getCurrentPosition();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        this.getWindow().getDecorView().setKeepScreenOn(false);
        pauseVideo();
        MediaCommon.pauseMediaplay();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is skipped on the first resume and after the view has been released. start() runs
        // before seekTo, so playback continues from savedPosition.
        if (resumeCount > 0 && videoView != null) {
            videoView.start();
            videoView.seekTo(savedPosition);

        }
        // AppState.waitingScanResult is a shared flag. It is cleared after the list refreshes, so
        // each time it is set the list refreshes only once.
        if (AppState.waitingScanResult) {
            iconAdapter.notifyDataSetChanged();
            AppState.waitingScanResult = false;
        }
        resumeCount++;

    }

    // 根据点击的卡片位置，已购买则下载或播放视频，否则弹出选择对话框
    private void onCardSelected(int position) {
        // Purchase counts when the user is logged in and either the local buy flag or the cached
        // status for the product code is set. Positions 2 and 3 use the same check, getBuyMofa3 or
        // code 4000003. For example, a logged-in user without purchase at position 1 gets dialog
        // 1, and a guest gets dialog 3.
        if (position == 0) {
            AppState.cardType = 1;
            if (User.isLogin(context) && (CommonSharePreferences.getBuyMofa1(context) || new CacheSp().spGetBuyStatus(context, "4000001"))) {
                downloadTwoVideos("raz_01.mp4", AppState.christmasPath, "raz_20.mp4", AppState.raz20Path, AppState.card1PackagePath);
            } else {
                // Card 0 differs from the others: for a non-buyer a missing file is still
                // downloaded, and a dialog appears only once the file is present.
                downloadOrLogin("raz_01.mp4", AppState.christmasPath);
            }
        } else if (position == 1) {
            AppState.cardType = 2;
            if (User.isLogin(context) && (CommonSharePreferences.getBuyMofa2(context) || new CacheSp().spGetBuyStatus(context, "4000002"))) {
                downloadIfNeeded("bag.mp4", AppState.badPath1);
            } else if (User.isLogin(context)) {
                showDialog(1);
            } else {
                showDialog(3);
            }
        } else if (position == 2) {
            AppState.cardType = 3;
            if (User.isLogin(context) && (CommonSharePreferences.getBuyMofa3(context) || new CacheSp().spGetBuyStatus(context, "4000003"))) {
                downloadIfNeeded("a_1.mp4", AppState.a1Path);
            } else if (User.isLogin(context)) {
                showDialog(1);
            } else {
                showDialog(3);
            }
        } else if (position == 3) {
            AppState.cardType = 4;
            if (User.isLogin(context) && (CommonSharePreferences.getBuyMofa3(context) || new CacheSp().spGetBuyStatus(context, "4000003"))) {
                downloadIfNeeded("bag_1.mp4", AppState.bag1Path);
            } else if (User.isLogin(context)) {
                showDialog(1);
            } else {
                showDialog(3);
            }
        }
    }

    // 供卡片列表的点击监听调用
    static void selectCard(MofaActivity activity, int position) {
        activity.onCardSelected(position);
    }

    /**
     * Returns false when the connectivity service or the Wi-Fi network info is null, so callers
     * treat that case as having no Wi-Fi.
     */
    private boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    private void downloadIfNeeded(String file, String url) {
        // If the file is already present, the player opens directly. If not, a download starts,
        // but only when Wi-Fi is switched on and connected and Tools.sdCard() passes.
        if (new BaseCommon().isNeedLoad("raz_card_video", file)) {
            // 检查WIFI是否开启
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager.isWifiEnabled() && isWifiConnected()) {
                // The same "raz_card_video" name checked by isNeedLoad is passed to the task
                // together with the given URL and commonPath from the base activity.
                DownLoaderTaskDialog mTask1 = new DownLoaderTaskDialog(url, commonPath, "raz_card_video", "1", "raz_card_video", context);
                // The task object is created before the storage check but runs only when
                // Tools.sdCard() passes; otherwise only a long toast appears.
                if (Tools.sdCard()) {
                    mTask1.execute();
                } else {
                    Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！", Toast.LENGTH_LONG).show();
                }

            } else {
                Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT).show();
            }
        } else {
            openVideoActivity();
        }
    }

    /**
     * Downloads exactly like downloadIfNeeded when the file is missing. When the file is present
     * it shows dialog 2 to logged-in users and dialog 4 to guests instead of opening the player.
     */
    private void downloadOrLogin(String file, String url) {
        if (new BaseCommon().isNeedLoad("raz_card_video", file)) {
            // 检查WIFI是否开启
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager.isWifiEnabled() && isWifiConnected()) {
                DownLoaderTaskDialog mTask1 = new DownLoaderTaskDialog(url, commonPath, "raz_card_video", "1", "raz_card_video", context);
                if (Tools.sdCard()) {
                    mTask1.execute();
                } else {
                    Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！", Toast.LENGTH_LONG).show();
                }

            } else {
                Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (User.isLogin(context)) {
                showDialog(2);
            } else {
                showDialog(4);
            }
        }
    }

    private void downloadTwoVideos(String file1, String url1, String file2, String url2, String url3) {
        // The player opens only when both files are present. Otherwise at most one task starts, so
        // the two files are never downloaded as separate tasks in one tap.
        if (new BaseCommon().isNeedLoad("raz_card_video", file1) || new BaseCommon().isNeedLoad("raz_card_video", file2)) {
            // 检查WIFI是否开启
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager.isWifiEnabled() && isWifiConnected()) {
                // Both missing uses url3, the combined package; only file1 missing uses url1; only
                // file2 missing uses url2. For example, with raz_01.mp4 present and raz_20.mp4
                // missing, the third branch downloads AppState.raz20Path.
                if (new BaseCommon().isNeedLoad("raz_card_video", file1) && new BaseCommon().isNeedLoad("raz_card_video", file2)) {
                    DownLoaderTaskDialog mTask1 = new DownLoaderTaskDialog(url3, commonPath, "raz_card_video", "1", "raz_card_video", context);
                    if (Tools.sdCard()) {
                        mTask1.execute();
                    } else {
                        Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！", Toast.LENGTH_LONG).show();
                    }

                } else if (new BaseCommon().isNeedLoad("raz_card_video", file1)) {
                    DownLoaderTaskDialog mTask1 = new DownLoaderTaskDialog(url1, commonPath, "raz_card_video", "1", "raz_card_video", context);
                    if (Tools.sdCard()) {
                        mTask1.execute();
                    } else {
                        Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！", Toast.LENGTH_LONG).show();
                    }

                } else if (new BaseCommon().isNeedLoad("raz_card_video", file2)) {
                    DownLoaderTaskDialog mTask1 = new DownLoaderTaskDialog(url2, commonPath, "raz_card_video", "1", "raz_card_video", context);
                    if (Tools.sdCard()) {
                        mTask1.execute();
                    } else {
                        Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！", Toast.LENGTH_LONG).show();
                    }
                }

            } else {
                Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT).show();
            }
        } else {
            openVideoActivity();
        }

    }

    private void initImageList() {

        // Clears and drops any earlier list so that a repeated call rebuilds exactly four entries,
        // without duplicates.
        if (imageResIds != null) {
            imageResIds.clear();
            imageResIds = null;
        }

        imageResIds = new ArrayList<Integer>();

        imageResIds.add(R.drawable.toy_box);
        imageResIds.add(R.drawable.toy_bag);
        imageResIds.add(R.drawable.toy_letters);
        imageResIds.add(R.drawable.toy_numbers);

    }

    /**
     * Created when the activity instance is constructed, before onCreate, and given a reference to
     * this activity.
     */
    Handler handler = new MofaHandler(MofaActivity.this);

}
